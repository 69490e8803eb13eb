/*
 * Abstract wishlist contract with four suspend calls: update an item, fetch the list, submit
 * gifting terms and remove an item, each reporting through a ResponseListener.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.CustomerProfileModel
import com.elvatix.torrid.model.GiftingTCModel

abstract class BaseWishlistService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    /**
     * addToCart and moveToWishlist are independent flags, so a caller can pass both as true or
     * both as false; the result carries CustomerProfileModel.
     */
    abstract suspend fun updateWishlistItem(
        item: String,
        addToCart: Boolean,
        moveToWishlist: Boolean,
        resource: ResponseListener
    ): Result<CustomApiResult<CustomerProfileModel>>

    abstract suspend fun fetchWishlist(
        resource: ResponseListener
    ): Result<CustomApiResult<*>>

    abstract suspend fun submitGiftingTerms(
        model: GiftingTCModel,
        resource: ResponseListener
    ): Result<CustomApiResult<*>>

    abstract suspend fun removeWishlistItem(
        item: String,
        resource: ResponseListener
    ): Result<CustomApiResult<*>>
}
