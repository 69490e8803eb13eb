/*
 * Implements ApiClient over the RetrofitApi service: each verb method builds a Call, parsing
 * string bodies into Gson JsonElements, and hands it to enqueueRequest with the expected response
 * class, error class and listener. On 200 or 204, enqueueRequest saves any Authorization header
 * and, for URLs containing "sessions", selected cookies into AppSession, then parses the body with
 * parseResponseBody. On any other code it builds an ErrorModel with parseErrorModel, calls the
 * completion handler, and then lets handleHttpError record the code in
 * MyApplication.lastResponseCode and signal the listener. Transport failures only log and signal
 * the listener.
 */
package app.network

import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ErrorModel
import app.util.AppSession
import app.util.EmbraceLogger
import okhttp3.Headers
import okhttp3.ResponseBody
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Locale

class RetrofitApiClient(serviceInjection: ApiClient) : ApiClient {

    /**
     * Created once per client from RetrofitProvider.retrofit; if that is null, every verb passes a
     * null call to enqueueRequest, which then does nothing, so the completion handler never fires.
     */
    val service = RetrofitProvider.retrofit?.create(RetrofitApi::class.java)

    override fun <T, E> get(
        path: String,
        queryParams: Map<String, Any?>?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (T?, E?) -> Unit
    ) {

        // A null query map is replaced by an empty one before the call is built.
        val call = service?.get(path, queryParams.strings() ?: mutableMapOf(), headers.strings())
        enqueueRequest(call, responseClass, typed(completionHandler),errorClass,headers.strings(),authErrorListener)

    }

    /**
     * The body text is parsed with JsonParser before enqueueRequest runs, so malformed JSON throws
     * here, on the caller's thread, outside enqueueRequest's try block.
     */
    override fun <T, E> put(
        path: String,
        body: String?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (T?, E?) -> Unit
    ) = enqueueRequest(
        service?.put(path, JsonParser.parseString(body), headers.strings()),
        responseClass,
        typed(completionHandler),errorClass,headers.strings(),authErrorListener)

    override fun <T, E> post(
        path: String,
        body: String?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (T?, E?) -> Unit
    ) {
        // A null or empty body goes to the no-body POST endpoint, so it never reaches JsonParser.
        if(!body.isNullOrEmpty())
            enqueueRequest(
                service?.post(path, JsonParser.parseString(body), headers.strings()),
                responseClass,
                typed(completionHandler),errorClass,headers.strings(),authErrorListener)
        else
            enqueueRequest(service?.postWithoutBody(path,headers.strings()),responseClass,typed(completionHandler),errorClass,headers.strings(),authErrorListener)
    }

    /**
     * Unlike put, post and patch, the delete body is passed through as raw text, without JSON
     * parsing.
     */
    override fun <T, E> delete(
        path: String,
        body: String?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (T?, E?) -> Unit
    ) = enqueueRequest(
        service?.delete(path, body, headers.strings()),
        responseClass,
        typed(completionHandler),errorClass,headers.strings(),authErrorListener)

    override fun <T, E> patch(
        path: String,
        body: String?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (T?, E?) -> Unit
    ) = enqueueRequest(
        service?.patch(path, JsonParser.parseString(body), headers.strings()),
        responseClass,
        typed(completionHandler),errorClass,headers.strings(),authErrorListener)


    /**
     * Parses the success body with a lenient Gson. If the text contains "jsonContent_" or ends
     * with "_jsonContent", only the part between the markers is parsed. For example, `x
     * jsonContent_{"a":1}_jsonContent` yields `{"a":1}`, and `{"a":1}_jsonContent` also yields
     * `{"a":1}`, because substringAfter returns the whole string when the start marker is missing.
     * A missing body returns null.
     */
    fun parseResponseBody(
        response: Response<ResponseBody?>,
        classType: Class<*>,
        headers: Map<String, String>?
    ): Any? {
        val gson: Gson = GsonBuilder()
            .setLenient()
            .create()

        // The body can be read only once; the fallback below parses the same text.
        var bodyText: String? = null
        return try {
            // The text is kept in bodyText because the catch block needs it again and the body
            // stream cannot be reread.
            val jsonString = response.body()?.string().also { bodyText = it }
            var responseModel: Any? = null
            if (jsonString != null)
                responseModel = gson.fromJson(
                    if (jsonString.trim().startsWith("jsonContent_") || jsonString.trim()
                            .endsWith("_jsonContent") || jsonString.contains("jsonContent_"))
                        jsonString.substringAfter("jsonContent_").substringBefore("_jsonContent")
                    else jsonString, classType
                )
            responseModel

        } catch (e: Exception) {
            e.toString()
            // Only JSON syntax errors get a second attempt; it repeats the marker extraction on
            // the saved text, and any failure there gives null. Other exceptions, such as a failed
            // body read, return null.
            if (e is JsonSyntaxException) {
                val jsonString = bodyText ?: ""


                val innerJson = if (jsonString.trim().startsWith("jsonContent_") || jsonString.trim()
                        .endsWith("_jsonContent") || jsonString.contains("jsonContent_"))
                    jsonString.substringAfter("jsonContent_").substringBefore("_jsonContent")
                else jsonString
                var responseModel: Any?
                responseModel = try {
                    gson.fromJson(innerJson, classType)
                } catch (parseError: Exception) {
                    null
                }
                responseModel
            } else
                null
        }

    }

