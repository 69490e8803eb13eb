/*
 * Returns the manager's isLoggedIn result, as a no-argument Boolean function.
 */
package app.inbox.deletion

import app.inbox2.DeleteInboxMessageUseCase

class NetworkStateGetter(private val manager: DeleteInboxMessageUseCase) : () -> Boolean {
    override fun invoke(): Boolean {
        return manager.isLoggedIn()
    }
}
