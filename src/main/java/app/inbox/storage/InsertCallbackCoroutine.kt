package app.inbox.storage

/**
 * Runs the optional completion callback; invoked on the main dispatcher.
 **/
class InsertCallbackCoroutine(
    private val callback: (() -> Unit)?,
) {
    fun run() {
        callback?.invoke()
    }
}
