package com.garnora.granifysdk.models

import com.garnora.granifysdk.serializers.SiteStateDataSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Represents the state information of the current site.
 *
 * It contains information about:
 * - Current cart contents
 * - Currently viewed product details
 * - Cart restrictions
 *
 * @property cartItemInfo Information about the current shopping cart
 * @property product The currently viewed product details, if any
 * @property currentProduct Wrapper for the current product
 * @property restrictionState Indicates if there are any restrictions on the cart
 *           (null if it has not been set)
 */
@Serializable(with = SiteStateDataSerializer::class)
data class SiteStateData(var cartItemInfo: CartItemInfo? = null, private val product: Product? = null) {
    /**
     * Set once from the constructor's product. Because it sits in the class body, it is not part
     * of equals, hashCode, toString or copy, and copy() makes it again from the product.
     */
    var currentProduct = CurrentProduct(product)
    /**
     * Also outside the primary constructor, so two instances that differ only here still compare
     * equal.
     */
    var restrictionState: Boolean? = null

}
