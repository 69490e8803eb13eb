/*
 * Holds a nullable API key and referrer ID as one immutable value.
 */
package com.elvatix.torrid.model

data class FluentModel(
    val APIKey: String?,
    val referrerID: String?
)
