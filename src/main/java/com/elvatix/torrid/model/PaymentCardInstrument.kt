/*
 * Describes a stored card as Gson-mapped fields, with the expired flag held as a Boolean and the
 * token kept beside the masked and last-digit forms.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implements java.io.Serializable so instances can go through Java serialization; every field is
 * nullable and has no default.
 */
data class PaymentCardInstrument(
    val _type: String?,
    @SerializedName("card_type")
    val cardType: String?,
    @SerializedName("credit_card_expired")
    val creditCardExpired: Boolean?,
    @SerializedName("expiration_month")
    val expirationMonth: Int?,
    @SerializedName("expiration_year")
    val expirationYear: Int?,
    @SerializedName("holder")
    val holder: String?,
    @SerializedName("masked_number")
    val maskedNumber: String?,
    @SerializedName("number_last_digits")
    val numberLastDigits: String?,
    @SerializedName("credit_card_token")
    val creditCardToken: String?
): Serializable
