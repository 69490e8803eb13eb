/*
 * Holds one product parsed by Gson from JSON. A property without an annotation takes its JSON key
 * from its own name. Each @SerializedName binds a key prefixed with c_ to a shorter Kotlin name.
 * Rating and reviewCount are kept as text, while price and listPrice are numbers.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Only productCategory1 to productCategory5 are var, so they can be reassigned after parsing. A
 * data class builds equals, hashCode and copy from every constructor property, so reassigning one
 * also changes equality.
 */
data class ProductsModel(
    val productID: String,
    val name: String?,
    val imageUrl: String?,
    val rating: String?,
    val reviewCount: String,
    val price: Float?,
    val listPrice: Float?,
    @SerializedName("c_subclass_code")
    val cSubclassCode: String?,
    @SerializedName("c_dept_code")
    val cDeptCode: String?,
    @SerializedName("c_class_code")
    val cClassCode: String?,
    @SerializedName("c_product_brand")
    val productBrand: String?,
    @SerializedName("c_is_clearance")
    val isClearance: Boolean?,
    @SerializedName("c_product_color")
    val productColor: String?,
    @SerializedName("c_product_size")
    val productSize: String?,
    @SerializedName("c_product_category")
    val productCategory: String?,
    @SerializedName("c_product_primary_category")
    val productPrimaryCategory: String?,
    @SerializedName("c_product_subcategory")
    val productSubcategory: String?,
    @SerializedName("c_product_promo_code")
    val promoCodes: String?,
    @SerializedName("c_product_carousel_selected")
    val selectedCarousel: String?,
    @SerializedName("c_subbrand")
    val cSubBrand: String?,
    @SerializedName("c_product_category1")
    var productCategory1: String?,
    @SerializedName("c_product_category2")
    var productCategory2: String?,
    @SerializedName("c_product_category3")
    var productCategory3: String?,
    @SerializedName("c_product_category4")
    var productCategory4: String?,
    @SerializedName("c_product_category5")
    var productCategory5: String?,
)
