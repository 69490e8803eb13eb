/*
 * Holds one entry of a customer's product list as read from JSON. Gson's SerializedName
 * annotations bind snake_case and c_-prefixed keys to Kotlin properties. The entry carries
 * quantities, prices, availability, image and category data.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties, such as _type, id, priority, public, quantity and type, take the JSON
 * key of the same name; the backticks let public be used as a name. Gson can build this class
 * without calling its constructor, so a key missing from the JSON can leave a non-nullable
 * property such as cImageLink null at run time. Prices stay strings and must be parsed before any
 * arithmetic.
 */
data class CustomerProductListItem(
    var _type: String,
    var id: String,
    var priority: Int,
    @SerializedName("product_details_link") var productDetailsLink: ProductDetailsLink?,
    @SerializedName("product_id")var productId: String,
    var `public`: Boolean,
    @SerializedName("purchased_quantity") var purchasedQuantity: Int,
    var quantity: Int,
    var type: String,
    @SerializedName("c_price") var cPrice: String?,
    @SerializedName("c_listPrice") var cListPrice: String?,
    @SerializedName("c_onlineExclusive") var cOnlineExclusive: Boolean,
    @SerializedName("c_availability") var cAvailability: String,
    @SerializedName("c_attributes") var cAttributes: CAttributes?,
    @SerializedName("c_imageLink") var cImageLink: String,

    @SerializedName("c_class_code") val classCode: String?,
    @SerializedName("c_masterID") val cMasterID: String?,
    @SerializedName("c_colorCode") val cColorCode: String?,
    @SerializedName("c_subclass_code") val subclassCode: String?,
    @SerializedName("c_dept_code") val deptCode: String?,

    @SerializedName("c_product_brand") val productBrand: String?,
    @SerializedName("c_is_clearance") val isClearance: Boolean?,
    @SerializedName("c_product_color") val productColor: String?,
    @SerializedName("c_product_size") val productSize: String?,

    @SerializedName("c_product_category") val productCategory: String?,
    @SerializedName("c_product_primary_category") val productPrimaryCategory: String?,
    @SerializedName("c_product_subcategory") val productSubcategory: String?,
    @SerializedName("c_product_promo_code") val promoCodes: String?,
    @SerializedName("c_product_shipping_options") val shippingOptions: String?,
    @SerializedName("c_subbrand") val cSubBrand: String?,
    
    @SerializedName("c_product_category1") var productCategory1: String?,
    @SerializedName("c_product_category2") var productCategory2: String?,
    @SerializedName("c_product_category3") var productCategory3: String?,
    @SerializedName("c_product_category4") var productCategory4: String?,
    @SerializedName("c_product_category5") var productCategory5: String?


    )
