/*
 * Sends a DELETE request with an optional raw JSON string body and parses the reply into
 * responseClass with Gson. A 204 reply tells authListener "Success" and delivers null, because
 * Gson reads an empty string as null. Other replies are decoded using the charset from the
 * headers. Errors take the same path as ApiRequest: parseNetworkError fills errorModel through
 * handleError, then deliverError sends auth failures to authListener and everything else, network
 * errors included, to listener. deliverError does not call super, so the constructor's
 * errorListener is not invoked from there.
 */
package app.network

import com.android.volley.AuthFailureError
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
import javax.net.ssl.HttpsURLConnection
import org.json.JSONException
import org.json.JSONObject

/**
 * Volley DELETE request with an optional JSON body; the response is parsed with Gson.
 */
class GsonRequest3<T>(
    url: String,
    private val responseClass: Class<T>,
    private val errorClass: Class<ErrorModel>?,
    private val headers: Map<String, String>?,
    private val authListener: ResponseListener?,
    private val body: String?,
    private val listener: (T?, ErrorModel?) -> Unit,
    errorListener: Response.ErrorListener,
) : Request<T>(Request.Method.DELETE, url, errorListener) {

    /**
     * Each request creates its own Gson instance.
     */
    private val gson = Gson()
    /**
     * A var because a timeout replaces it with a new single-entry model.
     */
    private var errorModel: ErrorModel = ErrorModel()
    /**
     * Returned by getBodyContentType whether or not headers were supplied.
     */
    private val contentType: String = String.format("application/json; charset=%s", "utf-8")

    /**
     * Fills errorModel from a failed response's body. It appends the parsed fault, then gives the
     * first entry whose errorType (or type) is a key in exceptionsJson its mapped message and
     * returns. If nothing matches, the first entry gets default text when its message is empty.
     */
    fun handleError(volleyError: VolleyError?) {
        val response = volleyError!!.networkResponse
        if (response != null) {
            try {
                val data = response.data
                val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers, "utf-8"))
                val jsonString = String(data, charset)
                // Rejects a body that is not a JSON object
                JSONObject(jsonString)
                // errorClass is the class Gson parses into; a null result or a null fault leaves
                // the list unchanged.
                val model = gson.fromJson<ErrorModel>(jsonString, errorClass)
                // The cast lets add be called on errorDetails; a ClassCastException is caught by
                // the general handler below.
                model?.fault?.let {
                    (errorModel.errorDetails as ArrayList).add(it)
                }

                if (errorModel.errorDetails.isNotEmpty()) {
                    for (details in errorModel.errorDetails) {
                        val errorMessage = MyApplication.exceptionsJson
                        val errorType = if (details.errorType != null) details.errorType!! else details.type
                        if (errorMessage.has(errorType)) {
                            details.message = errorMessage.getString(errorType)
                            // Returns at the first mapped entry, so the default-text step is
                            // skipped for that model.
                            return
                        }
                    }
                    // The isNotEmpty check above makes index 0 present here.
                    if (errorModel.errorDetails[0].message.isNullOrEmpty()) {
                        errorModel.errorDetails[0].message = "Something went wrong! Please try again!!"

                    }
                }
            } catch (uee: UnsupportedEncodingException) {
                uee.printStackTrace()
            } catch (e: JSONException) {
                // A body that is not a JSON object ends handling here, leaving errorModel without
                // default text.
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (volleyError.javaClass == TimeoutError::class.java) {
            // On a timeout the model is replaced by a single entry that carries the default text
            // in both type and message.
            errorModel = ErrorModel()
            // A fresh list replaces any details gathered earlier.
            errorModel.errorDetails = ArrayList()
            (errorModel.errorDetails as ArrayList).add(ErrorDetails(
                type = "Something went wrong! Please try again!!"
            ).apply { message = "Something went wrong! Please try again!!" })
        }
    }

    /**
     * A NetworkError has no special case here and reaches listener like any other non-auth error.
     */
    override fun deliverError(volleyError: VolleyError?) {
        if (volleyError is AuthFailureError) {
            MyApplication.handleAuthError(volleyError.networkResponse.statusCode)
            authListener?.onResponse("Auth error")
        } else {
            // errorModel was already built by handleError in parseNetworkError.
            listener.invoke(null, errorModel)
        }
    }

    override fun deliverResponse(response: T) {
        listener.invoke(response, null)
    }

    /**
     * A null body sends no request body; otherwise the string is encoded as UTF-8.
     */
    override fun getBody(): ByteArray? {
        return body?.toByteArray(Charset.forName("utf-8"))
    }

    override fun getBodyContentType(): String {
        return contentType
    }

    /**
     * Same rules as ApiRequest.getHeaders: Accept and Content-Type are forced, and the User-Agent
     * suffix is appended to the caller's value or used alone.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return if (headers.isNullOrEmpty()) {
            super.getHeaders()
        } else {
            val superHeaders = headers.toMutableMap()
            superHeaders["Accept"] = "*/*"
            superHeaders["Content-Type"] = "application/json; charset=utf-8"
            val at: String? = superHeaders["User-Agent"]
            superHeaders["User-Agent"] = at?.plus(GlobalFunctions.userAgentSuffix)
                ?: GlobalFunctions.userAgentSuffix
            superHeaders
        }
    }

    /**
     * Runs before deliverError so errorModel is populated before it is delivered.
     */
    override fun parseNetworkError(volleyError: VolleyError?): VolleyError {
        handleError(volleyError)
        return super.parseNetworkError(volleyError)
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<T> {
        return try {
            // For 204 No Content, authListener is told "Success" before parsing, and the empty
            // string parses to null.
            if (response != null && response.statusCode == HttpsURLConnection.HTTP_NO_CONTENT) {
                authListener?.onResponse("Success")
                val jsonString = ""
                Response.success(
                    gson.fromJson(jsonString, responseClass),
                    HttpHeaderParser.parseCacheHeaders(response)
                )
            } else {
                // Covers every other status and a null response; missing data is treated as an
                // empty body, giving null.
                val data = response?.data ?: ByteArray(0)
                // Without a charset in the headers, the body is decoded as UTF-8.
                val jsonString = String(data, Charset.forName(HttpHeaderParser.parseCharset(response?.headers, "utf-8")))
                Response.success(
                    gson.fromJson(jsonString, responseClass),
                    HttpHeaderParser.parseCacheHeaders(response)
                )
            }
        } catch (e: UnsupportedEncodingException) {
            Response.error(ParseError(e))
        } catch (je: JsonSyntaxException) {
            Response.error(ParseError(je))
        } catch (e: Exception) {
            // Any other exception is also turned into a ParseError, so parsing never throws out of
            // this method.
            Response.error(ParseError(e))
        }

    }

}
