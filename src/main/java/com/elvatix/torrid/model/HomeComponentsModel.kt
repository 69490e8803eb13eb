/*
 * Describes one component of a home-page response, with nullable fields for banners, headings,
 * sub-headings, products, categories, image size and call-to-action buttons. Only multiplier is
 * declared var, so it is the one field that can change after construction.
 */
package com.elvatix.torrid.model

data class HomeComponentsModel(
    val id: String,
    val type: String?,
    var multiplier: Float?,
    val banners: List<BannerModel>?,
    val heading: String?,
    val headerText: String?,
    val backGroundColor: String?,
    val bannerMaxHeight: Int?,
    val headerTextFontSize: Int?,
    val headerTextAllignment: String?,
    val headerTextFontColor: String?,
    val subHeading: String?,
    val subHeaderText: String?,
    val subHeaderTextFontSize: String?,
    val subHeaderTextAllignment: String?,
    val subHeaderTextFontColor: String?,
    val destination:String?,
    val imageFill: Boolean?,
    val url: String?,
    val products: List<ProductsModel>?,
    val itemCount: Int?,
    val categories: List<CategoriesModel>?,
    val display: String?,
    val imgWidth: Float? = null,
    val imgHeight: Float? = null,
    val c_ngaCategoryDisplayName: String?,
    val ctaButtons: ArrayList<CTAButtons>?
    ) {
    /**
     * The no-argument constructor fills every field with a non-null placeholder in the primary
     * constructor's order: empty strings and lists, zeros, and true for imageFill. imgWidth and
     * imgHeight get 0f rather than their null defaults.
     */
    constructor() : this(
        "", "", 0f, ArrayList(), "", "", "", 0, 0, "", "", "", "", "", "", "", "", true, "",
        ArrayList(), 0, ArrayList(), "", 0f, 0f, "", ArrayList()
    )
}
