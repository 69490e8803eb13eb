package checkout

import kotlinx.coroutines.CoroutineScope

/**
 * Emit suspends until eventFlow accepts "city", so callers wait under backpressure.
 */
class CityEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope){
        viewModel.eventFlow.emit("city")
    }
}
