package com.elvatix.torrid.view.fragments.pdp

import app.ui2.FitSizeAdapter
import app.ui2.MimeLorImagesAdapter
import adapters.RelatedItemsAdapter
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.k0_2
import androidx.lifecycle.t_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.v_2
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.BaseFragment
import com.elvatix.torrid.view.fragments.SizeFitGuideFragment
import com.torrid.android.R
import compat.ContextColorsKt
import app.binding.FragmentProductDetailBinding
import extensions.hide
import extensions.parseIntOrZero
import java.lang.ref.SoftReference
import java.util.UUID
import app.api3.ColorChangingListener
import app.api3.ProductDetailImageListener
import app.api3.ProductDetailInseamListener
import app.api3.ProductDetailSizeListener
import app.api3.ReviewFilterListener
import app.api3.SisterStyleListener
import app.api3.SizeSelectionListener
import listeners.StoreSelectionListener
import app.network.ResponseListener
import app.util.EmbraceLogger
import app.util.GridSpacingItemDecoration
import app.util.PdpImageItemDecoration
import viewmodel.ProductDetailViewModel

class ProductDetailFragment : BaseFragment(), SizeSelectionListener, ColorChangingListener,
    ReviewFilterListener, ResponseListener, ProductDetailSizeListener, StoreSelectionListener,
    ProductDetailImageListener, ProductDetailInseamListener, SisterStyleListener {

    private var binding: FragmentProductDetailBinding? = null
    private val viewModel = ProductDetailViewModel()
    var fragment: SoftReference<SizeFitGuideFragment>? = null
    private var productQuantity = 1
    private var containsInWishlist = false
    private var recommendationPageName: String? = null
    private var redirectFrom = ""
    private var availabilityHelper: AvailabilityHelper? = null
    private val pdpInstanceId: String by lazy { UUID.randomUUID().toString() }
    private var pdpCoreImplHelper: PdpCoreImplHelper? = null
    private var pdpAddToBagImplHelper: PdpAddToBagImplHelper? = null
    private var pdpMulticolorImplHelper: PdpMulticolorImplHelper? = null
    private var isSizeSelected = false
    private var isInseamSelected = false
    private var isShowInseamOption = false
    private var isShowSizeOption = false
    private var selectedInseam = ""
    private val lifecycleObserver = t_2 { _, _ -> }
    private val gridSpacingItemDecoration by lazy {
        GridSpacingItemDecoration(3, resources.getDimensionPixelSize(R.dimen.value_16), false, 0)
    }

    /**
     * Returns the ATC inventory of the first inventory record, or 0 if unavailable.
     */
    private fun getInventoryForBopis(): Int {
        // Only the first inventory record is consulted; a null list, a null field or unparsable
        // text all give 0, while an empty list throws.
        return bopisFulfillmentFragment.viewModel.inventoryList?.get(0)?.atc?.parseIntOrZero() ?: 0
    }

    /**
     * "BOPIS" uses the ATC count; any other delivery type, including an empty one, uses ATS.
     */
    private fun getInventoryForGcStores(): Int =
        if (viewModel.deliveryType == "BOPIS") getInventoryForBopis() else getInventoryForSthSts()

    /**
     * Returns the ATS inventory of the first inventory record, or 0 if unavailable.
     */
    private fun getInventoryForSthSts(): Int {
        return bopisFulfillmentFragment.viewModel.inventoryList?.get(0)?.ats?.parseIntOrZero() ?: 0
    }

    private fun getInventoryForStoreDelivery(deliveryType: String): Int =
        if (deliveryType == "BOPIS") getInventoryForBopis() else getInventoryForSthSts()

    private fun handleSelectionError() {
        // Highlights are removed only for options that are both shown and selected, before the
        // error text is refreshed.
        if (isSizeSelected && isShowSizeOption)
            availabilityHelper?.changeBackground(
                BaseFragment.VariantTypes.SIZE,
                BaseFragment.ToggleBackgroundDrawable.REMOVE
            )
        if (isInseamSelected && isShowInseamOption)
            availabilityHelper?.changeBackground(
                BaseFragment.VariantTypes.INSEAM,
                BaseFragment.ToggleBackgroundDrawable.REMOVE
            )
        availabilityHelper?.updateErrorMessage()
    }

    @SuppressLint("ClickableViewAccessibility")

    private fun init() {
        val TAG = "PDP"
        val EVENT = "Start"
        val isUsCountry = GlobalFunctions.getCountryCode() == "US"
        if (!isUsCountry) {
            val ngaGlobalE =
                MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true
            if (ngaGlobalE) {
                binding?.sectionRow4?.hide()
                binding?.dividerTop?.hide()
            }
        }
        pdpCoreImplHelper?.applyTypeFaceTextView()
        update()
        EmbraceLogger.startMomentIfAllowed(TAG, EVENT)
        colorSwatchList = arrayListOf()
        if (activity is BaseActivity) (activity as? BaseActivity)?.updateBadge()
        pdpCoreImplHelper?.checkKillSwitches()
        // Selection state is cleared on every init, so a re-created view never keeps a size or
        // inseam chosen earlier.
        isSizeSelected = false
        isInseamSelected = false
        viewModel.selectedSize = ""
        selectedInseam = ""
        binding?.promoSection?.promoText?.text = ""
        pdpCoreImplHelper?.initListeners()
        binding?.reviewSection?.wishlistButton?.isClickable = true
        binding?.priceSection?.leftButton?.isEnabled = false
        pdpCoreImplHelper?.fragmentArguments()
        binding?.toolbarSection?.navigationButton?.setOnClickListener {
            initLambda3(this, it)
        }
        binding?.toolbarSection?.actionButton?.setOnClickListener {
            initLambda4(this, it)
        }

        // A missing "donation" argument counts as false.
        if (arguments?.getBoolean("donation") == true)
            pdpCoreImplHelper?.loadDonationView()

        // Throws if the arguments bundle is absent; a present bundle without "item_id" yields the
        // "" default, which means the screen is not editing an existing item.
        viewModel.cartId = arguments?.getString("item_id", "")!!
        if (viewModel.cartId != "") {

            redirectFrom = arguments?.getString("redirect_from", "")!!
            // A non-empty "redirect_from" marks entry from the wishlist, so the item id doubles as
            // the wishlist id and the heart is filled without a status lookup; otherwise the
            // primary button reads as an update of the existing entry.
            if (redirectFrom != "") {
                viewModel.wishlistItemId = viewModel.cartId
                containsInWishlist = true
                binding?.reviewSection?.wishlistIcon?.setImageDrawable(
                    context?.let {
                        ContextColorsKt.getDrawable(
                            it,
                            R.drawable.ic_heart_fill
                        )
                    }
                )
            } else {
                updateWishListStatus()
                binding?.priceSection?.titleText?.text =
                    getString(R.string.update)
            }
        }
        pdpCoreImplHelper?.initSorting()
        getData()
        // Held softly so the size guide can be reclaimed under memory pressure and rebuilt on
        // demand.
        fragment = SoftReference(SizeFitGuideFragment())
        binding?.shareButton?.isSelected = false
        binding?.zoomButton?.isSelected = false



        binding?.sectionRow9?.visibility = View.GONE
        binding?.rowBottom?.visibility = View.GONE

        pdpCoreImplHelper?.initHeaderBanners()
        val displayMetrics = DisplayMetrics()
        // From API 30 the activity's display is read directly for real metrics; older releases
        // fall back to the window manager's default display.
        if (Build.VERSION.SDK_INT >= 30)
            activity?.display?.getRealMetrics(displayMetrics)
        else {
            val display = activity?.windowManager?.defaultDisplay
            display?.getMetrics(displayMetrics)
        }
        // The product image area is 1.35 times as tall as the screen is wide
        binding?.reviewSection?.imageContainer?.layoutParams?.height =
            (1.35 * displayMetrics.widthPixels).toInt()
        // The image strip is square: its height equals the screen width, e.g. 1080 px wide gives a
        // 1080 px tall strip and a 1458 px image container.
        binding?.imageRecycler?.layoutParams?.height = displayMetrics.widthPixels
        pdpCoreImplHelper?.initProductImages()
        // Throws if the fragment is not attached to a context.
        adapterSizes = FitSizeAdapter(context!!, arrayListOf(), this)
        binding?.reviewSection?.sizeList?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.reviewSection?.sizeList?.adapter = adapterSizes
        pdpMulticolorImplHelper?.swatchRecyclerInitHelper()
        pdpCoreImplHelper?.initRelatedItems()
        binding?.imageRecycler?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapterMimeLorImages = MimeLorImagesAdapter(context!!)
        binding?.imageRecycler?.adapter = adapterMimeLorImages
        // The snap helper makes the horizontal image strip settle on one image at a time.
        val snapHelper = v_2()
        snapHelper.attachToRecyclerView(binding?.imageRecycler)
        binding?.imageRecycler?.addItemDecoration(PdpImageItemDecoration())
        val relatedItemsAdapter = context?.let { RelatedItemsAdapter(it, this) }
        binding?.sizeRecycler?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.sizeRecycler?.adapter = relatedItemsAdapter
        // Runs one second later on the main thread, after the initial layout and data requests
        // have been started.
        Handler(Looper.getMainLooper()).postDelayed({
            initLambda9(this)
        }, 1000)
        // The add-to-bag button starts disabled and stays so until a helper re-enables it.
        pdpAddToBagImplHelper?.updateButtonStatus(isEnable = false)

        // Only when arriving from the home page recommendations is the video player released here.
        if (!recommendationPageName.isNullOrEmpty() && recommendationPageName.equals("homepage")) {
            releaseVideoPlayerFromPdp()
        }

        pdpCoreImplHelper?.shareButtonHandling()
        // The hit rect is captured once, before scrolling, and the same instance is handed to
        // every scroll callback.
        val rect = Rect()
        binding?.scrollView?.getHitRect(rect)
        binding?.scrollView?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->

                initLambda10(
                    this,
                    rect,
                    view,
                    scrollX,
                    scrollY,
                    oldScrollX,
                    oldScrollY
                )
            }
        )
        binding?.priceSection?.subtitleText?.text = productQuantity.toString()
        // The observer is only added while that lifecycle is not destroyed, since observing a
        // destroyed lifecycle has no use.
        k0_2.l.a().lifecycle.apply {
            if (currentState != Lifecycle.State.DESTROYED)
                addObserver(lifecycleObserver)
        }

    }

}
