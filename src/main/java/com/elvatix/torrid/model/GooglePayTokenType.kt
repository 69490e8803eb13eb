/*
 * Wraps one string, matched to a JSON key named value.
 */
package com.elvatix.torrid.model

data class GooglePayTokenType(val value: String)
