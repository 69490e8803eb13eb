package app.auth

import app.api.CouponFetcher2
import app.api.WishListApi
import app.api.WishlistAdder
import app.api2.BasketApi
import app.api2.WishlistRepository
import app.api2.WishlistRepository2
import app.api3.BaseOtpService
import app.api3.BaseStoreLocatorService
import app.api3.WalletSource
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The customer wishlist: read it, add a product and remove an item.
 * Each service is picked once, when the instance is built, from sfccApiEnabled.
 */
class WishlistApi private constructor() {
    private val wishlistService: BaseStoreLocatorService?
    private val addService: WalletSource?
    private val removeService: BaseOtpService?

    init {
        if (MyApplication.sfccApiEnabled) {
            wishlistService = WishlistRepository2()
            addService = WishlistRepository()
            removeService = BasketApi()
        } else {
            wishlistService = WishListApi()
            addService = WishlistAdder()
            removeService = CouponFetcher2()
        }
    }

    suspend fun getWishlist(wishlistId: String?, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = wishlistService ?: throw IllegalStateException("wishlistService is null")
            service.findStores(wishlistId.orEmpty(), listener)
        }

    /** The same fetch as [getWishlist], which is keyed by the customer id. */
    suspend fun getCustomerWishlist(customerId: String?, listener: ResponseListener) = getWishlist(customerId, listener)

    suspend fun addToWishlist(productId: String?, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = addService ?: throw IllegalStateException("addService is null")
            service.fetchWallet(productId.orEmpty(), listener)
        }

    suspend fun removeFromWishlist(productId: String?, wishlistItemId: String, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = removeService ?: throw IllegalStateException("removeService is null")
            service.verifyOtp(productId.orEmpty(), wishlistItemId, listener)
        }

    companion object {
        private var instance: WishlistApi? = null

        // Not synchronized: two first calls at once can each build an instance.
        fun getInstance() = instance ?: WishlistApi().also { instance = it }
    }
}
