/*
 * Gson reads JSON key sign_in_response into response, which defaults to SignInResponse().
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class LoginResponseModel(
    @SerializedName("sign_in_response")
    var response: SignInResponse? = SignInResponse()
)
