/*
 * Response model with a single nullable result property, filled from the JSON key result.
 */
package com.elvatix.torrid.model

data class AddressResponseModel(
    var result: Result?
)
