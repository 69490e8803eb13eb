/*
 * When invoked, runs the captured script in the slider's web view, and does nothing when no web
 * view is found.
 */
package com.garnora.granifysdk.campaigns.slider

internal class SliderViewControllerEvaluateJavaScriptClosure1x1(
    private val sliderViews: SliderViews,
    private val scriptSource: String
) : () -> Unit {
    override fun invoke() {
        // The script result is ignored
        sliderViews.webView?.evaluateJavascript(scriptSource) {
        }
    }
}
