/*
 * Ordered log severities whose ordinals drive threshold comparisons, so declaration order matters
 * and DISABLED must stay first.
 */
package com.garnora.granifysdk.logging

enum class Level(val description: String) {
    DISABLED("disabled"),
    DEBUG("debug"),
    INFO("info"),
    CALL("call"),
    WARN("warn"),
    ERROR("error"),
    CRITICAL("critical");

    companion object {
        /**
         * Exact, case-sensitive linear match: "warn" gives WARN, while "Warn" or an unknown string
         * gives null.
         */
        fun fromDescription(description: String): Level? {
            for (level in values()) {
                if (level.description == description) {
                    return level
                }
            }
            return null
        }
    }
}
