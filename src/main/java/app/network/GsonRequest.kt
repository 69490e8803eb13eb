/*
 * Sends a JSON PATCH through Volley and reports either the Gson-parsed result or an ErrorModel
 * through one listener callback. On failure, parseNetworkError runs first and calls handleError,
 * which fills the errorModel field from the error body; deliverError then reads that field.
 * Success parsing only decodes the body into responseClass, with no header or cookie handling.
 * Outgoing headers are a copy of the given map.
 */
package app.network

import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ErrorDetails
import com.elvatix.torrid.model.ErrorModel
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException

/**
 * The request uses PATCH whatever the URL. The Gson result for errorClass is cast to ErrorModel,
 * and authListener receives "Auth error" and "Internet error".
 */
internal class GsonRequest(
    urlStr: String,
    private val responseClass: Class<*>,
    private val errorClass: Class<*>?,
    private val headers: MutableMap<String, String>?,
    private val authListener: ResponseListener?,
    private val body: String?,
    private val listener: (Any?, ErrorModel?) -> Unit,
    errorListener: Response.ErrorListener,
) : Request<Any>(Method.PATCH, urlStr, errorListener) {

    private val gson = Gson()
    private val PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8")
    private var currentUrl : String = ""
    /**
     * Shared between handleError, which fills or replaces it, and deliverError, which hands it to
     * the listener.
     */
    private var errorModel = ErrorModel()

    init {
        currentUrl = urlStr
    }

    /**
     * Fills errorModel from the error response body, or with a default message on a timeout.
     * @param volleyError the error returned for the request
     */
    private fun handleError(volleyError: VolleyError?) {
        if (volleyError!!.networkResponse != null) {
            try {
                val jsonString = String(
                    volleyError.networkResponse.data,
                    Charset.forName(HttpHeaderParser.parseCharset(volleyError.networkResponse.headers, "utf-8"))
                )
                // The JSONObject constructor throws JSONException for a body that is not a JSON
                // object, e.g. an HTML page, and that catch replaces errorModel with one generic
                // detail.
                if (org.json.JSONObject(jsonString) != null) {
                    val responseModel = gson.fromJson(jsonString, errorClass) as ErrorModel?
                    val fault = responseModel?.fault
                    if (fault != null) errorModel.errorDetails.add(fault)
                    if (errorModel.errorDetails != null && errorModel.errorDetails.isNotEmpty()) {
                        // the first detail with a known error type gets the localized message
                        for (errorDetails in errorModel.errorDetails) {
                            // errorType is tried before type. On the first match the localized
                            // text is set, and the return skips the default-message step.
                            if (MyApplication.exceptionsJson.has(errorDetails.errorType ?: errorDetails.type)) {
                                errorDetails.message = MyApplication.exceptionsJson.getString((errorDetails.errorType ?: errorDetails.type).toString())
                                return
                            }
                        }
                        // When no known type matched, a null or empty first message becomes the
                        // generic text, while a message mentioning a conflicting resource server
                        // is kept.
                        if (!(errorModel.errorDetails[0].message != null && errorModel.errorDetails[0].message!!
                                .isNotEmpty() && errorModel.errorDetails[0]
                                .message!!.contains("There is a conflicting resource server", ignoreCase = true))
                        ) {
                            if (!(errorModel.errorDetails[0].message != null && errorModel.errorDetails[0].message!!
                                    .isNotEmpty())
                            ) {
                                errorModel.errorDetails[0].message = "Something went wrong! Please try again!!"
                            }
                        }
                    }
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
                // Replacing the model drops details gathered earlier, so the listener sees only
                // the generic message.
                errorModel = ErrorModel()
                errorModel.errorDetails = ArrayList()
                errorModel.errorDetails.add(ErrorDetails(message = "Something went wrong! Please try again!!"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Class equality means only an exact TimeoutError resets the model; other errors
            // without a body leave errorModel as it was.
            if (volleyError.javaClass == TimeoutError::class.java) {
                errorModel = ErrorModel()
                errorModel.errorDetails = ArrayList()
                errorModel.errorDetails.add(ErrorDetails(message = "Something went wrong! Please try again!!"))
            }
        }
    }


    /**
     * Only the NetworkError and default branches call listener. An AuthFailureError notifies
     * handleAuthError and authListener but never reaches listener.
     */
    override fun deliverError(error: VolleyError?) {
        when (error) {
            is AuthFailureError -> {
                MyApplication.handleAuthError(error.networkResponse.statusCode)
                authListener?.onResponse("Auth error")
            }
            is NetworkError -> {
                authListener?.onResponse("Internet error")
                listener(null, errorModel)
            }
            else -> {
                listener(null, errorModel)
            }
        }
    }

    /**
     * Passes the parsed response to the listener.
     */
    override fun deliverResponse(any: Any?) {
        listener(any,null)
    }

    /**
     * @return the raw request body to be sent.
     */
    override fun getBody(): ByteArray? {
        return body?.toByteArray(Charset.forName("utf-8"))
    }

    override fun getBodyContentType(): String {
        return PROTOCOL_CONTENT_TYPE
    }

    /**
     * Returns a copy of the given headers, or the default ones when none are given.
     */
    override fun getHeaders(): MutableMap<String, String> {
        if (!headers.isNullOrEmpty()) {
            return headers.toMutableMap()
        }
        return super.getHeaders()
    }

    /**
     * Parses the error body; network errors reach the auth listener from deliverError.
     * @param response the error returned for the request
     */
    override fun parseNetworkError(response: VolleyError?): VolleyError {
        // Volley calls this before deliverError, so errorModel is filled by the time deliverError
        // reads it.
        handleError(response)
        return super.parseNetworkError(response)
    }

    /**
     * There is no status-code check, so any response Volley treats as a success is decoded. A null
     * body becomes an empty string, which Gson maps to a null result.
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<Any> {
        return try {
            val json = String(
                response?.data ?: ByteArray(0),
                Charset.forName(HttpHeaderParser.parseCharset(response?.headers, "utf-8"))
            )
            Response.success(
                gson.fromJson(json, responseClass),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: UnsupportedEncodingException) {
            // Only these two exceptions become ParseError. Volley then calls deliverError
            // directly, and its else branch passes errorModel, never touched by handleError, to
            // the listener.
            Response.error(ParseError(e))
        } catch (e: JsonSyntaxException) {
            Response.error(ParseError(e))
        }
    }
}
