/*
 * Holds four nullable results side by side, including raw address JSON.
 */
package com.elvatix.torrid.model

import com.google.gson.JsonObject

data class SignUpSFCCResponseModel(val response: SignInResponseSFCC?, val signUp:SignUpResponse?, val addressResponse:JsonObject?, val apiResponse: CreateEpsilonProfileResponse?)
