/*
 * Abstract payment submission against a caller-supplied path and string payload. The suspend call
 * puts a RecommendedListDataModel directly in Result rather than inside CustomApiResult.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.RecommendedListDataModel

abstract class BasePaymentService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun submitPayment(
        path: String,
        payload: String,
        resource: ResponseListener
    ): Result<RecommendedListDataModel>
}
