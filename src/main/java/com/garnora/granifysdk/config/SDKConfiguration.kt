package com.garnora.granifysdk.config

import android.content.Context
import com.garnora.granifysdk.Constants
import com.garnora.granifysdk.models.MatchingGroup

/**
 * Joins the public and site configurations, with SDK-fixed protocol and code versions.
 */
internal class SDKConfiguration(
    publicConfig: GranifyConfiguration,
    siteConfig: SiteConfiguration,
    val groupAssignmentProvider: (() -> MatchingGroup?)? = null
) {

    /**
     * Application context taken from the public configuration
     */
    val applicationContext = publicConfig.applicationContext

    /***
     * Protocol version
     */
    val protocolVersion = Constants.MATCHING_PROTOCOL_VERSION

    /***
     * Code version
     */
    val codeVersion = "3.3.0"

    /***
     * Site configuration, read and written under synchronization.
     */
    @get:Synchronized
    @set:Synchronized
    var siteConfiguration: SiteConfiguration = siteConfig
}
