/*
 * Holds one card-range record with low and high bounds, lengths, country, product and
 * issuer-update fields. Every field is a nullable String, so even numeric-looking values stay text
 * and may be absent.
 */
package com.elvatix.torrid.model

/**
 * Callers must null-check each field and parse numbers such as panLengthMin themselves.
 */
data class CardDetail(
    val binSource: String?,
    val recordType: String?,
    val lowBin: String?,
    val highBin: String?,
    val binLength: String?,
    val binDetailPan: String?,
    val countryCode: String?,
    val detailedCardProduct: String?,
    val detailedCardIndicator: String?,
    val pinSignatureCapability: String?,
    val issuerUpdateYear: String?,
    val issuerUpdateMonth: String?,
    val issuerUpdateDay: String?,
    val regulatorIndicator: String?,
    val cardClass: String?,
    val anonymousPrepaidIndicator: String?,
    val productId: String?,
    val accountFundSource: String?,
    val panLengthMin: String?,
    val panLengthMax: String?,
    val moneySendIndicator: String?,
)
