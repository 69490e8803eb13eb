package com.garnora.granifysdk.config

import com.garnora.granifysdk.Constants
import com.garnora.granifysdk.campaigns.slider.SafeAreaOffsets
import com.garnora.granifysdk.campaigns.slider.sliderPositions.MinimumSizes
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.requests.granify.config.DisabledFeature
import com.garnora.granifysdk.requests.granify.config.SiteConfigurationResponseModel
import com.garnora.granifysdk.requests.granify.config.SiteCustomValues
import java.util.Date

/**
 * A data class that represents a configuration for a site.
 *
 * @property matchingServerAddress The server address for the matching API. Has format of `https:${server}`.
 * @property assetServerAddress The server address for fetching assets. Has format of `https:${server}`.
 * @property sendToEventsSwitches The data class that holds flags for sending events to the backend.
 * @property closeButtonStyle The custom style of the slider close button.
 * @property httpLogLevel The log level for HTTP traffic.
 * @property consoleLogLevel The log level for console output.
 * @property disabledFeatures The site config feature-flags.
 * @property minSliderSize The MinimumSizes instance.
 * @property safeAreaOffsets The insets offsets to be applied to displaying slider.
 * @property simpleMatchingGroups The simple matching groups mode flag.
 * @property clearRestrictedOnTPV The option to clear the restricted list on TPV.
 * @property sliderShowCooldownIntervals The cooldown intervals used before showing a slider.
 * @property inlineAnimationDuration The duration of inline animation.
 * @property resetProductOnDupTPV The flag that determines whether to reset the product in case of duplicate TPV.
 * @property allowDuplicatePageViewCalls The flag that determines allowance of duplicate PageView calls.
 * @property pageScrapeOnResponseIntervals The intervals for PageScrape calls on response.
 * @property loadedAt The date of SiteConfiguration creation.
 */
internal data class SiteConfiguration(
    val matchingServerAddress: String,
    val assetServerAddress: String,
    val sendToEventsSwitches: SendToEventsSwitches,
    val closeButtonStyle: CloseButtonStyle,
    val httpLogLevel: Level,
    val consoleLogLevel: Level,
    val disabledFeatures: ArrayList<DisabledFeature>,
    val minSliderSize: MinimumSizes,
    val safeAreaOffsets: ArrayList<SafeAreaOffsets>,
    val simpleMatchingGroups: Boolean,
    val clearRestrictedOnTPV: Boolean,
    val sliderShowCooldownIntervals: ArrayList<Int>,
    val inlineAnimationDuration: Long,
    val resetProductOnDupTPV: Boolean,
    val allowDuplicatePageViewCalls: Boolean,
    val pageScrapeOnResponseIntervals: ArrayList<Int>,
    val loadedAt: Date = Date()
) {
    companion object {
        fun fromResponseModel(responseModel: SiteConfigurationResponseModel): SiteConfiguration {
            // A null customValues is allowed here and is not treated as an error. In that case
            // every field below gets its default, for example an 850 ms inline animation,
            // simpleMatchingGroups set to true, and page scrapes at intervals 1, 3 and 5.
            val siteCustomValues: SiteCustomValues? = responseModel.customValues
            // loadedAt is left out of this call, so it gets its default and records the time this
            // object was built rather than any time reported by the server. Two configurations
            // built from the same response will therefore still differ in loadedAt and will not
            // compare equal.
            return SiteConfiguration(
                matchingServerAddress = "https:${responseModel.matchingHost}",
                assetServerAddress = "https:${responseModel.assetHost}",
                sendToEventsSwitches = responseModel.sendToEventsSwitches,
                closeButtonStyle = siteCustomValues?.closeButtonStyle ?: CloseButtonStyle.DEFAULT,
                httpLogLevel = siteCustomValues?.httpLogLevel ?: Level.WARN,
                consoleLogLevel = siteCustomValues?.consoleLogLevel ?: Level.DEBUG,
                disabledFeatures = siteCustomValues?.disabledFeatures ?: arrayListOf(),
                minSliderSize = siteCustomValues?.minSliderSize ?: MinimumSizes(),
                safeAreaOffsets = siteCustomValues?.safeAreaOffsets ?: arrayListOf(),
                simpleMatchingGroups = siteCustomValues?.simpleMatchingGroups ?: true,
                clearRestrictedOnTPV = siteCustomValues?.clearRestrictedOnTPV ?: false,
                sliderShowCooldownIntervals = siteCustomValues?.sliderShowCooldownIntervals ?: arrayListOf(),
                inlineAnimationDuration = siteCustomValues?.inlineAnimationDuration ?: Constants.DEFAULT_INLINE_ANIMATION_DURATION_MILLISECOND,
                resetProductOnDupTPV = siteCustomValues?.resetProductOnDupTPV ?: false,
                allowDuplicatePageViewCalls = siteCustomValues?.allowDuplicatePageViewCalls ?: false,
                pageScrapeOnResponseIntervals = siteCustomValues?.pageScrapeOnResponseIntervals ?: arrayListOf(1,3,5)
            )
        }
    }
}
