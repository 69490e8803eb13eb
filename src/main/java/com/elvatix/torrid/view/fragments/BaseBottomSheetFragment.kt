/*
 * Base bottom sheet that also acts as the Granify SDK's Navigator, routing cart and product
 * requests to the hosting BaseActivity and doing nothing when the host is another activity type.
 * Two helpers set flags on the most recent ProductDetailFragment in the activity's fragment
 * manager: setPdpActivityPageView clears them, while setPdpActivityResult sets them and also marks
 * BaseFragment.onActivityResultCalled. trackGranifyPageView reports a page view only when the kill
 * switch enables Granify, then runs the optional callback.
 */
package com.elvatix.torrid.view.fragments

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garnora.granifysdk.Granify
import com.garnora.granifysdk.models.Navigator
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.SliderMargins
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment

open class BaseBottomSheetFragment : BottomSheetDialogFragment(), Navigator {

    override fun navigateToCart() {
        val activity = activity as? BaseActivity
        activity?.openCart()
    }

    override fun navigateToProduct(productId: String, sku: String?) {
        val activity = activity as? BaseActivity
        if (activity != null) {
            activity.deepLinkNavigation("pdp", productId)
        }
    }

    fun setPdpActivityPageView() {
        // lastOrNull picks the latest added detail fragment; with none present the flag writes
        // below become no-ops.
        val fragment =
            activity?.supportFragmentManager?.fragments?.filterIsInstance<ProductDetailFragment>()
                ?.lastOrNull()
        fragment?.isTriggerMasterEvent = false
        fragment?.isAnyInterMediateFragmentOpen = false
    }

    fun setPdpActivityResult() {
        val fragment =
            activity?.supportFragmentManager?.fragments?.filterIsInstance<ProductDetailFragment>()
                ?.lastOrNull()
        BaseFragment.onActivityResultCalled = true
        fragment?.isTriggerMasterEvent = true
        fragment?.doTrackGranifyProductData = false
        fragment?.isAnyInterMediateFragmentOpen = true
    }

    fun trackGranifyPageView(
        pageType: PageType,
        uniquePath: String,
        function: (() -> Unit)? = null
    ) {
        if (MyApplication.killSwitchModel?.isNGAGranifyEnabledAndroid == true) {
            activity?.let { activity ->
                Granify.trackPageView(
                    PageIdentifier(pageType, uniquePath),
                    activity,
                    this,
                    {
                        SliderMargins(0, 0, 0, 0)
                    }
                )
            }
            // The callback runs even without an activity, but never when the kill switch model is
            // null or Granify is disabled.
            function?.let {

                it.invoke()
            }
        }
    }
}
