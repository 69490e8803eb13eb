/*
 * Builds JavaScript that reports wrapper height and width divided by scale; for example, 800 at
 * scale 2.0 gives 400.0.
 */
package com.garnora.granifysdk.campaigns.webview.campaignUpdaters

internal object WebViewSizeCampaignUpdater {

    fun getScript(height: Int, width: Int, scale: Float): String {
        // A zero scale returns an empty script rather than dividing by zero.
        if (scale == 0f) return ""
        return """
            GranifySDK.detectedWebWrapperHeight = ${(height / scale)};
            GranifySDK.detectedWebWrapperWidth = ${(width / scale)};
        """.trimIndent()
    }
}
