/*
 * Suspend callback that emits the gift-card success price event through the payment view model.
 */
package checkout

import kotlinx.coroutines.CoroutineScope

class GiftCardSuccessLambda(
    private val viewModel: PaymentViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("success_gift_card_instrument")
    }
}
