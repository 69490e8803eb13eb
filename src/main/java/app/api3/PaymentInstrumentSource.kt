/*
 * Abstract addition of a PaymentInstrument through a suspend call that returns a Result.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.AddItemResponseModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.PaymentInstrument

abstract class PaymentInstrumentSource {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    /**
     * Check both levels of the result: a successful Result may hold null, and a CustomApiResult
     * that is present may hold a null AddItemResponseModel.
     */
    abstract suspend fun addPaymentInstrument(
        paymentInstrument: PaymentInstrument,
        responseListener: ResponseListener
    ): Result<CustomApiResult<out AddItemResponseModel?>?>
}
