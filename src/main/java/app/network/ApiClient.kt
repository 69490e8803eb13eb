/*
 * Declares the app's request surface as one interface of five HTTP verbs with a shared shape: a
 * path, query parameters for get or a string body for the others, the class a success is read
 * into, an optional error class, and headers. Each call reports back in two ways: the parsed
 * result or error through the completion lambda, and out-of-band states through the
 * ResponseListener. Below the interface, extension functions of the same names pass their
 * arguments straight to the members, typed recasts an untyped handler, and strings turns header or
 * query maps into string maps.
 */
package app.network

import com.elvatix.torrid.model.ErrorModel

/**
 * One HTTP client: each verb sends to [path] and reports the parsed body or the error model to
 * completionHandler, and auth or connection trouble to authErrorListener.
 */
interface ApiClient {
    /**
     * Query parameters travel as a map here because get has no body; errorClass may be null.
     */
    fun <T, E> get(
        path: String,
        queryParams: Map<String, Any?>?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (T?, E?) -> Unit
    )

    /**
     * The body is a ready-made string, so callers serialise it themselves before the call.
     */
    fun <T, E> put(
        path: String,
        body: String?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (T?, E?) -> Unit
    )

    /**
     * Same shape as put: a nullable string body, a response class and an optional error class.
     */
    fun <T, E> post(
        path: String,
        body: String?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (T?, E?) -> Unit
    )

    /**
     * Takes a nullable body like put and post, not query parameters.
     */
    fun <T, E> delete(
        path: String,
        body: String?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (T?, E?) -> Unit
    )

    /**
     * Same parameter list as post and put.
     */
    fun <T, E> patch(
        path: String,
        body: String?,
        responseClass: Class<out T>,
        errorClass: Class<out E>?,
        headers: Map<String, Any?>?,
        authErrorListener: ResponseListener?,
        completionHandler: (T?, E?) -> Unit
    )

    /** get with the body typed as T and the error as E. */
    fun <T, E> get2(
        url: String,
        map: Map<String, Any?>?,
        responseClass: Class<out T>,
        errorResponseClass: Class<out E>?,
        headers: Map<String, Any?>?,
        responseListener: ResponseListener?,
        callResult: (T?, E?) -> Unit
    ) = get(url, map, responseClass, errorResponseClass, headers, responseListener, callResult)

}

/** The typed forms (the members take the same types; these are kept for the files that import them). */
@Suppress("UNCHECKED_CAST")
internal fun <T, E> typed(handler: (T?, E?) -> Unit): (Any?, ErrorModel?) -> Unit =
    { response, error -> handler(response as T?, error as E?) }

/**
 * Passes every argument unchanged to the member get of the same name.
 */
fun <T, E> ApiClient.get(
    path: String,
    queryParams: Map<String, Any?>?,
    responseClass: Class<out T>,
    errorClass: Class<out E>?,
    headers: Map<String, Any?>?,
    listener: ResponseListener?,
    callback: (T?, E?) -> Unit
): Unit = get(path, queryParams, responseClass, errorClass, headers, listener, callback)

/**
 * Passes every argument unchanged to the member post.
 */
fun <T, E> ApiClient.post(
    path: String,
    body: String?,
    responseClass: Class<out T>,
    errorClass: Class<out E>?,
    headers: Map<String, Any?>?,
    listener: ResponseListener?,
    callback: (T?, E?) -> Unit
): Unit = post(path, body, responseClass, errorClass, headers, listener, callback)

/**
 * Passes every argument unchanged to the member put.
 */
fun <T, E> ApiClient.put(
    path: String,
    body: String?,
    responseClass: Class<out T>,
    errorClass: Class<out E>?,
    headers: Map<String, Any?>?,
    listener: ResponseListener?,
    callback: (T?, E?) -> Unit
): Unit = put(path, body, responseClass, errorClass, headers, listener, callback)

/**
 * Passes every argument unchanged to the member patch.
 */
fun <T, E> ApiClient.patch(
    path: String,
    body: String?,
    responseClass: Class<out T>,
    errorClass: Class<out E>?,
    headers: Map<String, Any?>?,
    listener: ResponseListener?,
    callback: (T?, E?) -> Unit
): Unit = patch(path, body, responseClass, errorClass, headers, listener, callback)

/**
 * Passes every argument unchanged to the member delete.
 */
fun <T, E> ApiClient.delete(
    path: String,
    body: String?,
    responseClass: Class<out T>,
    errorClass: Class<out E>?,
    headers: Map<String, Any?>?,
    listener: ResponseListener?,
    callback: (T?, E?) -> Unit
): Unit = delete(path, body, responseClass, errorClass, headers, listener, callback)

/** The entries with a value, as strings: the form headers and query parameters travel in. */
internal fun Map<String, *>?.strings(): MutableMap<String, String>? =
    this?.filterValues { it != null }?.mapValues { it.value.toString() }?.toMutableMap()
