package checkout

import androidx.databinding.ObservableField
import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.AddItemResponseModel
import com.elvatix.torrid.model.GiftCardPaymentInstrument
import com.elvatix.torrid.model.GiftCardPaymentMethodModel
import com.elvatix.torrid.model.GiftCardResponse
import com.elvatix.torrid.model.OrderPlacedModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.ResponseListener
import app.util.PaymentTokenizer
import xz.c1_2

class PaymentViewModel2 : CheckoutViewModel(), ResponseListener {

    var action: String = ""

    var paymentMethod: String = ""
    private var cartId = ""
    private var orderId: String? = ""
    var expiryMonth = 12
    private var cardholderName = ""
    var paymentError = ObservableField<String?>()
    var applicablePaymentMethods = ArrayList<Any>()
    private var cardSaved = false
    var selectedGiftCards = ArrayList<Any>()
    private var couponErrorMessage = ""
    private var orderPlaced: OrderPlacedModel? = null
    private var addItemResponse: AddItemResponse? = null
    private var hasAddress = false
    lateinit var addressViewModel: CreateAddressViewModel

    fun getOrderPlacedModel(): OrderPlacedModel? = orderPlaced

   var cardNumber2: String? = null


    fun setView(view: CreateAddressViewModel) {
        addressViewModel = view
    }

    fun setSecurityCode(securityCode: String) {
        this.cartId = securityCode
    }

    fun setOrderId(orderID: String) {
        this.cardNumber2 = orderID
    }

    private var countryCode = "US"
    fun setCountryCode(code: String) {
        countryCode = code
    }

    // Resumes once the callback has received the result of the payment token request
    suspend fun tokenizeCard(orderTotal: Float, securityCode: String): Any =
        suspendCancellableCoroutine { continuation ->
            CoroutineScope(c1_2.b()).launch {
                val cardData = mapOf(
                    "cardData" to cardNumber,
                    "nameOnCard" to displayName,
                    "expirationMonth" to expiryMonth.toString().padStart(2, '0'),
                    "expirationYear" to expiryYear,
                    "securityCode" to defaultRegionCode
                )
                // The tokenization settings are read three times; a null result turns each field
                // into the text "null" rather than failing.
                val requestId = MyApplication.tokenizationModal()?.keyId.toString()
                val orgId = MyApplication.tokenizationModal()?.publicKey.toString()
                val payload = PaymentTokenizer.buildTokenizationRequest(requestId, orgId, cardData)

                requestPaymentToken(
                    payload,
                    MyApplication.tokenizationModal()?.key.toString(), MyApplication.tokenizationModal()?.secret.toString(),
                    CardJsonCallback(continuation, orderTotal, securityCode, this@PaymentViewModel2)
                )

            }
        }

    val giftCards: kotlin.collections.ArrayList<GiftCardResponse> = ArrayList()

