/*
 * Holds one promotion's type, callout message, link and identifier, all as non-null strings.
 */
package com.elvatix.torrid.model

data class ProductPromotion(
    val _type: String,
    val callout_msg: String,
    val link: String,
    val promotion_id: String
)
