/*
 * Routes checkout address calls to one of two sets of address services and runs each call on the
 * IO dispatcher. The init block reads MyApplication.sfccApiEnabled and fills all three service
 * fields from the same branch, so the two sets are never mixed. Each public suspend function takes
 * one field, throws IllegalStateException if it is null, and returns whatever the delegated call
 * returns. Instances come only from getInstance, which keeps the first one built, so the flag's
 * value at that first call decides the services from then on.
 */
package app.auth

import app.api.AddressApi
import app.api.BillingAddressService
import app.api.CustomerAddressRepository
import app.api2.AddressRepository
import app.api2.BillingAddressApi
import app.api2.CheckoutRepository
import app.api3.BaseShippingAddressSaveService
import app.api3.BillingAddressSource
import app.api3.CustomerAddressSource
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.BillingAddressRequest
import com.elvatix.torrid.model.CustomerAddresses
import com.elvatix.torrid.model.ShippingAddressRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checkout addresses: the shipping address on the bag, the billing address and a saved
 * customer address.
 * Each service is picked once, when the instance is built, from sfccApiEnabled.
 */
class CartRepository2 private constructor() {
    private val shippingService: BaseShippingAddressSaveService?
    private val billingService: BillingAddressSource?
    private val addressService: CustomerAddressSource?

    init {
        if (MyApplication.sfccApiEnabled) {
            shippingService = CheckoutRepository()
            billingService = BillingAddressApi()
            addressService = AddressRepository()
        } else {
            shippingService = AddressApi()
            billingService = BillingAddressService()
            addressService = CustomerAddressRepository()
        }
    }

    suspend fun saveShipping(headers: MutableMap<String, String>, customerId: String, request: ShippingAddressRequest, isSave: Boolean, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            // saveShipping and submitShippingAddress share shippingService. They differ only in
            // the call they make: saveShippingAddress with a customer id, or updateShippingAddress
            // with a store key. Headers, request and isSave pass through unchanged.
            val service = shippingService ?: throw IllegalStateException("shippingService is null")
            service.saveShippingAddress(headers, customerId, request, isSave, listener)
        }

    suspend fun submitShippingAddress(headers: MutableMap<String, String>, storeKey: String, request: ShippingAddressRequest, isSave: Boolean, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = shippingService ?: throw IllegalStateException("shippingService is null")
            service.updateShippingAddress(headers, storeKey, request, isSave, listener)
        }

    /**
     * Unlike the shipping calls, the billing save takes no headers or id: only the request and the
     * listener reach saveBillingAddress.
     */
    suspend fun saveBilling(request: BillingAddressRequest, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = billingService ?: throw IllegalStateException("billingService is null")
            service.saveBillingAddress(request, listener)
        }

    suspend fun updateAddress(address: CustomerAddresses, addressId: String, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = addressService ?: throw IllegalStateException("addressService is null")
            service.updateCustomerAddress(address, addressId, listener)
        }

    companion object {
        private var instance: CartRepository2? = null

        // Not synchronized: two first calls at once can each build an instance.
        fun getInstance() = instance ?: CartRepository2().also { instance = it }
    }
}
