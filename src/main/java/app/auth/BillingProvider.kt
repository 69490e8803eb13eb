package app.auth

import app.api.AddPaymentService
import app.api2.PaymentMethodService
import app.api2.PaymentUpdateRepo
import app.api3.PaymentMethodSource
import app.api3.TrackingSource
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.PaymentMethodRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saved payment methods: add one and make one the default.
 * Each service is picked once, when the instance is built, from sfccApiEnabled.
 */
class BillingProvider private constructor() {
    private val paymentMethodService: PaymentMethodSource?
    private val defaultPaymentService: TrackingSource?

    init {
        if (MyApplication.sfccApiEnabled) {
            paymentMethodService = PaymentMethodService()
            defaultPaymentService = PaymentUpdateRepo()
        } else {
            paymentMethodService = AddPaymentService()
            defaultPaymentService = null
        }
    }

    suspend fun requestPaymentMethod(paymentMethodRequest: PaymentMethodRequest, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = paymentMethodService ?: throw IllegalStateException("paymentMethodService is null")
            service.savePaymentMethod(paymentMethodRequest, listener)
        }

    suspend fun updateDefaultPayment(paymentInstrumentId: String, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = defaultPaymentService ?: throw IllegalStateException("defaultPaymentService is null")
            service.fetchTracking(paymentInstrumentId, listener)
        }

    companion object {
        private var instance: BillingProvider? = null

        // Not synchronized: two first calls at once can each build an instance.
        fun getInstance() = instance ?: BillingProvider().also { instance = it }
    }
}
