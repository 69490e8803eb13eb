/*
 * Declares a suspend size-guide fetch by measurement id; the result carries a GlobalBannerModel
 * inside CustomApiResult.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.GlobalBannerModel

abstract class BaseSizeGuideService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    /**
     * The listener is the first parameter and measurementId the second, the reverse of most
     * contracts here.
     */
    abstract suspend fun fetchSizeGuide(
        resource: ResponseListener,
        measurementId: String
    ): Result<CustomApiResult<GlobalBannerModel>>
}
