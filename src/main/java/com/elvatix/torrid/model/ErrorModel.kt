/*
 * Holds an API error response's metadata, fault and detail entries, and is itself throwable.
 */
package com.elvatix.torrid.model

/**
 * The exception message uses only the first errorDetails entry, so it reads "API Error null" when
 * the list is empty.
 */
data class ErrorModel(
    val _v: String? = null,
    val apiName: String? = null,
    val success: String? = null,
    val correlationId: String? = null,
    val version: String? = null,
    val timestamp: String? = null,
    var fault: ErrorDetails? = null,
    var errorDetails: ArrayList<ErrorDetails> = ArrayList(),
    var einsteinError: EinsteinError? = null
) : Throwable("API Error " + errorDetails.getOrNull(0)?.message)
