/*
 * Wraps the sign-up result found under the "sign_up_response" key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class SignUpResponseModel(
    @SerializedName("sign_up_response")
    val response: SignUpResponse?
) {
    /**
     * Defaults to a non-null SignUpResponse.
     */
    constructor():this(SignUpResponse())
}
