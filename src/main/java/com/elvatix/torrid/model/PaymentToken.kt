/*
 * Holds one payment token with its source, response code and description, each nullable.
 */
package com.elvatix.torrid.model

data class PaymentToken(
    val tokenData: String?,
    val tokenSource: String?,
    val tokenResponseCode: String?,
    val tokenResponseDescription: String?
)
