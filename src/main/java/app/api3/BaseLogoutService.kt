/*
 * Declares a suspend logout call whose result is wrapped in Result, and fixes the environment from
 * AppSession once at construction, using "prod" when it is null or empty.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.RoundUpDonationModel

abstract class BaseLogoutService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun logout(
        resource: ResponseListener
    ): Result<CustomApiResult<out RoundUpDonationModel?>?>
}
