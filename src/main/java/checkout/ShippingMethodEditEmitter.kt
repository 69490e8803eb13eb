/*
 * A suspending function object that, when invoked, emits "shipping_method_edit" into the view
 * model's priceEvents.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class ShippingMethodEditEmitter(private val viewModel: CheckoutViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("shipping_method_edit")
    }
}
