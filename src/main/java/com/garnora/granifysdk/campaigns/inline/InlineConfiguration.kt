package com.garnora.granifysdk.campaigns.inline

class InlineConfiguration {
    /**
     * Pixels equal dp at this density, so a dp value scales to pixels by densityDpi divided by
     * 160.
     */
    val DENSITY_DPI_SCALING_FACTOR = 160f // Default density dpi for Android devices
    var inlineViewLabelString: String? = null
    var staticHeight: Int? = null
    var aspectRatio: Float? = null
}
