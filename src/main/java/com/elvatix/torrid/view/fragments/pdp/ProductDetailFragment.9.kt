package com.elvatix.torrid.view.fragments.pdp

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ProcessLifecycleOwner
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.StoreLocationActivity
import com.elvatix.torrid.view.fragments.BaseFragment
import com.elvatix.torrid.view.fragments.SizeFitGuideFragment
import com.elvatix.torrid.view.fragments.WishlistSignInFragment
import com.elvatix.torrid.view.fragments.bazzarvoice.PdpBVReviewsHelper
import com.torrid.android.R
import app.api3.ColorChangingListener
import app.api3.PickupStoreModel
import app.api3.ProductDetailImageListener
import app.api3.ProductDetailInseamListener
import app.api3.ProductDetailSizeListener
import app.api3.ReviewFilterListener
import app.api3.SisterStyleListener
import app.api3.SizeSelectionListener
import api.StoreSelectionListener
import app.binding.FragmentProductDetailBinding
import app.network.ResponseListener
import app.ui2.SisterStylesAdapter
import app.util.AppSession
import app.util.EmbraceLogger
import util.launchCoroutine
import checkout.ProductDetailViewModel
import java.lang.ref.SoftReference
import player.ExoPlayerManager
import player.VideoPlayerManager

@StabilityInferred(parameters = 0)
class ProductDetailFragment : BaseFragment(), SizeSelectionListener, ColorChangingListener,
    ReviewFilterListener, ResponseListener, ProductDetailSizeListener, StoreSelectionListener,
    ProductDetailImageListener, ProductDetailInseamListener, SisterStyleListener {

    private var adapterStyles: SisterStylesAdapter? = null
    private var binding: FragmentProductDetailBinding? = null
    internal lateinit var bopisFulfillmentFragment: BopisFulfillmentFragment
    lateinit var fragment : SoftReference<SizeFitGuideFragment>
    private var isAnyInterMediateFragmentOpen = false
    private var pdpBVReviewsHelper: PdpBVReviewsHelper? = null
    private var pdpTealiumImplHelper: PdpTealiumImplHelper? = null
    val viewModel = ProductDetailViewModel()

    private var productID = ""
    private val wishlistFragment =
        SoftReference<WishlistSignInFragment>(WishlistSignInFragment(viewModel))

    private var job: xz.a0_2

    private val lifecycleObserver: androidx.lifecycle.t_2

    override fun onDestroyView() {
        viewModel.cancelScope()
        super.onDestroyView()

        binding?.unbind()
        binding = null

        clearHelperReferences()

        // Clears the zip code held on StoreLocationActivity, so a value saved while this screen
        // was open does not carry over once the view is gone.
        StoreLocationActivity.setSavedZipCode(null)
        // Drops any pending wishlist login flag together with the view, so onResume of a later
        // view does not replay a stale "wishlist_clicked" event.
        MyApplication.setWishlistLoginPending(false)
        job.cancel()
        clearTypeFaceObjects()
        adapterStyles = null

        ExoPlayerManager.release()
        VideoPlayerManager.release()

        // removeObserver is wrapped in try/catch, so a failure only logs to Embrace and never
        // stops the teardown steps that follow.
        try {
            ProcessLifecycleOwner.get().lifecycle
                .removeObserver(lifecycleObserver)
        }
        catch (e1: Exception) {
            EmbraceLogger.logError(
                "Granify Error",
                mapOf("line" to "LifecycleObserver :2173 " + e1.message)
            )
        }

        // Resets the flag, so the first onResume of a recreated view tracks a Granify page view
        // again.
        onActivityResultCalled = false
        isAnyInterMediateFragmentOpen = false
    }

    fun onJumpToTopClicked() {
        pdpTealiumImplHelper?.trackJumpLinkEvent()
        binding?.scrollView?.Q(0, 0)
    }

    fun onMoreDetailsClicked() {
        if (binding?.shareButton?.isSelected == true) {
            binding?.priceText7?.maxLines = 3
            binding?.shareButton?.setImageResource(R.drawable.pdp_down_arrow)
            binding?.shareButton?.isSelected = false
            binding?.addToBagButton?.text = getString(R.string.more_details_underline)
        } else {
            binding?.priceText7?.maxLines = Int.MAX_VALUE
            binding?.addToBagButton?.text = getString(R.string.show_less_underline)
            binding?.shareButton?.setImageResource(R.drawable.pdp_up_arrow)
            binding?.shareButton?.isSelected = true

            // The scroll is posted so it runs after the layout change from maxLines, when the
            // expanded height is known.
            binding?.scrollView?.post {
                scrollToMoreDetails()
            }
        }
    }

    override fun onPickupStoreChanged(pickupStore: PickupStoreModel?) {
        viewModel.setStoreId(pickupStore?.storeId)
        // bopisFulfillmentFragment is lateinit, so it is checked first; a store change that
        // arrives before it is set only updates the view model.
        if (::bopisFulfillmentFragment.isInitialized) {
            bopisFulfillmentFragment.onPickupStoreChanged(pickupStore?.storeId)
        }

        // Clear Sth Check Variables
        viewModel.setSthEnabled(false)

        // Store selection is tracked only when the new store has an id.
        pickupStore?.storeId?.let(::trackStoreSelected)

        // NOTE: Setting default store as per pickup store model
        if (GlobalFunctions.getStoredPickupStore() != null) {
            GlobalFunctions.setDefaultStore(
                GlobalFunctions.toDefaultStoreFromPickup(GlobalFunctions.getStoredPickupStore())
            )
        }
    }

    override fun onResponse(s: String?) {
        // "login_failed" logs the user out, and only while the fragment is visible. Any other
        // reply that mentions neither "Internet" nor "Success" starts a new sign-in, with
        // credentials when logged in and as default otherwise. A null s that is not "login_failed"
        // throws at the !! check.
        if (s.equals("login_failed")) {
            hideLoader()
            if (isVisible) {
                context?.let {
                    GlobalFunctions.logoutUser(it, true)
                }
            }
        } else if (!s!!.contains("Internet") && !s.contains("Success", ignoreCase = true)) {
            if (AppSession.isLoggedIn()) {
                AppSession.getUserToken()?.let { token ->
                    AppSession.getUserEmail()?.let { email ->
                        viewModel.signInWithCredentials(token, email)
                    }
                }
            } else {
                viewModel.signInDefault()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        initHelperReferences()

        getAdapterProductImages().resumeSlideshow()

        // Track the Granify page view only when not returning from an activity result
        if (!onActivityResultCalled) {
            trackGranifyPageView(PageType.PRODUCT, "page_pdp_$productID")
        }

        onActivityResultCalled = false

        // The flag is cleared before the event is emitted, so a second onResume cannot emit
        // "wishlist_clicked" twice. The sign-in dialog is dismissed with state loss allowed,
        // because this runs in onResume.
        if (MyApplication.isWishlistLoginPending()) {
            MyApplication.setWishlistLoginPending(false)
            wishlistFragment.get()?.dismissAllowingStateLoss()
            launchCoroutine(this) {
                viewModel.getWishlistEvents().emit("wishlist_clicked")
            }
        }
    }

    /**
     *  On Search bar clicked
     */
     fun onSearchBarClicked() {
        // sectionRow10 is enabled only while quantityInput is empty, and dimmed to 0.3 alpha
        // otherwise. Nothing changes when the binding or text is null.
        binding?.quantityInput?.text?.toString()?.isEmpty()?.also {
            binding?.sectionRow10?.isEnabled = it
            binding?.sectionRow10?.alpha = if (it) 1f else 0.3f
        }

        pdpBVReviewsHelper?.reviewsAndRatings()
    }

    fun onShippingClicked() {
        if (binding?.zoomButton?.isSelected == true) {
            binding?.zoomButton?.setImageResource(R.drawable.pdp_down_arrow)
            binding?.detailText7?.visibility = View.GONE
            binding?.zoomButton?.isSelected = false
        } else {
            binding?.zoomButton?.setImageResource(R.drawable.pdp_up_arrow)
            binding?.detailText7?.visibility = View.VISIBLE
            binding?.zoomButton?.isSelected = true

            // The scroll is posted so it runs after detailText7 has been laid out as VISIBLE.
            binding?.scrollView?.post {
                scrollToShipping()
            }
        }

    }

    /**
     * Function to handle on "Size Fit Guide" Click Event
     */
    fun onSizeFitGuideClicked() {
        // Returns early if the guide is already added, so the same dialog is never shown twice.
        if (fragment.get()?.isAdded() == true) {
            return
        }

        // The slideshow is paused before the dialog opens.
        getAdapterProductImages().pauseSlideshow()

        try {

            val bundle = Bundle()
            bundle.putString("button_name", "size_fit_button")
            bundle.putString("url", viewModel.getBaseProductData()?.cSizeFitGuide)
            fragment.get()?.arguments = bundle

            if (fragment.get()?.dialog?.isShowing == true) {
                return
            }

            if (fragment.get()?.isAdded == true) return
            val activity = activity
            val sizeFitGuideFragment = fragment.get()
            // Any stale instance is removed from the fragment manager before show, which would
            // otherwise fail for a fragment still attached.
            if (sizeFitGuideFragment != null && activity != null) {
                activity.supportFragmentManager.beginTransaction()
                    .remove(sizeFitGuideFragment)
                    .commit()
            }
            activity?.let { act ->
                fragment.get()?.show(act.supportFragmentManager, "loader") }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
