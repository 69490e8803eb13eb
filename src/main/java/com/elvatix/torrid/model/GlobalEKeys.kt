/*
 * Pairs a checkout URL with a merchant ID, and either may be null.
 */
package com.elvatix.torrid.model

data class GlobalEKeys(
    val globalECheckOutUrl: String?,
    val globalEMerchantID: String?
)
