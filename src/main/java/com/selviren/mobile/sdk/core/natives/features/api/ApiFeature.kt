/*
 * Serializable record of one API feature version and whether that version is enabled.
 */
package com.selviren.mobile.sdk.core.natives.features.api

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiFeature(
    var name: String,
    var version: Int,
    var enabled: Boolean
)
