package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Reads the "sign_in_response" object; a fresh SignInResponse is the Kotlin default value.
 */
@StabilityInferred(parameters = 0)
data class LoginResponseModel(
    @SerializedName("sign_in_response")
    var response: SignInResponse? = SignInResponse()
)
