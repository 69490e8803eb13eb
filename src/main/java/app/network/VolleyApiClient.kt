/*
 * Implements ApiClient with Volley, using a different request class and queue method from
 * MyApplication for each verb. Each request gets a DefaultRetryPolicy built from the fields below.
 * Success callbacks pass the response and error model straight to the completion handler. Volley
 * error callbacks pass (null, null) and drop the VolleyError, so callers cannot tell a transport
 * error from an empty result. Only POST also has a model error callback, which delivers (null,
 * error).
 */
package app.network

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.VolleyError
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ErrorModel

class VolleyApiClient<T> constructor(clazz: Class<out T>) : ApiClient {

    /**
     * In this class only get passes this tag when queueing.
     */
    private val tag = VolleyApiClient::class.java.simpleName
    /*RetryPolicy*/
    //DefaultRetryPolicy Constructor
    private val timeoutMs = 30000
    private val backoffMultiplier =  1f
    /**
     * Read each time a request is built, so a change affects only requests created afterwards; 0
     * means a single attempt.
     */
    var retryCount = 0

    override fun <T, E> get(
        path: String,
        queryParams: Map<String, Any?>?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (T?, E?) -> Unit
    ) {
        val completionHandler = typed(completionHandler)
        val getRequest = ApiRequest(
            Request.Method.GET, path, queryParams.strings(), errorClass,
            responseClass as Class<Any>, headers.strings(), authErrorListener,
            { response, errorResponse ->
                successForGet(completionHandler, response, errorResponse)
            },
            { error -> errorForGet(completionHandler, error) }
        )
        getRequest.retryPolicy = DefaultRetryPolicy(timeoutMs, retryCount, backoffMultiplier)
        MyApplication.getInstance().queueTaggedRequest(getRequest, tag)
    }

    private fun successForGet(
        completionHandler: ((Any?, ErrorModel?) -> Unit)?,
        response: Any?,
        errorResponse: ErrorModel?
    ) {
        completionHandler?.invoke(response,errorResponse)
    }

    private fun errorForGet(
        completionHandler: ((Any?, ErrorModel?) -> Unit)?,
        error: VolleyError
    ) {
        // The VolleyError is discarded; the caller only sees (null, null).
        completionHandler?.invoke(null,null)
    }

    override fun <T, E> put(
        path: String,
        body: String?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (T?, E?) -> Unit
    ) {
        val completionHandler = typed(completionHandler)
        // errorClass is cast to Class<ErrorModel>? without a check at this point.
        @Suppress("UNCHECKED_CAST")
        val putRequest = GsonRequest2(
            path, responseClass, errorClass as Class<ErrorModel>?,
            headers.strings(), authErrorListener, body,
            { response, errorResponse -> successForPut(completionHandler, response, errorResponse) }
        ) { error -> errorForPut(completionHandler, error) }
        putRequest.retryPolicy = DefaultRetryPolicy(timeoutMs, retryCount, backoffMultiplier)
        MyApplication.getInstance().queueCompletionRequest(putRequest)
    }

    private fun successForPut(
        completionHandler: ((Any?, ErrorModel?) -> Unit)?,
        response: Any?,
        errorResponse: ErrorModel?
    ) {
        completionHandler?.invoke(response,errorResponse)
    }

    private fun errorForPut(
        completionHandler: ((Any?, ErrorModel?) -> Unit)?,
        error: VolleyError
    ) {
        completionHandler?.invoke(null,null)
    }

    override fun <T, E> post(
        path: String,
        body: String?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (T?, E?) -> Unit
    ) {
        val completionHandler = typed(completionHandler)
        val postRequest = AuthGsonRequest(
            path, responseClass,errorClass,
            headers.strings(), authErrorListener, body,
            { response, errorResponse -> successForPost(completionHandler, response, errorResponse) },
            errorCallBack = { error ->
                run { deferredModelError(completionHandler, error as ErrorModel)() }
            },
            {error -> errorForPost(completionHandler, error)}
        )
        postRequest.retryPolicy = DefaultRetryPolicy(timeoutMs, retryCount, backoffMultiplier)
        MyApplication.getInstance().queueBackgroundRequest(postRequest)
    }

    private fun successForPost(
        completionHandler: (Any?, ErrorModel?) -> Unit,
        response: Any?,
        errorResponse: ErrorModel?
    ) {
        //handle success
        completionHandler(response,errorResponse)
    }

    private fun errorForPost(
        completionHandler: (Any?, ErrorModel?) -> Unit,
        error: VolleyError
    ) {
        //handle error
        completionHandler(null,null)
    }

    /**
     * Returns a closure; the completion handler does not run until that closure is invoked.
     */
    private fun deferredModelError(completionHandler: (Any?, ErrorModel?) -> Unit, err: ErrorModel): () -> Unit {
        return { invokeModelError(completionHandler, err) }
    }

    private fun invokeModelError(
        completionHandler: (Any?, ErrorModel?) -> Unit,
        err: ErrorModel
    ) {
        completionHandler(null, err)
    }

    override fun <T, E> delete(
        path: String,
        body: String?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (T?, E?) -> Unit
    ) {
        val completionHandler = typed(completionHandler)
        @Suppress("UNCHECKED_CAST")
        val deleteRequest = GsonRequest3(
            path, responseClass,errorClass as Class<ErrorModel>?,
            headers.strings(), authErrorListener, body,
            { response, errorResponse -> successForDelete(completionHandler, response,errorResponse) }
        ) { error -> errorForDelete(completionHandler, error) }
        deleteRequest.retryPolicy = DefaultRetryPolicy(timeoutMs, retryCount, backoffMultiplier)
        // DELETE goes through queueJsonRequest, unlike the other verbs, each of which uses its own
        // queue method.
        MyApplication.getInstance().queueJsonRequest(deleteRequest)
    }

    private fun successForDelete(
        completionHandler: ((Any?, ErrorModel?) -> Unit)?,
        response: Any?,
        errorResponse: ErrorModel?
    ) {
        completionHandler?.invoke(response,errorResponse)
    }

    private fun errorForDelete(
        completionHandler: (Any?, ErrorModel?) -> Unit,
        error: VolleyError
    ) {
        completionHandler(null, null)
    }

    override fun <T, E> patch(
        path: String,
        body: String?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (T?, E?) -> Unit
    ) {
        val completionHandler = typed(completionHandler)
        // Unlike put and delete, patch passes errorClass to GsonRequest without casting it.
        val patchRequest = GsonRequest(
            path, responseClass,errorClass,
            headers.strings(), authErrorListener, body,
            { response, errorResponse -> successForPatch(completionHandler, response,errorResponse) },
            { error -> errorForPatch(completionHandler, error) }
        )
        patchRequest.retryPolicy = DefaultRetryPolicy(timeoutMs, retryCount, backoffMultiplier)
        MyApplication.getInstance().queueRequest(patchRequest)
    }

    private fun successForPatch(
        completionHandler: (Any?, ErrorModel?) -> Unit,
        response: Any?,
        errorResponse: ErrorModel?
    ) {
        completionHandler(response,errorResponse)
    }

    private fun errorForPatch(
        completionHandler: (Any?, ErrorModel?) -> Unit,
        error: VolleyError
    ) {
        completionHandler(null, null)
    }
}
