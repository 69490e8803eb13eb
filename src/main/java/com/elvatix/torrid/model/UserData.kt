/*
 * Gson model that wraps a sign-in input under the "sign_in_request" JSON key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class UserData(
    @SerializedName("sign_in_request")
    var response: LoginInputModel?
)
