/*
 * Wraps a product detail response with its version, type tag, count and nullable data list.
 */
package com.elvatix.torrid.model

data class ProductDetailResponseModel(

        val _v: String?,
        val _type: String?,
        val count: Int?,
        val data: List<ProductDetailData>?
)
