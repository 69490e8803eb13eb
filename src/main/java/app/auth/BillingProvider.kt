package app.auth

import app.api.AddItemApi2
import app.api.AddPaymentService
import app.api.PaymentMethodApi
import app.api2.AddPaymentInstrument
import app.api2.UpdatePaymentInstrument
import app.api3.PaymentInstrumentSource
import app.api3.ProfileSource
import app.api2.PaymentMethodService
import app.api2.PaymentUpdateRepo
import app.api3.PaymentMethodSource
import app.api3.TrackingSource
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.PaymentInstrument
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
    // The basket's payment instruments: one service takes the instrument, the other a ready JSON body.
    private val paymentInstrumentService: PaymentInstrumentSource =
        if (MyApplication.sfccApiEnabled) AddPaymentInstrument() else PaymentMethodApi()
    private val paymentBodyService: ProfileSource =
        if (MyApplication.sfccApiEnabled) UpdatePaymentInstrument() else AddItemApi2()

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

    // A service that answers nothing gives a result with neither a response nor an error.
    suspend fun addPaymentInstrument(paymentInstrument: PaymentInstrument, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            paymentInstrumentService.addPaymentInstrument(paymentInstrument, listener)
                .map { it ?: CustomApiResult(null, null) }
        }

    suspend fun addPaymentInstrument(body: String, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            paymentBodyService.fetchProfile(body, listener).map { it ?: CustomApiResult(null, null) }
        }

    companion object {
        private var instance: BillingProvider? = null

        // Not synchronized: two first calls at once can each build an instance.
        fun getInstance() = instance ?: BillingProvider().also { instance = it }
    }
}
