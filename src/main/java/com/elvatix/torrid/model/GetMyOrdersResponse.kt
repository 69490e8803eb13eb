/*
 * Wraps the list Gson reads from the order_list key, which may be null.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class GetMyOrdersResponse(
    @SerializedName("order_list")
        var orderList: OrderList?
)
