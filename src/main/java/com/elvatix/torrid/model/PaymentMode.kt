/*
 * Holds a payment option's img value, title, and optional expiry and selection, both defaulting to
 * null.
 */
package com.elvatix.torrid.model

data class PaymentMode(val img: Int, val title : String,val expireIn : String? = null,var isSelected:Boolean? = null)
