/*
 * Looks up a gift card's balance by handing the card number and a response listener to one of two
 * product services, picked once when the shared instance is built. Callers get the instance from
 * the companion, then call fetchGiftCardBalance from a coroutine, and the service call runs on the
 * IO dispatcher.
 */
package app.auth

import app.api.GiftCardDetailRepository
import app.api2.GiftCardDetailApi
import app.api3.BaseProductService
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GiftCardRepository private constructor() {
    private var giftCardService: BaseProductService? = null

    /**
     * The flag is read only here, so the cached instance keeps whichever service it was built with
     * even if the flag changes later.
     */
    init {
        if (MyApplication.sfccApiEnabled) {
            giftCardService = GiftCardDetailApi()
        } else {
            giftCardService = GiftCardDetailRepository()
        }
    }

    suspend fun fetchGiftCardBalance(
        cardNumber: String,
        listener: ResponseListener
    ) = withContext(Dispatchers.IO) {
        if (giftCardService == null) {
            throw IllegalStateException("getGiftCardService is NULL")
        } else {
            giftCardService!!.fetchProduct(cardNumber, listener)
        }
    }

    companion object {

        private var INSTANCE: GiftCardRepository? = null

        /**
         * Returns the shared repository instance, creating it on first use.
         */
        val instance: GiftCardRepository
            get() {
                if (null == INSTANCE) {
                    INSTANCE = GiftCardRepository()
                }
                return INSTANCE!!
            }
    }
}
