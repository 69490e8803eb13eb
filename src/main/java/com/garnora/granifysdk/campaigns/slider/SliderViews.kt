/*
 * Gives typed access to the slider's close button, constraint layout and web view inside one
 * inflated view. Each property calls findViewById again on every read instead of caching the
 * result, so a read returns null whenever that id is not found under the inflated view.
 */
package com.garnora.granifysdk.campaigns.slider

import android.view.View
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout

import com.garnora.granifysdk.R
import com.garnora.granifysdk.campaigns.webview.CampaignWebView

/**
 * @suppress
 */
internal class SliderViews(private val inflatedView: View) {
    val closeButton: ImageButton? get() = inflatedView.findViewById<ImageButton>(R.id.granifySliderCloseButton)
    val constraintLayout: ConstraintLayout? get() = inflatedView.findViewById<ConstraintLayout>(R.id.granifySliderConstraintLayout)
    val webView: CampaignWebView? get() = inflatedView.findViewById<CampaignWebView>(R.id.granifySliderWebView)
}
