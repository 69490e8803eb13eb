/*
 * Offers two removal calls, one for a basket payment instrument and one for a payment instrument,
 * each backed by its own BaseReviewService. Both services are picked in init from
 * MyApplication.sfccApiEnabled when the shared instance is first built. Both methods switch to
 * Dispatchers.IO, pass the id and ResponseListener to fetchReviews on their service, and return
 * its Result. Any exception thrown by the service reaches the suspending caller.
 */
package app.auth

import com.elvatix.torrid.MyApplication.MyApplication
import app.api.AddItemApi
import app.api.AddItemService
import app.api2.AddItemClient
import app.api2.GetPaymentInstrumentById
import app.api3.BaseReviewService
import app.network.ResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaymentInstrumentRemover private constructor() {
    private val removePaymentInstrumentService: BaseReviewService?
    private val removeBasketPaymentService: BaseReviewService?

    init {
        // The flag is read once here, so an instance keeps the services it was built with even if
        // the flag changes later.
        if (MyApplication.sfccApiEnabled) {
            removePaymentInstrumentService = AddItemClient()
            removeBasketPaymentService = GetPaymentInstrumentById()

        } else {
            removePaymentInstrumentService = AddItemApi()
            removeBasketPaymentService = AddItemService()
        }
    }

    suspend fun removeBasketPaymentInstrument(id: String, responseListener: ResponseListener): Result<Any?> {
        return withContext(Dispatchers.IO) {
            if (removeBasketPaymentService != null) {
                // The id is passed on unchanged, and nothing here checks whether it is empty.
                removeBasketPaymentService.fetchReviews(id, responseListener)
            } else {
                throw IllegalStateException("removeBasketPaymentInstruService is NULL")
            }
        }
    }

    suspend fun removePaymentInstrument(id: String, responseListener: ResponseListener): Result<Any?> {
        return withContext(Dispatchers.IO) {
            if (removePaymentInstrumentService != null) {
                removePaymentInstrumentService.fetchReviews(id, responseListener)
            } else {
                throw IllegalStateException("removePaymentInstrumentService is NULL")
            }
        }
    }

    companion object {
        private var INSTANCE: PaymentInstrumentRemover? = null

        // Shared instance, created on first access
        val instance: PaymentInstrumentRemover
            get() {
                if (INSTANCE == null) {
                    INSTANCE = PaymentInstrumentRemover()
                }
                return INSTANCE!!
            }
    }
}
