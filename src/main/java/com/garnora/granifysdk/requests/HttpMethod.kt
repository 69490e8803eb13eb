/*
 * Maps the SDK's two supported HTTP verbs onto Volley's method constants.
 */
package com.garnora.granifysdk.requests

import com.android.volley.Request

enum class HttpMethod {
    GET, POST;

    fun toVolleyMethod() =
        when (this) {
            GET -> Request.Method.GET
            POST -> Request.Method.POST
        }
}
