/*
 * Implements ApiClient by passing get, post, put, patch and delete to the ApiClient given at
 * construction, with every argument unchanged and in the same order. No method adds headers,
 * retries or catches errors. Results and failures therefore reach completionHandler exactly as the
 * wrapped client produces them.
 */
package app.network

import com.elvatix.torrid.model.ErrorModel

/**
 * Forwards every request to the wrapped service.
 */
internal class DelegatingRequestService(private val serviceInjection: ApiClient) : ApiClient {
    /**
     * get carries urlParams where the other verbs carry a body; either is forwarded as given, null
     * included.
     */
    override fun <T, E> get(
        path: String,
        urlParams: Map<String, Any?>?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (reuested: T?, error: E?) -> Unit,
    ) {
        // completionHandler is passed on as is, so it runs whenever, and on whatever thread, the
        // wrapped client calls it.
        serviceInjection.get(
            path,
            urlParams,
            responseClass,
            errorClass,
            headers,
            authErrorListener,
            completionHandler
        )
    }

    /**
     * Same pass-through as get, with the request body in place of urlParams.
     */
    override fun <T, E> post(
        path: String,
        body: String?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (reuested: T?, error: E?) -> Unit,
    ) {
        serviceInjection.post(
            path,
            body,
            responseClass,
            errorClass,
            headers,
            authErrorListener,
            completionHandler
        )
    }

    override fun <T, E> put(
        path: String,
        body: String?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (reuested: T?, error: E?) -> Unit,
    ) {
        serviceInjection.put(
            path,
            body,
            responseClass,
            errorClass,
            headers,
            authErrorListener,
            completionHandler
        )
    }

    override fun <T, E> patch(
        path: String,
        body: String?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (reuested: T?, error: E?) -> Unit,
    ) {
        serviceInjection.patch(
            path,
            body,
            responseClass,
            errorClass,
            headers,
            authErrorListener,
            completionHandler
        )
    }

    /**
     * delete takes a body like post, put and patch, and forwards it even when it is null.
     */
    override fun <T, E> delete(
        path: String,
        body: String?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (reuested: T?, error: E?) -> Unit,
    ) {
        serviceInjection.delete(
            path,
            body,
            responseClass,
            errorClass,
            headers,
            authErrorListener,
            completionHandler
        )
    }
}
