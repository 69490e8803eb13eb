/*
 * Holds two shipping backends, one for listing methods and one for selecting a method, each picked
 * from MyApplication.sfccApiEnabled when the shared instance is first built. fetchShippingMethods
 * and updateShippingMethod both move to Dispatchers.IO. They forward their arguments unchanged,
 * with the ResponseListener, to the matching service. The two calls use separate service objects.
 */
package app.auth

import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ShippingMethodInputModel
import app.api.ShippingMethodApi
import app.api.ShippingMethodApi2
import app.api2.ShippingMethodsService
import app.api3.BaseShippingMethodService
import app.api3.ExchangeSource
import app.network.ResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShippingServices {

    private var shippingMethodUpdateService: BaseShippingMethodService? = null

    private var shippingMethodService: ExchangeSource? = null

    // The implementations are picked once, by the application's content flag
    init {
        if (MyApplication.sfccApiEnabled) {
            // Fully qualified because ShippingMethodApi is also imported from app.api, where it
            // serves as the listing service in the other branch.
            shippingMethodUpdateService = app.api2.ShippingMethodApi()
            shippingMethodService = ShippingMethodsService()
        } else {
            shippingMethodUpdateService = ShippingMethodApi2()
            shippingMethodService = ShippingMethodApi()
        }
    }

   companion object {

        private var instance: ShippingServices? = null

        /**
         * The first call builds the instance and reads the flag; every later call returns that
         * same object.
         */
        fun getInstance(): ShippingServices {
            if (instance == null) {
                setInstance(ShippingServices())
            }
            return instance!!
        }

        private fun setInstance(obj: ShippingServices) {
            instance = obj
        }
    }

    /**
     * Passes jsonInput and methodCode to submitExchange on the listing service without checking
     * them.
     */
    suspend fun fetchShippingMethods(
        jsonInput: MutableMap<String, String>,
        methodCode: String,
        responseListener: ResponseListener
    ) = withContext(Dispatchers.IO) {
        val service = shippingMethodService ?: throw IllegalStateException("getShippingMethodService is null")
        service.submitExchange(jsonInput, methodCode, responseListener)
    }

    /**
     * The counts arrive as strings and are forwarded unparsed to selectShippingMethod on the
     * update service.
     */
    suspend fun updateShippingMethod(
        productOptionListCount: String,
        quantityCount: String,
        shippingMethodInputModel: ShippingMethodInputModel,
        responseListener: ResponseListener
    ) = withContext(Dispatchers.IO) {
        val service = shippingMethodUpdateService ?: throw IllegalStateException("setShippingMethodService is null")
        service.selectShippingMethod(
            productOptionListCount,
            quantityCount,
            shippingMethodInputModel,
            responseListener
        )
    }
}
