/*
 * Volley PUT request that sends an optional JSON string as a UTF-8 body and parses the reply with
 * Gson into responseClass, handing results to a callback as (result, error). On failure Volley
 * calls parseNetworkError on its worker thread first, which fills errorModel from the error body
 * or a timeout. Volley then calls deliverError, which passes that model to the listener, or on an
 * auth failure notifies MyApplication and authStateListener instead. authStateListener only
 * receives short status strings: "Success" on 204, "Internet error" and "Auth error".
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
import org.json.JSONException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class GsonRequest2<T>(
    url: String,
    clsResponse: Class<T>,
    clsErrorModel: Class<ErrorModel>?,
    headers: MutableMap<String, String>?,
    private val authStateListener: ResponseListener?,
    body: String?,
    private val listener: (T?, ErrorModel?) -> Unit,
    errorListener: Response.ErrorListener
) : Request<Any>(Method.PUT, url, errorListener) {
    /**
     * Shared between handleNetworkError and deliverError; it starts empty, so errors that are
     * never parsed deliver this empty model.
     */
    private var errorModel = ErrorModel()
    private val gson: Gson
    private val headers: MutableMap<String, String>?
    private val responseClass: Class<T>
    private val errorClass: Class<ErrorModel>?
    private val body: String?
    private val bodyContentType: String
    private var url: String = ""

    init {
        gson = Gson()
        this.responseClass = clsResponse
        this.errorClass = clsErrorModel
        this.headers = headers
        this.body = body
        // Evaluates to "application/json; charset=utf-8".
        this.bodyContentType = java.lang.String.format("application/json; charset=%s", "utf-8")
        this.url = url
    }


    /**
     * With a response body, only the parsed model's fault is appended to errorDetails. Then the
     * first detail whose key (errorType, or type when errorType is null) exists in exceptionsJson
     * gets the app's message, and the method returns. If none match, an empty or null first
     * message gets the default text. Any exception leaves errorModel as it was.
     */
    private fun handleNetworkError(volleyError: VolleyError) {

        if (volleyError.networkResponse != null) {

            try {
                val responseBody = String(
                    volleyError.networkResponse.data,
                    charset(HttpHeaderParser.parseCharset(volleyError.networkResponse.headers, "utf-8"))
                )
                val model = gson.fromJson(responseBody, errorClass)

                model?.fault?.let { errorModel.errorDetails.add(it) }


                if (errorModel.errorDetails != null && errorModel.errorDetails.size > 0) {

                    // Replace the message with the app's text for the first known error type
                    for (error in errorModel.errorDetails) {

                        if (MyApplication.exceptionsJson.has(error.errorType ?: error.type)) {
                            error.message =
                                MyApplication.exceptionsJson.getString(error.errorType ?: error.type)
                            return
                        }
                    }

                    if (errorModel.errorDetails[0].message == null || errorModel.errorDetails[0].message!!.isEmpty()) {
                        errorModel.errorDetails[0].message = "Something went wrong! Please try again!!"
                    }
                }


            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (volleyError.javaClass == TimeoutError::class.java){

            errorModel = ErrorModel()
            errorModel.errorDetails = ArrayList()
            errorModel.errorDetails.add(ErrorDetails(message = "Something went wrong! Please try again!!"))
        }
    }


    /**
     * On AuthFailureError the listener is never invoked; only MyApplication.handleAuthError with
     * the status code and the "Auth error" signal happen.
     */
    override fun deliverError(error: VolleyError) {
        if (error is AuthFailureError) {
            MyApplication.handleAuthError(error.networkResponse.statusCode)
            authStateListener?.onResponse("Auth error")
        } else if (error is NetworkError) {
            authStateListener?.onResponse("Internet error")
            listener.invoke(null, errorModel)
        } else
            listener.invoke(null, errorModel)
    }

    /**
     * Unchecked cast; the value comes from parseNetworkResponse, which parsed it as responseClass.
     */
    override fun deliverResponse(response: Any?) {
        listener.invoke(response as T?, null)
    }

    /**
     * A null body means the PUT is sent without content.
     */
    override fun getBody(): ByteArray? {
        return if (body != null) body.toByteArray(Charset.forName("utf-8")) else null
    }

    override fun getBodyContentType(): String {
        return bodyContentType
    }

    /**
     * For a non-empty caller map, the app user agent is appended directly to any existing value
     * with no separator, e.g. "Foo/1" becomes "Foo/1" followed by getUserAgent(). The result is
     * written back into the caller's map, and a copy is returned. A null or empty map falls back
     * to Volley's defaults without the app user agent.
     */
    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String>? {
        return if (headers != null && headers.isNotEmpty()) {
            val userAgent = headers.get("User-Agent")
            val appendBuiltUserAgent = if (userAgent == null) {
                GlobalFunctions.getUserAgent()
            } else {
                userAgent + GlobalFunctions.getUserAgent()
            }
            headers.put("User-Agent", appendBuiltUserAgent)

            headers.toMutableMap()
        } else
            super.getHeaders()


    }


    /**
     * Called for its side effect on errorModel before deliverError runs; the error itself passes
     * through unchanged.
     */
    override fun parseNetworkError(volleyError: VolleyError): VolleyError {
        handleNetworkError(volleyError)
        return super.parseNetworkError(volleyError)
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<Any> {
        try {
            // Gson returns null for empty input, so a 204 delivers a null result to the listener,
            // and only this status sends "Success".
            if (response?.statusCode == 204) {
                authStateListener?.onResponse("Success")
                return Response.success(
                    gson.fromJson("", responseClass),
                    HttpHeaderParser.parseCacheHeaders(response)
                )
            }
            // A null response becomes an empty array, which also parses to a null result.
            val json = String(
                response?.data?: ByteArray(0),
                charset(HttpHeaderParser.parseCharset(response?.headers, "utf-8"))
            )
            return Response.success(
                gson.fromJson(json, responseClass),
                HttpHeaderParser.parseCacheHeaders(response)
            )

        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        } catch (e: JsonSyntaxException) {
            return Response.error(ParseError(e))
        } catch (e: Exception) {
            return Response.error(ParseError(e))
        }

    }
}
