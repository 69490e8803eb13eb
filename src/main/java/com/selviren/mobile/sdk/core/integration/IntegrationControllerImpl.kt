/*
 * Holds one integration's settings (region, environment, return URL, theme, resource endpoint,
 * product options) and routes errors and events to the merchant's event handler. Each setter that
 * takes an analytics logger stores the value first and then logs one analytics event for the
 * change. A null logger only skips the logging. The event handler is kept in a wrapper together
 * with the component it was registered for. Sending an error or event returns false and logs
 * nothing when no wrapper is set. The logging level is not stored here: it is read from and
 * written to the shared Logger.
 */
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
import com.selviren.mobile.sdk.core.analytics.Analytics.Event.COMPONENT_ENVIRONMENT_SET
import com.selviren.mobile.sdk.core.analytics.Analytics.Event.COMPONENT_REGION_SET
import com.selviren.mobile.sdk.core.analytics.Analytics.Event.COMPONENT_RESOURCE_ENDPOINT_SET
import com.selviren.mobile.sdk.core.analytics.Analytics.Event.COMPONENT_RETURN_URL_SET
import com.selviren.mobile.sdk.core.analytics.Analytics.Event.COMPONENT_THEME_SET
import com.selviren.mobile.sdk.core.analytics.Analytics.Event.MERCHANT_CALLBACK_CALLED
import com.selviren.mobile.sdk.core.analytics.Analytics.Event.MERCHANT_CALLBACK_REMOVED
import com.selviren.mobile.sdk.core.analytics.Analytics.Event.MERCHANT_CALLBACK_SET
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.extensions.createErrorEvent
import com.selviren.mobile.sdk.core.analytics.extensions.createEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.general.ComponentEnvironmentSetPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.general.ComponentRegionSetPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.general.ComponentResourceEndpointSetPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.general.ComponentReturnUrlSetPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.general.ComponentThemeSetPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.general.MerchantCallbackCalledPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.general.MerchantCallbackInstancePayload
import com.selviren.mobile.sdk.core.log.LogSource
import com.selviren.mobile.sdk.core.log.Logger
import com.selviren.mobile.sdk.core.log.loge

/**
 * Implementation of [IntegrationController].
 *
 */
internal class IntegrationControllerImpl(integration: Integration, integrationIdentifiers: IntegrationIdentifiers) : IntegrationController {

    /**
     * @inheritDoc
     */
    override val integration = integration

    /**
     * @inheritDoc
     */
    override val integrationIdentifiers = integrationIdentifiers

    /**
     * @inheritDoc
     */
    override var region: KlarnaRegion? = null

    /**
     * @inheritDoc
     */
    override var environment: KlarnaEnvironment? = null

    /** Holds the event handler in a wrapper. */
    private var eventHandlerWrapper: EventHandlerWrapper? = null

    /**
     * @inheritDoc
     */
    override var returnURL: String? = null

    /**
     * @inheritDoc
     */
    override var productOptions = KlarnaProductOptions()
        /**
         * Unlike the other settable properties, this one can change only through
         * setProductOptions, which logs no analytics event.
         */
        private set

    /**
     * @inheritDoc
     */
    override val products = KlarnaProduct.fromIntegration(integration)

    /**
     * @inheritDoc
     */
    override var theme = KlarnaTheme.AUTOMATIC

    /**
     * @inheritDoc
     */
    override var resourceEndpoint = KlarnaResourceEndpoint.default

    /**
     * @inheritDoc
     */
    override val eventHandler: KlarnaEventHandler?
        get() {
            // Null until a handler is registered, and again after setEventHandler is called with
            // null.
            return eventHandlerWrapper?.eventHandler
        }

    /**
     * @inheritDoc
     */
    override val loggingLevel: KlarnaLoggingLevel
        get() = Logger.getLoggingLevel()

    /**
     * @inheritDoc
     */
    override val sessionId: String?
        get() = integrationIdentifiers.sessionId

    /**
     * @inheritDoc
     */
    override val componentId: String?
        get() = integrationIdentifiers.componentId

    /**
     * @inheritDoc
     */
    override fun <T : KlarnaMobileSDKError> sendErrorToEventHandler(error: T, analyticsLogger: AnalyticsLoggerDelegate?): Boolean {
        // Reading the mutable property into a local once lets Kotlin smart-cast it, and keeps the
        // null check and the send on the same wrapper.
        val eventHandlerWrapper = this.eventHandlerWrapper
        if (eventHandlerWrapper != null) {
            eventHandlerWrapper.sendError(error)
            // The analytics event records the callback name "onError" and the error's name. It is
            // logged only after sendError returns, so an exception from the send skips it.
            analyticsLogger?.logEvent(createEvent(MERCHANT_CALLBACK_CALLED).add(MerchantCallbackCalledPayload.from(KlarnaEventHandler::class.java, "onError", error.name)))
            return true
        } else
            return false
    }

    /**
     * @inheritDoc
     */
    override fun sendEventToEventHandler(event: KlarnaProductEvent, analyticsLogger: AnalyticsLoggerDelegate?): Boolean {
        val eventHandlerWrapper = this.eventHandlerWrapper
        if (eventHandlerWrapper != null) {
            eventHandlerWrapper.sendEvent(event)
            // Same pattern as sendErrorToEventHandler, recording "onEvent" and the event's action
            // instead.
            analyticsLogger?.logEvent(createEvent(MERCHANT_CALLBACK_CALLED).add(MerchantCallbackCalledPayload.from(KlarnaEventHandler::class.java, "onEvent", event.action)))
            return true
        } else {
            return false
        }
    }

