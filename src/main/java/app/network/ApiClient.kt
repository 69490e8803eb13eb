package app.network

import com.elvatix.torrid.model.ErrorModel

/**
 * One HTTP client: each verb sends to [path] and reports the parsed body or the error model to
 * completionHandler, and auth or connection trouble to authErrorListener.
 */
interface ApiClient {
    fun get(
        path: String,
        queryParams: Map<String, Any>?,
        responseClass: Class<*>,
        errorClass: Class<*>?,
        headers: Map<String, String>?,
        authErrorListener: ResponseListener?,
        completionHandler: (Any?, ErrorModel?) -> Unit
    )

    fun put(
        path: String,
        body: String?,
        responseClass: Class<*>,
        errorClass: Class<*>?,
        headers: Map<String, String>?,
        authErrorListener: ResponseListener?,
        completionHandler: (Any?, ErrorModel?) -> Unit
    )

    fun post(
        path: String,
        body: String?,
        responseClass: Class<*>,
        errorClass: Class<*>?,
        headers: Map<String, String>?,
        authErrorListener: ResponseListener?,
        completionHandler: (Any?, ErrorModel?) -> Unit
    )

    fun delete(
        path: String,
        body: String?,
        responseClass: Class<*>,
        errorClass: Class<*>?,
        headers: Map<String, String>?,
        authErrorListener: ResponseListener?,
        completionHandler: (Any?, ErrorModel?) -> Unit
    )

    fun patch(
        path: String,
        body: String?,
        responseClass: Class<*>,
        errorClass: Class<*>?,
        headers: Map<String, String>?,
        authErrorListener: ResponseListener?,
        completionHandler: (Any?, ErrorModel?) -> Unit
    )

    /** get with the body typed as T and the error as E. */
    fun <T, E> get2(
        url: String,
        map: Map<String, Any>?,
        responseClass: Class<*>,
        errorResponseClass: Class<*>?,
        headers: Map<String, String>?,
        responseListener: ResponseListener?,
        callResult: (T?, E?) -> Unit
    ) = get(url, map, responseClass, errorResponseClass, headers, responseListener, typed(callResult))
}

/** The typed forms: the body arrives as T and the error as E. */
@Suppress("UNCHECKED_CAST")
internal fun <T, E> typed(handler: (T?, E?) -> Unit): (Any?, ErrorModel?) -> Unit =
    { response, error -> handler(response as T?, error as E?) }

fun <T, E> ApiClient.get(
    path: String,
    queryParams: Map<String, Any>?,
    responseClass: Class<*>,
    errorClass: Class<*>?,
    headers: Map<String, String>?,
    listener: ResponseListener?,
    callback: (T?, E?) -> Unit
) = get(path, queryParams, responseClass, errorClass, headers, listener, typed(callback))

fun <T, E> ApiClient.post(
    path: String,
    body: String?,
    responseClass: Class<*>,
    errorClass: Class<*>?,
    headers: Map<String, String>?,
    listener: ResponseListener?,
    callback: (T?, E?) -> Unit
) = post(path, body, responseClass, errorClass, headers, listener, typed(callback))

fun <T, E> ApiClient.put(
    path: String,
    body: String?,
    responseClass: Class<*>,
    errorClass: Class<*>?,
    headers: Map<String, String>?,
    listener: ResponseListener?,
    callback: (T?, E?) -> Unit
) = put(path, body, responseClass, errorClass, headers, listener, typed(callback))

fun <T, E> ApiClient.patch(
    path: String,
    body: String?,
    responseClass: Class<*>,
    errorClass: Class<*>?,
    headers: Map<String, String>?,
    listener: ResponseListener?,
    callback: (T?, E?) -> Unit
) = patch(path, body, responseClass, errorClass, headers, listener, typed(callback))

fun <T, E> ApiClient.delete(
    path: String,
    body: String?,
    responseClass: Class<*>,
    errorClass: Class<*>?,
    headers: Map<String, String>?,
    listener: ResponseListener?,
    callback: (T?, E?) -> Unit
) = delete(path, body, responseClass, errorClass, headers, listener, typed(callback))
