/*
 * Holds one mutable line item: product identity, prices, quantity, delivery type, pickup store
 * details and tracking. Only productId has no default. The other fields start as an empty string,
 * zero, false or null, and which one varies by field.
 */
package com.elvatix.torrid.model

/**
 * This is a plain class, not a data class, so == compares identity, and there is no copy().
 * Because defaults mix "" and null, absence checks must handle both.
 */
class BopisItemsModel(
        var productName: String? = "",
        var productId: String,
        var cAvailability: String? = "",
        var cAttributes: AttributesProductItem? = AttributesProductItem(),
        var cListPrice: Float? = 0.0f,
        var quantity: Int? = 0,
        var cInternetOnly: Boolean? = false,
        var priceAfterItemDiscount: Float? = 0.0f,
        var cDeliveryType: String? = null,
        var cItemImage: String? = "",
        var cItemPromoMessages: String? = "",
        var cTotalListPrice: Float? = 0.0f,
        var cFromStoreId: String? = null,
        var c_storeName: String? = "",
        var c_storeAddress1: String? = "",
        var c_storeAddress2: String? = "",
        var c_storeState: String? = "",
        var c_storeCity: String? = "",
        var c_storePostalCode: String? = "",
        var c_storePhone: String? = "",
        var c_storeLatitude: String? = "",
        var c_storeLongitude: String? = "",
        var isAdded: Boolean = false,
        var color: String? = null,
        var size: String? = null,
        var status: String? = null,
        var cIsClearance: Boolean? = null,
        var cCurrencyListPrice: String? = "",
        var cCurrencyTotalListPrice: String? = "",
        var trackingNumber: String? = null,
        var trackingUrl: String? = null,
        var cReturnByMailOnly: Boolean? = null
)
