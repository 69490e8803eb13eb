package com.garnora.granifysdk.featureTracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Taps on images since the page was shown.
 */
@Serializable
internal class TouchStatistics(@SerialName("image_taps") var imageTaps: Int = 0)
