/*
 * Gson-mapped payment card whose JSON keys come from SerializedName; the token defaults to null
 * when it is left out.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Number, security code, holder and card type are var, so they can be filled in after
 * construction; the expiry fields are fixed.
 */
data class PaymentCard(
		@SerializedName("number") var cardNumber: String?,
		@SerializedName("security_code") var securityCode: String?,
		@SerializedName("holder") var holder: String?,
		@SerializedName("card_type") var cardType: String?,
		@SerializedName("expiration_month") val expirationMonth: Int?,
		@SerializedName("expiration_year") val expirationYear: Int?,
		@SerializedName("credit_card_token") val creditCardToken: String? = null
) {
	/**
	 * The no-argument form leaves number, expiry and token null and starts security code, holder
	 * and card type as empty strings.
	 */
	constructor() : this(null, "", "", "", null, null, null)
}
