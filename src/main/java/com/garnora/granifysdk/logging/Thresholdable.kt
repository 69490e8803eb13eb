/*
 * Threshold gate shared by log endpoints, with DISABLED switching an endpoint off.
 */
package com.garnora.granifysdk.logging

interface Thresholdable {
    var threshold: Level

    private fun enabled(): Boolean {
        return this.threshold.ordinal > Level.DISABLED.ordinal
    }

    fun thresholdMet(level: Level): Boolean {
        // With threshold WARN, ERROR passes and INFO fails, and a DISABLED threshold rejects every
        // level.
        return enabled() && level.ordinal >= this.threshold.ordinal
    }
}
