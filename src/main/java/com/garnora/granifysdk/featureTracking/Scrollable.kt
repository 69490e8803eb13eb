package com.garnora.granifysdk.featureTracking

/**
 * Defines the required functions for a view that can be scrolled
 */
internal interface Scrollable {
    /**
     * Vertical scroll offset in pixels, used as the position for distance tracking.
     */
    val scrollTop: Int
    /**
     * Expected as a percentage from 0 to 100.
     */
    val scrollDepth: Double
}
