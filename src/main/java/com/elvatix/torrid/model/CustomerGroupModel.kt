/*
 * Wraps the response object under its hyphenated JSON key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class CustomerGroupModel(
    @SerializedName("get-customer-group-response") var getCustomerGroupResponse: GetCustomerGroupResponse
)
