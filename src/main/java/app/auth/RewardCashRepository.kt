/*
 * Submits an AddTorridRewardCashModel payload, with headers, a flag and two endpoint strings, to a
 * RewardCashSource from one shared instance, running on the IO dispatcher; results come back
 * through the ResponseListener.
 */
package app.auth

import app.api.AddRewardCashApi
import app.api2.AddRewardCashRequest
import app.api3.RewardCashSource
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddTorridRewardCashModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RewardCashRepository private constructor() {
    companion object {
        private var instance: RewardCashRepository? = null

        fun getInstance(): RewardCashRepository {
            if (instance == null) {
                instance = RewardCashRepository()
            }
            return instance!!
        }
    }

    /**
     * Picked once from sfccApiEnabled when the instance is first built; it is not re-evaluated
     * afterwards.
     */
    private var service: RewardCashSource? = if (MyApplication.sfccApiEnabled) {
        AddRewardCashRequest()
    } else {
        AddRewardCashApi()
    }

    suspend fun addRewardCash(
        b: Boolean,
        headers: MutableMap<String, String>,
        payload: AddTorridRewardCashModel,
        decodeApi: String,
        apiEndpoint: String,
        callback: ResponseListener
    ) = withContext(
        Dispatchers.IO
    ) {
        // All arguments pass through unchanged, and a null result from the call also reaches the
        // throw.
        service?.addRewardCash(b, headers, payload, decodeApi, apiEndpoint, callback)
            ?: throw IllegalStateException("northwindRewardService is NULL")
    }
}
