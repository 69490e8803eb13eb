/*
 * Hands the order callback and contact to the manager's deleteInboxMessage, with a no-network
 * reason saying the request is cached. It passes null as the last argument, where the JWT-absent
 * variant passes a token-request lambda.
 */
package app.inbox.deletion

import app.contact.ContactIdentity
import app.data.OrderCallback
import app.inbox2.DeleteInboxMessageUseCase

class SaveDeleteWhenOffline(
    private val contact: ContactIdentity,
    private val manager: DeleteInboxMessageUseCase,
    private val message: OrderCallback,
) : () -> Unit {
    override fun invoke() {
        manager.deleteInboxMessage(
            order = message,
            contact = contact,
            reason = "Failed to delete inbox message because there is no network connection, saving delete inbox message request to the cache",
            null,
        )
    }
}
