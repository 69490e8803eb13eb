/*
 * Defers ContactManager.failWith with a fixed no-network message for the stored contact,
 * forwarding both callbacks unchanged when invoked.
 */
package app.contact

import inbox.ContactManager

class FailNoNetworkLambda(
    private val manager: ContactManager,
    private val contactId: String,
    private val onSuccess: ((String) -> Unit),
    private val onError: ((String) -> Unit)
) : (() -> Unit) {
    override fun invoke() {
        ContactManager.failWith(manager, "No network connection", contactId, onSuccess, onError)
    }
}
