/*
 * Holds the object Gson reads from the "get-my-orders-response" key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class MyOrdersResponseModel(
    @SerializedName("get-my-orders-response")
    var getMyOrdersResponse: GetMyOrdersResponse?,


)
