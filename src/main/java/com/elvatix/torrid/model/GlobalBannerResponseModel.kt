/*
 * Banner payload with nullable fields; the no-arg constructor fills in an empty string, an empty
 * list and zero sizes.
 */
package com.elvatix.torrid.model

data class GlobalBannerResponseModel(
    val type: String?,
    val banners: List<BannerModel>?,
    val imgWidth: Float?,
    val imgHeight: Float?
) {
    constructor() : this("", arrayListOf(), 0f, 0f)
}
