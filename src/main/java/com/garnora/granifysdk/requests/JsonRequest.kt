/*
 * Builds a Volley JSON object request from a JsonRequestDetails and adds a User-Agent header. The
 * header names the SDK, the device type, the platform's http.agent property, and the host app's
 * package and code version.
 */
package com.garnora.granifysdk.requests

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.garnora.granifysdk.models.DeviceType

import org.json.JSONObject

internal class JsonRequest(
    requestDetails: JsonRequestDetails,
    private val deviceType: DeviceType,
    private val clientCodeVersion: String,
    private val clientPackageName: String,
    val listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    requestDetails.method.toVolleyMethod(),
    requestDetails.url,
    requestDetails.body,
    listener,
    errorListener
) {
    private fun getUserAgent() =
        "GranifySDK/3.3.0 (Android; ${deviceType.identifier}) ${System.getProperty("http.agent")} granify-app-$clientPackageName/$clientCodeVersion (granify-enabled-app)"

    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String> {
        // Copies the parent's headers into a mutable HashMap, so setting User-Agent replaces any
        // value the parent supplied.
        val headers = HashMap(super.getHeaders())
        headers["User-Agent"] = getUserAgent()
        return headers
    }
}