    /**
     * @inheritDoc
     */
    override fun <T : KlarnaMobileSDKError> sendSdkNotAvailableError(merchantError: T, isSdkDisabled: Boolean, actionName: String?, errorMessage: String?, analyticsLogger: AnalyticsLoggerDelegate?) {
        // The Boolean result is ignored, so the log line and analytics error below are produced
        // whether or not a handler is registered.
        sendErrorToEventHandler(merchantError, analyticsLogger)

        val sdkIsNotAvailableAt = "Klarna SDK is " + if (isSdkDisabled) "disabled by config overrides" else "not available"
        // Example: with isSdkDisabled false, actionName "show" and errorMessage "timeout", the
        // text after the SDK name reads "is not available for action: show. Error: timeout". With
        // both nulls it ends "is not available.". Only null is tested here, so an empty action
        // still adds the " for action: " segment.
        val message = "$sdkIsNotAvailableAt${actionName?.let { " for action: $actionName" } ?: ""}." + if (errorMessage == null) "" else " Error: $errorMessage"
        loge(message)

        // The same flag that picked the message wording picks the error name, "sdkDisabled" or
        // "sdkNotAvailable".
        val errorEvent = if (isSdkDisabled)
            createErrorEvent("sdkDisabled", message)
        else
            createErrorEvent("sdkNotAvailable", message)

        errorEvent.addExtra("loggedFrom" to IntegrationControllerImpl::class.java.name)
        // Comparing with true treats a null action as false, and a blank action adds no "action"
        // extra.
        if (actionName?.isNotBlank() == true) {
            errorEvent.addExtra("action" to actionName)
        }
        // The error event and its extras are built even when the logger is null; only this final
        // log step is skipped.
        analyticsLogger?.logEvent(errorEvent)
    }

    /**
     * @inheritDoc
     */
    override fun setRegion(region: KlarnaRegion?, analyticsLogger: AnalyticsLoggerDelegate?) {
        // The value is stored before logging, so it changes even without a logger. Passing null
        // clears the region and logs the null.
        this.region = region
        analyticsLogger?.logEvent(createEvent(COMPONENT_REGION_SET).add(ComponentRegionSetPayload(region)))
    }

    /**
     * @inheritDoc
     */
    override fun setEnvironment(environment: KlarnaEnvironment?, analyticsLogger: AnalyticsLoggerDelegate?) {
        this.environment = environment
        analyticsLogger?.logEvent(createEvent(COMPONENT_ENVIRONMENT_SET).add(ComponentEnvironmentSetPayload(environment)))
    }

    /**
     * @inheritDoc
     */
    override fun setEventHandler(klarnaComponent: KlarnaComponent, eventHandler: KlarnaEventHandler?, analyticsLogger: AnalyticsLoggerDelegate?) {
        // A non-null handler always gets a fresh wrapper that replaces any earlier one. Null drops
        // the wrapper, so later sends return false.
        eventHandlerWrapper = if (eventHandler != null) EventHandlerWrapper(eventHandler, klarnaComponent) else null
        // The same null test picks MERCHANT_CALLBACK_SET or MERCHANT_CALLBACK_REMOVED. The payload
        // is built from the handler interface's class, not from the passed handler.
        analyticsLogger?.logEvent(createEvent(if (eventHandler != null) MERCHANT_CALLBACK_SET else MERCHANT_CALLBACK_REMOVED).add(MerchantCallbackInstancePayload.from(KlarnaEventHandler::class.java)))
    }

    /**
     * @inheritDoc
     */
    override fun setReturnURL(returnURL: String?, analyticsLogger: AnalyticsLoggerDelegate?) {
        this.returnURL = returnURL
        analyticsLogger?.logEvent(createEvent(COMPONENT_RETURN_URL_SET).add(ComponentReturnUrlSetPayload(returnURL)))
    }

    /**
     * @inheritDoc
     */
    override fun setProductOptions(options: KlarnaProductOptions) {
        // The method takes no analytics logger, so this change is never logged.
        this.productOptions = options
    }

    /**
     * @inheritDoc
     */
    override fun setTheme(theme: KlarnaTheme, analyticsLogger: AnalyticsLoggerDelegate?) {
        // Stored before logging, like the other setters; the property starts as
        // KlarnaTheme.AUTOMATIC.
        this.theme = theme
        analyticsLogger?.logEvent(createEvent(COMPONENT_THEME_SET).add(ComponentThemeSetPayload(theme)))
    }

    /**
     * @inheritDoc
     */
    override fun setResourceEndpoint(resourceEndpoint: KlarnaResourceEndpoint, analyticsLogger: AnalyticsLoggerDelegate?) {
        // Stored before logging; the property starts as KlarnaResourceEndpoint.default.
        this.resourceEndpoint = resourceEndpoint
        analyticsLogger?.logEvent(createEvent(COMPONENT_RESOURCE_ENDPOINT_SET).add(ComponentResourceEndpointSetPayload(resourceEndpoint)))
    }

    /**
     * @inheritDoc
     */
    override fun setLoggingLevel(loggingLevel: KlarnaLoggingLevel) {
        // The level goes to the shared Logger tagged with LogSource.MERCHANT. The loggingLevel
        // getter reads it back from Logger, so the setting is not held by this instance.
        Logger.setLoggingLevel(loggingLevel, LogSource.MERCHANT)
    }
}
