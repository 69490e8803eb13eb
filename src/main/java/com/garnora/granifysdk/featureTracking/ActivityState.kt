/*
 * ACTIVE after a tap; INACTIVE once idle ticks reach the threshold.
 */
package com.garnora.granifysdk.featureTracking

enum class ActivityState {
    ACTIVE, INACTIVE
}
