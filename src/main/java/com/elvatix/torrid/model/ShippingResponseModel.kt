/*
 * Response wrapper that maps set_shipping_address_response to an AddItemResponse and supports Java
 * serialization.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ShippingResponseModel(
    @SerializedName("set_shipping_address_response")
    val addItemResponse: AddItemResponse?) : Serializable
