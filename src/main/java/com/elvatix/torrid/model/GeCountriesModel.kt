/*
 * Describes one country record: codes, name, site URL, currency, VAT settings and state
 * requirement. Only SiteURL and DefaultVATRateType are nullable.
 */
package com.elvatix.torrid.model

data class GeCountriesModel(
    val Code:String,
    val Name: String,
    val SiteURL: String?,
    val IsOperatedByGlobaleE: Boolean,
    val IsOperatedByGlobalE:Boolean,
    val DefaultCurrencyCode: String,
    val DefaultVATRateType: String?,
    val UseCountryVAT: Boolean,
    val SupportsFixedPrices: Boolean,
    val IsStateMandatory: Boolean,
    val CountryCode3: String,
    val VATExemptionDisabled:Boolean
)
