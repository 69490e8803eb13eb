/*
 * Suspend function object that picks an error event from message and emits it on
 * viewModel.priceEvents.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class EmitErrorType(private val message: String?, private val viewModel: UgcMediaViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
            // The match is case-sensitive, so "internet" maps to error_auth.
            val result = if (message!!.contains("Internet"))
                "error_internet"
            else
                "error_auth"
            viewModel.priceEvents.emit(result)
        }
}
