/*
 * Holds one product variation record decoded from JSON by Gson. Each property is bound to its JSON
 * key through @SerializedName, so the Kotlin name can differ from the key: for example, the key
 * "c_COGs" fills cCOGs and "long_description" fills longDescription. Nested parts are decoded into
 * Master, Type, VariantsDonate and VariationAttributesDonate, so their own mappings control those
 * sections. The class adds no behaviour: callers read the fields after deserialization and must
 * handle null for each one.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson leaves a missing or JSON-null key as null instead of
 * failing, and it ignores JSON keys that match no annotation. The Int? fields, such as cCOGs,
 * cWeight and cListPrice, reject a fractional number like 12.5 with a JsonSyntaxException, which
 * fails the whole parse. The String? fields, such as cBvAverageRating, accept a JSON number like
 * 4.5 and keep it as the text "4.5". As a data class, its equals and hashCode cover every
 * property, and the two ArrayList fields are compared element by element.
 */
data class GetProductVariationResponse(
    @SerializedName("_v")
    val _v: String?,
    @SerializedName("_type")
    val _type: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("long_description")
    val longDescription: String?,
    @SerializedName("manufacturer_name")
    val manufacturerName: String?,
    @SerializedName("master")
    val master: Master?,
    @SerializedName("min_order_quantity")
    val minOrderQuantity: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("short_description")
    val shortDescription: String?,
    @SerializedName("step_quantity")
    val stepQuantity: Int?,
    @SerializedName("type")
    val type: Type?,
    @SerializedName("upc")
    val upc: String?,
    @SerializedName("variants")
    val variants: ArrayList<VariantsDonate>?,
    @SerializedName("variation_attributes")
    val variationAttributes: ArrayList<VariationAttributesDonate>?,
    @SerializedName("c_COGs")
    val cCOGs: Int?,
    @SerializedName("c_MAPprice")
    val cMAPprice: Int?,
    @SerializedName("c_availableForInStorePickup")
    val cAvailableForInStorePickup: Boolean?,
    @SerializedName("c_bvAverageRating")
    val cBvAverageRating: String?,
    @SerializedName("c_bvRatingRange")
    val cBvRatingRange: String?,
    @SerializedName("c_bvReviewCount")
    val cBvReviewCount: String?,
    @SerializedName("c_classCode")
    val cClassCode: String?,
    @SerializedName("c_commercialInvoiceDesc")
    val cCommercialInvoiceDesc: String?,
    @SerializedName("c_containsLead")
    val cContainsLead: Boolean?,
    @SerializedName("c_countryOfOrigin")
    val cCountryOfOrigin: String?,
    @SerializedName("c_departmentCode")
    val cDepartmentCode: String?,
    @SerializedName("c_eligibleForGiftWrap")
    val cEligibleForGiftWrap: Boolean?,
    @SerializedName("c_employeeDiscountAmt")
    val cEmployeeDiscountAmt: String?,
    @SerializedName("c_firstInventoryDate")
    val cFirstInventoryDate: String?,
    @SerializedName("c_foundationNonMerch")
    val cFoundationNonMerch: String?,
    @SerializedName("c_gender")
    val cGender: String?,
    @SerializedName("c_giftCard")
    val cGiftCard: String?,
    @SerializedName("c_hazmatCode")
    val cHazmatCode: String?,
    @SerializedName("c_internetOnly")
    val cInternetOnly: Boolean?,
    @SerializedName("c_isClearance")
    val cIsClearance: Boolean?,
    @SerializedName("c_isDonation")
    val cIsDonation: Boolean?,
    @SerializedName("c_isGiftBox")
    val cIsGiftBox: Boolean?,
    @SerializedName("c_isGiftCard")
    val cIsGiftCard: Boolean?,
    @SerializedName("c_isGiftWrapping")
    val cIsGiftWrapping: Boolean?,
    @SerializedName("c_isHazmat")
    val cIsHazmat: Boolean?,
    @SerializedName("c_knitOrWoven")
    val cKnitOrWoven: String?,
    @SerializedName("c_material")
    val cMaterial: String?,
    @SerializedName("c_merchType")
    val cMerchType: String?,
    @SerializedName("c_merchTypeTN")
    val cMerchTypeTN: String?,
    @SerializedName("c_notAvailableShipToStore")
    val cNotAvailableShipToStore: Boolean?,
    @SerializedName("c_parentItemCode")
    val cParentItemCode: String?,
    @SerializedName("c_pdpImageBanner")
    val cPdpImageBanner: String?,
    @SerializedName("c_preOrderItem")
    val cPreOrderItem: Boolean?,
    @SerializedName("c_preSale")
    val cPreSale: Boolean?,
    @SerializedName("c_promoExclusion")
    val cPromoExclusion: String?,
    @SerializedName("c_seasonCode")
    val cSeasonCode: String?,
    @SerializedName("c_size")
    val cSize: String?,
    @SerializedName("c_subclassCode")
    val cSubclassCode: String?,
    @SerializedName("c_weight")
    val cWeight: Int?,
    @SerializedName("c_listPrice")
    val cListPrice: Int?,
    @SerializedName("c_sizeFitGuide")
    val cSizeFitGuide: String?
)
