package checkout

import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.BasketsPatchResponse
import com.elvatix.torrid.model.OrderPlacedModel
import com.elvatix.torrid.model.ResourceStates

class PaymentViewModel constructor() : BaseViewModel(), ResponseListener {

    var paymentMethod: String? = null
    var cardType: String? = null
    var isOrderPlaced: Boolean = false
    var orderPlacedModel: OrderPlacedModel? = null
    var orderTotal: Float = 0f
    var couponErrorMessage: String = ""
    var cartId: String = ""
    val observableState = androidx.databinding.k_2()
    var orderId: String? = ""
    var billingId: String? = ""
    var shippingId: String = ""
    var paymentId: String = ""

    private var privateBasketName = ""
    val basketName: String get() = privateBasketName

    var orderStatus: String = ""

    // Patches the basket's resource state and reports the outcome as events.
    suspend fun patchBasket(isCoupon: (() -> Unit)? = null) {
        // Without a cart id there is nothing to patch, so this reports the same event as a missing
        // basket on the server.
        if (cartId.isEmpty()) {
            eventFlow.emit("baseket_not_found")
            return
        }
        val resourceState = ResourceStates()
        resourceState.c_action = MyApplication.getLazyCountryIso()
        val basketsPatchResult = storeRepository.patchCart(cartId, resourceState, "","", this)
        if(basketsPatchResult.isSuccess){
            val mResult = basketsPatchResult.getOrNull()
            if (mResult?.apiResponse != null) {
                val mRes = mResult.apiResponse as BasketsPatchResponse
                mRes.addItemResponse?.resourceState?.let {
                    MyApplication.resourceState = it
                }
                // The coupon callback runs only when a response body arrived, and before
                // patch_success is emitted.
                isCoupon?.invoke()
                eventFlow.emit("patch_success")
            }
            if(mResult?.error != null){
                if(mResult.error != null && mResult?.error!!.errorDetails != null && !mResult?.error!!.errorDetails.isNullOrEmpty()){
                // Only the first error detail's message is kept for display, even when several are
                // returned.
                couponErrorMessage = mResult.error!!.errorDetails[0].message.toString()

                    if (mResult.error!!.errorDetails?.isNotEmpty()!!) {
                        val type = mResult.error!!.errorDetails.first()
                        // errorType is preferred and type is the fallback; a missing basket ends
                        // the call without api_error.
                        if ((type.errorType ?: type.type) == "BasketNotFoundException") {
                            eventFlow.emit("baseket_not_found")
                            return
                        }
                    }
                    // A conflict message carries the expected resource state between quotes
                    if(mResult.error.errorDetails!=null && mResult.error.errorDetails?.firstOrNull()?.message!=null &&
                        mResult.error.errorDetails?.firstOrNull()?.message!!.contains("There is a conflicting resource server state. Expected was")){
                        // Splitting on the full prefix up to the opening quote leaves the expected
                        // state at the start of element 1, e.g. "...Expected was 'abc' ..." gives
                        // "abc' ..."; the next split on "'" keeps "abc".
                        var remoteResourceState = mResult.error.errorDetails?.firstOrNull()?.message?.split("There is a conflicting resource server state. Expected was '")
                        remoteResourceState?.getOrNull(1)?.let {
                            var remoteResourceState = it.split("'")
                            remoteResourceState.getOrNull(0)?.let {
                                // Storing the server's expected state means a later patch can send
                                // the value the server now expects; no event is emitted on this
                                // path.
                                MyApplication.resourceState = it
                            }
                        }


                    }else{
                        eventFlow.emit("api_error")
                    }

                }
            }
        }
        // A failed result emits only the global banner; the success branch above is skipped.
        if (basketsPatchResult.exceptionOrNull() != null){
            eventFlow.emit("error_global_banner")
        }
    }

}
