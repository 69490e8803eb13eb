/*
 * Sends a JSON POST through Volley and hands either the Gson-parsed result or an ErrorModel to one
 * listener callback. On success, parseNetworkResponse stores any authorization header in
 * AppSession, and for session URLs also stores selected cookies, before parsing the body into
 * responseClass. On failure, Volley first calls parseNetworkError, whose handleError fills the
 * shared errorModel field from the error body. Volley then calls deliverError, which reports auth
 * or network state and passes that errorModel to the listener.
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
import com.elvatix.torrid.utils.GlobalFunctions
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Locale
import app.util.AppSession
import org.json.JSONException

/**
 * errorClass is the Gson target for error bodies, and its result is cast to ErrorModel.
 * authStateListener receives status strings such as "login_failed", "Auth error" and "Internet
 * error".
 */
class AuthGsonRequest(
    urlStr: String,
    private val responseClass: Class<*>,
    private val errorClass: Class<*>?,
    private val headers: MutableMap<String, String>?,
    private val authStateListener: ResponseListener?,
    private val body: String?,
    private val listener: (Any?, ErrorModel?) -> Unit,
    private val errorCallBack : (response: Any?) -> Unit,
    errorListener: Response.ErrorListener,
) : Request<Any>(Method.POST, urlStr, errorListener) {

    private val gson = Gson()
    /**
     * Copy of the constructor URL; parseNetworkResponse checks it for "sessions" to decide whether
     * to collect cookies.
     */
    private var currentUrl: String = ""
    /**
     * Written by handleError during parseNetworkError and read by deliverError, so the listener
     * gets whatever state handleError left here.
     */
    private var errorModel = ErrorModel()
    private val PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8")

    init {
        currentUrl = urlStr
    }

    /**
     * Fills errorModel from the error response body, or with a default message on a timeout.
     * @param volleyError the error returned for the request
     */
    private fun handleError(volleyError: VolleyError?) {
        // With a response body, the server's error JSON is mapped. Without one, only an exact
        // TimeoutError resets the model, because this is a class-equality test rather than a
        // subclass check.
        if (volleyError!!.networkResponse != null) {
            try {
                val jsonString = String(
                    volleyError.networkResponse.data,
                    Charset.forName(HttpHeaderParser.parseCharset(volleyError.networkResponse.headers, "utf-8"))
                )
                // A cast failure, for example when errorClass does not produce an ErrorModel,
                // falls to the generic catch and stops any further filling of errorModel.
                val responseModel = gson.fromJson(jsonString, errorClass) as ErrorModel?
                val fault = responseModel?.fault
                if (fault != null) errorModel.errorDetails.add(fault)
                if (errorModel.errorDetails != null && errorModel.errorDetails.isNotEmpty()) {
                    // the first detail with a known error type gets the localized message
                    for (errorDetails in errorModel.errorDetails) {
                        // errorType is preferred and type is the fallback key. The return skips
                        // the default-message and einsteinError steps below, so a localized
                        // message is never overwritten.
                        if (MyApplication.exceptionsJson.has(errorDetails.errorType ?: errorDetails.type)) {
                            val errorType = errorDetails.errorType ?: errorDetails.type
                            errorDetails.message = if (errorType != null) MyApplication.exceptionsJson.getString(errorType) else null
                            return
                        }
                    }

                    // Reached only when no detail had a known type: a null or empty first message
                    // becomes the generic text.
                    if (errorModel.errorDetails[0].message == null || errorModel.errorDetails[0].message!!.isEmpty()) {
                        errorModel.errorDetails[0].message = "Something went wrong! Please try again!!"
                    }

                    // A non-empty einsteinError code overrides the first message with its msg,
                    // even the generic text set just above.
                    if(responseModel!!.einsteinError!=null && responseModel.einsteinError!!.code!=null && responseModel.einsteinError!!.code!!.isNotEmpty()){
                        errorModel.errorDetails[0].message = responseModel.einsteinError!!.msg
                    }
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            if (volleyError.javaClass == TimeoutError::class.java) {
                // Replacing the model drops any earlier details, so the listener sees exactly one
                // generic detail.
                errorModel = ErrorModel()
                errorModel.errorDetails = ArrayList()
                errorModel.errorDetails.add(ErrorDetails(message = "Something went wrong! Please try again!!"))
            }
        }
    }

    /**
     * Runs after parseNetworkError, and every branch ends by calling listener with a null result
     * and errorModel. A ParseError from parseNetworkResponse lands in the else branch with no
     * networkResponse and without handleError having run, so the listener gets errorModel as
     * constructed.
     */
    override fun deliverError(error: VolleyError?) {
        when (error) {
            is AuthFailureError -> {
                if (error.networkResponse != null) {
                    MyApplication.handleAuthError(error.networkResponse.statusCode)
                }
                if (url.contains("auth")) {
                    authStateListener?.onResponse("login_failed")
                } else
                    authStateListener?.onResponse("Auth error")

                listener(null, errorModel)
            }
            is NetworkError -> {
                // "Internet error" was already sent from parseNetworkError, so this branch only
                // informs the listener.
                listener(null, errorModel)
            }
            else -> {
                if (error?.networkResponse != null) {
                    MyApplication.handleAuthError(error.networkResponse.statusCode)
                }
                listener(null, errorModel)
            }
        }
    }

    /**
     * Passes the parsed response to the listener.
     */
    override fun deliverResponse(any: Any?) {
        listener(any, null)
    }

    /**
     * @return the raw POST body to be sent.
     */
    override fun getBody(): ByteArray? {
        return body?.toByteArray(Charset.forName("utf-8"))
    }

    override fun getBodyContentType(): String {
        return PROTOCOL_CONTENT_TYPE
    }

    /**
     * With null or empty headers, Volley's default map is returned and no User-Agent suffix is
     * added.
     */
    override fun getHeaders(): MutableMap<String, String> {
        if (!headers.isNullOrEmpty()) {
            // This writes into a copy of the caller's map, so the suffix is appended once. With "X"
            // and suffix "S", every call gives "XS".
            val result = headers.toMutableMap()
            val value = result["User-Agent"]
            val UA = if (value == null) GlobalFunctions.userAgentSuffix else value + GlobalFunctions.userAgentSuffix
            result["User-Agent"] = UA
            return result
        }
        return super.getHeaders()
    }

    /**
     * Parses the error body and reports network errors to the auth state listener.
     * @param response the error returned for the request
     */
    override fun parseNetworkError(response: VolleyError?): VolleyError {
        // Volley calls this before deliverError, so handleError must run here for errorModel to be
        // ready when the listener fires.
        handleError(response)
        if (response is NetworkError) {
            authStateListener?.onResponse("Internet error")
        }
        return super.parseNetworkError(response)
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<Any> {
        return try {
            // Only a 200 response can store a token; the first header named authorization, in any
            // letter case, is saved with the current time.
            if (response?.statusCode == 200) {
                val headers = response.allHeaders
                if (headers != null) {
                    for (rawCookie in headers) {
                        if (rawCookie.name.lowercase(Locale.ROOT) == "authorization") {
                            AppSession.saveAuthToken(rawCookie.value,System.currentTimeMillis())
                            break
                        }
                    }
                }
            }
            var rawCookies = ""
            if (response != null && response.allHeaders != null && response.allHeaders!!.size > 0) {
                for (rawCookie in response.allHeaders!!) {
                    // Cookie collection ignores the status code and applies only when the request
                    // URL contains "sessions".
                    if (currentUrl.contains("sessions")) {
                        if (rawCookie.name.lowercase(Locale.ROOT) == "set-cookie") {
                            if (rawCookie.value
                                    .contains("dwsid") || rawCookie.value.startsWith("dwsecuretoken")
                                || rawCookie.value.startsWith("dwanonymous")
                            ) {
                                // Only the name=value part before the first ';' is kept; e.g.
                                // "dwsid=a1; Path=/" and "dwanonymous_b=c; Secure" join to
                                // "dwsid=a1;dwanonymous_b=c".
                                val cookie = rawCookie.value.split(";").toTypedArray()
                                if (rawCookies.isNotEmpty()) rawCookies += ";"
                                rawCookies += cookie[0]
                            }
                        }
                    }
                }
                // An empty result leaves the previously stored sessionCookie in place.
                if (rawCookies.isNotEmpty()) {
                    AppSession.sessionCookie = rawCookies
                }
            }
            // A null body becomes an empty string, which Gson maps to a null result that is still
            // delivered as a success.
            val json = String(
                response?.data ?: ByteArray(0),
                Charset.forName(HttpHeaderParser.parseCharset(response?.headers, "utf-8"))
            )
            Response.success(
                gson.fromJson(json, responseClass),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: UnsupportedEncodingException) {
            // Only encoding and JSON syntax failures become ParseError; other exceptions propagate
            // to Volley.
            Response.error(ParseError(e))
        } catch (e: JsonSyntaxException) {
            Response.error(ParseError(e))
        }
    }
}
