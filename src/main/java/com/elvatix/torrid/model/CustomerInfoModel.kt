/*
 * Read-only customer record parsed from JSON; every field is nullable.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class CustomerInfoModel(
    val _type: String?,
    @SerializedName("customer_id") val customerId: String?,
    @SerializedName("customer_no") val customerNo: String?,
    val email: String?
)
