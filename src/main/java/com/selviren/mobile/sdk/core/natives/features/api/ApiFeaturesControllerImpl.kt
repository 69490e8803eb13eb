/*
 * Answers API-feature queries from an in-memory list, which by default holds one enabled
 * internal-browser feature at version 2. A name can appear several times with different versions,
 * so lookups match by name and, where given, by version. The message handler turns the whole list
 * into JSON and sends it back to the requesting sender. Any failure is logged and reported rather
 * than thrown.
 */
package com.selviren.mobile.sdk.core.natives.features.api

import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.extensions.createErrorEvent
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.log.loge
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.features.FeaturesManager
import com.selviren.mobile.sdk.core.util.ParserUtil
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import kotlinx.serialization.encodeToString

internal class ApiFeaturesControllerImpl(
    analyticsManagerDelegate: AnalyticsLoggerDelegate?,
    private var apiFeatures: List<ApiFeature> = getDefaultApiFeatures()
) : ApiFeaturesController {

    /**
     * Read through WeakReferenceDelegate and typed nullable, so the error path may log only
     * locally.
     */
    private val analyticsLoggerDelegate: AnalyticsLoggerDelegate? by WeakReferenceDelegate(analyticsManagerDelegate)

    /**
     * It returns all the API features we know about
     */
    override fun getApiFeatures(): Collection<ApiFeature> {
        return apiFeatures
    }

    /**
     * It returns the API feature if we know about it
     */
    override fun getApiFeature(name: String): List<ApiFeature>? {
        // Never returns null despite the nullable type; an unknown name gives an empty list.
        return apiFeatures.filter { it.name == name }
    }

    /**
     * It returns the API feature if we know about it
     */
    override fun getApiFeature(name: String, version: Int): ApiFeature? {
        return apiFeatures.firstOrNull { it.name == name && it.version == version }
    }

    /**
     * It returns the latest enabled feature version
     */
    override fun getLatestEnableApiFeatureVersion(name: String): Int? {
        // Only enabled entries count. For example, versions 1 enabled, 2 disabled and 3 enabled
        // give 3, and a name with no enabled entry gives null.
        return apiFeatures.filter { it.name == name && it.enabled }.maxByOrNull { it.version }?.version
    }

    /**
     * Check if the API feature is enabled or not
     */
    override fun isApiFeatureEnabled(name: String, version: Int): Boolean {
        // An unknown name or version counts as disabled.
        return getApiFeature(name, version)?.enabled ?: false
    }

    /**
     * It handles the internal getApiFeatures message
     */
    override fun getApiFeatures(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        // Anything thrown while building or sending the reply, serialization included, is caught
        // below.
        try {
            // The reply goes back to the original sender and reuses its messageId so the caller
            // can match it to its request. The features entry carries the list as one JSON string,
            // not as a nested object.
            val responseMessage =
                WebViewMessage(
                    action = "getApiFeaturesResponse",
                    sender = nativeFunctionsController.componentName,
                    receiver = message.sender,
                    messageId = message.messageId,
                    body = mapOf("features" to ParserUtil.json.encodeToString(apiFeatures))
                )
            nativeFunctionsController.sendMessage(responseMessage)
        } catch (throwable: Throwable) {
            val errorMessage =
                "Failed to send getApiFeaturesResponse message, exception: {${throwable.message}}"
            loge(this, errorMessage)
            analyticsLoggerDelegate?.logEvent(
                createErrorEvent(
                    errorType = "failedToRespondToGetApiFeatures",
                    errorMessage = errorMessage
                )
            )
        }
    }

    internal companion object {
        /**
         * It lists all the known API features we might have by default
         */
        fun getDefaultApiFeatures(): ArrayList<ApiFeature> {
            // Builds a new list on each call, so every controller built with the default gets its
            // own list.
            return arrayListOf(
                ApiFeature(
                    name = FeaturesManager.API_FEATURE_NAME_INTERNAL_BROWSER,
                    enabled = true,
                    version = 2
                )
            )
        }
    }
}
