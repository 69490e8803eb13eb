package app.network

import com.elvatix.torrid.model.ErrorModel

/**
 * Forwards every request to the wrapped service.
 */
internal class DelegatingRequestService(private val serviceInjection: ApiClient) : ApiClient {
    override fun <T, E> get(
        path: String,
        urlParams: Map<String, Any?>?,
        clazz: Class<out T>,
        s: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (reuested: T?, error: E?) -> Unit,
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

    override fun <T, E> post(
        path: String,
        any: String?,
        clazz: Class<out T>,
        s: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (reuested: T?, error: E?) -> Unit,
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

    override fun <T, E> put(
        path: String,
        any: String?,
        clazz: Class<out T>,
        s: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (reuested: T?, error: E?) -> Unit,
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

    override fun <T, E> patch(
        path: String,
        any: String?,
        clazz: Class<out T>,
        s: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (reuested: T?, error: E?) -> Unit,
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

    override fun <T, E> delete(
        path: String,
        any: String?,
        clazz: Class<out T>,
        s: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (reuested: T?, error: E?) -> Unit,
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
