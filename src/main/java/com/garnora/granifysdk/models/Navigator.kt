/*
 * Declares the two navigation actions an implementer must supply: opening a product and opening
 * the cart.
 */
package com.garnora.granifysdk.models

interface Navigator {
    fun navigateToProduct(productID: String, sku: String?)

    fun navigateToCart()
}
