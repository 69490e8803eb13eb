/*
 * Holds one wishlist entry that Gson serializes, with product_id written under that exact JSON
 * key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class AddTtemsToWishlistRequestForSFCC(var type:String,
                                  @SerializedName("product_id") var product_id:String,
                                  var priority:Int,
                                  var quantity:Int,
                                  var public:Boolean){
    /**
     * Builds an empty instance: blank type and product_id, zero priority and quantity, and public
     * set to false.
     */
    constructor(): this("","",0,0,false){
    }
}
