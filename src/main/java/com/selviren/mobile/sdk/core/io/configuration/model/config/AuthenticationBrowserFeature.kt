/*
 * Serializable configuration holding an optional list of URL strings, which defaults to null when
 * absent.
 */
package com.selviren.mobile.sdk.core.io.configuration.model.config

import kotlinx.serialization.Serializable

@Serializable
internal data class AuthenticationBrowserFeature(
    val whitelistedUrls: List<String>? = null
)
