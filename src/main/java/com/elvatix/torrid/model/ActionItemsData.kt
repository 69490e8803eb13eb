/*
 * Gson model holding HTML snippets for checkout, order-details and payment sections, covering
 * shipping, tax, phone number, apoFpo, ship-to-store, email and roundup text.
 */
package com.elvatix.torrid.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
@Suppress("Unused")
data class ActionItemsData(
    @SerializedName("checkout_shipping_html")
    val checkoutShippingHtml: String?,
    @SerializedName("checkout_tax_html")
    val checkoutTaxHtml: String?,
    @SerializedName("orderdetails_email_html")
    val orderdetailsEmailHtml: String?,
    @SerializedName("orderdetails_shiptostore_html")
    val orderdetailsShiptostoreHtml: String?,
    @SerializedName("orderdetails_apoFpo_html")
    val orderdetailsApoFpoHtml: String?,
    @SerializedName("orderdetails_phonenumber_html")
    val orderdetailsPhonenumberHtml: String?,
    @SerializedName("orderdetails_shipping_html")
    val orderdetailsShippingHtml: String?,
    @SerializedName("orderdetails_tax_html")
    val orderdetailsTaxHtml: String?,
    @SerializedName("payment_apoFpo_html")
    val paymentApoFpoHtml: String?,
    @SerializedName("payment_phonenumber_html")
    val paymentPhonenumberHtml: String?,
    @SerializedName("payment_shipping_html")
    val paymentShippingHtml: String?,
    @SerializedName("payment_tax_html")
    val paymentTaxHtml: String?,
    @SerializedName("payment_roundup_html")
    val paymentRoundupHtml: String?


)
