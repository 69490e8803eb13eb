package app.network

import com.elvatix.torrid.model.ErrorModel

/**
 * Forwards every request to the wrapped service.
 */
internal class DelegatingRequestService(private val serviceInjection: ApiClient) : ApiClient {
    override fun get(
        path: String,
        urlParams: Map<String, Any>?,
        clazz: Class<*>,
        s: Class<*>?,
        headers: Map<String, String>?,
        authErrorListener: ResponseListener?,
        completionHandler: (reuested: Any?, error: ErrorModel?) -> Unit,
    ) {
        // The completion handler is passed through, so it is called on whatever thread the wrapped
        // service uses.
        serviceInjection.get(
            path,
            urlParams,
            clazz,
            s,
            headers,
            authErrorListener,
            completionHandler
        )
    }

    override fun post(
        path: String,
        any: String?,
        clazz: Class<*>,
        s: Class<*>?,
        headers: Map<String, String>?,
        authErrorListener: ResponseListener?,
        completionHandler: (reuested: Any?, error: ErrorModel?) -> Unit,
    ) {
        serviceInjection.post(
            path,
            any,
            clazz,
            s,
            headers,
            authErrorListener,
            completionHandler
        )
    }

    override fun put(
        path: String,
        any: String?,
        clazz: Class<*>,
        s: Class<*>?,
        headers: Map<String, String>?,
        authErrorListener: ResponseListener?,
        completionHandler: (reuested: Any?, error: ErrorModel?) -> Unit,
    ) {
        serviceInjection.put(
            path,
            any,
            clazz,
            s,
            headers,
            authErrorListener,
            completionHandler
        )
    }

    override fun patch(
        path: String,
        any: String?,
        clazz: Class<*>,
        s: Class<*>?,
        headers: Map<String, String>?,
        authErrorListener: ResponseListener?,
        completionHandler: (reuested: Any?, error: ErrorModel?) -> Unit,
    ) {
        serviceInjection.patch(
            path,
            any,
            clazz,
            s,
            headers,
            authErrorListener,
            completionHandler
        )
    }

    override fun delete(
        path: String,
        any: String?,
        clazz: Class<*>,
        s: Class<*>?,
        headers: Map<String, String>?,
        authErrorListener: ResponseListener?,
        completionHandler: (reuested: Any?, error: ErrorModel?) -> Unit,
    ) {
        serviceInjection.delete(
            path,
            any,
            clazz,
            s,
            headers,
            authErrorListener,
            completionHandler
        )
    }
}
