/*
 * Immutable, all-nullable Payeezy settings: environment, endpoint URL, API key and secret,
 * merchant id and merchant token.
 */
package com.elvatix.torrid.model

data class PayeezyModel(

		val environment: String?,
		val url: String?,
		val apiKey: String?,
		val apiSecret: String?,
		val merchantId: String?,
		val merchantToken: String?
)
