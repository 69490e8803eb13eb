/*
 * Defers ContactManager.failWith with a fixed not-registered message for the stored contact,
 * forwarding both callbacks; nothing runs until the function is invoked.
 */
package app.contact

import inbox.ContactManager

class FailNotRegisteredLambda(
    private val manager: ContactManager,
    private val contactId: String,
    private val onSuccess: ((String) -> Unit),
    private val onError: ((String) -> Unit)
) : (() -> Unit) {
    override fun invoke() {
        ContactManager.failWith(manager, "Contact is not registered, cannot fetch inbox message", contactId, onSuccess, onError)
    }
}
