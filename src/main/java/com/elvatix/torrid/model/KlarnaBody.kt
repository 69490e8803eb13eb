/*
 * Gson-mapped payload holding alternate delivery addresses under other_delivery_address.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class KlarnaBody(
    @SerializedName("other_delivery_address")
    val other_delivery_address: List<OtherDeliveryAddress>
)
