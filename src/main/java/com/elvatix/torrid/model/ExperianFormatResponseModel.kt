/*
 * Holds one required FormatResult, with no default and no null allowed.
 */
package com.elvatix.torrid.model

data class ExperianFormatResponseModel (
val result: FormatResult
)
