/*
 * Abstract payment submission for one basket id and payment id, with headers and a
 * PaymentInstrument; the suspend result wraps a nullable OrderPlacedModel.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.OrderPlacedModel
import com.elvatix.torrid.model.PaymentInstrument

abstract class PaymentSource {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    /**
     * Unlike addPaymentInstrument, the CustomApiResult itself is non-null here; only the
     * OrderPlacedModel may be null.
     */
    abstract suspend fun submitPayment(
        headers: MutableMap<String, String>,
        basketId: String,
        paymentId: String,
        paymentInstrument: PaymentInstrument,
        responseListener: ResponseListener
    ): Result<CustomApiResult<out OrderPlacedModel?>>
}
