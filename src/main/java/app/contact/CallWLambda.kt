/*
 * Defers ContactManager.callContact for one contact, passing the stored manager and both callbacks
 * unchanged when invoked.
 */
package app.contact

import inbox.ContactManager

class CallWLambda(
    private val manager: ContactManager,
    private val contactId: String,
    private val onSuccess: ((String) -> Unit),
    private val onError: ((String) -> Unit)
) : (() -> Unit) {
    override fun invoke() {
        ContactManager.callContact(manager, contactId, onSuccess, onError)
    }
}
