/*
 * Serializable holder for a discount's amount, percentage and two type strings, all optional.
 */
package com.elvatix.torrid.model

import java.io.Serializable

data class AppliedDiscounts(
    val amount: String? = null,
    val percentage: String? = null,
    val _type: String? = null,
    val type: String? = null
):Serializable
