/*
 * Extension functions on SeparateFullscreenController build analytics events for show, hide,
 * resize and loadUrl calls and their results, plus two error events, and hand each builder to
 * logAnalyticEvent. Result events wrap the given value in ResultPayload(Result.success(...)), so
 * they never record a failure, even when the value is null. Every event goes through the same
 * logger lookup, so none is sent when that lookup yields null.
 */
package com.selviren.mobile.sdk.core.natives.fullscreen.separate

import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createErrorEvent
import com.selviren.mobile.sdk.core.analytics.extensions.createEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.ResultPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.general.URLPayload
import com.selviren.mobile.sdk.core.log.loge
import com.selviren.mobile.sdk.core.util.ParserUtil
import kotlinx.serialization.encodeToString

internal fun SeparateFullscreenController.sendHideCalledEvent() {
    logAnalyticEvent(createEvent(Analytics.Event.SEPARATE_FULLSCREEN_HIDE_CALLED))
}

/**
 * A null result is still wrapped as a success, so callers cannot mark a hide as failed through
 * this event.
 */
internal fun SeparateFullscreenController.sendHideResultEvent(result: Any?) {
    logAnalyticEvent(
        createEvent(Analytics.Event.SEPARATE_FULLSCREEN_HIDE_RESULT)
            .add(ResultPayload(Result.success(result)))
    )
}

internal fun SeparateFullscreenController.sendLoadUrlCalledEvent(inputUrl: String) {
    logAnalyticEvent(
        createEvent(Analytics.Event.SEPARATE_FULLSCREEN_LOAD_URL_CALLED)
            .add(URLPayload(inputUrl))
    )
}

/**
 * The URL is attached again so the result event can be matched to its call event without the
 * earlier one.
 */
internal fun SeparateFullscreenController.sendLoadUrlResultEvent(inputUrl: String, result: Any?) {
    logAnalyticEvent(
        createEvent(Analytics.Event.SEPARATE_FULLSCREEN_LOAD_URL_RESULT)
            .add(URLPayload(inputUrl))
            .add(ResultPayload(Result.success(result)))
    )
}

internal fun SeparateFullscreenController.sendResizeCalledEvent() {
    logAnalyticEvent(createEvent(Analytics.Event.SEPARATE_FULLSCREEN_RESIZE_CALLED))
}

internal fun SeparateFullscreenController.sendResizeResultEvent(result: Any?) {
    logAnalyticEvent(
        createEvent(Analytics.Event.SEPARATE_FULLSCREEN_RESIZE_RESULT)
            .add(ResultPayload(Result.success(result)))
    )
}

internal fun SeparateFullscreenController.sendShowCalledEvent() {
    logAnalyticEvent(createEvent(Analytics.Event.SEPARATE_FULLSCREEN_SHOW_CALLED))
}

internal fun SeparateFullscreenController.sendShowResultEvent(result: Any?) {
    logAnalyticEvent(
        createEvent(Analytics.Event.SEPARATE_FULLSCREEN_SHOW_RESULT)
            .add(ResultPayload(Result.success(result)))
    )
}

/**
 * Uses a string name through createErrorEvent instead of an Analytics.Event constant, with the
 * message as its only detail.
 */
internal fun SeparateFullscreenController.sendShowingSeparateFullscreenTwiceEvent(errorMessage: String) {
    logAnalyticEvent(createErrorEvent("tryingToShowSeparateFullscreenTwice", errorMessage))
}

internal fun SeparateFullscreenController.sendFailedToShowSeparateFullscreenEvent(
    errorMessage: String,
    fullscreenConfiguration: FullscreenConfiguration
) {
    val builder = createErrorEvent("failedToShowSeparateFullscreen", errorMessage)
    // Serialization failures are logged and reported as a null extra
    val configurationJson: String? = try {
        ParserUtil.json.encodeToString(fullscreenConfiguration)
    } catch (e: Throwable) {
        ParserUtil.loge("Failed to serialize object to string: ${e.message}")
        null
    }
    // The pair is passed even when configurationJson is null, so the failure event is still logged
    // without the configuration.
    logAnalyticEvent(builder.addExtra("fullscreenConfiguration" to configurationJson))
}

/**
 * Both safe calls drop the event when there is no dependencyContainer or it provides no delegate.
 */
internal fun SeparateFullscreenController.logAnalyticEvent(builder: AnalyticsEvent.Builder) {
    dependencyContainer?.provideAnalyticsLoggerDelegate()?.logEvent(builder)
}
