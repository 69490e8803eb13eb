/*
 * Describes a promotion attached to a product, with its callout message and promotional price.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps three fields from snake_case keys via SerializedName; _type and link match their keys
 * directly.
 */
data class ProductDetailPromotion(val _type:String?,
                                 val link:String?,
                                 @SerializedName("callout_msg")
                                 val calloutMsg:String?,
                                 @SerializedName("promotion_id")
                                 val promotionId:String?,
                                 @SerializedName("promotional_price")
                                 val promotionalPrice:Float?)
