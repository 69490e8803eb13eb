/*
 * Builds the JSON body of an /events request. create reads the site id, the child site id and the
 * shopper's uuid from the state inside one runSynced block. toJSONObject then adds the event's
 * session, matching group, name and time, with the SDK's protocol and code versions.
 */
package com.garnora.granifysdk.requests.matching.events

import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.models.Event
import com.garnora.granifysdk.state.State
import org.json.JSONObject

/**
 * Body of an /events request: who sent the event (site, shopper, session) and the event itself.
 */
internal class EventsRequestModel private constructor(
    private val sdkConfig: SDKConfiguration,
    private val siteId: String,
    private val childSiteId: String?,
    private val uuid: String,
    private val event: Event
) {
    /**
     * putOpt leaves out csid, session and mg when they are null. The time is the event's creation
     * time in epoch milliseconds.
     */
    fun toJSONObject(): JSONObject = JSONObject()
        .put("site_id", siteId)
        .putOpt("csid", childSiteId)
        .put("uuid", uuid)
        .putOpt("session", event.sessionId)
        .putOpt("mg", event.matchingGroup?.groupId)
        .put("event", event.event.identifier)
        .put("time", event.time.time)
        .put("protocol_version", sdkConfig.protocolVersion)
        .put("code_version", sdkConfig.codeVersion)

    companion object {
        // The constructor is private, so create is the only way to build one. The ids are read
        // together in a single runSynced call.
        fun create(sdkConfig: SDKConfiguration, state: State, event: Event): EventsRequestModel =
            state.runSynced {
                // Only the identifier strings are kept, not the site id objects themselves.
                EventsRequestModel(sdkConfig, siteId.identifier, childSiteId?.identifier, shopper.uuid, event)
            }
    }
}
