/*
 * Picks one of two CancellationSource implementations by the sfccApiEnabled flag at construction
 * and runs requests through its cancelOrder call on the IO dispatcher, returning its Result;
 * getInstance creates one shared instance on first use.
 */
package app.auth

import app.api.PointsHistoryService
import app.api2.PointsHistoryClient
import app.api3.CancellationSource
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PointsHistoryManager {
    private var service: CancellationSource? = null

    init {
        // The flag is read only here, so changing it later does not switch an existing instance's
        // source.
        service = if(MyApplication.sfccApiEnabled) {
            PointsHistoryClient()
        }else{
            PointsHistoryService()
        }

    }

    suspend fun fetchPointsHistory(
        params: MutableMap<String, String>,
        headers: MutableMap<String, String>,
        responseListener: ResponseListener
    ): Result<Any?> = withContext(Dispatchers.IO) {
        // Params, headers and listener pass through unchanged.
        service?.cancelOrder(params, headers, responseListener) ?: throw IllegalStateException("getPointsHistoryService is null")

    }

    companion object {
        private var instance: PointsHistoryManager? = null

        fun getInstance(): PointsHistoryManager {
            if (instance == null) {
                instance = PointsHistoryManager()
            }
            return instance!!
        }
    }
}
