/*
 * Performs the token-to-code HTTP call and turns the responses and IO failures it handles into
 * ResultStatus values. requestNorvaRio switches to the injected dispatcher, adds a bearer header
 * to the client headers, builds the body with buildApiRequest and calls the API service. A
 * successful response is converted to the domain model. An error body is parsed with one of two
 * shapes, chosen by whether the status is 401.
 */
package norvario

import com.google.gson.Gson
import com.paypal.android.platform.authsdk.authcommon.model.AuthenticationError
import com.paypal.android.platform.authsdk.authcommon.model.ClientConfig
import com.paypal.android.platform.authsdk.authcommon.model.ResultStatus
import com.paypal.android.platform.authsdk.authcommon.network.utils.AuthHeaderBuilder
import com.paypal.android.platform.authsdk.authinterface.ThirdPartyIdentityConnect
import com.paypal.android.platform.thirdpartytokentocode.data.TokenToCodeApiRequest
import com.paypal.android.platform.thirdpartytokentocode.data.TokenToCodeOperationErrorServerResponse401
import com.paypal.android.platform.thirdpartytokentocode.data.TokenToCodeOperationErrorServerResponseNon401
import com.paypal.android.platform.thirdpartytokentocode.domain.TokenToCodeData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import repository.TokenToCodeRepository

/**
 * The dispatcher defaults to IO and can be replaced through the constructor.
 */
class NorvaRioRepositoryImpl constructor(
    private val clientConfig: ClientConfig,
    private val apiService: NorvaRioApiService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : TokenToCodeRepository {

    override suspend fun requestNorvaRio(
        inputData: NorvaRioInputData,
        listener: ThirdPartyIdentityConnect.Listener
    ): ResultStatus<TokenToCodeData> {
        return withContext(dispatcher) {
            try {
                val builder = AuthHeaderBuilder(clientConfig)
                val headers = builder.buildHeaderMap().apply {
                    // A null access token becomes an empty string, so the Authorization header is
                    // still added.
                    put("Authorization", "Bearer ${inputData.accessToken.orEmpty()}")
                }
                val request = buildApiRequest(inputData)
                val response = apiService.fetchNorvaRio(request, headers)
                if (response.isSuccessful) {
                    // A successful status with no body leaves data null, which falls through to
                    // the NO_DATA_FOUND result below.
                    val data = response.body()?.toNorvaRioData()
                    // The correlation id is read from the converted body's metadata and is null if
                    // the body or the metadata is absent.
                    val correlationId = response.body()?.toNorvaRioData()?.metadata?.correlationId
                    data?.let {
                        ResultStatus.withSuccess(it, correlationId)
                    } ?: run {
                        ResultStatus.withException(
                            AuthenticationError.Network(message = "Data not found", code = "NO_DATA_FOUND")
                        )
                    }
                } else {
                    // A null error body gives the NETWORK_EXCEPTION result.
                    val errorBodyString = response.errorBody()
                    if (errorBodyString != null) {
                        // Unauthorized responses are parsed with a separate shape that has
                        // top-level error and error_description fields.
                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            val errorResponse401 =
                                Gson().fromJson(
                                    errorBodyString.charStream(),
                                    TokenToCodeOperationErrorServerResponse401::class.java
                                )
                            // A 401 result always gets the fixed correlation id
                            // NO_CAL_ID_WITH_401, and each missing field falls back to
                            // GENERIC_ERROR.
                            ResultStatus.withException(
                                AuthenticationError.Network(
                                    code = errorResponse401?.error ?: "GENERIC_ERROR",
                                    message = errorResponse401?.error_description ?: "GENERIC_ERROR"
                                ), correlationId = "NO_CAL_ID_WITH_401"
                            )
                        } else {
                            // Any other status, such as 500, reads code and message from a nested
                            // result object and the correlation id from metadata.
                            val errorResponseNon401 =
                                Gson().fromJson(
                                    errorBodyString.charStream(),
                                    TokenToCodeOperationErrorServerResponseNon401::class.java
                                )
                            // If the body parses to null, Gson's result for empty input, both code
                            // and message become GENERIC_ERROR and the correlation id is null.
                            ResultStatus.withException(
                                AuthenticationError.Network(
                                    code = errorResponseNon401?.result?.code ?: "GENERIC_ERROR",
                                    message = errorResponseNon401?.result?.message ?: "GENERIC_ERROR"
                                ),
                                correlationId = errorResponseNon401?.metadata?.correlationId
                            )
                        }
                    } else {
                        ResultStatus.withException(
                            AuthenticationError.Network(message = "network exception", code = "NETWORK_EXCEPTION")
                        )
                    }
                }
            } catch (exception: IOException) {
                // Only IOException is caught here. The result keeps the exception's message, or an
                // empty one if that is null, and its cause.
                ResultStatus.withException(
                    AuthenticationError.Network(message = exception.message.orEmpty(), cause = exception.cause, code = "NETWORK_EXCEPTION")
                )
            }
        }
    }

    /**
     * Builds the request body from the client configuration plus the intent. App and device info
     * are sent as JSON strings, while the risk payload is passed through unchanged.
     */
    fun buildApiRequest(inputData: NorvaRioInputData): TokenToCodeApiRequest {
        val gson = Gson()
        val appInfo = gson.toJson(clientConfig.appInfo)
        val deviceInfoString = gson.toJson(clientConfig.deviceInfo)
        return TokenToCodeApiRequest(
            clientData = appInfo,
            deviceInfo = deviceInfoString,
            riskPayload = clientConfig.riskData,
            intent = inputData.intentName,
            redirectUri = clientConfig.redirectUri,
            clientId = clientConfig.clientId
        )
    }
}