    /**
     * Every code is stored in lastResponseCode. For example, a 401 from a URL containing "auth"
     * sends "login_failed", and a 401 from any other URL sends "Auth Error". A 403 sends "Internet
     * Error". Other codes reach the listener with no message.
     */
    private fun handleHttpError(authErrorListener: ResponseListener?, errorCode: Int, url: String?){
        when (errorCode) {
            401 -> {
                MyApplication.lastResponseCode = errorCode
                if (url!=null && url.contains("auth")) {
                    authErrorListener?.onResponse("login_failed")
                }else{
                    authErrorListener?.onResponse("Auth Error")
                }
            }
            403 -> {
                MyApplication.lastResponseCode = errorCode
                authErrorListener?.onResponse("Internet Error")
            }
            else -> {
                MyApplication.lastResponseCode = errorCode
            }
        }
    }

    /**
     * The header name is compared in lowercase, so "authorization" matches in any case. Each match
     * is passed to AppSession together with the current time in milliseconds.
     */
    private fun saveAuthToken(headers: Headers){
        for ((name, value) in headers) {

            if (name.lowercase() == "authorization") {
                val currentTime = System.currentTimeMillis()
                AppSession.saveAuthToken(value, currentTime)
            }
        }
    }

    /**
     * Keeps Set-Cookie values that contain "dwsid" or start with "dwsecuretoken" or "dwanonymous",
     * cuts each at its first ';' to drop the attributes, and joins them with ';'. For example,
     * "dwsid=a; Path=/" and "dwanonymous_x=1; Secure" become "dwsid=a;dwanonymous_x=1".
     */
    private fun saveSessionCookies(headers: Headers) {
        var sessionCookie = ""

        for ((name, value) in headers) {
            if (name.lowercase(Locale.ROOT) == "set-cookie") {
                if (
                    value.contains("dwsid") ||
                    value.startsWith("dwsecuretoken") ||
                    value.startsWith("dwanonymous")
                ) {
                    sessionCookie += if (sessionCookie.isEmpty())
                        value.substringBefore(';')
                    else
                        ";${value.substringBefore(';')}"
                }
            }
        }

        // When nothing matches, the previous session cookie in AppSession is left in place.
        if (sessionCookie.isNotEmpty()) {
            AppSession.sessionCookie = sessionCookie
        }
    }

    /**
     * Deserializes the error body with errorClass, casts the result to ErrorModel and copies its
     * fault into a fresh ErrorModel. A null body, a missing fault or any exception, including a
     * failed cast, leads to null.
     */
    private fun parseErrorModel(
        errorClass: Class<*>?,
        errorBody: String?
    ): ErrorModel? {

        val errorModel = ErrorModel()
        val gson: Gson = GsonBuilder()
            .setLenient()
            .create()
        try {
            val errorRes: ErrorModel? = (gson.fromJson(errorBody, errorClass) as ErrorModel?)
                ?.apply {
                    fault?.let { errorModel.errorDetails.add(it) }
                }

            if (errorModel.errorDetails.isNotEmpty()) {

                for (nextError in errorModel.errorDetails) {
                    // The lookup key is errorType, or type when errorType is null. The first
                    // detail found in exceptionsJson gets its message replaced by the mapped text,
                    // and the model is returned at once, skipping the Einstein override below.
                    if (MyApplication.exceptionsJson
                            .has(nextError.errorType.let { if (it == null) nextError.type else it })
                    ) {
                        nextError.message = nextError.errorType.let { if (it == null) nextError.type else it }
                            ?.let { MyApplication.exceptionsJson.getString(it) }
                        return errorModel
                    }
                }

                // This message match ignores case, and such a message is returned unchanged.
                if (!errorModel.errorDetails[0].message.isNullOrEmpty() &&
                    errorModel.errorDetails[0].message!!.contains("There is a conflicting resource server", true)
                ) {
                    return errorModel
                }

                if (errorModel.errorDetails[0].message.isNullOrEmpty())
                    errorModel.errorDetails[0].message = "Something went wrong! Please try again!!"

                // A non-empty Einstein error code replaces the first message with its msg, even
                // the generic text set just above.
                if (errorRes?.einsteinError?.code?.isNotEmpty() == true)
                    errorModel.errorDetails[0].message = errorRes.einsteinError?.msg

                return errorModel
            }

        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return null
        } catch (error: JSONException) {
            error.printStackTrace()
            return null
        } catch (error: Exception) {
            error.printStackTrace()
            return null
        }
        return null
    }

