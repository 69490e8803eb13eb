/*
 * On each queueRequest call, walks the endpoints from the MetricCollector, flushes each endpoint's
 * queue of pending metrics and posts them as JSON to that endpoint's path through VolleyRequester.
 * An endpoint is skipped when its queue reports no metrics, and the flush itself runs inside
 * queue.runSynchronized. Each request combines the flushed continuous and session metrics with the
 * shared State. PeriodicRequestQueuer is given a 0-second initial delay and a 1-second period.
 */
package com.garnora.granifysdk.periodic

import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.metrics.HTTPMetricEndpoint
import com.garnora.granifysdk.metrics.MetricCollector
import com.garnora.granifysdk.metrics.MetricsData
import com.garnora.granifysdk.requests.JsonPostRequestDetails
import com.garnora.granifysdk.requests.JsonRequestDetails
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.requests.matching.metrics.MetricRequestModel
import com.garnora.granifysdk.requests.matching.metrics.MetricResponseModel
import com.garnora.granifysdk.state.State

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

internal class MetricRequestQueuer(
    private val state: State,
    private val volleyRequester: VolleyRequester,
    private val metricCollector: MetricCollector,
    executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
): PeriodicRequestQueuer(
    initial_delay_seconds = INITIAL_DELAY_SECONDS,
    delay_period_seconds = DELAY_PERIOD_SECONDS,
    executor = executor
) {
    companion object {
        private const val INITIAL_DELAY_SECONDS = 0L
        private const val DELAY_PERIOD_SECONDS = 1L
    }

    override fun queueRequest() {
        for (endpoint in metricCollector.endpoints()) {
            // Declared as a var outside the lambda so the value flushed inside runSynchronized can
            // be read after that block ends.
            var metricsData: MetricsData? = null
            val queue = endpoint.queue()

            // This check runs outside runSynchronized, so the queue may change before the flush;
            // if the flush then yields null, the null check below skips the endpoint.
            if (!queue.hasAnyMetrics()) continue

            queue.runSynchronized {
                metricsData = flushIfAnyMetrics()
            }

            if (metricsData == null) continue

            volleyRequester.queueRequest<MetricResponseModel>(
                requestDetails(metricsData!!, endpoint),
                MetricResponseModel.MetricResponseDeserializer(),
                Logger::write,
                this::onSuccessfulRequest
            )
        }
    }

    internal fun onSuccessfulRequest(metrics: MetricResponseModel?) {

    }

    /**
     * The endpoint's path() is used as the whole URL, and the body is the model's toJSONObject
     * output.
     */
    private fun requestDetails(metrics: MetricsData, path: HTTPMetricEndpoint): JsonRequestDetails {
        val request = MetricRequestModel(
            state = state,
            continuousMetrics = metrics.continuousMetrics,
            sessionMetrics = metrics.sessionMetrics
        )

        return JsonPostRequestDetails(
            url = path.path(),
            body = request.toJSONObject()
        )
    }
}
