package com.garnora.granifysdk.metrics

import com.garnora.granifysdk.config.SDKConfiguration

/**
 * The matching server's metrics endpoint and the counts waiting to be sent to it.
 */
internal class HTTPMetricEndpoint(private val sdkConfig: SDKConfiguration) {
    private val queue = MetricsQueue()

    fun queue(): MetricsQueue = queue

    fun path(): String = sdkConfig.siteConfiguration.matchingServerAddress + "/metrics"
}
