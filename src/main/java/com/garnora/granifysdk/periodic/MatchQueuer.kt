/*
 * Builds a match POST request from the SDK configuration and current state and hands it to
 * VolleyRequester each time queueRequest runs, passing PeriodicRequestQueuer a 0-second initial
 * delay, a 1-second period and the supplied executor. A request is queued only while the activity
 * state is ACTIVE, and that check is made inside state.runSynced. Responses come back through
 * handleResponse, which passes non-null ones to the consumer and logs a warning for null.
 */
package com.garnora.granifysdk.periodic

import com.garnora.granifysdk.campaigns.campaignLoader.CampaignLoader
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.featureTracking.ActivityState
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.mutators.ModelMutator
import com.garnora.granifysdk.requests.JsonPostRequestDetails
import com.garnora.granifysdk.requests.JsonRequestDetails
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel
import com.garnora.granifysdk.requests.matching.match.MatchResponseModel
import com.garnora.granifysdk.requests.matching.match.MatchResponseProcessor
import com.garnora.granifysdk.state.State
import com.garnora.granifysdk.util.ThreadDispatcher

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

internal class MatchQueuer(
    private val sdkConfig: SDKConfiguration,
    private val state: State,
    private val requestMutator: ModelMutator<MatchRequestModel>,
    private val volleyRequester: VolleyRequester,
    internal val consumer: MatchResponseProcessor = MatchResponseProcessor(
        state,
        requestMutator,
        CampaignLoader(sdkConfig, state),
        ThreadDispatcher(),
        sdkConfig
    ),
    executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(),
) : PeriodicRequestQueuer(
    initial_delay_seconds = INITIAL_DELAY_SECONDS,
    delay_period_seconds = DELAY_PERIOD_SECONDS,
    executor = executor,
) {
    private var started = false

    /**
     * A null response is not passed on to the consumer; it only produces a WARN log, and the whole
     * step runs inside executeWithExceptionHandling.
     */
    private fun handleResponse(response: MatchResponseModel?) {
        executeWithExceptionHandling {
            if (response != null) {
                consumer.consume(response)
            } else {
                Logger.write("Unexpected null match response", Level.WARN)
            }
        }
    }

    companion object {
        private const val INITIAL_DELAY_SECONDS = 0L
        private const val DELAY_PERIOD_SECONDS = 1L
    }

    /**
     * The ACTIVE check and the queuing step run in the same state.runSynced block, so the request
     * body below is read from state within that block too.
     */
    override fun queueRequest() {
        state.runSynced {
            if (activityTracker.currentActivityState == ActivityState.ACTIVE) {
                queueInVolleyRequester()
            }
        }
    }

    private fun queueInVolleyRequester() {
        volleyRequester.queueRequest<MatchResponseModel>(
            requestDetails(),
            MatchResponseModel.MatchResponseDeserializer(),
            Logger::write,
            this::handleResponse
        )
    }

    private fun requestDetails(): JsonRequestDetails {
        // A fresh request model is made on every call, and its body is passed through
        // requestMutator before sending; the URL is the matching server address with "/match"
        // appended.
        val request = MatchRequestModel.create(sdkConfig, state)
        return JsonPostRequestDetails(
            url = "${sdkConfig.siteConfiguration.matchingServerAddress}/match",
            body = request.buildRequest(requestMutator)
        )
    }
}
