/*
 * Runs an optional no-argument callback after an insert; a null callback does nothing.
 */
package app.inbox.db

internal class CallbackAfterInsert(private val onDone: (() -> Unit)?) {
    suspend operator fun invoke() {
        onDone?.invoke()
    }
}
