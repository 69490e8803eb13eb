/*
 * Gson response wrapper holding a single address-validation result.
 */
package com.elvatix.torrid.model

data class ValidateAddressResponseModel(
    val result: ValidateResult
)
