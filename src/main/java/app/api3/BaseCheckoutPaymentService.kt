/*
 * Declares payment confirmation. It receives the checkout view model, the environment name, the
 * store name and key, a listener and an optional cart action listener, and it returns a Result
 * over a possibly null JsonObject.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import checkout.CartActionListener
import checkout.CheckoutViewModel
import com.elvatix.torrid.model.CustomApiResult
import com.google.gson.JsonObject

abstract class BaseCheckoutPaymentService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    abstract suspend fun confirmPayment(
        checkoutViewModel: CheckoutViewModel?,
        environmentName: String,
        storeName: String,
        storeKey: String,
        callback: ResponseListener,
        actionListener: CartActionListener?
    ): Result<CustomApiResult<out JsonObject?>>
}
