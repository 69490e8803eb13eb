package app.inbox

import contact.ContactIdentity

/**
 * Invokes [callback] with query result.
 */
suspend fun InboxQueryCallback(
    callback: ((ContactIdentity?, Int) -> Unit)?,
    message: ContactIdentity?,
    id: Int
) {
    // A null callback is skipped and the result is dropped.
    callback?.invoke(message, id)
}
