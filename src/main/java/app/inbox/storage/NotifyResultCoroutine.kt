package app.inbox.storage

import app.inbox4.InboxMessage

/**
 * Passes the query result to the optional callback; invoked on the main dispatcher.
 **/
class NotifyResultCoroutine(
    private val callback: ((InboxMessage?) -> Unit)?,
    private val result: InboxMessage?,
) {
    /**
     * The result may be null when no row matched.
     */
    fun run() {
        callback?.invoke(result)
    }

}
