/*
 * Wraps an InfoModel under the sign_in_request key, defaulting to a new InfoModel.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class GuestUserData(
    @SerializedName("sign_in_request") val emptyModel: InfoModel? = InfoModel()
)
