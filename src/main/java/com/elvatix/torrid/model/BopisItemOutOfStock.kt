/*
 * Pairs a product id with whether its item is out of stock, false by default.
 */
package com.elvatix.torrid.model

data class BopisItemOutOfStock(val pid: String?, var isOutOfStock: Boolean? = false)
