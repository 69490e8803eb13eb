package com.garnora.granifysdk.campaigns.inline

import com.garnora.granifysdk.campaigns.inlineView.GranifyInlineView

// Asks the controller whether the given view can be redisplayed
internal class InlineViewControllerIdentifyInlineViewClosure1x1x1(private val controller: InlineViewController, private val view: GranifyInlineView) : () -> Unit {
    /**
     * Forwards to the controller so the given view is checked against the label selected earlier.
     */
    override fun invoke() {
        controller.checkIfCanBeRedisplayed(view)
    }
}
