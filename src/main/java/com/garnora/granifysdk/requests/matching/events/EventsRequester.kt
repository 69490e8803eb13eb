/*
 * Sends one event to the matching server's events endpoint. queueRequest builds a POST body from
 * the configuration, the current state and the held event, then hands it to volleyRequester along
 * with a deserializer, Logger::write and a success callback that ignores the result.
 */
package com.garnora.granifysdk.requests.matching.events

import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.Event
import com.garnora.granifysdk.requests.JsonPostRequestDetails
import com.garnora.granifysdk.requests.JsonRequestDetails
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.state.State

internal class EventsRequester(
    private val sdkConfig: SDKConfiguration,
    private val state: State,
    private val volleyRequester: VolleyRequester,
    private val event: Event
) {
    private fun onSuccessfulRequest(model: EventsResponseModel?) {
        // The response needs no handling.
    }

    /**
     * This runs on every queueRequest call, so the body reflects the state when the request is
     * queued, not when the requester was built.
     */
    private fun requestDetails(): JsonRequestDetails {
        val requestModel = EventsRequestModel.create(sdkConfig, state, event)
        val json = requestModel.toJSONObject()

        return JsonPostRequestDetails(url = url(), body = json)
    }

    private fun url(): String =
        sdkConfig.siteConfiguration.matchingServerAddress + "/events"

    fun queueRequest() {
        volleyRequester.queueRequest(
            requestDetails(),
            EventsResponseModel.EventsResponseDeserializer(),
            Logger::write,
            ::onSuccessfulRequest
        )
    }
}
