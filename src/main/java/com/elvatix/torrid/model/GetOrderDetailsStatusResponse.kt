/*
 * Holds an order-details reply that Gson parses from JSON. Each SerializedName binds a property to
 * a key, including keys with spaces or hyphens such as "Shipping Discount" and "error-message".
 * Money amounts stay as strings, and the lists hold payment instruments, product items and
 * shipments. An error reply arrives in this same shape through the exception-type and
 * error-message fields.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class GetOrderDetailsStatusResponse(
    @SerializedName("order_no")
    var orderNo: String?,
    @SerializedName("Subtotal")
    var subTotal: String?,

    @SerializedName("Shipping")
    var shipping: String?,

    @SerializedName("Shipping Discount")
    var shippingDiscount: String?,

    @SerializedName("Discount")
    var discount: String?,

    @SerializedName("Tax")
    var tax: String?,

    @SerializedName("Total")
    var total: String?,

    @SerializedName("creation_date")
    var creationDate: String?,

    var status: String?,

    var returnURL : String?,

    @SerializedName("payment_instruments")
    var paymentInstruments: ArrayList<OrderDetailPaymentInstrument>?,

    @SerializedName("product_items")
    var productItems: ArrayList<ProductItem>?,

     var shipments: ArrayList<Shipment>? = null,
     var _type: String?= null,
    @SerializedName("exception-type")
    var exceptionType: String?,

    @SerializedName("error-message")
    var errorMessage: String,

    @SerializedName("c_RDFCalculatedTax")
    val cRDFCalculatedTax:String?,
    @SerializedName("c_itemCountsByDeliveryType")
    val itemCountsByDeliveryType: ItemCountByDeliveryType?,
    @SerializedName("c_RDFCalculatedTaxLabel")
    val cRDFCalculatedTaxLabel: String? =""
){
    /**
     * Passes the 19 primary-constructor parameters in order: strings start empty, the three lists
     * start empty, and tax, the calculated tax and the item counts start null.
     */
    constructor() : this(
        "",
        "",
        "",
        "",
        "",
        null,
        "",
        "",
        "",
        "",
        ArrayList(),
        ArrayList()
        , ArrayList()
        , "",
        "",
        "",
        null,
        null,
        "")
}
