/*
 * A PayPal payment that Gson serialises, with SerializedName fixing each JSON key, so renaming a
 * property keeps the wire format.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Only the payer ID and token may be null; every other field must be supplied.
 */
data class PayPalObject(
		val amount: Float,
		@SerializedName("payment_method_id") val paymentMethodId: String,
		@SerializedName("c_paypalOrigination") val paypalOrigination: String,
		@SerializedName("c_paypalPayerEmail") val paypalPayerEmail: String,
		@SerializedName("c_paypalPayerID") val paypalPayerID: String?,
		@SerializedName("c_paypalPayerStatus") val paypalPayerStatus: String,
		@SerializedName("c_paypalPaymentAction") val paypalPaymentAction: String,
		@SerializedName("c_paypalToken") val paypalToken: String?
)
