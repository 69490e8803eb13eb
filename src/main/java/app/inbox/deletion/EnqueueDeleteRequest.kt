/*
 * Enqueues the contact on the manager's delete repository. It wraps the same contact, the manager
 * and the order callback in a DeleteInboxMessageCallback.
 */
package app.inbox.deletion

import app.contact.ContactIdentity
import app.data.OrderCallback
import app.inbox2.DeleteInboxMessageCallback
import app.inbox2.DeleteInboxMessageUseCase

class EnqueueDeleteRequest(
    private val contact: ContactIdentity,
    private val manager: DeleteInboxMessageUseCase,
    private val message: OrderCallback,
) : () -> Unit {
    override fun invoke() {
        manager.deleteRepository.enqueue(contact, DeleteInboxMessageCallback(contact, manager, message))
    }
}
