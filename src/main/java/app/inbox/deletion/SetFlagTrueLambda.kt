/*
 * Calls setPending(true) on the manager whenever it is invoked.
 */
package app.inbox.deletion

import app.inbox2.DeleteInboxMessageUseCase

class SetFlagTrueLambda(private val manager: DeleteInboxMessageUseCase) : () -> Unit {
    override fun invoke() {
        manager.setPending(true)
    }
}
