/*
 * Calls refreshSession on one of two session sources, PaypalEcTokenClient or PaypalTokenApi,
 * chosen by the application's API flag when the shared instance is created. Callers take the
 * instance from the companion and call requestPaymentMethodSecondary from a coroutine, which runs
 * the request on the IO dispatcher and returns whatever refreshSession returns.
 */
package app.auth

import app.api.PaypalTokenApi
import app.api2.PaypalEcTokenClient
import app.api3.SessionSource
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaymentMethodSecondaryRepository private constructor() {
    private var paymentMethodService: SessionSource? = null

    /**
     * The flag is read once, here, and the field is private and set nowhere else, so a cached
     * instance never swaps services afterwards.
     */
    init {
        if (MyApplication.sfccApiEnabled) {
            paymentMethodService = PaypalEcTokenClient()
        } else {
            paymentMethodService = PaypalTokenApi()
        }
    }

    suspend fun requestPaymentMethodSecondary(
        listener: ResponseListener
    ) = withContext(Dispatchers.IO
    ) {

        if (paymentMethodService == null) {
            throw IllegalStateException("getPaymentMethodService is NULL")
        } else {
            paymentMethodService!!.refreshSession(listener)
        }
    }

    companion object {

        private var INSTANCE: PaymentMethodSecondaryRepository? = null

        /**
         * Returns the shared repository instance, creating it on first use.
         */
        val instance: PaymentMethodSecondaryRepository
            get() {
                if (null == INSTANCE) {
                    INSTANCE = PaymentMethodSecondaryRepository()
                }
                return INSTANCE!!
            }
    }
}
