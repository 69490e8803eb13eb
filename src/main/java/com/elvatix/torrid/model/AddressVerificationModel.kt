/*
 * Pairs a verification level string with a list of Fields entries.
 */
package com.elvatix.torrid.model

data class AddressVerificationModel(
    var verifylevel: String,
    var fields: List<Fields>
)
