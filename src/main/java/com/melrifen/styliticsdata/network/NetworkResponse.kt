package com.melrifen.styliticsdata.network

import okhttp3.Headers

/**
 * Result of a data or tracking API call: the parsed body, an error answer of the server (its body
 * or status text) or a failure to reach it.
 */
sealed class NetworkResponse<out T> {
    data class Success<T>(val body: T, val headers: Headers? = null) : NetworkResponse<T>()
    data class ApiError(val headers: Headers?, val error: String) : NetworkResponse<Nothing>()
    data class NetworkError(val throwable: Throwable) : NetworkResponse<Nothing>()
}
