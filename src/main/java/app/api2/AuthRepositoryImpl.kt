/*
 * Registers a customer and runs the related session calls by turning callback-based HTTP requests
 * into suspend functions with suspendCoroutine. Each helper builds its own client, reads
 * AppSession.environment to pick the service URLs (falling back to "prod"), and suspends until the
 * callback it hands over resumes the continuation. signUp chains six steps in a fixed order:
 * token, sign-up, address, session end, header building, and profile creation. It then reports the
 * response of each step together with one combined error. AppSession is the shared state: it
 * supplies the auth token, the session cookie and the primary email, and it receives the customer
 * id, the credentials and the login flag.
 */
package app.api2

import app.network.post
import app.api3.RegistrationSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import app.util.EmbraceLogger
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elvatix.torrid.model.CheckEmailResponseModel
import com.elvatix.torrid.model.CreateAccountResponse
import com.elvatix.torrid.model.CreateAddressInputModel
import com.elvatix.torrid.model.CreateEpsilonProfileResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.EmptyModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.LoginRequestModal
import com.elvatix.torrid.model.LoginResponseSFCCModel
import com.elvatix.torrid.model.SignInResponseSFCC
import com.elvatix.torrid.model.SignUp
import com.elvatix.torrid.model.SignUpResponse
import com.elvatix.torrid.model.SignUpSFCCResponseModel
import com.elvatix.torrid.utils.AppUtils
import com.elvatix.torrid.utils.GlobalFunctions
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.suspendCoroutine

class AuthRepositoryImpl : RegistrationSource {

    /**
     * A thrown exception anywhere in the chain becomes Result.failure. Errors that the services
     * report come back in CustomApiResult.error instead and do not stop the later steps, so every
     * call still runs after an earlier one reports an error.
     */
    override suspend fun signUp(
        signUpRequest: SignUp.SignUpInputModel,
        address: CreateAddressInputModel,
        email: String,
        listener: ResponseListener
    ): Result<CustomApiResult<SignUpSFCCResponseModel>> {
        return kotlin.runCatching {
            // Both flags are false, so login posts the "guest" request model with an empty header
            // map.
            val loginResult = login(false, false, mutableMapOf(), listener)
            val signUpResult = signupCall(signUpRequest, listener)
            // The session is updated only when the sign-up response body is present. An error-only
            // sign-up leaves AppSession untouched, but address creation and the other steps still
            // run.
            signUpResult.apiResponse?.let { response ->
                response.email?.let { api2 -> AppSession.userEmail = api2 }
                if (!AppSession.primaryEmail.isNullOrEmpty()) {
                    AppSession.primaryEmail?.let { api2 -> AppSession.primaryEmail = api2 }
                }
                if (!AppSession.secondaryEmail.isNullOrEmpty()) {
                    AppSession.secondaryEmail?.let { api2 -> AppSession.secondaryEmail = api2 }
                }
                AppSession.authStep = 0
                response.customerId?.let { api2 -> AppSession.customerId = api2 }

                response.customerNo?.let { api3 -> AppUtils.storeCustomerNo(api3) }

                // Credentials are saved only when the request profile carries an email. The stored
                // password comes from the request, not from the response.
                signUpRequest.profile?.email?.let { api2 ->
                    AppSession.saveCredentials(api2, signUpRequest.password)
                }
                AppSession.isLoggedIn = true
            }

            // The address URL is built from AppSession.primaryEmail, not from the email in the
            // sign-up response.
            val addressResult = createAddress(address, listener)

            // A fresh header map is passed in, and logout fills it with session headers and the
            // current AppSession.authToken.
            val logoutResult = logout(
                GlobalFunctions.getRequestHeaders(), listener
            )

            // The x-nga-bymail header also supplies the email segment of the profile URL in
            // createEpsilonProfile. The cookie header is added only when a session cookie exists,
            // so an empty cookie is never sent.
            val headers = GlobalFunctions.getRequestHeaders()
            headers["x-nga-bymail"] = email
            if (AppSession.sessionCookie.isNotEmpty()) {
                headers["Cookie"] = AppSession.sessionCookie
            }
            val epsilonResult = createEpsilonProfile(headers, listener)

            // The later a step runs, the higher its error ranks. For example, if login and address
            // creation both fail, only the address error is reported and the login error is
            // dropped.
            val error = epsilonResult.error ?: logoutResult.error ?: addressResult.error
                ?: signUpResult.error ?: loginResult.error

            CustomApiResult(
                SignUpSFCCResponseModel(
                    response = loginResult.apiResponse,
                    signUp = signUpResult.apiResponse,
                    addressResponse = addressResult.apiResponse,
                    apiResponse = epsilonResult.apiResponse

                ),
                error = error
            )
        }

    }

