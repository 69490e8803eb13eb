/*
 * Describes one size or inseam entry; only orderability and gift card can change later.
 */
package com.elvatix.torrid.model

data class ProductSizeInseamModel (
    val layoutType: String,
    val sizeForInseam:String?="",
    val swatchColor: String?="",
    var isOrderable: Boolean?=true,
    var giftCard:String?=""

)
