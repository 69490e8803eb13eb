/*
 * Declares review submission for a product and user, with form fields passed as a string map.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ProdPricesModel

abstract class ReviewSource {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    /**
     * A success can carry null at two levels: the result itself or its body.
     */
    abstract suspend fun submitReview(
        productId: String,
        userId: String,
        reviewData: MutableMap<String, String>,
        responseListener: ResponseListener
    ): Result<CustomApiResult<out ProdPricesModel?>?>
}
