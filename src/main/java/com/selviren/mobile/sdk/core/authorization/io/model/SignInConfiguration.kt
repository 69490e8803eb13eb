package com.selviren.mobile.sdk.core.authorization.io.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model for Sign In Configuration response dto
 * for backend response to fetch configuration with SIWK.
 *
 * @property authorizationEndpoint Endpoint used for SIWK Authorization
 * @property tokenEndpoint Endpoint used for SIWK token fetching
 * @property issuer Base Url
 */
@Serializable
internal data class SignInConfiguration(
    @SerialName("authorization_endpoint") val authorizationEndpoint: String?,
    @SerialName("token_endpoint") val tokenEndpoint: String?,
    @SerialName("issuer") val issuer: String?
)
