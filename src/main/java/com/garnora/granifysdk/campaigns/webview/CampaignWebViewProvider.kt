package com.garnora.granifysdk.campaigns.webview

import android.content.Context

/**
 * A definition of the way a CampaignWebView should be obtained.
 * Subclasses may override it to create webViews in a specific manner.
 */
open class CampaignWebViewProvider {
    /**
     * Each call creates a fresh view; overrides may return a preconfigured one.
     */
    open fun getCampaignWebView(context: Context): CampaignWebView {
        return CampaignWebView(context)
    }
}
