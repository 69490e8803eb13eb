package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Same "sign_in_response" key as LoginResponseModel, but parsed into SignInResponseSFCC.
 */
@StabilityInferred(parameters = 0)
data class LoginResponseSFCCModel(
    @SerializedName("sign_in_response")
    var response: SignInResponseSFCC? = SignInResponseSFCC()
)
