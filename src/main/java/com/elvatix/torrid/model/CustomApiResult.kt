/*
 * Pairs a nullable response of any type with a nullable error, and nothing forces exactly one of
 * them to be set.
 */
package com.elvatix.torrid.model

data class CustomApiResult<T>(
    val apiResponse: T?,
    val error: ErrorModel?
)
