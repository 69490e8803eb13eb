/*
 * Picks one of two backend implementations for customer requests and customer groups from
 * MyApplication.sfccApiEnabled, and exposes them through one lazily created shared instance.
 * Callers get the object through getInstance and then call a suspend method. That method moves to
 * Dispatchers.IO and hands its arguments and ResponseListener to the chosen service. Results come
 * back through that listener, and the function's value is whatever the service call returns.
 */
package app.auth

import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CustomerRequestModel
import app.api.CouponFetcher
import app.api.CustomerGroupApi
import app.api2.CouponService2
import app.api2.CustomerGroupRemote
import app.api3.BaseCustomerRequestService
import app.api3.WishlistSource
import app.network.ResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomerServices {

    private var customerInfoService: BaseCustomerRequestService? = null

    private var customerGroupService: WishlistSource? = null

    // The implementations are picked once, by the application's content flag
    init {
        if (MyApplication.sfccApiEnabled) {
            customerInfoService = CouponService2()
            customerGroupService = CustomerGroupRemote()
        } else {
            customerInfoService = CouponFetcher()
            customerGroupService = CustomerGroupApi()
        }
    }

   companion object {

        private var instance: CustomerServices? = null

        /**
         * The instance is built on the first call only, so the flag is read once; later changes to
         * sfccApiEnabled do not swap the services of the existing instance.
         */
        fun getInstance(): CustomerServices {
            if (instance == null) {
                setInstance(CustomerServices())
            }
            return instance!!
        }

        private fun setInstance(obj: CustomerServices) {
            instance = obj
        }
    }

    /**
     * Calls clearWishlist on the group service chosen in init and passes the listener through
     * unchanged.
     */
    suspend fun fetchCustomerGroups(responseListener: ResponseListener) = withContext(Dispatchers.IO) {
        val service = customerGroupService ?: throw IllegalStateException("getCustomerGroupService is NULL")
        service.clearWishlist(responseListener)
    }

    suspend fun updateCustomerInfo(
        customerRequestModel: CustomerRequestModel,
        responseListener: ResponseListener
    ) = withContext(Dispatchers.IO) {
        // Forwards the model to submitCustomerRequest on the customer-info service without
        // checking it.
        val service = customerInfoService ?: throw IllegalStateException("setCustomerInfoService is NULL")
        service.submitCustomerRequest(customerRequestModel, responseListener)
    }
}
