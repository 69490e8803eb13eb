/*
 * Runnable that starts the in-app review flow and, in its callback, shows the fragment's dialog
 * only if isFluentEnabledAndroid is true; a null kill-switch model counts as off.
 */
package com.elvatix.torrid.view.fragments

import androidx.fragment.app.FragmentActivity
import com.elvatix.torrid.MyApplication.MyApplication
import util.InAppReviewHelper

internal class OrderConfirmationFragmentDisplayGooglePlayReviewScreenClosure1x1x1(
    private val activity: FragmentActivity,
    private val fragment: OrderConfirmationFragment
) : Runnable {
    override fun run() {
        InAppReviewHelper.launchReviewFlow(activity) {
            if (MyApplication.killSwitchModel?.isFluentEnabledAndroid == true) {
                fragment.displayWelveVanDialog()
            }
        }
    }
}
