/*
 * Hands the order callback and contact to the manager's deleteInboxMessage, with a reason saying
 * the JWT is absent and the request is cached. A trailing lambda asks sdkSecurityUseCase to
 * request a token.
 */
package app.inbox.deletion

import app.contact.ContactIdentity
import app.data.OrderCallback
import app.inbox2.DeleteInboxMessageUseCase

class SaveDeleteWhenJwtAbsent(
    private val contact: ContactIdentity,
    private val manager: DeleteInboxMessageUseCase,
    private val message: OrderCallback,
) : () -> Unit {
    override fun invoke() {
        manager.deleteInboxMessage(
            order = message,
            contact = contact,
            reason = "Failed to delete inbox message because the jwt is absent, saving delete inbox message request to the cache",
        ) { manager.sdkSecurityUseCase.requestToken() }
    }
}
