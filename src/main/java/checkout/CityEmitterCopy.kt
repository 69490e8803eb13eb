/*
 * Suspending callback that emits "city" to the CheckoutViewModel2 price-event stream whenever
 * invoked.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class CityEmitterCopy(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope){
        viewModel.priceEvents.emit("city")
    }
}
