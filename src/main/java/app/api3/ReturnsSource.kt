/*
 * Declares a returns fetch that needs only a listener and yields a PaymentMethodModel result.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.PaymentMethodModel

abstract class ReturnsSource {
    /**
     * An empty or null session environment falls back to "prod".
     */
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun fetchReturns(
        responseListener: ResponseListener
    ): Result<CustomApiResult<PaymentMethodModel>>
}
