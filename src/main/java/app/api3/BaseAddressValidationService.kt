/*
 * Declares address validation from a source string, with the nullable isBypassExtAddr flag and a
 * nullable listener; the Result payload type is left open.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult

abstract class BaseAddressValidationService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun validateAddress(
        source: String?,
        isBypassExtAddr: Boolean?,
        resource: ResponseListener?
    ): Result<CustomApiResult<*>>
}
