/*
 * Declares order placement, a suspend call that takes the store's name, identifier, key and id,
 * the currency, language and country codes, a pin code, and isMessage and isDonate passed as
 * strings; it returns a Result over a StoresResponseModel.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.StoresResponseModel

abstract class BaseCheckoutService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun placeOrder(
        storeName: String,
        storeIdentifier: String,
        storeKey: String,
        storeId: String,
        currencyCode: String,
        languageCode: String,
        countryCode: String,
        pinCode: String,
        isMessage: String,
        isDonate: String,
        resource: ResponseListener
    ): Result<CustomApiResult<StoresResponseModel>>
}
