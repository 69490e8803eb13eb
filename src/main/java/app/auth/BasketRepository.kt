/*
 * Routes basket calls through one shared instance to one of two service implementations, chosen
 * from MyApplication.sfccApiEnabled when that instance is built. Each public call switches to
 * Dispatchers.IO and passes the caller's ResponseListener to the chosen service. The value the
 * service method returns is handed back as the call's result.
 */
package app.auth

import app.api.BasketApi
import app.api.CreateCartRepository
import app.api2.BasketService
import app.api2.CreateCartRequest
import app.api3.BaseLoginService
import app.api3.ShippingSource
import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BasketRepository private constructor() {

    private var createService: BaseLoginService?
    private var getService: ShippingSource?

    companion object {
        private var instance: BasketRepository? = null
        // The instance is created on the first call and reused after that, so the flag is read
        // only once; a later change to it does not swap the services.
        fun getInstance() = instance ?: BasketRepository().also { instance = it }
    }

    init {
        // Static-content mode uses its own service implementations
        if (MyApplication.sfccApiEnabled) {
            createService = CreateCartRequest()
            getService = BasketService()
        } else {
            createService = CreateCartRepository()
            getService = BasketApi()
        }
    }

    suspend fun createBasket(responseListener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = createService
                ?: throw java.lang.IllegalStateException("createBasketService is null")
            service.refreshToken(responseListener)
        }

    /** The signed-in customer's baskets. */
    suspend fun fetchBasket(responseListener: ResponseListener) =
        getBasket(AppSession.customerId, responseListener)

    /** The given customer's open baskets. */
    suspend fun getCustomerBaskets(customerId: String?, responseListener: ResponseListener) =
        getBasket(customerId, responseListener)

    /**
     * Both fetchBasket and getCustomerBaskets end here. A null id is passed on as an empty string,
     * and a null getService raises IllegalStateException instead of making the call.
     */
    suspend fun getBasket(basketId: String?, responseListener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = getService
                ?: throw java.lang.IllegalStateException("getBasketService is null")
            service.fetchShippingMethods(basketId.orEmpty(), responseListener)
        }
}
