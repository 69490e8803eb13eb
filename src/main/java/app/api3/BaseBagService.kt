/*
 * Declares the bag fetch, a suspend call taking only a ResponseListener and returning a Result of
 * CustomApiResult over a DonationModel.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.DonationModel

abstract class BaseBagService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun fetchBag(
        resource: ResponseListener
    ): Result<CustomApiResult<DonationModel>>
}
