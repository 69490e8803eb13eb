/*
 * Holds nullable fields of a product's master record; masterId is read from the JSON key
 * master_id.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Price is a nullable Float.
 */
data class ProductDetailMaster(val _type:String?,
                                 val link:String?,
                                 @SerializedName("master_id")
                                 val masterId:String?,
                                 val orderable:Boolean?,
                                 val price:Float?,

)
