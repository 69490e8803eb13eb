/*
 * Holds a Google Pay merchant ID and merchant name, and either may be null.
 */
package com.elvatix.torrid.model

data class GooglePay(
    val merchantId: String?,
    val merchantName: String?
)
