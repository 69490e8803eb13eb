/*
 * Declares adding reward cash to a basket for a guest or signed-in customer, with the environment
 * read once at construction.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.AddTorridRewardCashModel
import com.elvatix.torrid.model.AddTorridRewardResponse
import com.elvatix.torrid.model.CustomApiResult

abstract class RewardCashSource {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    /**
     * A guest call still passes a customerId string, and the result's body may be null.
     */
    abstract suspend fun addRewardCash(
        isGuest: Boolean,
        headers: MutableMap<String, String>,
        addTorridRewardCashModel: AddTorridRewardCashModel,
        basketId: String,
        customerId: String,
        responseListener: ResponseListener
    ): Result<CustomApiResult<out AddTorridRewardResponse?>>
}
