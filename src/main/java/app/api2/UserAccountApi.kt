package app.api2

import app.network.put
import app.network.patch
import app.api3.AccountSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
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

/**
 * Every call suspends on one network callback and maps it to exactly one of three outcomes: data,
 * server error with details, or an exception.
 */
class UserAccountApi : AccountSource() {

    override suspend fun fetchAccountInfo(
        secondaryConfig: Map<*, *>,
        listener: ResponseListener
    ): Result<CustomApiResult<SignInResponse>> {
        // Any throwable from the suspended call, including the generic failure raised on an empty
        // error or empty body, ends up as Result.failure, so callers never see an exception.
        return try {
            Result.success(
                signIn(secondaryConfig, listener)
            )
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }
    override suspend fun updateProfile(
        profileModel: UpdateProfileModel,
        listener: ResponseListener
    ):Result<CustomApiResult<SignInResponse>> {
        return try {
            // Same wrapping as fetchAccountInfo; server errors with details still arrive as
            // success with error set.
            Result.success(updateProfile2(profileModel,listener))
        }catch (t: Throwable){
            Result.failure(t)
        }

    }



    override suspend fun updatePassword(
        updatePassword: UpdatePasswordModel,
        listener: ResponseListener
    ):Result<CustomApiResult<CouponModel>> {
        return try {
            // The password update is delegated to applyCoupon, whose reply is parsed as
            // CouponModel.
            Result.success(applyCoupon(updatePassword, listener))
        }catch (t: Throwable){
            Result.failure(t)
        }
    }



    private suspend fun signIn(
        secondaryConfig: Map<*, *>,
        listener: ResponseListener
    ): CustomApiResult<SignInResponse> {

        return suspendCoroutine { continuation ->
            val userId = AppSession.userEmail.toString().trim()
            val client = RetrofitApiClient(VolleyApiClient(SignInResponse::class.java))
            // The continuation may be resumed only once, even if the callback fires again
            var called = false
            // This sign-in call sends a PATCH with the serialized config as the body, not a read.
            client.patch<SignInResponse, ErrorModel>(ServiceUrls.shopCustomerByEnvUrl(environment, customerId=userId),
                Gson().toJson(secondaryConfig),
                SignInResponse::class.java,
                ErrorModel::class.java, GlobalFunctions.getRequestHeaders(false) ,
                listener,
                { response, error ->
                    if (!called) {
                        called = true
                        error?.let {
                            if (it.errorDetails.isNotEmpty()) {
                                // A server error with details is a normal result, not an
                                // exception: fetchAccountInfo returns it inside Result.success
                                // with error set.
                                continuation.resume(CustomApiResult(null, it))
                            } else {
                                // An error whose errorDetails is empty carries nothing to show the
                                // caller, so it is turned into a thrown failure instead of a
                                // CustomApiResult.
                                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            }
                        } ?: run {
                            // Neither an error nor a body arrived; this also fails the call rather
                            // than leaving the coroutine suspended forever.
                            response?.let {
                                continuation.resume(CustomApiResult(it, null))
                            }
                                ?: continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                })
        }

    }

    private suspend fun updateProfile2(
        profileModel: UpdateProfileModel,
        listener: ResponseListener
    ):CustomApiResult<SignInResponse> {

        return suspendCoroutine { continuation ->
            val userId = AppSession.customerId.toString()
            val client = RetrofitApiClient(VolleyApiClient(SignInResponse::class.java))
            // The continuation may be resumed only once, even if the callback fires again
            var called = false
            client.patch<SignInResponse, ErrorModel>(ServiceUrls.shopCustomerUrl(environment, customerId = userId),
                Gson().toJson(profileModel),
                SignInResponse::class.java,
                ErrorModel::class.java, GlobalFunctions.getRequestHeaders(false) ,
                listener,
                { response, error ->
                    if (!called) {
                        called = true
                        error?.let {
                            if (it.errorDetails.isNotEmpty()) {
                                continuation.resume(CustomApiResult(null, it))
                            } else {
                                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            }
                        } ?: run {
                            response?.let {
                                continuation.resume(CustomApiResult(it, null))
                            } ?: continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                })
        }

    }
    private suspend fun applyCoupon(
        updatePassword: UpdatePasswordModel,
        listener: ResponseListener
    ): CustomApiResult<CouponModel> {
        return suspendCoroutine { continuation ->
            val userId = AppSession.customerId.toString().trim()
            val client = RetrofitApiClient(VolleyApiClient(CouponModel::class.java))
            // The continuation may be resumed only once, even if the callback fires again
            var called = false
            // PUT to the password URL; the user id is passed positionally here, unlike the named
            // argument in the other calls.
            client.put<CouponModel, ErrorModel>(ServiceUrls.shopCustomerPasswordUrl(environment, userId),
                Gson().toJson(updatePassword),
                CouponModel::class.java,
                ErrorModel::class.java, GlobalFunctions.getRequestHeaders(false) ,
                listener,
                { response, error ->
                    if (!called) {
                        called = true
                        error?.let {
                            if (it.errorDetails.isNotEmpty()) {
                                continuation.resume(CustomApiResult(null, it))
                            } else {
                                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            }
                        } ?: run {
                            response?.let {
                                continuation.resume(CustomApiResult(it, null))
                            } ?: continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                })
        }
    }

}
