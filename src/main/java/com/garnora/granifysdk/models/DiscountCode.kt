package com.garnora.granifysdk.models

/**
 * A discount applied to an order: its code and the amount it took off.
 */
data class DiscountCode(val code: String, val price: Price)
