/*
 * Wrapper whose only field Gson reads from the get-epsilon-account-exist-response key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class CreateAccountModel(
    @SerializedName("get-epsilon-account-exist-response")
    val getEpsilonAccountExistResponse: CreateAccountResponse?
)
