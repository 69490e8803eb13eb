/*
 * Runs one token-to-code exchange and reports the outcome to the caller's listener and to optional
 * analytics. Each call builds a fresh repository from the core component's API service, records a
 * triggered event, then suspends on the repository request. A success passes the auth code to the
 * listener. A network failure passes its code, message and correlation id to the listener, then
 * records a failure event.
 */
package norvario

import com.paypal.android.platform.authsdk.authcommon.AuthCoreComponent
import com.paypal.android.platform.authsdk.authcommon.model.AuthenticationError
import com.paypal.android.platform.authsdk.authcommon.model.ClientConfig
import com.paypal.android.platform.authsdk.authcommon.model.ResultStatus
import com.paypal.android.platform.authsdk.authcommon.network.utils.getAuthApi
import com.paypal.android.platform.authsdk.authinterface.ThirdPartyIdentityConnect
import analytics.AnalyticsListener
import events.AnalyticsEvents
import repository.TokenToCodeRepository

internal class NorvaRioExchanger(
    private val clientConfig: ClientConfig,
    private val authCoreComponent: AuthCoreComponent,
    private val analyticsListener: AnalyticsListener?
) {
    suspend fun exchangeNorvaRio(
        accessToken: String,
        intentName: String,
        listener: ThirdPartyIdentityConnect.Listener
    ) {

        // A new repository is built on every call, so nothing is kept between exchanges.
        val norvaRioRepository: TokenToCodeRepository = NorvaRioRepositoryImpl(
            clientConfig,
            authCoreComponent.getAuthApi(NorvaRioApiService::class.java)
        )
        val inputData = NorvaRioInputData(accessToken, intentName)
        // The triggered event is sent before the request, so it is recorded even when the request
        // later fails.
        analyticsListener?.onTrackEvent(
            AnalyticsEvents.createEvent(
                component = "native_auth_token_to_code_call",
                action = "triggered",
                additionalInfo = "IntentName: $intentName"
            )
        )
        when (val norvaRioResult =
            norvaRioRepository.requestNorvaRio(inputData, listener)) {
            is ResultStatus.Success -> {
                // The correlation id comes from the response metadata and may be null.
                analyticsListener?.onTrackEvent(
                    AnalyticsEvents.createEvent(
                        component = "native_auth_token_to_code_call",
                        action = "success",
                        correlationId = norvaRioResult.correlationId
                    )
                )
                // The listener receives a one-entry map whose key is code, holding the auth code
                // from the response result.
                listener.onSuccess(
                    ThirdPartyIdentityConnect.NorvaRioSuccessData(
                        mapOf("code" to norvaRioResult.data.result.authCode)
                    )
                )
            }

            is ResultStatus.Failure -> {
                when (norvaRioResult.exception) {
                    is AuthenticationError.Network -> {
                        // The type check on the property does not carry into the branch body, so
                        // the exception is cast explicitly.
                        val exception = norvaRioResult.exception as AuthenticationError.Network

                        // For a 401, the correlation id here is the fixed marker that the
                        // repository sets.
                        listener.onError(
                            ThirdPartyIdentityConnect.NorvaRioError(
                                errorCode = exception.code,
                                reason = exception.message,
                                correlationId = norvaRioResult.correlationId,
                                errorSubCode = ""
                            )
                        )
                        // Unlike the success path, the failure event is tracked after the listener
                        // is notified.
                        analyticsListener?.onTrackEvent(
                            AnalyticsEvents.createFailureEvent(
                                component = "native_auth_token_to_code_call",
                                action = "failure",
                                failureReason = exception.message,
                                failureCode = exception.code,
                                correlationId = norvaRioResult.correlationId
                            )
                        )
                    }
                }
            }
        }
    }

}
