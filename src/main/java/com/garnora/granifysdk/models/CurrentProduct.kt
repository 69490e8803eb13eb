package com.garnora.granifysdk.models

/**
 * The product the shopper is looking at, as sent in the site state data. A cleared product sends
 * its fields as explicit nulls, so the server drops the one it had.
 */
class CurrentProduct(val product: Product?, val clear: Boolean = false) {
    companion object {
        fun clearedProduct(): CurrentProduct = CurrentProduct(null, clear = true)
    }
}
