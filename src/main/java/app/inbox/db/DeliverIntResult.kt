/*
 * Passes an integer result to an optional callback, ignoring a null callback.
 */
package app.inbox.db

internal class DeliverIntResult(private val onResult: ((Int) -> Unit)?,
                               private val result: Int) {
    suspend operator fun invoke() {
        onResult?.invoke(result)
    }
}
