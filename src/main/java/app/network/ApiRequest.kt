/*
 * Sends the app's API calls through Volley and hands the parsed result or an error model to a
 * callback. For GET, getUrl moves params into the query string; for other methods, init turns
 * params into a JSON body. A successful response goes to parseNetworkResponse, which saves the
 * authorization header and, for session URLs, selected cookies into AppSession before parsing with
 * Gson. On failure, Volley calls parseNetworkError first, which fills errorModel through
 * handleError. Then deliverError reports auth and network failures to authListener and anything
 * else to listener with that model.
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
import app.util.AppSession
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import org.json.JSONException

/**
 * Volley request that appends GET parameters to the URL (other methods send them as a JSON body)
 * and stores the authorization header and session cookies found in responses.
 */
class ApiRequest(
    method: Int, private var url: String, private var params: MutableMap<String, String>?,
    private val requestClass: Class<*>?, private val responseClass: Class<Any>, private val headers: Map<String, String>?,
    private val authListener: ResponseListener?,
    private val listener: (Any?, ErrorModel?) -> Unit, errorListener: Response.ErrorListener
) :
    Request<Any?>(method, url, errorListener) {
    /**
     * JSON of params, set in init only for non-GET methods; it stays null for GET, so getBody then
     * returns null.
     */
    private var body: String? = null
    /**
     * Created in init and filled by handleError during parseNetworkError. deliverError reads it
     * later, and a timeout replaces it with a new model.
     */
    private var errorModel: ErrorModel? = null
    /**
     * A copy of the constructor's method, assigned in init, so that getUrl can tell whether to
     * build a query string.
     */
    private val method: Int

    /**
     * Both branches only change errorModel. With no network response, only an exact TimeoutError
     * class builds a model; any other error leaves errorModel as init made it.
     */
    private fun handleError(volleyError: VolleyError?) {
        val response = volleyError!!.networkResponse
        if (response != null) {
            try {
                val data = response.data
                val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers, "utf-8"))
                val jsonString = String(data, charset)
                // The body is parsed into the class given as requestClass and then cast, so that
                // class has to produce an ErrorModel for fault and einsteinError to be read.
                val responseModel = gson.fromJson(jsonString, requestClass)
                        as ErrorModel?
                if (responseModel != null) {
                    if (responseModel.fault != null) {
                        // If errorModel's errorDetails is null, the safe calls add nothing.
                        errorModel?.errorDetails?.add(responseModel.fault!!)
                    }
                }
                if (!errorModel?.errorDetails.isNullOrEmpty()) {
                    if (errorModel != null) {
                        for (details in errorModel!!.errorDetails!!) {
                            val errorMessage = MyApplication.exceptionsJson
                            // errorType takes precedence; type is the fallback when errorType is
                            // null.
                            val errorType = if (details.errorType != null) details.errorType!! else details.type
                            if (errorMessage.has(errorType)) {
                                details.message = errorMessage.getString(details.errorType ?: details.type!!)
                                // Returns at the first entry that has a mapped message, so later
                                // entries keep their messages and the default-text and
                                // einsteinError steps below are skipped.
                                return
                            }
                        }
                    }
                    // The list is known to be non-empty here because of the check above, so get(0)
                    // has an entry.
                    if (errorModel?.errorDetails?.get(0)?.message.isNullOrEmpty()) {
                        errorModel?.errorDetails?.get(0)?.message = "Something went wrong! Please try again!!"
                    }
                    if (responseModel != null) {
                        // A non-empty einsteinError code makes its msg replace the first entry's
                        // message, even the default text just set.
                        if (responseModel.einsteinError != null && !responseModel.einsteinError?.code.isNullOrEmpty()) {
                            errorModel?.errorDetails?.get(0)?.message = responseModel.einsteinError?.msg
                        }
                    }
                }
            } catch (uee: UnsupportedEncodingException) {
                uee.printStackTrace()
            } catch (e: JSONException) {
                // A JSONException, for example from getString on exceptionsJson, puts the default
                // text on the first entry.
                errorModel?.errorDetails?.get(0)?.message = "Something went wrong! Please try again!!"
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (volleyError.javaClass == TimeoutError::class.java) {
            // The timeout model has one entry whose message is the default text.
            errorModel = ErrorModel()
            errorModel?.errorDetails = ArrayList()
            errorModel?.errorDetails?.add(ErrorDetails(
                message = "Something went wrong! Please try again!!"
            ))
        }
    }

    /**
     * handleError already ran in parseNetworkError, so the listener receives the populated model.
     * A NetworkError reports "Internet error" here only.
     */
    override fun deliverError(volleyError: VolleyError?) {
        if (volleyError is AuthFailureError) {
            // Passes the HTTP status from the failed response to the application-wide auth
            // handler.
            MyApplication.handleAuthError(volleyError.networkResponse.statusCode)
            authListener?.onResponse("Auth error")
        } else if (volleyError is NetworkError) {
            authListener?.onResponse("Internet error")
        } else {
            listener(null, errorModel)
        }
        // Called on every path, so Volley's errorListener also receives the error after the
        // callbacks above.
        super.deliverError(volleyError)
    }

    override fun deliverResponse(responseObject: Any?) {
        listener(responseObject, null)
    }

    override fun getBody(): ByteArray? {
        return try {
            // paramsEncoding is Volley's parameter encoding, which is UTF-8 unless overridden.
            if (body == null) null else body?.toByteArray(Charset.forName(paramsEncoding))
        } catch (uee: UnsupportedEncodingException) {
            null
        }
    }

    /**
     * With null or empty headers, Volley's default headers are used. Otherwise a copy is made,
     * where Accept and Content-Type overwrite any caller values and the suffix is appended to the
     * caller's User-Agent. For example, "App/1" becomes "App/1" followed by the suffix, or the
     * suffix alone when none was given.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return if (headers.isNullOrEmpty()) {
            super.getHeaders()
        } else {
            val superHeaders: MutableMap<String, String> = headers.toMutableMap()
            superHeaders["Accept"] = "*/*"
            superHeaders["Content-Type"] = "application/json; charset=utf-8"
            val at: String? = superHeaders["User-Agent"]
            superHeaders["User-Agent"] = at?.plus(GlobalFunctions.userAgentSuffix)
                ?: GlobalFunctions.userAgentSuffix
            superHeaders
        }
    }

    /**
     * For GET, this rewrites url and empties params. For example, "a/b" with {q=1, p=2} becomes
     * "a/b?q=1&p=2". Later calls find params empty and return the stored url. Values are
     * URL-encoded as UTF-8.
     */
    override fun getUrl(): String {
        if (method == Method.GET) {
            val refineUrl = StringBuilder(url)
            if (params != null) {
                // A flag of 1 marks the first pair, which is prefixed with "?"; every later pair
                // gets "&".
                var flag = 1

                // Entries are removed once appended so the query is built only once
                val iterator: MutableIterator<*> = params!!.iterator()
                while (iterator.hasNext()) {
                    val pairs: Map.Entry<*, *> = iterator.next() as (MutableMap.MutableEntry<*, *>)
                    val value: String? = pairs.value as String?
                    val Key: String? = pairs.key as String?
                    if (flag == 1) {
                        flag = 2
                        // Only the value is URL-encoded; the key is appended as given.
                        refineUrl.append("?$Key=${URLEncoder.encode(value, "UTF-8")}")
                    } else {
                        refineUrl.append("&$Key=${URLEncoder.encode(value, "UTF-8")}")
                    }
                    iterator.remove()
                }
                // Storing the built URL makes later calls from Volley, such as for the cache key,
                // return the same URL.
                url = refineUrl.toString()
            }
        }
        return url
    }

    /**
     * Volley runs this on the network thread before deliverError, so errorModel is complete by the
     * time it is delivered.
     */
    override fun parseNetworkError(volleyError: VolleyError?): VolleyError {
        handleError(volleyError)
        return super.parseNetworkError(volleyError)
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<Any?> {
        try {
            // Only a 200 response saves a token. The first header named authorization, in any
            // case, is stored with the current time.
            if (response != null && response.statusCode == 200) {
                response.allHeaders?.firstOrNull { it.name.lowercase() == "authorization" }?.let {
                    val value = it.value
                    val currentTimeMillis = System.currentTimeMillis()
                    AppSession.saveAuthToken(value, currentTimeMillis)
                }
            }

            // Checks the field url, which after getUrl includes any GET query string, and runs for
            // every status code.
            if (url.contains("sessions")) {
                var cookies = ""
                response?.allHeaders!!.forEach {
                    val headKey = it.name.lowercase()
                    if (headKey == "set-cookie") {
                        val value = it.value
                        // Each matching cookie keeps only its name=value part before the first
                        // ';', and matches are joined with ';'. For example, "dwsid=a; Path=/" and
                        // "dwanonymous_x=1; Secure" give "dwsid=a;dwanonymous_x=1".
                        if (value.contains("dwsid") || value.startsWith("dwsecuretoken") || value.startsWith("dwanonymous")) {
                            if (cookies.isEmpty())
                                cookies = cookies + value.substringBefore(';')
                            else
                                cookies = cookies + ";" + value.substringBefore(';')
                        }
                    }
                }
                // AppSession's previous cookie is kept when no matching Set-Cookie header was
                // found.
                if (cookies.isNotEmpty()) {
                    AppSession.sessionCookie = cookies
                }
            }

            // A null response or null data becomes an empty body; Gson parses an empty string to
            // null, so success is delivered with null.
            val data = response?.data ?: ByteArray(0)
            val jsonString = String(data, Charset.forName(HttpHeaderParser.parseCharset(response?.headers, "utf-8")))
            val trimStr = jsonString.trim()
            // Unwraps a payload enclosed in jsonContent_ ... _jsonContent markers
            val parsedResponse =
                if (trimStr.startsWith("jsonContent_") || trimStr.endsWith("_jsonContent") || trimStr.contains("jsonContent_")) {
                    // Works on the untrimmed text. If only the closing marker is present,
                    // substringAfter returns the whole string and only the tail is cut, so
                    // "x_jsonContent" gives "x".
                    jsonString.substringAfter("jsonContent_").substringBefore("_jsonContent")
                } else {
                    jsonString
                }
            // Cache metadata comes from the response headers through Volley's parser.
            return Response.success(
                gson.fromJson(parsedResponse, responseClass),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: UnsupportedEncodingException) {
            // Either parse failure becomes a ParseError, which Volley then sends through
            // parseNetworkError and deliverError.
            return Response.error(ParseError(e))
        } catch (je: JsonSyntaxException) {
            return Response.error(ParseError(je))
        }
    }

    companion object {
        /**
         * One Gson instance is shared by all requests; Gson instances are thread-safe.
         */
        private val gson = Gson()
    }

    init {
        // Created here rather than at declaration so the model exists before any error handling.
        this.errorModel = ErrorModel()
        this.method = method
        // Other methods send their params as the JSON body that getHeaders declares.
        if (method != Method.GET) body = params?.let { gson.toJson(it) }
    }
}
