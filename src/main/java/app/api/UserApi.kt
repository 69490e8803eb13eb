/*
 * Implements three AccountSource calls (account fetch, profile update and password update), and
 * each is built the same way. It reads the auth token from AppSession and puts it in the URL from
 * ServiceUrls. It serializes the body with Gson and sends it through a DelegatingRequestService
 * over a VolleyApiClient. It then bridges the one-shot callback into a coroutine with a guard
 * flag. An ErrorModel with non-empty errorDetails comes back as a CustomApiResult holding only
 * that error; every other failure throws a generic exception. The override methods then fold any
 * throw into Result.failure.
 */
package app.api

import app.network.post
import app.network.patch
import app.api3.AccountSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.CouponModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.SignInResponse
import com.elvatix.torrid.model.UpdatePasswordModel
import com.elvatix.torrid.model.UpdateProfileModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class UserApi : AccountSource() {

    /**
     * Callers get two failure shapes: Result.failure for thrown errors, or a success whose
     * CustomApiResult holds only an ErrorModel.
     */
    override suspend fun fetchAccountInfo(
        body: Map<*, *>,
        api: ResponseListener
    ): Result<CustomApiResult<SignInResponse>> {

        return try {
            Result.success(requestSignIn(body, api))
        } catch (ex: Throwable) {
            Result.failure(ex)
        }
    }

    /**
     * Same wrapping as fetchAccountInfo. A detailed server error still returns Result.success.
     */
    override suspend fun updateProfile(
        body: UpdateProfileModel,
        api: ResponseListener
    ): Result<CustomApiResult<SignInResponse>> {
        return try {
            Result.success(requestProfileUpdate(body, api))
        } catch (ex: Throwable) {
            Result.failure(ex)
        }
    }

    /**
     * Same wrapping, but the success value carries a CouponModel, not a SignInResponse.
     */
    override suspend fun updatePassword(
        body: UpdatePasswordModel,
        api: ResponseListener
    ): Result<CustomApiResult<CouponModel>> {

        return try {
            Result.success(requestPasswordUpdate(body, api))
        } catch (ex: Throwable) {
            Result.failure(ex)
        }
    }

    /**
     * The map is serialized with Gson and sent via patch to the customer URL keyed by the trimmed
     * auth token.
     */
    suspend fun requestSignIn(body: Map<*, *>, api: ResponseListener): CustomApiResult<SignInResponse> =


        suspendCoroutine { cont ->
            val session = AppSession.authToken.toString().trim()
            // Guards against resuming the continuation twice if the callback fires again.
            var invoked = false

            DelegatingRequestService(
                VolleyApiClient(
                    SignInResponse::class.java
                )
            ).patch<SignInResponse, ErrorModel>(
                ServiceUrls.shopCustomerByEnvUrl(environment, session),
                Gson().toJson(body),
                SignInResponse::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(),
                api
            ) { user, err ->
                if (invoked) return@patch
                invoked = true
                when {
                    // Example: an ErrorModel with non-empty errorDetails resumes normally as
                    // CustomApiResult(null, err). An ErrorModel with empty errorDetails instead
                    // matches the next branch and is replaced by a generic exception, so its
                    // content is lost.
                    err != null && err.errorDetails.isNotEmpty() ->
                        cont.resume(CustomApiResult(null, err))

                    err != null ->
                        cont.resumeWithException(Exception("Something went wrong! Please try again!!"))

                    // Reached only when err is null. A null user with no error also falls through
                    // to the generic exception.
                    user != null ->
                        cont.resume(CustomApiResult(user, null))

                    else ->
                        cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }


    /**
     * Same patch-and-bridge flow as requestSignIn, but the body is an UpdateProfileModel and the
     * URL comes from customerProfileUrl.
     */
    suspend fun requestProfileUpdate(
        body: UpdateProfileModel,
        api: ResponseListener
    ): CustomApiResult<SignInResponse> =


        suspendCoroutine { cont ->
            var addressResolved = false
            // The token is used as read here; requestSignIn and requestPasswordUpdate trim theirs
            // first.
            val addr = AppSession.authToken.toString()

            DelegatingRequestService(
                VolleyApiClient(
                    SignInResponse::class.java
                )
            ).patch<SignInResponse, ErrorModel>(
                ServiceUrls.customerProfileUrl(environment, addr),
                Gson().toJson(body),
                SignInResponse::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(),
                api
            ) { profile, fault ->
                if (addressResolved) return@patch
                // Set before branching, so any later callback returns at the guard above.
                addressResolved = true
                when {
                    // The branch order matches requestSignIn: a detailed fault, then a bare fault,
                    // then a profile, then the generic failure.
                    fault != null && fault.errorDetails.isNotEmpty() ->
                        cont.resume(CustomApiResult(null, fault))

                    fault != null ->
                        cont.resumeWithException(Exception("Something went wrong! Please try again!!"))

                    profile != null ->
                        cont.resume(CustomApiResult(profile, null))

                    else ->
                        cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }


    suspend fun requestPasswordUpdate(
        body: UpdatePasswordModel,
        api: ResponseListener
    ): CustomApiResult<CouponModel> =

        suspendCoroutine { cont ->
            val tiket = AppSession.authToken.toString().trim()
            var guard = false

            // The client, the response class and the result type are all CouponModel here, unlike
            // the SignInResponse calls above.
            val svc = DelegatingRequestService(
                VolleyApiClient(
                    CouponModel::class.java
                )
            )
            // This call uses post, while the other two calls use patch. The body is the Gson JSON
            // of the UpdatePasswordModel, sent to customerPasswordUrl with the trimmed token.
            svc.post<CouponModel, ErrorModel>(
                ServiceUrls.customerPasswordUrl(environment, tiket),
                Gson().toJson(body),
                CouponModel::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(),
                api
            ) { result, failure ->
                if (guard) return@post
                // Marks the continuation as used, so a repeated callback cannot resume it a second
                // time.
                guard = true
                when {
                    // A failure with details is returned as data, not thrown, so the caller can
                    // read the server's errorDetails.
                    failure != null && failure.errorDetails.isNotEmpty() ->
                        cont.resume(CustomApiResult(null, failure))

                    failure != null ->
                        cont.resumeWithException(Exception("Something went wrong! Please try again!!"))

                    // A null result together with a null failure reaches the else branch and
                    // throws the generic exception.
                    result != null ->
                        cont.resume(CustomApiResult(result, null))

                    else ->
                        cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        }
}
