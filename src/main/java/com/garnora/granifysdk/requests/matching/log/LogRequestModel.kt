/*
 * Builds the JSON body of one /log request. It holds a message with its level, stack and source,
 * the site and shopper ids from the state, the code version and any custom values.
 */
package com.garnora.granifysdk.requests.matching.log

import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.LogSource
import com.garnora.granifysdk.state.State
import kotlinx.serialization.json.JsonElement
import org.json.JSONObject

/**
 * One log line sent to /log, with the site and shopper it came from and any custom values.
 */
internal class LogRequestModel(
    private val message: String,
    private val level: Level,
    private val stack: String,
    private val sdkConfig: SDKConfiguration,
    private val state: State,
    private val source: LogSource,
    private val args: Map<String, JsonElement>?
) {
    /**
     * The state is read when the body is built, not when the model is made, inside runSynced.
     */
    fun toJSONObject(): JSONObject = state.runSynced {
        // Custom values go through kotlinx JSON text into an org.json object. When args is null,
        // custom is left out.
        JSONObject()
            .put("message", message)
            .put("level", level.description)
            .put("stack", stack)
            .put("source", source.tag)
            .put("site_id", siteId.identifier)
            .putOpt("csid", childSiteId?.identifier)
            .put("uuid", shopper.uuid)
            .put("code_version", sdkConfig.codeVersion)
            .putOpt("custom", args?.let { custom -> JSONObject(kotlinx.serialization.json.JsonObject(custom).toString()) })
    }
}
