/*
 * Turns a span of text into an underlined link in the app's link color that, when tapped, passes
 * the rewards URL to a web view fragment and shows it.
 */
package com.elvatix.torrid.view.activities

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.elvatix.torrid.view.fragments.WebViewFragment
import com.torrid.android.R
import app.network.ServiceUrls

class RewardsLinkSpan(
    private val fragment: WebViewFragment,
    private val activity: CommonBaseActivity
) : ClickableSpan() {
    override fun onClick(view: View) {
        // Returns early when the fragment is already added, so repeated taps don't show it twice.
        if (fragment.isAdded) return
        val bundle = Bundle().apply {
            putString("url", ServiceUrls.rewardsUrl("Rewards", "prod"))
            putBoolean("isTorridRewardsPage", true)
        }
        fragment.arguments = bundle
        fragment.show(activity.supportFragmentManager, "web_view")
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = activity.getColor(R.color.torrid_link)
        textPaint.isUnderlineText = true
    }
}
