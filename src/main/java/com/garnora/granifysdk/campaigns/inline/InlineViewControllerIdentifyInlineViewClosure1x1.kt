package com.garnora.granifysdk.campaigns.inline

import com.garnora.granifysdk.campaigns.inlineView.GranifyInlineView

/**
 * Callback for setting up a [GranifyInlineView].
 * @param controller Inline widget context
 */
internal class InlineViewControllerIdentifyInlineViewClosure1x1(
    private val controller: InlineViewController
) : (GranifyInlineView) -> Unit {

    /**
     * Each view gets its own recycle callback, which holds both this controller and the view it
     * was built for.
     */
    override fun invoke(view: GranifyInlineView) {
        view.tryRedisplayRecycledViewCallback =
            InlineViewControllerIdentifyInlineViewClosure1x1x1(controller, view)
    }
}
