/*
 * Wraps the stores payload, which Gson reads from the "get_stores_response" JSON key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class StoresResponseModel(
    @SerializedName("get_stores_response")
    val storesResponse: GetStoresResponse?
)
