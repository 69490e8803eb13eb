/*
 * Describes a POST request carrying a URL and a JSON body.
 */
package com.garnora.granifysdk.requests

import org.json.JSONObject

class JsonPostRequestDetails(url: String, body: JSONObject) : JsonRequestDetails(url, HttpMethod.POST, body)
