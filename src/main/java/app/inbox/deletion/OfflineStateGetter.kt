/*
 * Returns the manager's hasActiveConfig result, as a no-argument Boolean function.
 */
package app.inbox.deletion

import app.inbox2.DeleteInboxMessageUseCase

class OfflineStateGetter(private val manager: DeleteInboxMessageUseCase) : () -> Boolean {

    override fun invoke(): Boolean {
        return manager.hasActiveConfig()
    }
}
