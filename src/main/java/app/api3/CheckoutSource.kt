/*
 * Declares a suspend checkout submission that takes an untyped item list plus header and body
 * maps, and returns AddItemResponseModel inside CustomApiResult.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.AddItemResponseModel
import com.elvatix.torrid.model.CustomApiResult
import java.util.ArrayList

abstract class CheckoutSource {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    /**
     * items is ArrayList<Any>, so the types of its elements are not checked at compile time.
     */
    abstract suspend fun submitCheckout(
        items: ArrayList<Any>,
        headers: MutableMap<String, String>,
        body: MutableMap<String, String>,
        responseListener: ResponseListener
    ): Result<CustomApiResult<AddItemResponseModel>>
}
