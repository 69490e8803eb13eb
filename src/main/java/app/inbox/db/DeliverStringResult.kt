/*
 * Delivers a possibly null string result to an optional callback when invoked.
 */
package app.inbox.db

internal class DeliverStringResult(private val onResult: ((String?) -> Unit)?,
                                  private val result: String?) {
    suspend operator fun invoke() {
        onResult?.invoke(result)
    }
}
