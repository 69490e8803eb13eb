/*
 * Passes each count to the queue of every metrics endpoint. There is a single HTTP endpoint, built
 * once from the SDK configuration.
 */
package com.garnora.granifysdk.metrics

import com.garnora.granifysdk.config.SDKConfiguration

/**
 * Hands every count to each metrics endpoint's queue.
 */
internal class MetricCollector(sdkConfig: SDKConfiguration) {
    /**
     * Built once, so counts land in the same queues that endpoints() hands out for sending.
     */
    private val endpoints = listOf(HTTPMetricEndpoint(sdkConfig))

    fun endpoints(): List<HTTPMetricEndpoint> = endpoints

    fun count(name: String, value: Int) = endpoints.forEach { it.queue().count(name, value) }

    /**
     * Whether a repeated name is dropped is decided by each queue, which remembers the names it
     * has seen.
     */
    fun countOnce(name: String, value: Int) = endpoints.forEach { it.queue().countOnce(name, value) }
}
