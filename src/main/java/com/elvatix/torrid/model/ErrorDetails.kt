/*
 * Collects optional error fields, each defaulting to null; reason, code and errorType are fixed,
 * the rest reassignable.
 */
package com.elvatix.torrid.model

data class ErrorDetails(
    val reason: String? = null,
    val code: String? = null,
    val errorType: String? = null,
    var message: String? = null,
    var statusCode: String? = null,
    var statusMessage: String? = null,
    var type: String? = null,
    var arguments: Arguments? = null
)
