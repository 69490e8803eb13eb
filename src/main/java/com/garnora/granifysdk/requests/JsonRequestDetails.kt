/*
 * Describes a JSON HTTP request by URL, method and optional body. Equality and hashing use exactly
 * these three fields, and a null body hashes as 0.
 */
package com.garnora.granifysdk.requests

import org.json.JSONObject

abstract class JsonRequestDetails(val url: String, val method: HttpMethod, val body: JSONObject?) {
    override fun equals(other: Any?): Boolean = (other is JsonRequestDetails) &&
                                                 (url == other.url) &&
                                                 (method == other.method) &&
                                                 (body == other.body)

    override fun hashCode(): Int =
        (url.hashCode() * 31 + method.hashCode()) * 31 + (body?.hashCode() ?: 0)
}
