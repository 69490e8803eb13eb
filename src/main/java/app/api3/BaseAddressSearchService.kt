/*
 * Declares the two address search calls, a format lookup by country and a search from a request
 * model, both suspend calls with nullable payloads. Unlike its siblings it has no getEnvironment
 * accessor, so Java callers read the field.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ExperianFormatResponseModel
import com.elvatix.torrid.model.ExperianSearchResponse
import com.elvatix.torrid.model.SearchAddressRequestModel

abstract class BaseAddressSearchService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    abstract suspend fun lookupAddress(
        country: String?,
        resource: ResponseListener
    ): Result<CustomApiResult<ExperianFormatResponseModel?>>

    abstract suspend fun searchAddress(
        addressRequestModel: SearchAddressRequestModel,
        resource: ResponseListener
    ): Result<CustomApiResult<ExperianSearchResponse?>>
}
