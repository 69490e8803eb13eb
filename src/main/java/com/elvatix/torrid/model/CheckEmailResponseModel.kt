/*
 * Wraps one nullable flag for whether a customer exists, so callers handle null too.
 */
package com.elvatix.torrid.model

data class CheckEmailResponseModel(

    val isCustomerExists: Boolean?,
)