    val appliedCoupons2 = androidx.databinding.ObservableField<String>()
    suspend fun applyGiftCards(giftCardNumber: Int?, isAddCard: Boolean) {
        // This flag is set while a gift card request is in flight and cleared on every path that
        // emits an event.
        hasAddress = true
        // The amount to charge starts at the order total minus every instrument already recorded
        // whose payment method id contains "GIFT"; e.g. total 80 with a 30 gift card applied
        // leaves 50. A GIFT instrument with a null amount throws here.
        var paymentAmount =addItemResponse?.orderTotal ?: 0f
        addItemResponse?.paymentInstruments?.let {
            for (paymentInstrument in it) {
                if (paymentInstrument.paymentMethodId?.contains("GIFT") == true) {
                    paymentAmount -= paymentInstrument.amount!!
                }
            }
        }
        var mGiftCardCode = ""
        val paymentInstrument = GiftCardPaymentInstrument()
        paymentInstrument.set_type("order_payment_instrument")
        // With saved cards and isAddCard, the card at giftCardNumber is used (the first when
        // null); otherwise the typed code with all whitespace stripped. An index at or past
        // giftCards.size throws.
        if (giftCards.size != 0 && isAddCard) {
            if (giftCardNumber != null) {
                mGiftCardCode = giftCards[giftCardNumber].code
            } else {
                mGiftCardCode = giftCards[0].code
            }
        } else {
            mGiftCardCode = appliedCoupons2.get()?.replace("\\s".toRegex(), "")?.trim().toString()
        }
        // Nothing is submitted when there is no code or nothing left to pay; both cases fall
        // through to patchBasket instead.
        if (mGiftCardCode != "" && (paymentAmount > 0)) {

            paymentInstrument.setGiftCertificateCode(mGiftCardCode)
            paymentInstrument.setAmount(paymentAmount.toFloat())
            paymentInstrument.setPaymentMethodId("GIFT_CERTIFICATE")
            val gsonAddPaymentRequest = Gson()
            val createAddPaymentMethodModel = GiftCardPaymentMethodModel()
            createAddPaymentMethodModel.setPaymentInstrument(paymentInstrument)
            var orderJson = ""


            // Depending on this flag the request body is either the bare instrument or the
            // instrument wrapped in its model.
            if (MyApplication.isTokenizeWithInstrument()) {
                orderJson = gsonAddPaymentRequest.toJson(createAddPaymentMethodModel.getPaymentInstrument())
            } else {
                orderJson = gsonAddPaymentRequest.toJson(createAddPaymentMethodModel)

            }
            val result = paymentAccount.submit(orderJson, this)

            // A failed submit ends the flow with an error event and leaves addItemResponse
            // unchanged.
            if (result.exceptionOrNull() != null) {
                hasAddress = false
                getEventFlow().emit("error_gift_card_instrument")
                return
            }

            val response = result.getOrThrow()

            if (response.apiResponse != null) {
                val model = response.apiResponse as AddItemResponseModel
                MyApplication.setResourceState(model.addItemResponse?.resourceState)
                model.addPaymentInstrumentsResponse?.resourceState?.let {
                    MyApplication.setResourceState(it)
                }
                // The stored response is replaced before the totals are checked, so the next
                // recursive call starts from the amount still owed after this card.
                addItemResponse = model.addPaymentInstrumentsResponse
                var existingGiftCardTotal = 0.00F
                if (model.addPaymentInstrumentsResponse?.paymentInstruments != null) {
                    for (instrument in model.addPaymentInstrumentsResponse!!.paymentInstruments!!) {
                        if (instrument.paymentMethodId?.contains("GIFT") == true) {
                            existingGiftCardTotal += instrument.amount!!
                        }
                    }
                }
                val currentOrderTotal = addItemResponse?.orderTotal
                // When gift cards already cover the whole total, the payment method becomes
                // "gift_card" and no further card is tried.
                if (currentOrderTotal != null && currentOrderTotal <= existingGiftCardTotal) {
                    paymentMethod = "gift_card"
                } else {
                    val orderTotal = addItemResponse?.orderTotal ?: 0F
                    //apply another gift card if exists
                    if (giftCards.size > 1 && isAddCard) {
                        if (giftCardNumber == null) {
                            if (orderTotal - existingGiftCardTotal > 0.00F) {
                                applyGiftCards(1, isAddCard)
                                return
                            }
                        } else {
                            if (giftCardNumber < giftCards.size - 1 && orderTotal - existingGiftCardTotal > 0.00F) {
                                applyGiftCards(giftCardNumber + 1, isAddCard)
                                return
                            }
                        }
                    }
                }
                // A code not yet in the list, typically one entered by hand, is added with empty
                // fields and its balance is then fetched.
                if(giftCards.find{ it.code == mGiftCardCode } == null){
                    giftCards.add(GiftCardResponse("", "", "", "", mGiftCardCode))
                    fetchGiftCardBalance(mGiftCardCode)
                }

                getPaymentMethods()
                hasAddress = false
                getEventFlow().emit("success_gift_card_instrument")
                loadCart(false,false,false)
            }

            // This is checked even after a successful apiResponse, so one response can emit both a
            // success and an error event.
            val error = response.error
            if (error != null && error.errorDetails.isNotEmpty()) {
                val first = error.errorDetails[0]
                val statusCode = first.statusCode
                val statusMessage = first.statusMessage
                // Only a ZERO_BALANCE code with a message keeps that message for display; every
                // other error detail gives the generic gift card error.
                if (!statusCode.isNullOrEmpty() && statusCode == "ZERO_BALANCE" && !statusMessage.isNullOrEmpty()) {
                    hasAddress = false
                    couponErrorMessage = statusMessage.toString()
                    getEventFlow().emit("error_gift_card_zero_balance")
                } else {
                    hasAddress = false
                    getEventFlow().emit("error_gift_card_instrument")
                }
            }
            return
        }
        patchBasket { launchRefresh(this) }

    }

}
