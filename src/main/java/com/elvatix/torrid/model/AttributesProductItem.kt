/*
 * Holds a product's variant attributes as nullable strings and is Serializable.
 */
package com.elvatix.torrid.model

import java.io.Serializable

data class AttributesProductItem(
    val color: String?,
    val size: String?,
    val calfwidth: String?,
    val inseam: String?,
    val giftcard_price: String?,
    val Donation: String?
):Serializable {
    /**
     * Sets color, size, giftcard_price and Donation to empty strings and leaves calfwidth and
     * inseam null.
     */
    constructor() : this("", "", null, null, "", "")
}
