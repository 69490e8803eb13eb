/*
 * Defers an inbox fetch: when invoked, asks the manager's inbox store to fetch the stored contact,
 * passing a new InboxCallback built from the same manager, contact and callbacks.
 */
package app.contact

import inbox.ContactManager
import app.inbox3.InboxCallback

class FetchInboxLambda(
    private val manager: ContactManager,
    private val contactId: String,
    private val onSuccess: ((String) -> Unit),
    private val onError: ((String) -> Unit)
) : (() -> Unit) {
    override fun invoke() {
        ContactManager.inboxStore(manager).fetch(contactId, InboxCallback(manager, contactId, onSuccess, onError))
    }
}
