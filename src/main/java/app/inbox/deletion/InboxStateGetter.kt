/*
 * Reports whether the manager holds a JWT token, as a Boolean function.
 */
package app.inbox.deletion

import app.inbox2.DeleteInboxMessageUseCase

class InboxStateGetter(private val manager: DeleteInboxMessageUseCase) : () -> Boolean {
    override fun invoke(): Boolean {
        return manager.hasJwtToken()
    }
}
