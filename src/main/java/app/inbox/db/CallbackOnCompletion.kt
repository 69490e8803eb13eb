/*
 * Runs an optional completion callback when invoked, and does nothing if it is null.
 */
package app.inbox.db

internal class CallbackOnCompletion(private val onDone: (() -> Unit)?) {
    suspend operator fun invoke() {
        onDone?.invoke()
    }
}
