/*
 * Runs an optional no-argument callback after a delete, skipping a null callback.
 */
package app.inbox.db

internal class CallbackAfterDelete(private val onDone: (() -> Unit)?) {
    suspend operator fun invoke() {
        onDone?.invoke()
    }
}
