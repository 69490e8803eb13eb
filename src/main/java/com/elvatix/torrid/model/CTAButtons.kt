/*
 * Describes a call-to-action button's styling and action; every field is nullable, so callers must
 * handle any missing value.
 */
package com.elvatix.torrid.model

data class CTAButtons(
    val buttonTitle: String?,
    val buttonColor: String?,
    val buttonBorderColor: String?,
    val buttonTextColor: String?,
    val buttonFontSize: Int?,
    val action: String?,
    val actionType: String?,
    val actionValue: String?
)
