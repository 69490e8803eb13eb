/*
 * Inline-widget handler that records the size the page reports into the inline controller's
 * configuration. It then continues with the shared no-argument completion.
 */
package com.garnora.granifysdk.campaigns.webview

import com.garnora.granifysdk.campaigns.inline.InlineViewController

internal class InlineWebViewDelegate(private val inlineViewController: InlineViewController, override val offerId: String?) : BaseWebViewDelegate(inlineViewController, offerId) {
    /**
     * Used by fixed-height inlines. aspectRatio is left as it was.
     */
    override fun campaignWebViewDidFinishLoading(height: Int, label: String) {
        inlineViewController.inlineConfiguration.staticHeight = height
        inlineViewController.inlineConfiguration.inlineViewLabelString = label
        // The configuration is written first, so the values are already in place when the
        // completion runs.
        campaignWebViewDidFinishLoading()
    }

    override fun campaignWebViewDidFinishLoading(aspectRatio: Float, label: String) {
        inlineViewController.inlineConfiguration.aspectRatio = aspectRatio
        inlineViewController.inlineConfiguration.inlineViewLabelString = label
        campaignWebViewDidFinishLoading()
    }
}
