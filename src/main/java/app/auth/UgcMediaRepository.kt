/*
 * Wraps a single MediaUploadRepository in a shared instance, so fetchCurated and uploadMedia both
 * run on Dispatchers.IO and report through the caller's ResponseListener.
 */
package app.auth

import app.api2.MediaUploadRepository
import app.network.ResponseListener
import com.elvatix.torrid.model.BvUgcMediaUploadRequestModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UgcMediaRepository private constructor() {

    private var service: MediaUploadRepository?
    companion object {
        private var instance: UgcMediaRepository? = null
        // The instance is created on the first call and reused by later calls, so both methods
        // share one service object.
        fun getInstance() = instance ?: UgcMediaRepository().also { instance = it }
    }

    init {
        service = MediaUploadRepository()
    }

    suspend fun fetchCurated(accessToken: String, apiKey: String, responseListener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val api = service
                ?: throw java.lang.IllegalStateException("BvUgcCuralateApiService is NULL")
            api.fetchCuralateResult(accessToken, apiKey, responseListener)
        }

    /**
     * Passes the token, the upload model and the listener unchanged to submitMediaResult and
     * returns its result. Like fetchCurated, it raises IllegalStateException if the service field
     * is null.
     */
    suspend fun uploadMedia(
        accessToken: String,
        bvUgcMediaUploadReqModel: BvUgcMediaUploadRequestModel,
        responseListener: ResponseListener
    ) =
        withContext(Dispatchers.IO) {
            val api = service
                ?: throw java.lang.IllegalStateException("BvUgcCuralateApiService is NULL")
            api.submitMediaResult(accessToken, bvUgcMediaUploadReqModel, responseListener)
        }
}
