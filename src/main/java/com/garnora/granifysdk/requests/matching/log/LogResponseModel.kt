package com.garnora.granifysdk.requests.matching.log

import com.garnora.granifysdk.serializers.Deserializer
import org.json.JSONObject

/**
 * The /log response carries nothing the SDK reads.
 */
internal class LogResponseModel {
    internal class LogResponseDeserializer : Deserializer<LogResponseModel> {
        override fun toModel(json: JSONObject): LogResponseModel = LogResponseModel()
    }
}
