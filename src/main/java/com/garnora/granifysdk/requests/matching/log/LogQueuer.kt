/*
 * Queues a single log entry for the matching server's log endpoint. queueRequest turns the
 * message, level, stack, source and optional args into a LogRequestModel together with the
 * configuration and state. It wraps that model in a POST to the log URL and passes it to
 * volleyRequester.
 */
package com.garnora.granifysdk.requests.matching.log

import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.LogSource
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.requests.JsonPostRequestDetails
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.state.State

import kotlinx.serialization.json.JsonElement

import org.json.JSONArray
import org.json.JSONObject

internal class LogQueuer (
    private val sdkConfig: SDKConfiguration,
    private val state: State,
    private val volleyRequester: VolleyRequester,
) {
     private fun createRequestBody(
        message: String,
        level: Level,
        stack: String,
        source: LogSource,
        args: Map<String, JsonElement>? = null
    ): JSONObject {
        val requestModel = LogRequestModel(message, level, stack, sdkConfig, state, source, args)

        val json = requestModel.toJSONObject()

        // The body always carries an array, even for one entry, so it has the shape {"logs":
        // [entry]}.
        val logs = JSONArray().put(json)

        return JSONObject().put("logs", logs)
    }

    private fun url(): String =
        sdkConfig.siteConfiguration.matchingServerAddress + "/log"

    fun queueRequest(
        message: String,
        logLevel: Level,
        stack: String,
        source: LogSource,
        args: Map<String, JsonElement>? = null
    ) {
        val json = createRequestBody(message, logLevel, stack, source, args)

        val details = JsonPostRequestDetails(url = url(), body = json)
          // Unlike the events requester, this passes Logger::writeToConsole, and the empty
          // trailing lambda discards any parsed response.
          volleyRequester.queueRequest(details, LogResponseModel.LogResponseDeserializer(), Logger::writeToConsole) { }

    }

}
