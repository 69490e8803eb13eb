package app.auth

import app.api.ServiceRequestApi
import app.api2.CustomApiRequest
import app.api3.BaseCheckoutPaymentService
import checkout.CartActionListener
import app.network.ResponseListener
import checkout.CheckoutViewModel
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Store inventory for the items at checkout.
 * Each service is picked once, when the instance is built, from sfccApiEnabled.
 */
class PaymentGateway private constructor() {
    private val inventoryService: BaseCheckoutPaymentService?

    init {
        if (MyApplication.sfccApiEnabled) {
            inventoryService = CustomApiRequest()
        } else {
            inventoryService = ServiceRequestApi()
        }
    }

    suspend fun queryInventory(checkoutViewModel: CheckoutViewModel?, query: String, ids: String, storeId: String, listener: ResponseListener, actionListener: CartActionListener?) =
        withContext(Dispatchers.IO) {
            val service = inventoryService ?: throw IllegalStateException("inventoryService is null")
            service.confirmPayment(checkoutViewModel, query, ids, storeId, listener, actionListener)
        }

    companion object {
        private var instance: PaymentGateway? = null

        // Not synchronized: two first calls at once can each build an instance.
        fun getInstance() = instance ?: PaymentGateway().also { instance = it }
    }
}
