/*
 * Turns callback-based HTTP requests into suspend functions and exposes them through the
 * BaseWishlistService overrides. Each private or public fetch builds headers from
 * AppSession.sessionCookie and GlobalFunctions.getRequestHeaders, creates a RetrofitApiClient
 * around a VolleyApiClient for the response type, and suspends with suspendCoroutine until the
 * callback resumes it. Each override wraps its call in runCatching, so an exception raised through
 * resumeWithException becomes a failed Result instead of propagating. updateWishlistItem runs up
 * to three requests one after another and merges their responses into one CustomerProfileModel.
 */
package app.api2

import app.network.post
import app.api3.BaseWishlistService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.CustomerProfileModel
import com.elvatix.torrid.model.CustomerTierInfoResponse
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.model.GiftTCResponseModel
import com.elvatix.torrid.model.GiftingTCModel
import com.elvatix.torrid.model.LastOrderInfo
import com.elvatix.torrid.model.SignInResponse
import com.elvatix.torrid.model.VerifyGiftRecipientResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CustomerProfileRepository : BaseWishlistService() {

    override suspend fun updateWishlistItem(
        customerId: String,
        tierInfo: Boolean,
        lastOrderInfo: Boolean,
        responseListener: ResponseListener
    ): Result<CustomApiResult<CustomerProfileModel>> {
        // The calls below run sequentially, because each suspends until its callback resumes it,
        // so the total time is the sum of up to three requests; a signIn exception ends the block
        // before the other requests are sent.
        return runCatching {
            // Always requested, and its error is the only one carried into the returned result;
            // errors from the other two calls are dropped when their responses are unwrapped
            // below.
            val customerInfo = signIn(customerId, responseListener)

            // When tierInfo is false no request is made and an empty default response stands in,
            // so the model still gets a non-null rewards object.
            val rewardInfo = if (tierInfo)
                fetchRewardsAndCash(customerId, responseListener)
            else
                CustomApiResult(GetEpsilonRewardsAndCashResponse(), null)

            // The lastOrderInfo flag controls the tier info request here; when false, an empty
            // default CustomerTierInfoResponse is used.
            val tierInfoData = if (lastOrderInfo)
                fetchTierInfo(customerId, responseListener)
            else
                CustomApiResult(CustomerTierInfoResponse(), null)

            // customerInfo.apiResponse is null when sign-in resumed with an error model, so the
            // profile can carry null customer data alongside a non-null error.
            val customerModel = CustomerProfileModel(
                customerInfo.apiResponse,
                rewardInfo.apiResponse,
                tierInfoData.apiResponse
            )
            return@runCatching CustomApiResult(
                customerModel,
                customerInfo.error
            )
        }
    }


    /**
     * Delegates to fetchLastOrderInfo, which never throws by itself, so a failure here comes only
     * from exceptions raised while the request is being issued.
     */
    override suspend fun fetchWishlist(responseListener: ResponseListener): Result<CustomApiResult<LastOrderInfo>> {
        return runCatching {
            return@runCatching fetchLastOrderInfo(responseListener)
        }
    }

    override suspend fun submitGiftingTerms(
        options: GiftingTCModel,
        responseListener: ResponseListener
    ): Result<CustomApiResult<GiftTCResponseModel>> {
        return runCatching {
            return@runCatching submitGiftTc(options, responseListener)
        }
    }

    /**
     * Despite the override's name, this sends a gift recipient verification request for the given
     * email.
     */
    override suspend fun removeWishlistItem(
        email: String,
        responseListener: ResponseListener
    ): Result<CustomApiResult<VerifyGiftRecipientResponseModel>> {
        return runCatching {
            return@runCatching requestGiftRecipientVerification(email, responseListener)
        }
    }

    private suspend fun signIn(
        customerId: String,
        responseListener: ResponseListener
    ): CustomApiResult<SignInResponse> =
        suspendCoroutine { continuation ->

            val requestHeaders = HashMap<String, String>().apply {
                // The common headers are added after the cookie, so a cookie key in that map would
                // replace the session cookie; Authorization is put last and so always wins over
                // any common Authorization header.
                put("cookie", AppSession.sessionCookie)
                putAll(GlobalFunctions.getRequestHeaders(true))
                put(
                    "Authorization",
                    AppSession.authToken.toString()
                )
            }

            // A new client is created per call, typed to the expected response class.
            val retrofitClient = RetrofitApiClient(VolleyApiClient(SignInResponse::class.java))

            // Only the first callback invocation resumes the continuation
            var fired = false

            // A continuation may be resumed only once, and a second resume throws
            // IllegalStateException, so the fired flag drops any later callback invocation.
            retrofitClient.get2<SignInResponse, ErrorModel>(
                ServiceUrls.shopCustomerDetailsUrl(environment, customerId),
                emptyMap(),
                SignInResponse::class.java,
                ErrorModel::class.java,
                requestHeaders,
                responseListener,
                { response, errorModel ->
                    if (fired) return@get2
                    fired = true

                    when {
                        errorModel != null -> {
                            // With an error model and empty errorDetails, the caller receives an
                            // exception, which updateWishlistItem turns into a failed Result; with
                            // non-empty details, it gets a normal result whose error field is set
                            // and whose response is null.
                            if (errorModel.errorDetails.isEmpty()) {
                                continuation.resumeWithException(
                                    Exception("Something went wrong! Please try again!!")
                                )
                            } else {
                                continuation.resume(
                                    CustomApiResult(null, errorModel)
                                )
                            }
                        }

                        // Checked only after errorModel, so if both are non-null the error wins
                        // and the response is discarded.
                        response != null -> {
                            continuation.resume(
                                CustomApiResult(response, null)
                            )
                        }

                        else -> {
                            // Neither a response nor an error arrived, which is treated as a
                            // failure just like an error model with no details.
                            continuation.resumeWithException(
                                Exception("Something went wrong! Please try again!!")
                            )
                        }
                    }
                }
            )
        }
    /**
     * Unlike signIn, this never resumes with an exception: empty error details and a missing
     * response both yield CustomApiResult(null, null), so callers cannot tell "no data" from an
     * unexplained failure. The request carries no Authorization header.
     */
    suspend fun fetchRewardsAndCash(
        customerId: String,
        responseListener: ResponseListener
    ): CustomApiResult<GetEpsilonRewardsAndCashResponse> =
        suspendCoroutine { continuation ->

            val requestHeaders = HashMap<String, String>().apply {
                put("cookie", AppSession.sessionCookie)
                putAll(GlobalFunctions.getRequestHeaders(true))
            }

            val retrofitClient =
                RetrofitApiClient(VolleyApiClient(GetEpsilonRewardsAndCashResponse::class.java))

            var fired = false

            retrofitClient.get2<GetEpsilonRewardsAndCashResponse, ErrorModel>(
                ServiceUrls.epsilonRewardsUrl(environment),
                emptyMap(),
                GetEpsilonRewardsAndCashResponse::class.java,
                ErrorModel::class.java,
                requestHeaders,
                responseListener,
                { response, errorModel ->
                    if (fired) return@get2
                    fired = true

                    when {
                        errorModel != null -> {
                            // Example: an error model whose errorDetails is empty resumes with
                            // (null, null), and updateWishlistItem then passes a null rewards
                            // response into the profile.
                            if (errorModel.errorDetails.isEmpty()) {
                                continuation.resume(
                                    CustomApiResult(null, null)
                                )
                            } else {
                                continuation.resume(
                                    CustomApiResult(null, errorModel)
                                )
                            }
                        }

                        response != null -> {
                            continuation.resume(
                                CustomApiResult(response, null)
                            )
                        }

                        else -> {
                            continuation.resume(
                                CustomApiResult(null, null)
                            )
                        }
                    }
                }
            )
        }

     /**
      * Follows the same result mapping as fetchRewardsAndCash but requests common headers with
      * false and sends no customer ID.
      */
     suspend fun fetchLastOrderInfo(
        responseListener: ResponseListener
    ): CustomApiResult<LastOrderInfo> =
        suspendCoroutine { continuation ->

            val requestHeaders = HashMap<String, String>().apply {
                put("cookie", AppSession.sessionCookie)
                putAll(GlobalFunctions.getRequestHeaders(false))
            }

            val retrofitClient =
                RetrofitApiClient(VolleyApiClient(LastOrderInfo::class.java))

            var fired = false

            retrofitClient.get2<LastOrderInfo, ErrorModel>(
                ServiceUrls.lastOrderUrl(environment),
                emptyMap(),
                LastOrderInfo::class.java,
                ErrorModel::class.java,
                requestHeaders,
                responseListener,
                { response, errorModel ->
                    if (fired) return@get2
                    fired = true

                    when {
                        errorModel != null -> {
                            if (errorModel.errorDetails.isEmpty()) {
                                continuation.resume(
                                    CustomApiResult(null, null)
                                )
                            } else {
                                continuation.resume(
                                    CustomApiResult(null, errorModel)
                                )
                            }
                        }

                        response != null -> {
                            continuation.resume(
                                CustomApiResult(response, null)
                            )
                        }

                        else -> {
                            continuation.resume(
                                CustomApiResult(null, null)
                            )
                        }
                    }
                }
            )
        }

     /**
      * Result handling is delegated to TierInfoCallback, which receives the continuation and must
      * resume it; if nothing resumes it, this call stays suspended.
      */
     suspend fun fetchTierInfo(
        customerId: String,
        responseListener: ResponseListener
    ): CustomApiResult<CustomerTierInfoResponse> =
        suspendCoroutine { continuation ->

            val requestHeaders = HashMap<String, String>().apply {
                put("cookie", AppSession.sessionCookie)
                putAll(GlobalFunctions.getRequestHeaders(true))
            }

            val retrofitClient =
                RetrofitApiClient(VolleyApiClient(CustomerTierInfoResponse::class.java))

            // The flag is held in an AtomicReference so that the separate callback object can
            // share and update it.
            val fired = AtomicReference<Boolean?>(false)

            retrofitClient.get2<CustomerTierInfoResponse, ErrorModel>(
                ServiceUrls.tierInfoUrl(environment),
                emptyMap(),
                CustomerTierInfoResponse::class.java,
                ErrorModel::class.java,
                requestHeaders,
                responseListener,
                TierInfoCallback(fired, continuation)
            )
        }

    suspend fun submitGiftTc(
        giftingTCData: GiftingTCModel,
        responseListener: ResponseListener
    ): CustomApiResult<GiftTCResponseModel> =
        suspendCoroutine { continuation ->

            val retrofitClient =
                RetrofitApiClient(VolleyApiClient(GiftTCResponseModel::class.java))

            // The gifting data is serialized to JSON twice, once for the x-nga-giftit header and
            // again as the POST body, so both always carry the same content.
            val requestHeaders = HashMap<String, String>().apply {
                put("cookie", AppSession.sessionCookie)
                putAll(GlobalFunctions.getRequestHeaders(true))
                put(
                    "x-nga-giftit",
                    Gson().toJson(giftingTCData).toString()
                )
            }

            val fired = AtomicReference<Boolean?>(false)

            // Sent as a POST through the imported post extension, and GiftTcCallback resumes the
            // continuation.
            retrofitClient.post<GiftTCResponseModel, ErrorModel>(
                ServiceUrls.giftToRecipientUrl(environment),
                Gson().toJson(giftingTCData).toString(),
                GiftTCResponseModel::class.java,
                ErrorModel::class.java,
                requestHeaders,
                responseListener,
                GiftTcCallback(fired, continuation)
            )
        }

    suspend fun requestGiftRecipientVerification(
        emailAddress: String,
        responseListener: ResponseListener
    ): CustomApiResult<VerifyGiftRecipientResponseModel> =
        suspendCoroutine { continuation ->

            val retrofitClient =
                RetrofitApiClient(VolleyApiClient(VerifyGiftRecipientResponseModel::class.java))

            // Here the cookie is put after the common headers, so the session cookie overrides any
            // cookie key from them, the reverse order from the other requests; the map returned by
            // getRequestHeaders is changed in place.
            val requestHeaders = GlobalFunctions.getRequestHeaders(false).apply {
                put("x-nga-email", emailAddress)
                put("cookie", AppSession.sessionCookie)
            }

            val fired = AtomicReference<Boolean?>(false)

            retrofitClient.post<VerifyGiftRecipientResponseModel, ErrorModel>(
                ServiceUrls.giftRecipientVerifyUrl(environment),
                Gson().toJson(mapOf("email" to emailAddress)),
                VerifyGiftRecipientResponseModel::class.java,
                ErrorModel::class.java,
                requestHeaders,
                responseListener,
                GiftRecipientCallback(fired, continuation)
            )
        }
}
