package com.selviren.mobile.sdk.core.integration

import com.selviren.mobile.sdk.KlarnaMobileSDKError
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaEventHandler
import com.selviren.mobile.sdk.api.KlarnaLoggingLevel
import com.selviren.mobile.sdk.api.KlarnaProduct
import com.selviren.mobile.sdk.api.KlarnaProductEvent
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.api.KlarnaTheme
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.api.options.KlarnaProductOptions
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate

/**
 * Controller holding the settings of an [Integration] instance and dispatching to its [KlarnaEventHandler].
 *
 */
internal interface IntegrationController {

    /** Returns the [Integration] instance. */
    val integration: Integration

    /** Returns the [IntegrationIdentifiers] of the [Integration] instance. */
    val integrationIdentifiers: IntegrationIdentifiers

    /** Returns the [KlarnaRegion] of the environment. */
    val region: KlarnaRegion?

    /** Returns the [KlarnaEnvironment] of the environment. */
    val environment: KlarnaEnvironment?

    /** Returns the [KlarnaEventHandler] if it is provided. */
    val eventHandler: KlarnaEventHandler?

    /** Returns the return URL. */
    val returnURL: String?

    /** Returns the [KlarnaProductOptions] instance. */
    val productOptions: KlarnaProductOptions

    /** Returns the [KlarnaProduct] for the given [Integration]. */
    val products: Set<KlarnaProduct>

    /** Returns the [KlarnaTheme] of the environment. */
    val theme: KlarnaTheme

    /** Returns the [KlarnaResourceEndpoint] of the environment. */
    val resourceEndpoint: KlarnaResourceEndpoint

    /** Returns the [KlarnaLoggingLevel] of the environment. */
    val loggingLevel: KlarnaLoggingLevel

    /** Returns the session ID from identifiers. */
    val sessionId: String?

    /** Returns the component ID from identifiers. */
    val componentId: String?

    /**
     * Sets the [KlarnaRegion] of the environment.
     *
     * @param region: [KlarnaRegion]
     * @param analyticsLogger [AnalyticsLoggerDelegate]
     */
    fun setRegion(region: KlarnaRegion?, analyticsLogger: AnalyticsLoggerDelegate?)

    /**
     * Sets the [KlarnaEnvironment] of the environment.
     *
     * @param environment: [KlarnaEnvironment]
     * @param analyticsLogger [AnalyticsLoggerDelegate]
     */
    fun setEnvironment(environment: KlarnaEnvironment?, analyticsLogger: AnalyticsLoggerDelegate?)

    /**
     * Sets the [KlarnaEventHandler]
     *
     * @param klarnaComponent: [KlarnaComponent]
     * @param eventHandler: [KlarnaEventHandler]
     * @param analyticsLogger [AnalyticsLoggerDelegate]
     */
    fun setEventHandler(
        klarnaComponent: KlarnaComponent,
        eventHandler: KlarnaEventHandler?,
        analyticsLogger: AnalyticsLoggerDelegate?
    )

    /**
     * Sets the return URL for the environment.
     *
     * @param returnURL: [String]
     * @param analyticsLogger [AnalyticsLoggerDelegate]
     */
    fun setReturnURL(returnURL: String?, analyticsLogger: AnalyticsLoggerDelegate?)

    /**
     * Sets the [KlarnaProductOptions]
     *
     * @param productOptions [KlarnaProductOptions]
     */
    fun setProductOptions(productOptions: KlarnaProductOptions)

    /**
     * Sets the theme for the environment.
     *
     * @param theme [KlarnaTheme]
     * @param analyticsLogger [AnalyticsLoggerDelegate]
     */
    fun setTheme(theme: KlarnaTheme, analyticsLogger: AnalyticsLoggerDelegate?)

    /**
     * Sets the resource endpoint for the environment.
     *
     * @param resourceEndpoint [KlarnaResourceEndpoint]
     * @param analyticsLogger [AnalyticsLoggerDelegate]
     */
    fun setResourceEndpoint(resourceEndpoint: KlarnaResourceEndpoint, analyticsLogger: AnalyticsLoggerDelegate?)

    /**
     * Sets the logging level for the environment.
     *
     * @param loggingLevel [KlarnaLoggingLevel]
     */
    fun setLoggingLevel(loggingLevel: KlarnaLoggingLevel)

    /**
     * Sends the given error to the merchant registered [KlarnaEventHandler].
     *
     * @param error: [KlarnaMobileSDKError]
     * @return true if successfully sent, false otherwise
     */
    fun <T : KlarnaMobileSDKError> sendErrorToEventHandler(error: T, analyticsLogger: AnalyticsLoggerDelegate?): Boolean

    /**
     * Sends the given error to the merchant registered [KlarnaEventHandler], and creates a log
     * indicating that the SDK is not available.
     *
     * @param merchantError [T] - Error of class type [KlarnaMobileSDKError]
     * @param isSdkDisabled [Boolean] - Whether the SDK is disabled by config overrides
     * @param actionName [String?] - Name of the action that is called
     * @param errorMessage [String?] - Error details in text format, if any
     */
    fun <T : KlarnaMobileSDKError> sendSdkNotAvailableError(
        merchantError: T,
        isSdkDisabled: Boolean,
        actionName: String?,
        errorMessage: String?,
        analyticsLogger: AnalyticsLoggerDelegate?
    )

    /**
     * Sends the given event to the merchant registered [KlarnaEventHandler].
     *
     * @param event: [KlarnaProductEvent]
     * @return true if successfully sent, false otherwise
     */
    fun sendEventToEventHandler(event: KlarnaProductEvent, analyticsLogger: AnalyticsLoggerDelegate?): Boolean
}
