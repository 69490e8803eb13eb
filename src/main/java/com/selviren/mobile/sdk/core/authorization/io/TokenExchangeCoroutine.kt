/*
 * Runs an authorization-code token exchange as a coroutine body. It posts the code, verifier,
 * redirect URI, client ID and grant type as a form to tokenUrl through the client from
 * signInTokenApi. Once a response arrives, it logs an analytics event and then checks, in order,
 * for a failed status, an empty body and a body that does not decode into the token DTO. Each
 * failure is logged through signInTokenApi under its own tag and reported to onError with an error
 * that signInTokenApi creates. A decoded token is logged with its type, scope and lifetime, then
 * passed to onSuccess as an AuthorizationToken.
 */
package com.selviren.mobile.sdk.core.authorization.io

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createEvent
import com.selviren.mobile.sdk.core.authorization.AuthorizationError
import com.selviren.mobile.sdk.core.authorization.AuthorizationToken
import com.selviren.mobile.sdk.core.authorization.analytics.payload.SignInTokenExchangeResponsePayload
import com.selviren.mobile.sdk.core.authorization.io.model.SignInTokenizationResponseDto
import com.selviren.mobile.sdk.core.io.common.NetworkErrorResponse
import com.selviren.mobile.sdk.core.log.loge
import com.selviren.mobile.sdk.core.util.ParserUtil

import kotlinx.coroutines.CoroutineScope

import okhttp3.FormBody
import okhttp3.Request

/**
 * Exchanges an authorization code for a token at [tokenUrl] and reports the outcome
 * to [onSuccess] or [onError].
 */
internal class TokenExchangeCoroutine(
    private val code: String,
    private val codeVerifier: String,
    private val redirectUri: String,
    private val clientId: String,
    private val grantType: String,
    private val tokenUrl: String,
    private val signInTokenApi: SignInTokenApi,
    private val onError: (error: AuthorizationError) -> Unit,
    private val onSuccess: (tokenResponse: AuthorizationToken) -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // FormBody encodes these fields as application/x-www-form-urlencoded.
            val formBody = FormBody.Builder()
                .add("code", code)
                .add("code_verifier", codeVerifier)
                .add("redirect_uri", redirectUri)
                .add("client_id", clientId)
                .add("grant_type", grantType)
                .build()

            val request = Request.Builder()
                .post(formBody)
                .url(tokenUrl)
                .build()

            val httpClient = signInTokenApi.getHttpClient()
            // The call is synchronous and blocks the coroutine's thread until a response arrives
            // or an I/O exception reaches the outer catch.
            val response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
            // Logged for every received response before its status is checked, but not when the
            // call throws.
            signInTokenApi.getDependencyContainer()?.provideAnalyticsManager()?.logAnalyticEvent(createEvent(Analytics.Event.AUTHORIZATION_TOKEN_EXCHANGE_RESPONSE))

            // The body is read once here, since an OkHttp body can be consumed only once, and both
            // the error and success paths reuse it.
            val responseBodyText = response?.body?.string()
            // Only a 200 is accepted, so a successful 201 or 204 still takes the error path.
            if (!response.isSuccessful || response.code != 200){
                // parse error response JSON
                var errorMessage: String? = null
                responseBodyText?.let { bodyText ->
                    responseBodyText.let {
                        try {
                            ParserUtil.json.run {
                                val networkErrorResponse = decodeFromString(NetworkErrorResponse.serializer(), it)
                                errorMessage = networkErrorResponse.errorMessage
                            }
                        } catch (exception: Throwable) {
                            // A body that is not valid error JSON leaves errorMessage null, so the
                            // log falls back to status and message, such as "400 Bad Request".
                            ParserUtil.loge("Failed to deserialize object from string: ${exception.message}")
                        }
                    }
                }
                signInTokenApi.logError("signInTokenExchangeResponseError", "Failed to exchange authorization token. Error: ${errorMessage ?: "${response?.code} ${response?.message}"}. URL: $tokenUrl")
                onError(signInTokenApi.createError())
                // Returning here keeps a failed response out of the empty-body and decoding checks
                // below.
                return
            }
            if (responseBodyText.isNullOrEmpty()) {
                // Response body is null or empty, handle this appropriately
                signInTokenApi.logError("signInTokenExchangeEmptyResponseError", "Failed to exchange authorization token. Error: Response body is null or empty. Response message: ${response?.message}")
                onError(signInTokenApi.createError())
            } else {
                try {
                    ParserUtil.json.run {
                        val signInToken = decodeFromString(SignInTokenizationResponseDto.serializer(), responseBodyText)
                        signInTokenApi.getDependencyContainer()?.provideAnalyticsManager()?.logAnalyticEvent(
                            createEvent(Analytics.Event.AUTHORIZATION_TOKEN_EXCHANGE_SUCCESSFUL).add(SignInTokenExchangeResponsePayload(signInToken.tokenType, signInToken.scope, signInToken.expiresIn))
                        )
                        // Because this call sits inside the try, an exception thrown by onSuccess
                        // is also reported to onError.
                        onSuccess(signInToken.toAuthorizationToken())
                    }
                } catch (error: Throwable) {
                    signInTokenApi.logError("signInTokenExchangeParseResponseError", "Failed to exchange authorization token. Error: Caught exception while parsing the token response with message: ${error.message}.")
                    onError(signInTokenApi.createError())
                }
            }
        } catch (e: Throwable) {
            // Catches failures outside the inner handlers, such as a malformed tokenUrl, a network
            // exception or a throw from an error callback.
            signInTokenApi.logError("signInTokenExchangeResponseExceptionError", "Failed to exchange authorization token. Error: Caught exception with message: ${e.message ?: "Unknown error"}")
            onError(signInTokenApi.createError())
        }
    }
}
