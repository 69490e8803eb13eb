/*
 * Contract for a log sink whose inherited threshold lets Logger filter entries before calling
 * write.
 */
package com.garnora.granifysdk.logging

import kotlinx.serialization.json.JsonElement

interface LogEndPoint : Thresholdable {
    fun write(
        message: String,
        logLevel: Level,
        function: String,
        line: Int,
        source: LogSource,
        custom: Map<String, JsonElement>? = null
    )
}
