/*
 * Passes a queried message and its row id to an optional callback.
 */
package inappmessage.db

import vb.InAppMessage

internal fun DeliverQueryResult(
    onResult: ((InAppMessage?, Int) -> Unit)?,
    messagesRef: InAppMessage?,
    idRef: Int
) {
    onResult?.invoke(messagesRef, idRef)
}
