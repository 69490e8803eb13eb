/*
 * Gson wrapper that reads a place-order response from the JSON key create_place_order_response.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderPlacedModel(
    @SerializedName("create_place_order_response")
    val createPlaceOrderResponse: CreatePlaceOrderResponse?
) : Serializable
