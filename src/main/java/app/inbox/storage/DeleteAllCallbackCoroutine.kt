package app.inbox.storage

/**
 * Runs the optional completion callback; invoked on the main dispatcher.
 **/
class DeleteAllCallbackCoroutine(
    private val callback: (() -> Unit)?,
) {
    /**
     * Does nothing when no callback was given.
     */
    fun run() {
        callback?.invoke()
    }
}
