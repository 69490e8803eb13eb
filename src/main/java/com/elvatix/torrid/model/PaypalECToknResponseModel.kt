/*
 * Gson fills ecToken from the JSON key "ECToken" and status from "Status".
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class PaypalECToknResponseModel(
    @SerializedName("ECToken") val ecToken: String?,
    @SerializedName("Status") val status: String?
)
