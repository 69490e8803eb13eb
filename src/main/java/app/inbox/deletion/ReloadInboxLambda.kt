/*
 * Asks the manager to synchronize each time it is invoked.
 */
package app.inbox.deletion

import app.inbox2.DeleteInboxMessageUseCase

class ReloadInboxLambda(private val manager: DeleteInboxMessageUseCase) : () -> Unit {
    override fun invoke() {
        manager.synchronize()
    }
}
