/*
 * Pairs the product response with shipping and returns data; each is nullable and read from its
 * snake_case JSON key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ProductDetailModel(

        @SerializedName("product_response")
        val productResponse: ProductDetailResponseModel?,


        @SerializedName("shipping_returns_response")
        val shippingReturnsResponse: ProductShippingResponseModel?
)
