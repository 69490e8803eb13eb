/*
 * Wraps the same response type as OrderPlacedModel, but reads it from the key
 * get-order-status-response.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderPlacedUpdatedModel(
    @SerializedName("get-order-status-response")
    val createPlaceOrderResponse: CreatePlaceOrderResponse?
) : Serializable
