/*
 * Hands a possibly null list of message entries to an optional callback; a null callback is
 * skipped.
 */
package app.inbox.db

import model.MessageEntry

internal class DeliverListResult(private val onResult: ((List<MessageEntry>?) -> Unit)?,
                                private val result: List<MessageEntry>?) {
    suspend operator fun invoke() {
        onResult?.invoke(result)
    }
}
