/*
 * Holds a payment response parsed from JSON, with Gson's SerializedName mapping snake_case keys
 * onto camelCase properties; token and card nest GooglePayToken and GooglePayCard objects.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String, amounts and response codes included, so callers must parse any numbers
 * themselves; method, amount and currency have no annotation and so match JSON keys spelled
 * exactly like the property names.
 */
data class GooglePayResponseModel(@SerializedName("correlation_id") val correlationId: String,
                                  @SerializedName("transaction_status") val transactionStatus: String,
                                  @SerializedName("validation_status") val validationStatus: String,
                                  @SerializedName("transaction_type") val transactionType: String,
                                  @SerializedName("transaction_id") val transactionId: String,
                                  @SerializedName("transaction_tag") val transactionTag: String,
                                  val method: String,
                                  val amount: String,
                                  val currency: String,
                                  val token: GooglePayToken,
                                  val card: GooglePayCard,
                                  @SerializedName("bank_resp_code") val bankRespCode: String,
                                  @SerializedName("bank_message") val bankMessage: String,
                                  @SerializedName("gateway_resp_code") val gatewayRespCode: String,
                                  @SerializedName("gateway_message") val gatewayMessage: String)
