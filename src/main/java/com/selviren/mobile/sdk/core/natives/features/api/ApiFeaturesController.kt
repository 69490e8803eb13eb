package com.selviren.mobile.sdk.core.natives.features.api

import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController

/**
 * A feature is identified by name plus version, and one name may have several versions, so
 * name-only lookups return a list.
 */
internal interface ApiFeaturesController {

    /**
     * It returns all the API features we know about
     */
    fun getApiFeatures(): Collection<ApiFeature>

    /**
     * It returns the API feature if we know about it
     */
    fun getApiFeature(name: String): List<ApiFeature>?

    /**
     * It returns the API feature if we know about it
     */
    fun getApiFeature(name: String, version: Int): ApiFeature?

    /**
     * It returns the latest enabled feature version
     */
    fun getLatestEnableApiFeatureVersion(name: String): Int?

    /**
     * Check if the API feature is enabled or not
     */
    fun isApiFeatureEnabled(name: String, version: Int): Boolean

    /**
     * It handles the internal getApiFeatures message
     */
    fun getApiFeatures(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController)
}
