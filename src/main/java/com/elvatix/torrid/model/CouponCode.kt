/*
 * Holds a mutable coupon code, empty unless given one.
 */
package com.elvatix.torrid.model

data class CouponCode(var code: String = "")
