/*
 * Carries a product's stock state, with nullable counts and order flags for backorder, preorder
 * and ordering.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills stockLevel from the stock_level key; the other property names match their keys
 * directly.
 */
data class ProductDetailInventory(val _type:String?,
                                 val ats:Int?,
                                 val backorderable:Boolean?,
                                 val id:String?,
                                 val orderable:Boolean?,
                                 val preorderable:Boolean?,
                                 @SerializedName("stock_level")
                                 val stockLevel:Int?)
