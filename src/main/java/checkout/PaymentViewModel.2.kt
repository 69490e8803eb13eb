package checkout

import androidx.databinding.k_2
import app.auth.BillingProvider
import app.auth.CartRepository
import app.auth.DonationHandler
import app.auth.PaymentInstrumentRemover
import app.auth.PaymentMethodRepository
import app.auth.PaymentMethodSecondaryRepository
import app.auth.ProfileRepository
import app.auth.ServiceLocator
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.BillingAddressResponse
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.model.PaymentTokenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentViewModel() : BaseViewModel(), ResponseListener {

    companion object {
        fun getInstance(): PaymentInstrumentRemover {
            return PaymentInstrumentRemover.getInstance()
        }

        fun getDonationHandler(): DonationHandler {
            return DonationHandler.getInstance()
        }

        fun launchGiftCardSuccess(viewModel: PaymentViewModel) {
            viewModel.coroutineScope.launch(block = GiftCardSuccessLambda(viewModel))
        }

        fun getPaymentMethodRepository(): PaymentMethodRepository {
            return PaymentMethodRepository.getInstance()
        }

        fun getBillingProvider(): BillingProvider {
            return BillingProvider.getInstance()
        }

        // Hands the first payment token's data (or null) on to the pay call.
        fun continueWithPaymentToken(
            continuePayCall: (String?) -> Unit,
            model: PaymentTokenModel?,
            errorModel: ErrorModel?
        ) {
            continuePayCall(model?.paymentTokens?.firstOrNull()?.tokenData)
        }

        fun getCartRepository(): CartRepository {
            return CartRepository.getInstance()
        }

        fun getPaymentMethodSecondaryRepository(): PaymentMethodSecondaryRepository {
            return PaymentMethodSecondaryRepository.getInstance()
        }

        fun onBillingAddressResult(
            viewModel: PaymentViewModel,
            response: BillingAddressResponse?,
            model: ErrorModel?
        ) {
            // A response wins over an error model; an error with no details is dropped without
            // showing anything.
            if (response != null) {
                response.basketResponse?.resourceState?.let { MyApplication.updateResourceState(it) }
                viewModel.addressSaved = true
                // The load is launched only after addressSaved is set, so it runs with the address
                // already marked saved.
                viewModel.coroutineScope.launch(block = LoadLambda(viewModel))
            } else if (model != null) {
                if (!model.errorDetails.isNullOrEmpty()) {
                    viewModel.showPaymentError("setGooglePayBillingAddress", model)
                }
            }
        }

        fun getServiceLocator(): ServiceLocator {
            return ServiceLocator.getInstance()
        }
    }

    private var addressSaved: Boolean = false
    private var addItemResponse: AddItemResponse? = null
    private var cardSaved: Boolean = false
    var isProcessing2: Boolean = false
    var couponErrorMessage: String = ""
    var rewardsResponse: GetEpsilonRewardsAndCashResponse = GetEpsilonRewardsAndCashResponse()
    var cartId: String = ""
    var observableFields = k_2()
    var appliedCoupons: ArrayList<Any> = ArrayList()
    var addressLine2: String = ""
    var selectedCouponCode: String = ""
    /**
     * Both repositories are resolved on first use, not at construction.
     */
    private val gatewayLazy = lazy { PaymentViewModel.getInstance() }
    private val promoRepoLazy = lazy { createPromoRepo() }
    /**
     * Main.immediate runs launched blocks at once when already on the main thread instead of
     * queueing them.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main.immediate)

    suspend fun removeCoupon(state: String, codeName: String) {
        // The false flag is passed to applyAltCoupon on this removal path; a success with no
        // apiResponse ends quietly without emitting any event.
        getPaymentSource().applyAltCoupon(false, state, cartId, this@PaymentViewModel)
            .onSuccess { result ->
                val apiResponse = result.apiResponse ?: return@onSuccess
                apiResponse.resourceState?.let { MyApplication.updateResourceState(it) }
                // With a saved payment instrument the instrument is removed, otherwise the cart is reloaded.
                if (addItemResponse?.paymentInstruments != null && addItemResponse?.paymentInstruments?.size!! > 0) {
                    addItemResponse?.paymentInstruments!![0].paymentInstrumentId?.let {
                        // The -1 passed with the "remove_coupon" tag is an argument to
                        // removePaymentInstrument; its meaning is not shown here.
                        removePaymentInstrument(it, "remove_coupon", -1)
                    }
                } else {
                    // Marks processing before the reload and clears cardSaved, so the cart is
                    // loaded again as if no card had been saved.
                    isProcessing2 = true
                    cardSaved = false
                    loadCart(false, false, false)
                }
                // The success event is emitted before the matching reward messages are cleared, so
                // collectors may still see the old messages.
                getEventFlow().emit("success_remove_coupon")
                // Clears every reward error message that mentions the removed code, compared
                // without regard to case, so its message disappears.
                rewardsResponse.epRewards?.epRewards?.filter {
                    it.errorMessage.contains(codeName, ignoreCase = true)
                }?.forEach { it.errorMessage = "" }
            }
            .onFailure { error ->
                couponErrorMessage = error.message.toString()
                getEventFlow().emit("api_error")
            }
    }

    private fun getRepositoryHelper(): ProfileRepository {
        return promoRepoLazy.value
    }

    private fun getConfigHelper(): PaymentInstrumentRemover {
        return gatewayLazy.value
    }

}
