/*
 * Declares a suspend review fetch for one product id. The result wraps a nullable AddItemResponse,
 * and the environment becomes "prod" if AppSession has none.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.CustomApiResult

abstract class BaseReviewService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun fetchReviews(
        productId: String,
        resource: ResponseListener
    ): Result<CustomApiResult<out AddItemResponse?>>
}
