/*
 * Stock count; only counts above zero report as in stock.
 */
package com.garnora.granifysdk.models

data class ProductStock(val count: Int) {
    fun inStock(): Boolean {
        return count > 0
    }
}