    /**
     * Only exceptions thrown while the call is set up or runs become a failure. A service error
     * still arrives as a success that carries CustomApiResult.error.
     */
    override suspend fun validateSignUp(
        headers: MutableMap<String, String>,
        listener: ResponseListener
    ): Result<CustomApiResult<CreateAccountResponse>> {
        return try {
            Result.success(validateSignUpUseCase(headers, listener))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun updateMarketingPreferences(
        isPhone: Boolean,
        isEmail: Boolean,
        headers: MutableMap<String, String>,
        listener: ResponseListener
    ): Result<CustomApiResult<LoginResponseSFCCModel>> {
        // With isPhone true, the credentials login always runs. With isPhone false and isEmail
        // false on an expired session, login falls back to the "guest" model.
        return try {
            // Refresh the token while the session is still valid, otherwise sign in again.
            val sfResult = if (!isPhone && !isSessionExpired()) {
                refreshToken(isEmail, headers, listener)
            } else {
                login(isPhone, isEmail, headers, listener)
            }

            // Logout runs whichever branch was taken, and it receives the same map that login may
            // already have filled with session headers. The token error outranks the logout error
            // in the result.
            val logoutResult = logout(headers, listener)
            Result.success(
                CustomApiResult(
                    apiResponse = LoginResponseSFCCModel(
                        response = sfResult.apiResponse,
                    ), error = sfResult.error ?: logoutResult.error
                )
            )


        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun verifyEmail(
        headers: MutableMap<String, String>,
        listener: ResponseListener
    ): Result<CustomApiResult<CheckEmailResponseModel>> {
        return try {
            Result.success(checkEmail(headers, listener))

        } catch (e: Throwable) {
            Result.failure(e)
        }


    }

    /**
     * The coroutine stays suspended until AddAddressCallback resumes it. The flag starts false and
     * is created anew for each call, so it is never shared between requests.
     */
    suspend fun createAddress(
        address: CreateAddressInputModel,
        listener: ResponseListener
    ): CustomApiResult<JsonObject> = suspendCoroutine { cont ->

        var primaryEmail = AppSession.primaryEmail.orEmpty().trim()
        val accountCreationCompleted = AtomicReference<Boolean?>(false)
        val storedEnv = if (!AppSession.environment.isNullOrEmpty()) {
            AppSession.environment.toString()
        } else {
            "prod"
        }

        // Only the first address in customerAddresses is sent. An empty list throws here, before
        // any request is made; inside signUp, that exception becomes a failure.
        val modal = address.customerAddresses.get(0)

        val apiClient = RetrofitApiClient(VolleyApiClient(JsonObject::class.java))

        val combined: MutableMap<String, String> =
            GlobalFunctions.getRequestHeaders()
        // The body is the Gson JSON of that single address, and the request carries the default
        // request headers, not the headers from signUp.
        apiClient.post<JsonObject?, ErrorModel>(
            ServiceUrls.customerAddressesUrl(storedEnv, primaryEmail),
            Gson().toJson(modal),
            JsonObject::class.java,
            ErrorModel::class.java,
            combined,
            listener,
            AddAddressCallback(accountCreationCompleted, cont)
        )
    }

    /**
     * Sends a GET with no query parameters and the caller's headers. The caller must therefore put
     * whatever identifies the customer into the headers.
     */
    suspend fun checkEmail(
        headers: MutableMap<String, String>,
        listener: ResponseListener
    ): CustomApiResult<CheckEmailResponseModel> = suspendCoroutine { cont ->

        val apiClient = RetrofitApiClient(VolleyApiClient(CheckEmailResponseModel::class.java))
        val storedEnv = if (!AppSession.environment.isNullOrEmpty()) {
            AppSession.environment.toString()
        } else {
            "prod"
        }
        val accountCreationCompleted = AtomicReference<Boolean?>(false)


        apiClient.get2<CheckEmailResponseModel?, ErrorModel>(
            ServiceUrls.customerExistsUrl(storedEnv),
            Collections.emptyMap(),
            CheckEmailResponseModel::class.java,
            ErrorModel::class.java,
            headers,
            listener,
            CheckEmailCallback(accountCreationCompleted, cont)
        )
    }

    /**
     * Works like checkEmail against the phone and email validation URL. CreateAccountCallback
     * resumes the coroutine with the parsed response or error.
     */
    suspend fun validateSignUpUseCase(
        headers: MutableMap<String, String>,
        listener: ResponseListener
    ): CustomApiResult<CreateAccountResponse> = suspendCoroutine { cont ->
        val apiClient = RetrofitApiClient(VolleyApiClient(CreateAccountResponse::class.java))
        val storedEnv = if (!AppSession.environment.isNullOrEmpty()) {
            AppSession.environment.toString()
        } else {
            "prod"
        }
        val validateResponceProccessed = AtomicReference<Boolean?>(false)

        apiClient.get2<CreateAccountResponse, ErrorModel>(
            ServiceUrls.validatePhoneEmailUrl(storedEnv),
            Collections.emptyMap(),
            CreateAccountResponse::class.java,
            ErrorModel::class.java,
            headers,
            listener,
            CreateAccountCallback(validateResponceProccessed, cont)
        )
    }

    /**
     * Delegates to AppSession, so the result depends on session state stored there rather than on
     * this class.
     */
    fun isSessionExpired(): Boolean =
        AppSession.isSessionExpired()

    /**
     * The email comes from the x-nga-bymail header. If that header is absent, an empty string is
     * inserted into the URL and the request is still sent.
     */
    suspend fun createEpsilonProfile(
        headers: MutableMap<String, String>,
        listener: ResponseListener
    ): CustomApiResult<CreateEpsilonProfileResponse> =
        suspendCoroutine { cont ->
            val storedEnv = if (!AppSession.environment.isNullOrEmpty()) {
                AppSession.environment.toString()
            } else {
                "prod"
            }

            val apiClient =
                RetrofitApiClient(VolleyApiClient(CreateEpsilonProfileResponse::class.java))
            val accountCreationCompleted = AtomicReference<Boolean?>(false)

            // The POST carries a null body, so the email in the URL and the headers are the only
            // inputs.
            apiClient.post<CreateEpsilonProfileResponse, ErrorModel>(
                ServiceUrls.createEpsilonProfileUrl(storedEnv, headers["x-nga-bymail"] ?: ""),
                null,
                CreateEpsilonProfileResponse::class.java,
                ErrorModel::class.java,
                headers,
                listener,
                CreateEpsilonProfileCallback(accountCreationCompleted, cont)
            )

        }

    /**
     * Builds its own header map from the session headers plus Authorization from
     * AppSession.authToken. The map passed in as headers is not modified.
     */
    suspend fun refreshToken(
        keepMeLoggedIn: Boolean,
        headers: MutableMap<String, String>,
        listener: ResponseListener?
    ): CustomApiResult<SignInResponseSFCC> = suspendCoroutine { cont ->
        val modal = LoginRequestModal("refresh")
        val combined: MutableMap<String, String> = HashMap<String, String>()
        combined.putAll(GlobalFunctions.getSessionHeaders())
        combined["Authorization"] = AppSession.authToken.toString()

        val apiClient = RetrofitApiClient(VolleyApiClient(SignInResponseSFCC::class.java))
        val SFloginResponeProccessed = AtomicReference<Boolean?>(false)

        // The listener is force-unwrapped, so calling this with a null listener throws before any
        // request is made.
        apiClient.post<SignInResponseSFCC?, ErrorModel>(
            ServiceUrls.authUrl(),
            Gson().toJson(modal),
            SignInResponseSFCC::class.java,
            ErrorModel::class.java,
            combined,
            listener!!,
            SignInSfccCallback(SFloginResponeProccessed, cont)
        )

    }

    /**
     * Writes session headers, Authorization, and JSON Content-Type and Accept headers into the
     * caller's map in place. Any entries the caller already had under those keys are overwritten.
     */
    suspend fun logout(
        headers: MutableMap<String, String>,
        listener: ResponseListener
    ): CustomApiResult<EmptyModel> = suspendCoroutine { cont ->

        headers.putAll(GlobalFunctions.getSessionHeaders())
        headers["Authorization"] = AppSession.authToken.toString()
        headers["Content-Type"] = "application/json"
        headers["Accept"] = "application/json"
        val apiClient = RetrofitApiClient(VolleyApiClient(EmptyModel::class.java))
        val logoutResponseProccessed = AtomicReference<Boolean?>(false)
        // Posts an empty body to the sessions URL, and EmptyResultCallback resumes the coroutine
        // with an empty model or the error.
        apiClient.post<EmptyModel?, ErrorModel>(
            ServiceUrls.sessionsUrl(),
            "",
            EmptyModel::class.java,
            ErrorModel::class.java,
            headers,
            listener,
            EmptyResultCallback(logoutResponseProccessed, cont)
        )
    }

    /**
     * Picks the request model from the two flags: both false gives "guest"; true for either flag
     * gives "credentials". Session headers are merged into the caller's map, which therefore keeps
     * them after the call.
     */
    suspend fun login(
        isPhoneVerified: Boolean,
        isEmailsignIn: Boolean,
        headers: MutableMap<String, String>,
        listener: ResponseListener
    ): CustomApiResult<SignInResponseSFCC> = suspendCoroutine { cont ->
        val modal = if (!isPhoneVerified && !isEmailsignIn) {
            LoginRequestModal("guest")
        } else {
            LoginRequestModal("credentials")
        }

        headers.putAll(GlobalFunctions.getSessionHeaders())

        val apiClient = RetrofitApiClient(VolleyApiClient(SignInResponseSFCC::class.java))
        val SFloginResponeProccessed = AtomicReference<Boolean?>(false)
        apiClient.post<SignInResponseSFCC?, ErrorModel>(
            ServiceUrls.authUrl(),
            Gson().toJson(modal),
            SignInResponseSFCC::class.java,
            ErrorModel::class.java,
            headers,
            listener
        ) { response, err ->
            // The customer id is kept with the token its answer brings (as the sign-in reads it),
            // so that a guest who goes on as soon as the token is there has it.
            response?.customerId?.let { AppSession.customerId = it }
            // SignInAltCallback is built and invoked on the spot with the same response and error,
            // so AppSession.customerId is already set before the coroutine resumes.
            SignInAltCallback(SFloginResponeProccessed, cont)(response, err)
        }

    }

    /**
     * Starts an Embrace moment before the request is sent. The body is the whole sign-up model
     * serialized by Gson, and the request carries the default request headers.
     */
    suspend fun signupCall(
        signUpModel: SignUp.SignUpInputModel,
        listener: ResponseListener
    ): CustomApiResult<SignUpResponse> = suspendCoroutine { cont ->

        val apiClient = RetrofitApiClient(VolleyApiClient(SignUpResponse::class.java))


        EmbraceLogger.startMoment("SIGNUP_Third_API", "Third_API")

        val signUpResponceProccessed = AtomicReference<Boolean?>(false)
        val combined: MutableMap<String, String> =
            GlobalFunctions.getRequestHeaders()

        apiClient.post<SignUpResponse?, ErrorModel>(
            ServiceUrls.customersQueryUrl(),
            Gson().toJson(signUpModel),
            SignUpResponse::class.java,
            ErrorModel::class.java,
            combined,
            listener,
            SignUpCallback(signUpResponceProccessed, cont)
        )
    }
}