    /**
     * Does nothing for a null call. The try block only catches exceptions thrown while enqueueing;
     * the callbacks run later, outside it.
     */
    private fun enqueueRequest(
        call: Call<ResponseBody>?,
        responseClass: Class<*>,
        completionHandler: (response: Any?, error: ErrorModel?) -> Unit,
        errorClass: Class<*>?,
        headers: Map<String, String>?,
        authErrorListener: ResponseListener?
    ){
        call?.let { itCall ->
            try {
                itCall.enqueue(object : Callback<ResponseBody?> {
                    // Logs the failure with the response class name and the URL, then only signals
                    // the listener; the completion handler is not called on this path.
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {

                        val analytics_tag = "API Error response ".plus(responseClass.simpleName)
                        EmbraceLogger.logInfoWithProps(analytics_tag,
                            mapOf(
                                responseClass.simpleName to t.toString(),
                                "API URL" to call.request().url.toString()
                            )
                        )

                        val errorCode: Int
                        when (t) {
                            is IOException -> {
                                authErrorListener?.onResponse("Internet Error")
                            }
                            is HttpException -> {
                                errorCode = t.code()
                                handleHttpError(authErrorListener, errorCode, call.request().url.toString())
                            }
                        }
                    }

                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        val errorCode = response.code()
                        var errorModel: ErrorModel? = null

                        // Only 200 and 204 count as success. Another 2xx code such as 201 also
                        // lands here; Retrofit gives no errorBody for it, so the handler receives
                        // (null, null) and the code is recorded as an error code.
                        if (errorCode != 200 && errorCode != 204) {
                            // Reading the error body consumes it, so it is read once and the same
                            // text is used for parsing and logging.
                            val errorBody = response.errorBody()?.string()

                            errorModel = parseErrorModel(errorClass,errorBody)
                            EmbraceLogger.logInfoWithProps(
                                logMessage = "API Error",
                                logParams = mapOf("retrofit error response" to errorBody.toString())
                            )

                            // The completion handler runs before handleHttpError, so a listener
                            // signal such as "login_failed" arrives after the caller's handler.
                            completionHandler(null,errorModel)
                            handleHttpError(authErrorListener, response.code(), call.request().url.toString())
                            return
                        }else{

                            val headers = response.headers()
                            saveAuthToken(headers)

                            // This URL match is case-sensitive, so only "sessions" in lowercase
                            // triggers the cookie capture.
                            if (call.request().url.toString().contains("sessions", ignoreCase = false)) {
                                saveSessionCookies(response.headers())
                            }
                        }


                        // A 204 response has no body. Gson returns null for the empty string, so
                        // the handler gets (null, null); only DELETE and PUT also send "Success"
                        // to the listener.
                        if (response.code() == 204) {
                            if (call.request().method.equals("delete",true) || call.request().method.equals("put",true)) {
                                authErrorListener?.onResponse("Success")
                            }
                            val gson = GsonBuilder().setLenient().create()
                            val json = ""
                            val jsonResponseModel = gson.fromJson(json, responseClass)
                            completionHandler(jsonResponseModel,errorModel)
                            return
                        }

                        // `headers` here is the method parameter, because the response headers val
                        // is scoped to the else block.
                        val responseModel = parseResponseBody(response, responseClass, headers)
                        completionHandler(responseModel,errorModel)
                    }
                })
            } catch (e: Exception) {
                e.toString()
                EmbraceLogger.logInfoWithProps(
                    "API Exception ".plus(responseClass.simpleName),
                    mapOf(responseClass.simpleName to e.toString())
                )
            }
        }
    }

}
