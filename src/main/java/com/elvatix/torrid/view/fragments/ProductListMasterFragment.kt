/*
 * Shows a product list page for a category or a search and drives it from string events posted on
 * viewModel.eventLiveData. onCreateView inflates the binding and runs init, which fills the banner
 * carousel, resolves the category or search state from the arguments, sets up the product grid and
 * tabs, then calls evaluateToken. That either starts autoLogin, whose outcome returns through
 * onResponse or as events, or calls getData directly. The update method turns events such as
 * "success" and "pricing_success" into adapter and view changes, while the global
 * MyApplication.pricingLoaded and swatchPrices maps cache swatch prices per key. Adapters and
 * helper fragments are held in SoftReference, so every use goes through get() and tolerates null.
 */
package com.elvatix.torrid.view.fragments

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import app.api3.ColorChangedListener
import app.api3.SizeSelectionListener
import app.binding.CustomTabFirstBinding
import app.binding.CustomTabSecondBinding
import app.binding.ProductListMasterBinding
import app.network.ResponseListener
import com.elvatix.torrid.custom.tagView.TagViewMap
import app.ui.hide
import app.ui.isFragmentActive
import app.ui.show
import app.ui2.BannerAdapter
import app.ui2.ProductListAdapter2
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import app.util.ListViewMode
import checkout.ProductListViewModel2
import com.google.android.material.tabs.TabLayout
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.HitsModel
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.model.ProdPrice
import com.elvatix.torrid.model.RefinesModel
import com.elvatix.torrid.model.SearchItemsResponseModel
import com.elvatix.torrid.model.SelectedRefinementsModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.autoLogin
import androidx.lifecycle.MutableLiveData
import com.elvatix.torrid.view.activities.BaseActivity
import com.torrid.android.R
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * The fragment passes itself as the callback to BannerAdapter, ProductListAdapter2 and autoLogin,
 * which is why it implements these listener interfaces.
 */
