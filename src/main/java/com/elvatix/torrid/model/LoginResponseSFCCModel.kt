/*
 * Gson reads JSON key sign_in_response into response, which defaults to SignInResponseSFCC().
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class LoginResponseSFCCModel(
    @SerializedName("sign_in_response")
    var response: SignInResponseSFCC? = SignInResponseSFCC()
)
