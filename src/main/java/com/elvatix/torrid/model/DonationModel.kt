/*
 * Wraps the product variation response read from get_product_variation_response, left null when
 * that key is absent.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class DonationModel(
    @SerializedName("get_product_variation_response")
    val getProductVariationResponse: GetProductVariationResponse?
)
