/*
 * Declares the fetch of the account's addresses; its Result holds the response model directly, not
 * wrapped in CustomApiResult.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.AccountSlotIdResponse

abstract class BaseAddressService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun fetchAddresses(
        resource: ResponseListener
    ): Result<AccountSlotIdResponse>
}
