package app.network

/**
 * Forwards every request to the wrapped service.
 */
internal class DelegatingRequestService(private val serviceInjection: ApiClient) : ApiClient {
    override fun get(
        path: String,
        urlParams: Map<String, Any?>?,
        clazz: Class<*>,
        s: Class<*>?,
        headers: MutableMap<String, String>?,
        authErrorListener: ApiResponseListener,
        completionHandler: (reuested: Any?, error: Any?) -> Unit,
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
        headers: MutableMap<String, String>?,
        authErrorListener: ApiResponseListener,
        completionHandler: (reuested: Any?, error: Any?) -> Unit,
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
        headers: MutableMap<String, String>?,
        authErrorListener: ApiResponseListener,
        completionHandler: (reuested: Any?, error: Any?) -> Unit,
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
        headers: MutableMap<String, String>?,
        authErrorListener: ApiResponseListener,
        completionHandler: (reuested: Any?, error: Any?) -> Unit,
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
        headers: MutableMap<String, String>?,
        authErrorListener: ApiResponseListener,
        completionHandler: (reuested: Any?, error: Any?) -> Unit,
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
