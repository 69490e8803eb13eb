/*
 * Runs a deals or coupon screen with three parts: a horizontal header banner carousel, a Compose
 * list of deal banners with CTA buttons, and a bar for search, refresh and store locator. The
 * `view_type` and `trigger_shimmer` arguments decide which load `init` starts. `update` turns
 * event strings into loader, toast, navigation and data changes, and on success copies the view
 * model's deals into the hosting `BaseActivity`'s `fragmentHistory`. `renderBannerComposable`
 * shows a shimmer while loading, then draws the deals from that shared list and sends button taps
 * to `handleButtonAction`. That method opens a product page, a product list or a web view over
 * `rlHomeWithNavBar`.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.BannerModel
import com.elvatix.torrid.model.CtaButton
import com.elvatix.torrid.model.DealBanner
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.StoreLocationActivity
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch
import app.util.AppSession
import app.util.AnalyticsEvents
import app.analytics2.TealiumTracker
import app.analytics2.AnalyticsEvent2
import app.ui2.BannerAdapter
import adapters.SaleItemAdapter
import composables.ShimmerDealPlaceholderList
import composables.DealBannerList
import checkout.HomeViewModel3
import binding.SaleClearanceBinding

class SaleClearanceFragment : BaseFragment() {
    /**
     * Assigned in `init`, so it must not be read before `onCreateView` has run; `get()` can return
     * null once nothing else holds the adapter strongly.
     */
    lateinit var adapter: SoftReference<SaleItemAdapter>
    /**
     * Non-null only between `onCreateView` and `onDestroyView`, so every view access goes through
     * `?.` and does nothing after the view is gone.
     */
    private var binding: SaleClearanceBinding? = null
    /**
     * Built with the fragment instance rather than with the view, so its state outlives view
     * recreation while this fragment object lives.
     */
    val viewModel = HomeViewModel3()

    /**
     * Handed to the header adapter while still empty, then replaced in `init`; only the SFCC path
     * fills the new list.
     */
    private var listBanners = ArrayList<BannerModel>()
    /**
     * One instance is reused for every web view CTA, which lets `handleButtonAction` check whether
     * it is already showing.
     */
    private val webViewFragment = WebViewFragment()

    /**
     * Inflates the layout, wires everything through `init`, and registers a back handler tied to
     * the view's lifecycle, so the handler goes away with the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_sale_clearnace, container, false
        )
        binding?.viewModel = viewModel
        init()
        activity?.let { act ->
            act.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disables itself first, so the re-dispatched back press below reaches the
                    // next handler instead of looping into this one.
                    isEnabled = false
                    isHomeCtasClicked = false
                    trackHomePageView()
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            })
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        isHomeCtasClicked = false
        // Clearing the flag means a view rebuilt later, for example when returning from the back
        // stack, neither shows the shimmer nor reloads deals in `init`.
        arguments?.putBoolean("trigger_shimmer", false)
    }

    override fun onResume() {
        super.onResume()
        trackGranifyPageView(PageType.OTHER, "page_sale_and_clearance")
    }

    /**
     * Must run after `binding` is set, since every view lookup here goes through it; `loadDeals`
     * runs before the view-type check, so its loader handling happens first.
     */
    fun init() {
        MyApplication.killSwitchModel?.let {
            // Only an explicit false hides the locator; a null model or null flag keeps it
            // visible.
            if (it.showStoreLocator == false) binding?.storeBanner?.storeLocatorView?.visibility = View.GONE
        }

        // The collection stops while the view lifecycle is below started and ends with the view,
        // so the collector never touches a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(SaleClearanceFragmentInitClosure1x1(this@SaleClearanceFragment))
        }
        loadDeals()
        val adapterHeader = BannerAdapter(
            context!!,
            listBanners,
            arrayListOf(),
            this
        )

        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.header?.recyclerViewHeader?.layoutManager = layoutManager
        binding?.header?.recyclerViewHeader?.adapter = adapterHeader
        LinearSnapHelper().attachToRecyclerView(binding?.header?.recyclerViewHeader)
        listBanners = ArrayList()
        // Header banners come from Amplience unless it is switched off, then from SFCC
        if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid != false) {
            if (AppSession.amplienceBanners != null && AppSession.amplienceBanners!!.isNotEmpty()) {
                // The header root is hidden in all four branches; only the Amplience branch makes
                // the carousel itself visible.
                binding?.header?.rootView?.visibility = View.GONE
                binding?.header?.recyclerViewHeader?.visibility = View.VISIBLE


                adapterHeader.setBanners(AppSession.amplienceBanners!!, binding?.header?.rootView)
                ampGlobalBannerArrowsState()
            } else {


                binding?.header?.rootView?.visibility = View.GONE
            }
        } else {
            if (AppSession.sfccBanners != null && AppSession.sfccBanners!!.isNotEmpty()) {
                listBanners.addAll(AppSession.sfccBanners!!)


                binding?.header?.rootView?.visibility = View.GONE
                adapterHeader.setBanners(listBanners)
                sfccGlobalBannerArrowsState()
            } else {


                binding?.header?.rootView?.visibility = View.GONE
            }
        }
        binding?.header?.imgBtnBack?.setOnClickListener {
            // Steps one banner back from the first visible item; at position 0 nothing happens.
            val currentPosition = layoutManager.findFirstVisibleItemPosition()
            if (currentPosition != 0) {
                binding?.header?.recyclerViewHeader?.smoothScrollToPosition(currentPosition - 1)
                adapterHeader.scrollToPosition(layoutManager)
            }
        }
        binding?.header?.imgBtnNext?.setOnClickListener {
            val currentPosition = layoutManager.findFirstVisibleItemPosition()

            // The upper bound uses `listBanners`, which holds items only on the SFCC path; for
            // example, with three SFCC banners, Next does nothing once position 2 is first
            // visible.
            if (currentPosition != listBanners.size - 1) {
                binding?.header?.recyclerViewHeader?.smoothScrollToPosition(currentPosition + 1)
                adapterHeader.scrollToPosition(layoutManager)
            }
        }
        val viewType = arguments?.getString("view_type")
        if (viewType == "sale_clearance") {
            arguments?.let {
                // For sale_clearance, the deals request is sent only when the caller asked for the
                // shimmer; otherwise the screen shows the deals already held in the activity's
                // `fragmentHistory`.
                if (it.getBoolean("trigger_shimmer", false)) {
                    CoroutineLauncher.launch(this@SaleClearanceFragment) {
                        viewModel.loadDeals("ngaconnect-deals-layout", "deals")
                    }
                }
            }
        } else if (viewType == "coupon_promo") {
            // For coupon_promo the full-screen loader is shown unconditionally and the coupon
            // layout is requested; any other or missing `view_type` starts no load.
            showLoader()
            CoroutineLauncher.launch(this@SaleClearanceFragment) {
                viewModel.loadHomePage("ngaconnect-coupon-layout", "coupons")
            }
        }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter =
            SoftReference(SaleItemAdapter(context!!, ArrayList()))

        // Once assigned, the RecyclerView holds the adapter strongly for as long as the view
        // exists.
        binding?.recyclerView?.adapter = adapter.get()

        binding?.storeBanner?.searchView?.setOnClickListener {
            val searchFragment = SearchFragment()
            val ft =
                parentFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.no_anim, R.anim.no_anim
                )
            // Uses add rather than replace, so this screen stays underneath and comes back when
            // Search is popped by its tag.
            ft.add(R.id.rlHomeWithNavBar, searchFragment, activity?.getString(R.string.fragment_id_search))
                .addToBackStack(activity?.getString(R.string.fragment_id_search)).commit()
        }
        binding?.storeBanner?.refreshButton?.setOnClickListener {
            // Runs in the fragment's own `lifecycleScope`, not the view's, so the job is not
            // cancelled by `onDestroyView`.
            lifecycleScope.launch(block = SaleClearanceFragmentInitClosure8x1(this@SaleClearanceFragment))
        }
        binding?.storeBanner?.storeLocatorView?.setOnClickListener {
            val intent = Intent(requireContext(), StoreLocationActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Renders the Deal Banner Compose View.
     */
    private fun renderBannerComposable() {
        binding?.composeView?.setContent {
            // Reading through the State delegate makes this content recompose whenever the view
            // model's loading flag changes.
            val isLoading by viewModel.loadingState

            // The activity's list is read at composition time; `update` fills it before clearing
            // the loading flag, so the recomposition that follows sees the new deals.
            val bannerList = (activity as? BaseActivity)?.fragmentHistory

            if (isLoading) {
                ShimmerDealPlaceholderList()
            } else {
                bannerList?.let { deals ->
                    DealBannerList(
                        this@SaleClearanceFragment,
                        deals
                    ) { button, index -> handleButtonAction(button, index) }
                }
                // Keyed on `Unit`, so it runs once each time the non-loading branch enters
                // composition, and again after loading flips on and off.
                LaunchedEffect(
                    Unit,
                    SaleClearanceFragmentRenderBannerComposableClosure1x2(this@SaleClearanceFragment, bannerList ?: ArrayList())
                )
            }
        }

        // Hides the loader only if it is showing; for coupon_promo, `init` shows it again
        // afterwards because `loadDeals` runs before the view-type check.
        if (binding?.loader?.visibility == View.VISIBLE) hideLoader()
    }

    /**
     * Sends a promo click for one deal; `position` is 0-based and the slot label is 1-based, so
     * position 0 becomes "Deals_Slot1".
     */
    private fun trackDealsPromoClick(position: Int) {
        val bundleMap = mapOf(
            "enh_action" to "promo_click",
            "promo_creative" to arrayOf("dealsCTAButtons"),
            "promo_id" to arrayOf("dealsTextBanner"),
            "promo_name" to
                    arrayOf((activity as? BaseActivity)?.fragmentHistory?.getOrNull(position)?.promoHeaderText?.title
                        ?: ""),
            "promo_position" to arrayOf("Deals_Slot${position + 1}")
        )

        TealiumTracker.trackEvent(AnalyticsEvent2.INTERNAL_PROMO_CLICK.value, bundleMap)
    }

    /**
     * Sends one promo view event covering every deal; with three deals each list has three entries
     * and the positions run "Deals_Slot1" to "Deals_Slot3".
     */
    internal fun trackDealsPromoImpression(deals: ArrayList<DealBanner>?) {
        // For a null list, creative and id become empty lists, while name and position stay null.
        val size = deals?.size ?: 0
        val bundleMap = mapOf(
            "enh_action" to "promo_view",
            "promo_creative" to List(size) { "dealsCTAButtons" },
            "promo_id" to List(size) { "dealsTextBanner" },
            "promo_name" to deals?.map { it?.promoHeaderText?.title.orEmpty() },
            "promo_position" to deals?.indices?.map { "Deals_Slot${it + 1}" }
        )

        TealiumTracker.trackEvent(AnalyticsEvent2.INTERNAL_PROMO_VIEW.value, bundleMap)
    }

    /**
     * Handles the actual logic when a button is clicked.
     */
    private fun handleButtonAction(button: CtaButton, clickedPos: Int) {
        // Only buttons with a non-empty action are tracked, and tracking happens before
        // navigation, even for actions the `when` below does not handle.
        if (!button.action.isNullOrEmpty()) {
            trackDealsPromoClick(clickedPos)
        }
        // Matching is case-insensitive, so "PDP" and "pdp" behave alike; a null or unknown action
        // opens nothing.
        when (button.action?.lowercase()) {
            "pdp" -> {
                val pdp = ProductDetailFragment()
                val b = Bundle()
                // The product page gets an empty item id and the button's value as product id.
                b.putString("item_id", "")
                b.putString("product_id", button.actionValue)
                pdp.arguments = b
                (activity as? AppCompatActivity)?.supportFragmentManager?.beginTransaction()
                val fragmentManager =
                    (activity as? AppCompatActivity)?.supportFragmentManager?.beginTransaction()
                fragmentManager?.setCustomAnimations(
                    R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out
                )?.add(R.id.rlHomeWithNavBar, pdp, context?.getString(R.string.fragment_id_product_detail))
                    ?.addToBackStack(context?.getString(R.string.fragment_id_product_detail))?.commit()
            }

            "plp" -> {
                val listModel = LHNCategoriesModel()
                // Without a display name, the value is turned into a label: "new_arrivals_view"
                // becomes "new arrivals view", then "new arrivals " after "view" is removed,
                // keeping the trailing space.
                listModel.name = button.cNgaCategoryDisplayName ?: button.actionValue?.replace(
                    "_", " "
                )?.replace(
                    "view", ""
                ) ?: ""
                listModel.id = button.actionValue

                val pLFragment = ProductListMasterFragment()
                val b = Bundle()
                b.putSerializable("categories", listModel)
                pLFragment.arguments = b
                val fragmentManager =
                    (activity as? AppCompatActivity)?.supportFragmentManager?.beginTransaction()
                fragmentManager?.setCustomAnimations(
                    R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out
                )?.add(R.id.rlHomeWithNavBar, pLFragment, context?.getString(R.string.fragment_id_product_list))
                    ?.addToBackStack(context?.getString(R.string.fragment_id_product_list))?.commit()
            }

            "webview" -> {
                // Guards against showing the shared dialog a second time when the button is tapped
                // again while it is open.
                if (!webViewFragment.isAdded && !webViewFragment.isVisible) {
                    val bundle = Bundle()
                    bundle.putString("url", button.actionValue)
                    webViewFragment.arguments = bundle
                    (activity as? AppCompatActivity)?.let {
                        webViewFragment.show(it.supportFragmentManager, "web_view")
                    }
                }
            }
        }
    }

    /**
     * Matches on `toString()`, so a null event becomes "null" and matches no branch.
     */
    fun update(event: Any?) {
        when (event.toString()) {
            "api_error" -> {
                hideLoader()
                viewModel.setLoading(false)

                context?.let {
                    GlobalFunctions.showToastSafely(it, getString(R.string.error_general))
                }
            }

            "error" -> {
                hideLoader()
                viewModel.setLoading(false)

                if (activity != null && isAdded) {
                    Toast.makeText(activity, getString(R.string.error_general), Toast.LENGTH_LONG).show()
                }
            }

            "success" -> {
                // An empty result keeps the previous deals in the activity's list; otherwise the
                // list is replaced with the non-null deals.
                if (viewModel.deals.isNotEmpty()) {
                    if (activity is BaseActivity) {
                        val history = (activity as BaseActivity).fragmentHistory
                        history?.let {
                            it.clear()
                            it.addAll(viewModel.deals.filterNotNull())
                        }
                    }
                }
                hideLoader()
                // Stops loading only after the list is filled, so the Compose content redraws with
                // the new deals rather than the old ones.
                viewModel.setLoading(false)
            }

            "cross_clicked", "back_clicked" -> {
                // Leaving the screen this way also resumes the video player and tells the home
                // fragment to log a page view before popping.
                resumeVideoPlayerOnTopBackPress()
                trackHomePageView()
                activity?.supportFragmentManager?.popBackStack()
            }

            // The branch value is computed each time `update` runs and compared like the string
            // cases.
            AnalyticsEvents.barcodeScanAction() -> {
                if (GlobalFunctions.hasPermission(requireContext(), Manifest.permission.CAMERA)) {
                    // The activity-wide flag stops a second scanner from being added while one is
                    // already pending; returning here skips the rest of `update`.
                    if ((activity as? BaseActivity)?.isLocationCalled == true) return
                    (activity as? BaseActivity)?.isLocationCalled = true
                    val barcodeScanningFragment = BarcodeScanningFragment.getInstance(false)
                    parentFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out
                        )
                        .add(R.id.rlHomeWithNavBar, barcodeScanningFragment, activity?.getString(R.string.fragment_id_barcode))
                        .addToBackStack(activity?.getString(R.string.fragment_id_barcode)).commit()
                } else {
                    // Without camera permission the scanner is not opened; a permission request is
                    // made instead.
                    GlobalFunctions.requestStoragePermissions(
                        requireContext(), 22
                    )
                }
            }
        }
    }

    private fun hideLoader() {
        binding?.loader?.visibility = View.GONE
    }

    private fun showLoader() {
        binding?.loader?.visibility = View.VISIBLE
    }

    /**
     * Starts the shimmer only when the `trigger_shimmer` argument is true, defaulting to false,
     * and then sets the Compose content that reads that flag.
     */
    private fun loadDeals() {
        val shouldShowShimmer = arguments?.getBoolean("trigger_shimmer", false) ?: false
        viewModel.setLoading(shouldShowShimmer)
        renderBannerComposable()
    }

    /**
     * Finds the home fragment by its tag in the activity's manager; nothing is logged if it is
     * absent or of another type.
     */
    private fun trackHomePageView() {
        val s = activity
        val homeFragment =
            s?.supportFragmentManager?.findFragmentByTag(getString(R.string.fragment_id_home)) as? HomeFragment
        homeFragment?.trackHomePageView()
    }

    /**
     * One banner hides both arrows and more than one shows them; with no banners the arrows keep
     * their current visibility.
     */
    private fun sfccGlobalBannerArrowsState() {
        if (AppSession.sfccBanners != null && AppSession.sfccBanners!!.isNotEmpty()) {
            if (AppSession.sfccBanners!!.size == 1) {
                binding?.header?.imgBtnBack?.let { back ->
                    binding?.header?.imgBtnNext?.let { next ->
                        hideGlobalBannerArrows(back, next)
                    }
                }
            } else if (AppSession.sfccBanners!!.size > 1) {
                binding?.header?.imgBtnBack?.let { back ->
                    binding?.header?.imgBtnNext?.let { next ->
                        showGlobalBannerArrows(back, next)
                    }
                }
            }
        }
    }

    /**
     * Same arrow rule as the SFCC version, applied to the Amplience banner count.
     */
    private fun ampGlobalBannerArrowsState() {
        if (AppSession.amplienceBanners != null && AppSession.amplienceBanners!!.isNotEmpty()) {
            if (AppSession.amplienceBanners!!.size == 1) {
                binding?.header?.imgBtnBack?.let { back ->
                    binding?.header?.imgBtnNext?.let { next ->
                        hideGlobalBannerArrows(back, next)
                    }
                }
            } else if (AppSession.amplienceBanners!!.size > 1) {
                binding?.header?.imgBtnBack?.let { back ->
                    binding?.header?.imgBtnNext?.let { next ->
                        showGlobalBannerArrows(back, next)
                    }
                }
            }
        }
    }
}
