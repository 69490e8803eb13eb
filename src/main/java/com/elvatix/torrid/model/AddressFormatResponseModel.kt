/*
 * Pairs a nullable ResultAddress with nullable Metadata as one response object.
 */
package com.elvatix.torrid.model

data class AddressFormatResponseModel(
    var result: ResultAddress?,
    var metadata: Metadata?
)
