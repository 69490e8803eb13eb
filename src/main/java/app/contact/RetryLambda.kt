/*
 * Defers manager.retryFetch for the stored contact, forwarding both callbacks; each invocation
 * starts another retryFetch call.
 */
package app.contact

import inbox.ContactManager

class RetryLambda(
    private val manager: ContactManager,
    private val contactId: String,
    private val onSuccess: ((String) -> Unit),
    private val onError: ((String) -> Unit)
) : (() -> Unit) {
    override fun invoke() {
        manager.retryFetch(contactId, onSuccess, onError)
    }
}
