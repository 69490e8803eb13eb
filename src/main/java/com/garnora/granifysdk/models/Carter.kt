/*
 * Implemented by anything that can put its current product into the cart.
 */
package com.garnora.granifysdk.models

interface Carter {
    fun addCurrentProductToCart()
}
