/*
 * Models one cart line item decoded from JSON, with @SerializedName mapping the service's
 * snake_case and c_-prefixed keys onto Kotlin properties. Besides holding data, it derives two
 * fulfilment answers. getBopisStsOOSDelivery adjusts the stored delivery type using the nested
 * CheckInventory counts and flags. isItemOOS flags items not picked up in store whose cATS is
 * zero. Both read only the item's own fields and assign nothing on it, so they can be called in
 * any order and repeatedly.
 */
package com.elvatix.torrid.model

import utils.parseIntOrZero
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * mutable quantity and isAnimating, so changing either changes equality and the hash. Implementing
 * java.io.Serializable lets instances go through Java serialization.
 */
data class ProductItemsAddItem(
    val _type: String? = "",
    @SerializedName("adjusted_tax")
    val adjustedTax: Float? = 0f,
    @SerializedName("base_price")
    val basePrice: Float? = 0f,
    @SerializedName("bonus_product_line_item")
    val bonusProductLineItem: Boolean? = false,
    val gift: Boolean? = false,
    @SerializedName("item_id")
    val itemId: String? = "",
    @SerializedName("item_text")
    val itemText: String? = "",
    val price: Float? = 0f,
    @SerializedName("price_after_item_discount")
    val priceAfterItemDiscount: Float? = 0f,
    @SerializedName("price_after_order_discount")
    val priceAfterOrderDiscount: Float? = 0f,
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("product_name")
    val productName: String? = "",
    var quantity: Int? = 0,
    @SerializedName("shipment_id")
    val shipmentId: String? = "",
    val tax: Float? = 0f,
    @SerializedName("tax_basis")
    val taxBasis: Float? = 0f,
    @SerializedName("tax_class_id")
    val taxClassId: String? = "",
    @SerializedName("tax_rate")
    val taxRate: Float? = 0f,
    @SerializedName("c_ItemPromoMessages")
    val cItemPromoMessages: String? = "",
    @SerializedName("c_availability")
    val cAvailability: String? = "",
    @SerializedName("c_ItemImage")
    val cItemImage: String? = "",
    @SerializedName("c_listPrice")
    val cListPrice: Float? = 0f,
    @SerializedName("c_ATS")
    val cATS: Float? = 0f,
    @SerializedName("c_totalListPrice")
    val cTotalListPrice: Float? = 0f,
    @SerializedName("c_internetOnly")
    val cInternetOnly: Boolean? = false,
    var isAnimating: Boolean? = false,
    @SerializedName(value = "c_masterID")
    var cMasterId: String? = null,
    @SerializedName(value = "c_colorCode")
    var cColorCode: String? = null,
    @SerializedName("c_class_code")
    var cClassCode: String? = null,
    @SerializedName("c_dept_code")
    var cDeptCode: String? = null,
    @SerializedName("c_is_clearance")
    var cIsClearance: Boolean? = null,
    @SerializedName("c_returnByMailOnly")
    var cReturnByMailOnly: Boolean? = null,
    @SerializedName("c_notAvailableShipToStore")
    var cNotAvailableShipToStore: Boolean? = null,
    @SerializedName("c_product_brand")
    var cProductBrand: String? = null,
    @SerializedName("c_subclass_code")
    var cSubclassCode: String? = null,
    @SerializedName("c_deliveryType")
    var cDeliveryType: String? = null,
    @SerializedName("c_fromStoreId")
    var cFromStoreId: String? = null,
    @SerializedName("c_product_primary_category")
    var cProductPrimaryCategory: String? = null,
    @SerializedName("c_product_category")
    var cProductCategory: String? = null,
    @SerializedName(value = "c_product_subcategory")
    var cProductSubCategory: String? = null,

    @SerializedName("price_adjustments")
    val priceAdjustments: MutableList<PriceAdjustments>? = null,
    @SerializedName("c_attributes")
    var cAttributes: AttributesProductItem? = AttributesProductItem(),
    @SerializedName("checkInventory")
    var checkInventory: CheckInventory? = CheckInventory(),
    @SerializedName(value = "c_isGiftCard")
    var cIsGiftCard: Boolean? = null,
    @SerializedName("c_subbrand")
    var cSubBrand: String?,
    @SerializedName("c_sisterStyle")
    var cSisterStyle: SisterStyleProductItem? = SisterStyleProductItem(),

    @SerializedName(value = "c_product_category1")
    var productCategory1: String?,
    @SerializedName(value = "c_product_category2")
    var productCategory2: String?,
    @SerializedName(value = "c_product_category3")
    var productCategory3: String?,
    @SerializedName(value = "c_product_category4")
    var productCategory4: String?,
    @SerializedName(value = "c_product_category5")
    var productCategory5: String?,
    @SerializedName("c_PromoLinkObject")
    val cPromoLinkObject: String? = null
) : Serializable {

    companion object {
        const val TABLE_NAME = "cart_products"
        /**
         * Same string as the serialized name of itemId.
         */
        const val ITEM_ID = "item_id"
    }

    /**
     * Resolves the delivery type to use from the inventory check:
     * BOPIS / STS : empty when neither atc nor ats has stock
     * STH : BOPIS if available for pickup, else STS if available for ship to store, else empty
     */
    fun getBopisStsOOSDelivery(): String? {
        // Starts from the stored type; each branch below keeps it, blanks it or replaces it, and
        // the result is returned as is.
        var bopisType: String? = this.cDeliveryType
        // With no inventory record the stored delivery type is returned unchanged, including null
        // and "STH".
        checkInventory?.run {
            // A null delivery type skips all checks and null is returned; values other than BOPIS,
            // STS and STH fall into the empty else branch and are returned unchanged.
            bopisType?.run {
                when (this) {
                    "BOPIS" -> {
                        // Both counts must parse to zero to blank the type; for example atc "0"
                        // with ats "3" keeps "BOPIS".
                        if (parseIntOrZero(
                                atc
                            ) == 0 && parseIntOrZero(
                                ats
                            ) == 0
                        ) {
                            bopisType = ""
                        }
                    }
                    "STS" -> {
                        // Same rule as the BOPIS branch: "STS" survives if either count is
                        // nonzero.
                        if (parseIntOrZero(
                                atc
                            ) == 0 && parseIntOrZero(
                                ats
                            ) == 0
                        ) {
                            bopisType = ""
                        }
                    }
                    "STH" -> {
                        // The flags are compared to the string "true", so pickup wins when both
                        // are set; with neither set, this@run is the receiver string itself,
                        // "STH".
                        bopisType =
                            if (isAvailableForPickup == "true") "BOPIS" else if (isAvailableForShipToStore == "true") "STS" else this@run
                        // Turns the unchanged "STH" fallback into an empty string, so an STH item
                        // with inventory data never comes back as "STH".
                        if (bopisType == "STH") {
                            bopisType = ""
                        }
                    }
                    else -> {

                    }
                }
            }
        }
        return bopisType
    }

    // Only items whose delivery type is not BOPIS are checked, and a null cDeliveryType counts as
    // not BOPIS.
    fun isItemOOS(): Boolean {
        var isOOS: Boolean = false
        //OOS check applies only to NON-bopis items

        if (!(cDeliveryType == "BOPIS")) {
            // cATS is truncated to Int, so 0.7 becomes 0 and counts as out of stock; a null cATS
            // yields null, which is not 0, so the item is reported in stock.
            if (cATS?.toInt() == 0) {
                isOOS = true
            }
        }
        return isOOS
    }


}
