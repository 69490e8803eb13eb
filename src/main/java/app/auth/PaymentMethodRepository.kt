/*
 * Requests the available payment methods by passing a response listener to one of two services,
 * chosen by the application's API flag when the single shared instance is built. Callers obtain it
 * through the companion and call requestPaymentMethod from a coroutine, which moves the request
 * onto the IO dispatcher.
 */
package app.auth

import app.api.PaymentMethodsApi
import app.api2.GetPaymentMethods
import app.api3.ReturnsSource
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaymentMethodRepository private constructor() {
    private var paymentMethodService: ReturnsSource? = null

    init {
        if (MyApplication.sfccApiEnabled) {
            paymentMethodService = GetPaymentMethods()
        } else {
            paymentMethodService = PaymentMethodsApi()
        }
    }

    /**
     * Returns whatever fetchReturns returns, after switching to the IO dispatcher; the calling
     * coroutine suspends until that call completes.
     */
    suspend fun requestPaymentMethod(
        listener: ResponseListener
    ) = withContext(Dispatchers.IO
    ) {

        if (paymentMethodService == null) {
            throw IllegalStateException("getPaymentMethodService is NULL")
        } else {
            paymentMethodService!!.fetchReturns(listener)
        }
    }

    companion object {

        private var INSTANCE: PaymentMethodRepository? = null

        /**
         * Returns the shared repository instance, creating it on first use.
         */
        val instance: PaymentMethodRepository
            get() {
                if (null == INSTANCE) {
                    INSTANCE = PaymentMethodRepository()
                }
                return INSTANCE!!
            }
    }
}
