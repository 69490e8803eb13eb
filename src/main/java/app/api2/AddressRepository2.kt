/*
 * Looks up addresses through QAS endpoints taken from MyApplication.keysModelCache: a search POST,
 * a verify POST and a format GET. Each one bridges the callback-based RetrofitApiClient into a
 * suspend function with suspendCoroutine. lookupAddress and searchAddress wrap formatAddress and
 * searchAddress2 in runCatching, turning thrown failures into a failed Result. Search and format
 * share one outcome rule: an ErrorModel with details comes back as a result, while an ErrorModel
 * without details or an empty reply fails with an exception. verifyAddress follows a different
 * rule.
 */
package app.api2

import app.network.post
import app.api3.BaseAddressSearchService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.ExperianFormatResponseModel
import com.elvatix.torrid.model.ExperianSearchResponse
import com.elvatix.torrid.model.SearchAddressRequestModel
import com.elvatix.torrid.utils.GlobalFunctions
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * AddressRepository2 handles address lookup and search using the Experian API.
 */
class AddressRepository2 : BaseAddressSearchService() {

    // Fetches the formatted address from the given format URL.
    override suspend fun lookupAddress(
        address: String?,
        listener: ResponseListener
    ): Result<CustomApiResult<ExperianFormatResponseModel?>> =
        runCatching {
            // Exceptions from formatAddress, including the null-address case, end up here as
            // Result.failure instead of propagating.
            formatAddress(address, listener)
        }

    // Searches addresses for the given request.
    override suspend fun searchAddress(
        requestModel: SearchAddressRequestModel,
        listener: ResponseListener
    ): Result<CustomApiResult<ExperianSearchResponse?>> =
        runCatching {
            searchAddress2(requestModel, listener)
        }

    /**
     * When config.qas or its searchNewURL is null, no request is sent and the call fails with an
     * exception.
     */
    suspend fun searchAddress2(requestModel: SearchAddressRequestModel?,
                               listener: ResponseListener): CustomApiResult<ExperianSearchResponse?> =
        suspendCoroutine { continuation ->
            val volleyApiClient = VolleyApiClient(ExperianSearchResponse::class.java)
            val baseRetrofit = RetrofitApiClient(volleyApiClient)
            var hasResumed = false
            // With no search URL the coroutine fails at once, and the let block below then sends
            // nothing, so the continuation is resumed only once.
            if (MyApplication.keysModelCache.QAS?.searchNewURL == null)
                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
            MyApplication.keysModelCache.QAS?.let {
                it.searchNewURL.let { it1 ->
                    if (it1 != null) {
                        // The request model is serialized with a fresh Gson instance; a null model
                        // is written by Gson as the JSON null literal.
                        baseRetrofit.post<ExperianSearchResponse, ErrorModel>(
                            it1,Gson().toJson(requestModel),ExperianSearchResponse::class.java,
                            ErrorModel::class.java,
                            GlobalFunctions.getRequestHeaders(),listener
                    ){ response, errorModel ->
                        if (!hasResumed) {
                            // Only the first callback invocation resumes the continuation; later
                            // ones are dropped.
                            hasResumed = true
                            if (errorModel != null) {
                                // Example: an errorDetails list with one entry gives
                                // CustomApiResult(null, errorModel), while an empty list gives an
                                // exception, which runCatching in searchAddress turns into
                                // Result.failure.
                                if (errorModel.errorDetails.isNotEmpty())
                                    continuation.resume(CustomApiResult(null, errorModel))
                                else
                                    continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            } else if (response != null) {
                                continuation.resume(CustomApiResult(response, null))
                            } else {
                                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            }
                        }
                    } }
                }
            }
        }

    /** The address check: the address posted to the keys' QAS verify URL (ServiceUrls' by default). */
    suspend fun verifyAddress(requestModel: SearchAddressRequestModel, listener: ResponseListener): Result<CustomApiResult<ExperianSearchResponse?>> =
        runCatching {
            // Unlike search and format, any non-null response wins even if an errorModel came with
            // it. Otherwise the ErrorModel itself is thrown as the failure, so error details never
            // come back as a successful result. The body is the request model as JSON, posted to
            // verifyNewURL when the keys provide one and to ServiceUrls.addressValidateUrl()
            // otherwise.
            suspendCoroutine { continuation ->
                RetrofitApiClient(VolleyApiClient(ExperianSearchResponse::class.java)).post<ExperianSearchResponse, ErrorModel>(
                    MyApplication.keysModelCache.QAS?.verifyNewURL ?: ServiceUrls.addressValidateUrl(), Gson().toJson(requestModel),
                    ExperianSearchResponse::class.java, ErrorModel::class.java, GlobalFunctions.getRequestHeaders(), listener
                ) { response, errorModel ->
                    if (response != null) continuation.resume(CustomApiResult(response, null))
                    else continuation.resumeWithException(errorModel ?: Exception("Something went wrong! Please try again!!"))
                }
            }
        }

    /**
     * The address argument is the full format URL and is sent with no query parameters. When it is
     * null, no request is made and the call fails with an exception.
     */
    suspend fun formatAddress(address: String?,
                              listener: ResponseListener): CustomApiResult<ExperianFormatResponseModel?> =
        suspendCoroutine { continuation ->
            val volleyApiClient = VolleyApiClient(ExperianFormatResponseModel::class.java)
            val baseRetrofit = RetrofitApiClient(volleyApiClient)
            var hasResumed = false
            // A null address fails immediately, and address?.let then skips the request, so there
            // is still a single resume.
            if (address == null)
                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
            address?.let {
                // Passing Collections.emptyMap() means the format URL is requested exactly as
                // given.
                baseRetrofit.get2<ExperianFormatResponseModel, ErrorModel>(
                    address,Collections.emptyMap(),
                    ExperianFormatResponseModel::class.java,
                    ErrorModel::class.java,GlobalFunctions.getRequestHeaders(),listener
                ) { response: ExperianFormatResponseModel?, errorModel ->
                    if (!hasResumed) {
                        hasResumed = true
                        if (errorModel != null) {
                            if (errorModel.errorDetails.isNotEmpty()) {
                                continuation.resume(CustomApiResult(null, errorModel))
                            } else {
                                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            }
                        } else if (response != null) {
                            continuation.resume(CustomApiResult(response, null))
                        } else {
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                }
            }
        }
}
