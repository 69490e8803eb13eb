/*
 * Input model whose address list Gson maps to the addresses key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class CreateAddressInputModel(
    @SerializedName("addresses")
    val customerAddresses: List<CustomerAddresses>
)