class ProductListMasterFragment : BaseFragment(), SizeSelectionListener, ResponseListener,
    ColorChangedListener {
    /**
     * Scoped to the fragment, not to its view, so isSearch, searchTerm and categoryId outlive a
     * view rebuild; init checks them before overwriting them from the arguments.
     */
    val viewModel: ProductListViewModel2 by lazy {
        ViewModelProvider(this)[ProductListViewModel2::class.java]
    }

    /**
     * Parent of every coroutine launched on scope. clearFragment cancels only its children, so the
     * job stays active and getData can launch again after the view is recreated.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Set in init. The banner arrow listeners read it through get(), so a reclaimed manager turns
     * a tap into a no-op.
     */
    lateinit var layoutManagerHeader: SoftReference<LinearLayoutManager>
    var productListAdapter: SoftReference<ProductListAdapter2>? = null
        private set
    lateinit var filterFragment: SoftReference<NewFiltersFragment>
    /**
     * Created eagerly and reused by the search button until the reference is cleared.
     */
    private var searchFragment: SoftReference<SearchFragment> = SoftReference(SearchFragment())
    /**
     * Null before onCreateView and after clearFragment. Every view access goes through ?., so
     * callbacks that arrive after the view is gone change nothing.
     */
    var binding: ProductListMasterBinding? = null
        private set
    var model: SelectedRefinementsModel? = null
    private var categoriesObj: LHNCategoriesModel? = null
    var csCategoriesObj: LHNCategoriesModel? = null
        private set
    private var searchResponse: SearchItemsResponseModel? = null
    var tagSelectionList: List<Any?> = emptyList()
    var sizeSelectionList: List<Any?> = emptyList()
    private var sortedList: List<Any?> = emptyList()
    /**
     * Replaced on each "success" event with the current viewModel.products.
     */
    private var hitList: ArrayList<HitsModel>? = ArrayList()
    private var hitCount = 0
    var viewMap: TagViewMap? = null
    private var adapterHeader: SoftReference<BannerAdapter>? = null
    /**
     * Set true by the "jumptotopclicked" event and never reset in this class.
     */
    var isJumpToTopClicked = false
    /**
     * compareAndSet lets only the first "success" outside search send the page view and PLP events
     * for this fragment instance.
     */
    private var isFirstLaunch = AtomicBoolean(true)
    private var baseActivity: BaseActivity? = null
    /**
     * Set true by init, refreshScreen and the token refresh events, and set false in onPause.
     */
    var isListInitialized = false
    /**
     * Read from the "isFromHome" argument. When true, "back_clicked" posts a "Home" fragment
     * result.
     */
    private var isEntryPointHome: Boolean? = false

    /**
     * The reference is kept only when the host is a BaseActivity, because getData needs its
     * pushPermissionFlow.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            baseActivity = context
        }
    }

    /**
     * Clearing the global price caches means a new list fragment fetches swatch prices again
     * instead of reusing another list's entries.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication.pricingLoaded.clear()
        MyApplication.swatchPrices.clear()
        csCategoriesObj = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_product_list_master,
            container,
            false
        )
        // Must be set before init, which reads viewModel fields the layout may also bind to.
        binding?.viewModel = viewModel
        init()
        return binding?.root
    }

    private fun init() {
        isEntryPointHome = arguments?.getBoolean("isFromHome", false) ?: false
        // Bound to viewLifecycleOwner, so events stop when the view is destroyed; clearFragment
        // also removes the observer explicitly.
        viewModel.eventLiveData.observe(
            viewLifecycleOwner,
            ProductListMasterFragmentSamAndroidxLifecycleObserverClosure0 { event: String? -> update(event!!) }
        )
        // Reset on every view creation, matching clearEndOfListFlags.
        viewModel.loadedCount = 0
        if (activity is BaseActivity) {
            (activity as BaseActivity).updateBadge()
        }
        // Starts hidden. Later steps hide it again when hits are present, on non-search "success",
        // and in refreshScreen.
        binding?.collapsingHeader?.appBar?.visibility = View.GONE
        val context = context
        // The adapter receives the selectedFilters list that exists at this moment. A fresh list
        // is assigned further down, and the setBanners calls then hand the adapter the current
        // banners.
        adapterHeader = SoftReference(
            context?.let {
                BannerAdapter(
                    it, viewModel.selectedFilters, arrayListOf(), this
                )
            }!!)
        layoutManagerHeader =
            SoftReference(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        binding?.header?.headerRecycler?.layoutManager = layoutManagerHeader.get()
        binding?.header?.headerRecycler?.adapter = adapterHeader?.get()
        binding?.btnSearch?.setOnClickListener {
            // Guards against a double tap adding the same SearchFragment instance twice. The
            // instance is reused while it is still referenced and is created again otherwise.
            if (searchFragment.get()?.isAdded == true) return@setOnClickListener
            if (searchFragment.get()?.isVisible == true) return@setOnClickListener

            (searchFragment.get() ?: SearchFragment().also { searchFragment = SoftReference(it) }).let { frag ->
                activity?.let { act ->
                    act.supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.no_anim, R.anim.no_anim)
                        .replace(R.id.rlHomeWithNavBar, frag, act.getString(R.string.fragment_id_search))
                        .addToBackStack(act.getString(R.string.fragment_id_search))
                        .commit()
                }
            }
        }
        // Snaps the horizontal banner carousel so one banner settles at a time.
        PagerSnapHelper().attachToRecyclerView(binding?.header?.headerRecycler)

        viewModel.selectedFilters = arrayListOf()

        // Only an explicit false takes this branch. A null killSwitchModel or a null flag both
        // fall through to the else branch.
        if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid == false) {
            // The sfccBanners entries are copied into selectedFilters, which the arrow buttons
            // then use as the bound for the last banner.
            if (!AppSession.sfccBanners.isNullOrEmpty()) {
                viewModel.selectedFilters.addAll(AppSession.sfccBanners)
                binding?.header?.root?.visibility = View.VISIBLE
                adapterHeader?.get()?.setBanners(viewModel.selectedFilters)
                sfccGlobalBannerArrowsState()
            } else {
                binding?.header?.root?.visibility = View.GONE
            }
        } else {
            // This branch passes the other AppSession banner list straight to the adapter, along
            // with the header root, and does not copy it into selectedFilters.
            if (AppSession.amplienceBanners.isNotEmpty()) {
                binding?.header?.root?.visibility = View.VISIBLE
                binding?.header?.headerRecycler?.visibility = View.VISIBLE
                adapterHeader?.get()?.setBanners(AppSession.amplienceBanners, binding?.header?.root)
                ampGlobalBannerArrowsState()
            } else {
                binding?.header?.root?.visibility = View.GONE
            }
        }

        // Steps one banner back from the first visible one. For example, when position 3 is first
        // visible, the carousel smooth-scrolls to 2. At position 0 nothing happens.
        binding?.header?.btnBack?.setOnClickListener {
            val linearLayoutManager = layoutManagerHeader.get()
            val firstVisible = linearLayoutManager?.findFirstVisibleItemPosition()
            if (firstVisible != 0) {
                firstVisible?.let {
                    binding?.header?.headerRecycler?.smoothScrollToPosition(
                        it - 1
                    )
                }
                layoutManagerHeader.get()?.let { adapterHeader?.get()?.scrollToPosition(it) }
            }
        }

        // Steps one banner forward from the first visible position until it reaches
        // selectedFilters' last index. For example, with four banners (last index 3) and position
        // 1 visible, the carousel scrolls to 2.
        binding?.header?.btnNext?.setOnClickListener {
            val linearLayoutManager = layoutManagerHeader.get()
            val lastVisible = linearLayoutManager?.findFirstVisibleItemPosition()
            val lastIndex = viewModel.selectedFilters.size - 1
            if (lastVisible != lastIndex) {
                lastVisible?.let {
                    binding?.header?.headerRecycler?.smoothScrollToPosition(
                        it + 1
                    )
                }
                layoutManagerHeader.get()?.let { adapterHeader?.get()?.scrollToPosition(it) }
            }
        }

        // Taken from the arguments only once per fragment instance, then mirrored in the publicly
        // readable csCategoriesObj.
        if (categoriesObj == null) categoriesObj =
            arguments?.getSerializable("categories") as LHNCategoriesModel?
        csCategoriesObj = categoriesObj

        // Once isSearch is true in the ViewModel, the arguments cannot turn it back off.
        if (!viewModel.isSearch) {
            viewModel.isSearch = arguments?.getBoolean("isFromSearch", false) ?: false
        }

        // A search clears the category id. The category block below sets it again if a category
        // object exists.
        if (viewModel.isSearch) {
            viewModel.categoryId = ""
        }

        searchResponse =
            arguments?.getSerializable("product_search_response") as SearchItemsResponseModel?

        hitList = searchResponse?.hits
        // An explicit "hitCount" argument wins; otherwise the count falls back to the hit list
        // size. For example, with no argument and 12 hits it is 12, and with no search response it
        // is 0.
        hitCount = arguments?.getInt("hitCount", hitList?.size ?: 0) ?: 0

        // The argument is read only when the term is empty, so a term kept in the ViewModel
        // survives a view rebuild.
        if (viewModel.searchTerm.isEmpty()) {
            val searchQuery = arguments?.getString("searchQuery", "") ?: ""
            viewModel.searchTerm = searchQuery
        }

        if (hitCount > 0) {
            binding?.collapsingHeader?.appBar?.hide()
        }

        // The title prefers a non-empty viewAllCategoryTitle over menuTitle. The category id
        // prefers a non-null, non-empty cNgaAlternateCategory over id.
        if (categoriesObj != null) {
            binding?.categoryTitle?.text =
                if (!categoriesObj?.viewAllCategoryTitle.isNullOrEmpty()) categoriesObj?.viewAllCategoryTitle else categoriesObj?.menuTitle
            if (categoriesObj?.cNgaAlternateCategory != null && categoriesObj?.cNgaAlternateCategory != "") viewModel.categoryId =
                categoriesObj?.cNgaAlternateCategory.toString() else viewModel.categoryId =
                categoriesObj?.id.toString()
        } else {
            binding?.categoryTitle?.text = ""
        }

        // isListInitialized is set before evaluateToken. A getData launch on scope is dispatched
        // on the Main dispatcher, so its body runs only after init has returned and the adapter
        // below exists.
        setStatusColor()
        isListInitialized = true
        evaluateToken()

        // The getter builds a new GridLayoutManager on every read, so it is read once and the same
        // instance is given to the scroll listener.
        val productsLayoutManager = layoutManager
        binding?.collapsingHeader?.tabBinding?.productRecycler?.setHasFixedSize(true)
        binding?.collapsingHeader?.tabBinding?.productRecycler?.layoutManager =
            productsLayoutManager

        // Starts empty and is filled by updateList on "success". It takes categoryId as resolved
        // above, so that resolution has to come first.
        productListAdapter = SoftReference(
            ProductListAdapter2(
                context, ArrayList(), viewModel.categoryId, this, viewModel.isSearch
            )
        )

        binding?.collapsingHeader?.tabBinding?.productRecycler?.adapter = productListAdapter?.get()
        // Any earlier scroll listeners are removed first, so switching view modes does not stack
        // listeners.
        addScrollListener(productsLayoutManager)

        val inflater = LayoutInflater.from(context)
        val firstTab = CustomTabFirstBinding.inflate(inflater, null, false)
        val secondTab = CustomTabSecondBinding.inflate(inflater, null, false)

        // Refinement count, refinements and sorting options are taken from the search response
        // only when it has refinements. The sorting options are replaced, not appended.
        if (!searchResponse?.refinements.isNullOrEmpty()) {
            binding?.refinementGroup?.visibility = View.VISIBLE
            searchResponse?.let {
                viewModel.resultCount = it.count
                viewModel.refinementList = it.getRefinesModel()
                viewModel.sortingOptionsList.clear()
                viewModel.sortingOptionsList.addAll(it.sortingOptions)
            }
        }

        // The custom tab views apply only if the layout already defines tabs at positions 0 and 1;
        // otherwise getTabAt returns null and nothing is set.
        binding?.collapsingHeader?.tabBinding?.tabLayout?.getTabAt(0)?.customView = firstTab.root
        binding?.collapsingHeader?.tabBinding?.tabLayout?.getTabAt(1)?.customView = secondTab.root

        binding?.collapsingHeader?.tabBinding?.tabLayout?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tracking runs for every selection, before the styling, whatever the tab
                // position.
                trackTabSelectEvent(tab)
                when (tab?.position) {
                    0 -> {
                        // Tab 0 turns bold and black when selected and regular light gray when
                        // unselected. Tab 1 shows its pickup text black and its shopping text dark
                        // gray when selected, and both light gray when unselected.
                        firstTab.allStyleText.typeface =
                            ResourcesCompat.getFont(requireContext(), R.font.sofia_pro_bold)
                        firstTab.allStyleText.setTextColor(Color.BLACK)
                    }

                    1 -> {
                        secondTab.tVPickUp.setTextColor(Color.BLACK)
                        secondTab.tVShopping.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.dark_gray)
                        )
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        firstTab.allStyleText.typeface =
                            ResourcesCompat.getFont(requireContext(), R.font.sofia_pro_regular)
                        firstTab.allStyleText.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.light_gray
                            )
                        )
                    }

                    1 -> {
                        secondTab.tVPickUp.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.light_gray)
                        )
                        secondTab.tVShopping.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.light_gray
                            )
                        )
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })

        // Posted so the radio check runs after layout. The change listener is attached only after
        // the programmatic check, so restoring the saved mode does not rebuild the layout manager
        // or send a grid-click event.
        binding?.radioViewMode?.post {
            val selectedViewId = if (MyApplication.listViewMode == ListViewMode.SINGLE.value)
                R.id.radio_list else R.id.radio_grid

            binding?.radioViewMode?.check(selectedViewId)

            // The choice is stored globally, so it also applies to later list screens. The
            // selection is reset to -1 before the layout manager is rebuilt.
            binding?.radioViewMode?.setOnCheckedChangeListener { _, checkedId: Int ->
                MyApplication.listViewMode =
                    (if (checkedId == R.id.radio_list) ListViewMode.SINGLE else ListViewMode.MULTI).value
                productListAdapter?.get()?.setSelectedPosition(-1)
                setLayoutManagerQuadrantView()
                viewModel.trackGridClick()
            }
        }
    }

    private fun setStatusColor() {}

    /**
     * When the session has expired, the loader is shown and autoLogin runs if the network is
     * available; otherwise a toast is shown. Once the session is valid, getData is called
     * directly.
     */
    private fun evaluateToken() {
        if (AppSession.isSessionExpired()) {
            showLoader()
            EmbraceLogger.logInfoWithProps("SHOW LOADER", mapOf("line" to "ProductListMasterFragment 818"))
            context?.let {
                if (GlobalFunctions.isNetworkAvailable(it)) {
                    // autoLogin receives the same LiveData that init observes, so any event it
                    // posts arrives in update.
                    @Suppress("UNCHECKED_CAST")
                    autoLogin(null, listener = this, vm = viewModel.eventLiveData as MutableLiveData<Any>)
                } else {
                    GlobalFunctions.showToastSafely(
                        it, getString(R.string.internet_connection_issue)
                    )
                }
            }

        } else {
            getData()
        }
    }

    fun showLoader() {
        binding?.loadingView?.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding?.loadingView?.visibility = View.GONE
    }

    /**
     * The listener is tied to the given layout manager, which has to be the one currently set on
     * the recycler.
     */
    private fun addScrollListener(layoutManager: GridLayoutManager) {
        binding?.collapsingHeader?.tabBinding?.productRecycler?.clearOnScrollListeners()
        binding?.collapsingHeader?.tabBinding?.productRecycler?.addOnScrollListener(
            ProductListMasterFragmentAddScrollListenerClosure(layoutManager, this)
        )
    }

    private fun getData() {
        scope.launch {
            // Does nothing if the host is not a BaseActivity or has no pushPermissionFlow.
            // Collection is lifecycle-bound and is cancelled with job's children in clearFragment.
            baseActivity?.pushPermissionFlow?.let { flow ->
                flow
                    .flowWithLifecycle(lifecycle)
                    ?.distinctUntilChanged { old: Boolean, new: Boolean -> old == new }
                    ?.collect(ProductListMasterFragmentGetDataClosure1x2(this@ProductListMasterFragment))
            }
        }

    }

    /**
     * The lottie view is hidden only when it is currently visible.
     */
    fun hideProgressBar() {
        if (binding?.collapsingHeader?.tabBinding?.lottieView?.visibility == View.VISIBLE) binding?.collapsingHeader?.tabBinding?.lottieView?.visibility =
            View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, while viewLifecycleOwner can still be read for removing observers.
        clearFragment()
    }

    private fun trackJumpLinkEvent() {
        // For example, in category "123" the action is "jump link - category" and the label is
        // "123". In search, both mention "search".
        val eventData = mapOf(
            "event_action" to "jump link - ${if (viewModel.isSearch) "search" else "category"}",
            "event_category" to "engagement",
            "event_label" to if (viewModel.isSearch) "search" else viewModel.categoryId
        )
        TealiumTracker.trackEvent(AnalyticsEvent2.JUMP_LINK.value, eventData)
    }

    override fun onPause() {
        super.onPause()
        // onResume does not set the flag back; only init, refreshScreen and the token refresh
        // events do.
        isListInitialized = false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the search bar and the page-view tracking are refreshed each
        // time the fragment comes back.
        displaySearchBox()
        checkIfFragmentIsVisible()
    }

    private fun trackTabSelectEvent(tab: TabLayout.Tab?) {
        // A null tab sends nothing. tab.tag is sent as filter_id even when it is null.
        if (tab == null) return
        val event = mapOf(
            "event_type" to AnalyticsEvent2.INVENTORY_FILTER.value,
            "filter_category" to "Inventory-${viewModel.categoryId}",
            "filter_id" to tab.tag,
            "page_category" to viewModel.categoryId
        )
        TealiumTracker.trackEvent(AnalyticsEvent2.INVENTORY_FILTER.value, event)
    }

    override fun onResponse(response: String?) {
        // "login_failed" hides the loader and logs the user out only while visible. A response
        // containing "Internet" (case-sensitive) or "success" (any case) is ignored. Anything
        // else, such as "Network error", retries sign-in with stored credentials when
        // isSfccEnabled and both are present, otherwise with signInDefault.
        if (response == "login_failed") {
            hideLoader()
            EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "ProductListMasterFragment 839"))
            if (isVisible) context?.let { GlobalFunctions.logoutUser(it, true) }
        } else if (response!!.contains("Internet") || response.contains("Success", true)) {
            // No action needed
        } else {
            if (AppSession.isSfccEnabled) {
                val userName = AppSession.userEmail
                val password = AppSession.userPassword
                if (userName != null && password != null) viewModel.signInWithCredentials(
                    userName, password
                )
            } else {
                viewModel.signInDefault()
            }
        }
    }

    fun update(arg: String) {
        // Strings not listed below are ignored.
        when (arg) {
            "token_refreshed", "login" -> {
                isListInitialized = true
                getData()
            }

            "error_auth" -> {
                // Launched on GlobalScope, so clearFragment's cancelChildren does not stop it.
                GlobalScope.launch(Dispatchers.Main, block = ProductListMasterFragmentUpdateClosure5())
            }

            "success" -> {
                // The filter sheet is refreshed first, even when this fragment is not visible.
                if (this::filterFragment.isInitialized && filterFragment.get()?.isFragmentActive() == true) {
                    filterFragment.get()?.updateSizeGrouping(hasSizeGrouping())
                    filterFragment.get()?.update("refinementsUpdated")
                }
                hideProgressBar()
                // hitList is rebuilt before the visibility check, so it stays current even when
                // the views are not updated.
                hitList = arrayListOf()
                viewModel.products?.let { hitList!!.addAll(it) }
                binding?.noResultsView?.visibility = View.GONE
                binding?.itemsFoundText?.visibility =
                    if (viewModel.isRefreshing) View.VISIBLE else View.GONE
                binding?.refinementGroup?.visibility = View.VISIBLE
                // When the fragment is not visible, the loader, adapter and counts below are left
                // unchanged.
                if (!isVisible) return
                hideLoader()
                EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "ProductListMasterFragment 563"))
                if (viewModel.products != null) productListAdapter?.get()
                    ?.updateList(viewModel.products!!) else productListAdapter?.get()
                    ?.updateList(arrayListOf())
                // A non-search list counts viewModel.totalProducts, while a search counts
                // resultCount from the search response. For example, a total of 1 selects the
                // singular form of the plural resource.
                if (!isBloomSearch()) {
                    if (isFirstLaunch.compareAndSet(true, false)) {
                        viewModel.trackPageView(activity)
                        viewModel.sendPlpViewEvent(requireActivity())
                    }
                    binding?.collapsingHeader?.appBar?.visibility = View.GONE
                    binding?.refinementGroup?.visibility = View.VISIBLE
                    binding?.itemsFoundText?.text = resources.getQuantityString(
                        R.plurals.items_found, viewModel.totalProducts, viewModel.totalProducts
                    )
                    binding?.itemsFoundText?.contentDescription =
                        String.format(getString(R.string.items_found), viewModel.totalProducts)
                } else {
                    binding?.itemsFoundText?.text = resources.getQuantityString(
                        R.plurals.items_found, viewModel.resultCount, viewModel.resultCount
                    )
                }
                EmbraceLogger.stopMoment("MENU_LHN_TO_PLP", "PLP")
                EmbraceLogger.stopMoment("SEARCH_TO_PLP", "RedirectToPLP")
            }

            "pricing_success" -> {
                // Only the first result per priceCategory is cached; existing entries are kept.
                // Marking the key as loaded lets onColorChanged apply cached prices without a new
                // fetch.
                if (MyApplication.swatchPrices[viewModel.priceCategory] == null) MyApplication.swatchPrices[viewModel.priceCategory] =
                    viewModel.prices
                if (MyApplication.pricingLoaded[viewModel.priceCategory] == null) MyApplication.pricingLoaded[viewModel.priceCategory] =
                    true
                productListAdapter?.get()
                    ?.applySwatchPrices(viewModel.priceCount, viewModel.prices, viewModel.priceFilter)
                viewModel.clearPricing()
            }

            "plp_pricing_error" -> {
                // Stops the progress indicator at the priceCount position and shows the error
                // message.
                productListAdapter?.get()?.setPricingProgress(View.GONE, viewModel.priceCount)
                context?.let { GlobalFunctions.showToastSafely(it, viewModel.errorMessage) }
                viewModel.clearPricing()
            }

            "api_error" -> {
                // Unlike "error", this hides the loader whether or not the fragment is visible.
                hideLoader()
                EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "ProductListMasterFragment 624"))
                EmbraceLogger.stopMoment("MENU_LHN_TO_PLP", "PLP")
                EmbraceLogger.stopMoment("SEARCH_TO_PLP", "RedirectToPLP")
                EmbraceLogger.logInfoWithProps("PLP API ERROR", mapOf("ERROR" to viewModel.errorMessage.toString()))
                hideProgressBar()
                context?.let { GlobalFunctions.showToastSafely(it, viewModel.errorMessage) }
            }

            "error" -> {
                if (!isVisible) return
                hideLoader()
                EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "ProductListMasterFragment 612"))
                hideProgressBar()
                // The list is emptied only when products is an empty list; null products leave the
                // current list in place.
                if (viewModel.products?.isEmpty() == true) productListAdapter?.get()
                    ?.updateList(arrayListOf())
            }

            "out_of_stock" -> {
                // The out-of-stock state empties the list, hides refinements and the count, and
                // shows the no-results view.
                if (this::filterFragment.isInitialized && filterFragment.get()?.isFragmentActive() == true) {
                    filterFragment.get()?.update("refinementsUpdated")
                }
                hideLoader()
                EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "ProductListMasterFragment 489"))
                EmbraceLogger.stopMoment("MENU_LHN_TO_PLP", "PLP")
                EmbraceLogger.stopMoment("SEARCH_TO_PLP", "RedirectToPLP")
                hideProgressBar()
                productListAdapter?.get()?.updateList(arrayListOf())
                binding?.refinementGroup?.visibility = View.GONE
                binding?.noResultsView?.visibility = View.VISIBLE
                binding?.itemsFoundText?.visibility = View.GONE
            }

            "back_clicked" -> {
                resumeVideoPlayerOnTopBackPress()
                activity?.let { act ->
                    if (isAdded) {
                        val fm = act.supportFragmentManager
                        // The back stack is popped only when the fragment is added, the state is
                        // not saved, and the fragment is at least resumed; exceptions are logged
                        // instead of thrown.
                        if (!fm.isStateSaved && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            try {
                                this.activity?.supportFragmentManager?.popBackStackImmediate()
                            } catch (e: Exception) {
                                EmbraceLogger.logInfoWithProps(
                                    "BackNavigationFail",
                                    mapOf("line" to "ProductListMasterFragment 558: ${e.message}")
                                )
                            }
                        }
                    }
                }
                // The "Home" result is posted whether or not the pop ran.
                if (isEntryPointHome == true) parentFragmentManager.setFragmentResult(
                    "Home", Bundle()
                )
            }

            "jumptotopclicked" -> {
                trackJumpLinkEvent()
                binding?.collapsingHeader?.tabBinding?.productRecycler?.smoothScrollToPosition(0)
                isJumpToTopClicked = true
            }

            "filterSortClicked" -> {
                // A new bottom sheet is created only when none exists, the reference was
                // reclaimed, or the previous one is not added. This keeps a double tap from
                // showing two sheets.
                if (!this::filterFragment.isInitialized || filterFragment.get()?.isAdded != true) {
                    val cat = viewModel.categoryId
                    val title =
                        if (!categoriesObj?.viewAllCategoryTitle.isNullOrEmpty()) categoriesObj?.viewAllCategoryTitle else categoriesObj?.menuTitle
                    filterFragment = SoftReference(
                        NewFiltersFragment.getInstance(cat, title ?: "", hasSizeGrouping(), viewModel.isSearch)
                    )
                    filterFragment.get()?.show(parentFragmentManager, "bottom_sheet")
                }
            }

            "login_failed" -> {
                context?.let { GlobalFunctions.logoutUser(it, true) }
            }

            "refinementsUpdated" -> {
                // Returns when no sheet was ever created, when it was reclaimed, or when it is not
                // active.
                if (!this::filterFragment.isInitialized) return
                if (filterFragment.get() == null || filterFragment.get()?.isFragmentActive() == false) return
                filterFragment.get()?.updateSizeGrouping(hasSizeGrouping())
                filterFragment.get()?.update("refinementsUpdated")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The badge count is the selected refinements plus one for pending filter changes and one
        // for store search. For example, 2 selected with filter changes gives "(3)"; a count of
        // zero shows the plain label.
        viewModel.refinementLiveData.observe(
            viewLifecycleOwner,
            ProductListMasterFragmentSamAndroidxLifecycleObserverClosure0 { selected: List<*>? ->
                var count = selected?.size ?: 0
                if (viewModel.hasFilterChanges) count++
                if (viewModel.isStoreSearch) count++
                binding?.sortFilterText?.text =
                    if (count > 0) "${getString(R.string.sort_and_filter)} ($count)" else getString(R.string.sort_and_filter)
            }
        )
    }

    /**
     * When includeCashRefine is set and refinements2 exists, the caller's list is modified in
     * place by appending the cash refinement if no entry's title matches its label. The view is
     * then reinitialised through evaluateToken.
     */
    fun refreshScreen(list: MutableList<RefinesModel>, sortedList: List<Any?>, includeCashRefine: Boolean) {
        if (list.isEmpty()) {
            sizeSelectionList = emptyList()
        }
        this.sortedList = sortedList
        val refinementsList = ArrayList<RefinesModel>()
        if (includeCashRefine && viewModel.refinements2 != null) {
            val index = list.indexOfFirst { it.title == viewModel.refinements2!!.label }
            if (index == -1) {
                list.add(getEligibleForTcRefineModel())
            }
        }
        binding?.collapsingHeader?.appBar?.visibility = View.GONE
        isListInitialized = true
        evaluateToken()
    }

    /**
     * Picks the tracking page type in trackPlpPageView, the count source in "success", and the
     * size-grouping source in hasSizeGrouping.
     */
    fun isBloomSearch(): Boolean = viewModel.isSearch || viewModel.isStoreSearch

    /**
     * Called from onDestroyView. Cancelling the children of job stops coroutines started on scope,
     * while the scope stays usable for a later view creation.
     */
    private fun clearFragment() {
        binding?.unbind()
        binding = null
        viewModel.eventLiveData.removeObservers(viewLifecycleOwner)
        job.cancelChildren()
    }

    /**
     * Each read creates a new manager and switches the list and grid labels: one column for
     * SINGLE, two otherwise. Before the binding exists, the labels are skipped but the manager is
     * still created.
     */
    val layoutManager: GridLayoutManager
        get() = if (MyApplication.listViewMode == ListViewMode.SINGLE.value) {
            binding?.listViewText?.show()
            binding?.gridViewText?.hide()
            GridLayoutManager(context, 1)
        } else {
            binding?.listViewText?.hide()
            binding?.gridViewText?.show()
            GridLayoutManager(context, 2)
        }

    /**
     * Arrows are hidden with exactly one banner and shown with more. With none, they keep their
     * layout state.
     */
    private fun sfccGlobalBannerArrowsState() {
        if (!AppSession.sfccBanners.isNullOrEmpty() && AppSession.sfccBanners.size == 1) {
            val btnBack = binding?.header?.btnBack
            val btnNext = binding?.header?.btnNext
            if (btnBack != null && btnNext != null) hideGlobalBannerArrows(btnBack, btnNext)
        } else if (!AppSession.sfccBanners.isNullOrEmpty() && AppSession.sfccBanners.size > 1) {
            val btnBack = binding?.header?.btnBack
            val btnNext = binding?.header?.btnNext
            if (btnBack != null && btnNext != null) showGlobalBannerArrows(btnBack, btnNext)
        }
    }

    fun trackPlpPageView() {
        if (!isBloomSearch()) trackGranifyPageView(PageType.COLLECTION, "page_product_list_master")
        else trackGranifyPageView(PageType.SEARCH, "page_product_list_master")
    }

    /**
     * Applies only to a search with a non-empty term. Tapping the bar pops the back stack, and the
     * barcode icon scans when camera permission is held, otherwise it requests permission.
     */
    private fun displaySearchBox() {
        if (viewModel.isSearch && viewModel.searchTerm.isNotEmpty()) {
            binding?.searchBar?.root?.show()
            binding?.searchBar?.txtSearch?.text = viewModel.searchTerm
            binding?.btnSearch?.hide()
            binding?.searchBar?.root?.setOnClickListener { activity?.supportFragmentManager?.popBackStack() }
            binding?.searchBar?.imgBtnBarCode?.setOnClickListener {
                if (GlobalFunctions.hasPermission(requireContext(), Manifest.permission.CAMERA)) {
                    observeBarcode()
                } else {
                    // 22 is the request code for the camera permission
                    GlobalFunctions.requestStoragePermissions(requireContext(), 22)
                }
            }
        }
    }

    /**
     * refreshScreen finds this entry by comparing titles with the same refinements2 label passed
     * here.
     */
    private fun getEligibleForTcRefineModel(): RefinesModel {
        return RefinesModel(
            "isEligibleForTorridCash", listOf("true"), viewModel.refinements2?.label
        )
    }

    /**
     * A search uses the response's flag, and a category list uses its first product's flag.
     * Missing values, or a null or empty product list, give false.
     */
    private fun hasSizeGrouping(): Boolean = if (isBloomSearch()) {
        searchResponse?.enableSizeFilterGroupingForSRP ?: false
    } else {
        !viewModel.products.isNullOrEmpty() && viewModel.products?.firstOrNull()?.enableSizeFilterGrouping
            ?: false
    }

    /**
     * isLocationCalled is set before posting and reset to false if the posted block finds the
     * fragment detached or below STARTED, or if the commit throws. After a successful commit it
     * stays true.
     */
    fun observeBarcode() {
        val baseActivity = activity as? BaseActivity
        if (baseActivity != null && isAdded && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            baseActivity.isLocationCalled = true
            // isAdded was checked just above, so parentFragmentManager is picked here.
            val bfm = if (isAdded) parentFragmentManager
            else baseActivity.supportFragmentManager
            val tag = getString(R.string.fragment_id_barcode)

            view?.post {
                // The state is checked again because it can change between posting and running.
                if (isAdded && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    val fragment = BarcodeScanningFragment.getInstance(false)
                    try {
                        bfm.beginTransaction()
                            .setCustomAnimations(
                                R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out
                            )
                            .replace(R.id.rlHomeWithNavBar, fragment, tag)
                            .addToBackStack(tag)
                            .commitAllowingStateLoss()
                        return@post
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        baseActivity.isLocationCalled = false
                        return@post
                    }
                }
                baseActivity.isLocationCalled = false
            }
        }
    }


    private fun ampGlobalBannerArrowsState() {
        if (!AppSession.amplienceBanners.isNullOrEmpty() && AppSession.amplienceBanners.size == 1) {
            val btnBack = binding?.header?.btnBack
            val btnNext = binding?.header?.btnNext
            if (btnBack != null && btnNext != null) hideGlobalBannerArrows(btnBack, btnNext)
        } else if (!AppSession.amplienceBanners.isNullOrEmpty() && AppSession.amplienceBanners.size > 1) {
            val btnBack = binding?.header?.btnBack
            val btnNext = binding?.header?.btnNext
            if (btnBack != null && btnNext != null) showGlobalBannerArrows(btnBack, btnNext)
        }
    }

    /**
     * Rebuilds the manager for the current view mode and rebinds the scroll listener; the adapter
     * and its items stay as they are.
     */
    private fun setLayoutManagerQuadrantView() {
        val layoutManager = layoutManager
        binding?.collapsingHeader?.tabBinding?.productRecycler?.layoutManager = layoutManager
        addScrollListener(layoutManager)
    }

    /**
     * Clears both paging flags and resets loadedCount to 0.
     */
    fun clearEndOfListFlags() {
        if (viewModel.hasMorePages) viewModel.hasMorePages = false
        if (viewModel.isLastPage) viewModel.isLastPage = false
        viewModel.loadedCount = 0
    }


    /**
     * The fragment counts as visible only when it is the last fragment in the activity's
     * supportFragmentManager; only then is the page view tracked.
     */
    fun checkIfFragmentIsVisible() {
        val fragments = activity?.supportFragmentManager?.fragments
        val lastFragment = if (fragments.isNullOrEmpty()) null else fragments.last()
        isFragmentVisible = lastFragment != null && lastFragment == this
        if (isFragmentVisible) {
            trackPlpPageView()
        }
    }

    override fun changingSizeAndInseam(value: Int, strTitle: String, inseamId: Int, swatch: String?) {
    }

    /**
     * A null position does nothing. For a key whose pricing is already loaded, the cached prices
     * are applied at that position. Otherwise, one named entry is removed from the caller's list,
     * the rest are joined with commas and spaces are encoded before fetching. For example, ["A
     * 1","B"] becomes "A%201,B".
     */
    override fun onColorChanged(key: String?, varSwatches: MutableList<Any?>?, name: String?, position: Int?) {
        position?.let { pos ->
            if (MyApplication.pricingLoaded[key] != null) {
                MyApplication.swatchPrices[key]?.let {
                    productListAdapter?.get()?.applySwatchPrices(pos, it as List<ProdPrice>, name)
                }
            } else {
                if (varSwatches != null && varSwatches.contains("SEVEN SEAS")) {
                    varSwatches.remove("SEVEN SEAS")
                }
                val skusDelimited = varSwatches?.joinToString(",")
                if (skusDelimited != null && key != null) {
                    productListAdapter?.get()?.setPricingProgress(View.VISIBLE, pos)
                    CoroutineLauncher.launch(this) {
                        viewModel.fetchPricing(
                            key, skusDelimited.replace(" ", "%20"), name.orEmpty(), pos
                        )
                    }
                }
            }
        }
    }
}
