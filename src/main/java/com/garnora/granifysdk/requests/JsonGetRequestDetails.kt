/*
 * Describes a GET request: a URL with no body.
 */
package com.garnora.granifysdk.requests

class JsonGetRequestDetails(url: String) : JsonRequestDetails(url, HttpMethod.GET, null)
