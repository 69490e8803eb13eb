/*
 * Routes order calls to one of two sets of five services and runs each call on the IO dispatcher.
 * The init block reads MyApplication.sfccApiEnabled once and fills all five fields from the same
 * branch. Each suspend function takes one field, throws IllegalStateException if it is null,
 * passes its arguments through unchanged and returns what that service call returns.
 * getOrderHistory and fetchOrderDetails share ordersService, and every other function has a field
 * of its own. getInstance keeps the first instance built, so later changes to the flag do not swap
 * the services.
 */
package app.auth

import app.api.BasketOrderUpdater
import app.api.MyOrdersLoader
import app.api.OrderPlacer
import app.api.OrderStatusLoader
import app.api.TextUpdatesApi
import app.api2.OrderApi
import app.api2.OrderStatusApi
import app.api2.PlaceOrderRemote
import app.api2.TextUpdatesRepository
import app.api3.BaseCartSummaryService
import app.api3.GiftCardSource
import app.api3.PaymentSource
import app.api3.SettingsSource
import app.api3.StoreSource
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.PaymentInstrument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Orders: history, detail, status lookup, placing the order, its payment instrument and
 * the order text-update preferences.
 * Each service is picked once, when the instance is built, from sfccApiEnabled.
 */
class OrderRepository private constructor() {
    private val ordersService: StoreSource?
    private val statusService: GiftCardSource?
    private val placeOrderService: SettingsSource?
    private val paymentService: PaymentSource?
    private val textUpdatesService: BaseCartSummaryService?

    init {
        if (MyApplication.sfccApiEnabled) {
            ordersService = app.api2.OrderRepository()
            statusService = OrderStatusApi()
            placeOrderService = PlaceOrderRemote()
            paymentService = OrderApi()
            textUpdatesService = TextUpdatesRepository()
        } else {
            ordersService = MyOrdersLoader()
            statusService = OrderStatusLoader()
            placeOrderService = BasketOrderUpdater()
            paymentService = OrderPlacer()
            textUpdatesService = TextUpdatesApi()
        }
    }

    suspend fun getOrderHistory(listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = ordersService ?: throw IllegalStateException("ordersService is null")
            service.fetchStores(listener)
        }

    /**
     * The order id goes to fetchStoreById on the same service that lists the history, so both
     * reads always use one set.
     */
    suspend fun fetchOrderDetails(orderId: String, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = ordersService ?: throw IllegalStateException("ordersService is null")
            service.fetchStoreById(orderId, listener)
        }

    /**
     * The order number and the email reach redeemGiftCard in that order; swapping them here would
     * send each in the other's place.
     */
    suspend fun getOrderStatus(orderNo: String, email: String, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = statusService ?: throw IllegalStateException("statusService is null")
            service.redeemGiftCard(orderNo, email, listener)
        }

    suspend fun placeOrder(requestParams: MutableMap<String, String>, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = placeOrderService ?: throw IllegalStateException("placeOrderService is null")
            service.updateSettings(requestParams, listener)
        }

    /**
     * The five arguments reach submitPayment in the order they are declared here: headers,
     * instrument id, order number, instrument, then listener.
     */
    suspend fun updatePaymentInstrument(headers: MutableMap<String, String>, paymentInstrumentId: String, orderNumber: String, paymentInstrument: PaymentInstrument, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = paymentService ?: throw IllegalStateException("paymentService is null")
            service.submitPayment(headers, paymentInstrumentId, orderNumber, paymentInstrument, listener)
        }

    /**
     * ProfileRepository also builds TextUpdatesRepository and TextUpdatesApi for its preferences.
     * Each repository holds its own instance, and both send their map through calculateCartTotal.
     */
    suspend fun sendRequest(orderTrackingMap: MutableMap<String, String>, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = textUpdatesService ?: throw IllegalStateException("textUpdatesService is null")
            service.calculateCartTotal(orderTrackingMap, listener)
        }

    companion object {
        private var instance: OrderRepository? = null

        // Not synchronized: two first calls at once can each build an instance.
        fun getInstance() = instance ?: OrderRepository().also { instance = it }
    }
}
