/*
 * Declares the cart total calculation, a suspend call given mutable query parameters and a
 * ResponseListener, whose Result wraps a possibly null GetTextUpdatesModel.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.GetTextUpdatesModel

abstract class BaseCartSummaryService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun calculateCartTotal(
        queryParams: MutableMap<String, String>,
        resource: ResponseListener
    ): Result<CustomApiResult<out GetTextUpdatesModel?>>
}
