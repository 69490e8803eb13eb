/*
 * Wraps the order-details status object found under JSON key "get-order-status-response".
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class OrderDetailResponseModel(
    @SerializedName("get-order-status-response")
    var getOrderDetailStatusResponse: GetOrderDetailsStatusResponse?
)
