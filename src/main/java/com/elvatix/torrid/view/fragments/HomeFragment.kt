/*
 * Builds and drives the home screen. It binds the layout, subscribes to the view model's flows and
 * LiveData, and then picks one of two content paths from
 * MyApplication.killSwitchModel?.isAmplienceEnabledAndroid. When that flag is exactly false, a
 * HomeAdapter on amplienceRecyclerView shows the activity's cached savedItems or freshly loaded
 * components. Otherwise HomeContent entries are turned into ContentSlot items for a
 * CompositeAdapter on sfccRecyclerView, plus a header banner carousel. Process-wide holders
 * (AppSession, MyApplication and the companion player lists) let a recreated view reuse cached
 * banners and components instead of reloading them. Results for token refresh, login, basket,
 * store, price and inbox arrive as events, and the observe* handlers route them to loaders,
 * session fields and badges.
 */
package com.elvatix.torrid.view.fragments

import app.ui2.BannerAdapter
import adapters.HomeAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeBinding2
import app.binding.SummaryBinding
import com.google.android.exoplayer2.ExoPlayer
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.DeepLinkModel
import com.elvatix.torrid.model.InboxMessageModelView
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.model.Version
import com.elvatix.torrid.model.apmlience.CtaLink
import com.elvatix.torrid.model.apmlience.DefaultContent
import com.elvatix.torrid.model.apmlience.ExoPlayerModel
import com.elvatix.torrid.model.apmlience.HomeContent
import com.elvatix.torrid.model.apmlience.ImageLink
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.runOnFragmentUi
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.StoreLocationActivity
import com.torrid.android.R
import app.home2.BannerSectionContent
import app.home2.BannerType
import app.home2.BaselineTextBlockContent
import app.home2.CardSectionContent
import app.home2.CarouselMode
import components.ContentComponent
import app.home2.TextBlockContent
import app.home.CompositeAdapter
import app.home2.ContentSlot
import cordial.CordialSdk
import app.home.CardsBannerAdapter
import app.home.HomeBannerAdapter
import app.home.PromoBannersAdapter
import app.home.VideoBannerDelegate
import app.ui.isFragmentActive
import inbox.InboxListener
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.auth.LocationHelper
import app.network.ResponseListener
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import checkout.HomeViewModel

/**
 * Implements ResponseListener so that this fragment can be handed to BannerAdapter in init and
 * receive its messages through onResponse.
 */
class HomeFragment : BaseFragment(), ResponseListener {

    /**
     * Assigned in onCreateView and set back to null in onDestroyView. Every access goes through
     * safe calls, so UI updates that arrive after the view is gone do nothing.
     */
    var binding: HomeBinding2? = null
        private set
    /**
     * Stays null unless init takes the HomeAdapter branch. The homeComponents observer treats a
     * null value as a signal to fall back through amplienceErrorFallback.
     */
    var adapter: SoftReference<HomeAdapter>? = null
        private set
    /**
     * Assigned once per view in init. The header arrow listeners and amplienceHomeContentInit read
     * it, so calling them before init would throw UninitializedPropertyAccessException.
     */
    lateinit var adapterHeader: SoftReference<BannerAdapter>
    private var emailUri: String? = null
    private var locationListener: LocationListener? = null
    private var locationManager: LocationManager? = null
    private var latitude = " "
    private var longitude = " "
    /**
     * Makes observeTokenRefreshed call refreshData at most once for the life of this fragment
     * instance, even if several refresh events arrive.
     */
    private var isTokenRefreshed = false

    /**
     * Both are captured from the country selector callback in showGePopupHome and invoked by
     * observeGePriceAndUpdate and observeGePriceFailed. Until the selector has opened they are
     * null, so those invocations are skipped.
     */
    private var dismissPopup: (() -> Unit)? = null
    private var setPopupError: ((String) -> Unit)? = null

    /**
     * Companion state is shared by every HomeFragment instance and outlives any single view.
     * Anything stored here persists across fragment recreation until it is explicitly reset or
     * cleared.
     */
    companion object {
        /**
         * Keeps homePageViewTracking to a single call per view. onDestroyView resets it, so the
         * next view created tracks again.
         */
        private var isPageViewTrackingCalled = false
        /**
         * Shared list of video players. pauseVideoPlayer, resumeVideoPlayer and releaseVideoPlayer
         * all iterate over it, and amplienceHomeContentInit empties it without releasing its
         * players.
         */
        var listActiveVideoPlayers: ArrayList<ExoPlayerModel> = ArrayList()
            private set
        /**
         * Other code can post true here. The observer in onViewCreated then tracks once and writes
         * null back, so a single trigger produces a single tracking call; false and null are
         * ignored.
         */
        var triggerInitialPageViewEvent = MutableLiveData<Boolean?>(false)
            private set
        /**
         * The set is synchronized so that it can be touched from more than one thread. The volume
         * button map holds ImageViews through WeakReference so that it does not keep detached
         * views alive.
         */
        var activePlayers: MutableSet<ExoPlayer> = Collections.synchronizedSet(LinkedHashSet())
            private set
        val activePlayerVolumeButtons: MutableMap<ExoPlayer, WeakReference<ImageView>> = LinkedHashMap()

        /**
         * Stops and releases every player, then empties the list. Released players cannot be
         * played again, and after the clear the pause and resume loops find nothing to act on.
         */
        fun releaseVideoPlayer() {
            if (listActiveVideoPlayers.isNotEmpty()) {
                listActiveVideoPlayers.forEach {
                    it.player?.stop()
                    it.player?.release()
                }
                listActiveVideoPlayers.clear()
            }
        }
    }

    /**
     * Set in onAttach only when the host activity is a BaseActivity. getData's collector
     * dereferences it, so that path requires such a host.
     */
    internal lateinit var baseActivity: BaseActivity
    /**
     * A single dialog instance is reused for every show and dismiss. Because it is held through a
     * SoftReference, get() can return null, and each show or dismiss call here is then skipped.
     */
    internal var loadingDialogFragment = SoftReference(LoadingDialogFragment())
        private set
    /**
     * The same SaleClearanceFragment instance is reused each time. observeDeals checks isAdded and
     * isVisible so it does not add the instance again while it is already showing.
     */
    private val saleClearanceFragment = SoftReference(SaleClearanceFragment())
    lateinit var layoutManagerHeader: SoftReference<LinearLayoutManager>
    val viewModel: HomeViewModel by viewModels()
    /**
     * Rebuilt by createContentList. It is cleared first, refilled by contentListHelper, then
     * copied into MyApplication.amplienceComponents and submitted to compositeAdapter.
     */
    private val amplienceComponentList = arrayListOf<ContentSlot>()

    /**
     * Every delegate sends its clicks to handleNavigation, which pauses video and prefers the CTA
     * link over the image link.
     */
    private val singleBannerWithOverlayAdapter = HomeBannerAdapter(
        onBannerClicked = { ctaLink, imageLink -> handleNavigation(ctaLink, imageLink) }
    )
    private val cardsBannerAdapter = CardsBannerAdapter(
        onBannerClicked = { ctaLink, imageLink -> handleNavigation(ctaLink, imageLink) }
    )
    private val singleBannerTextBlockAdapter = VideoBannerDelegate(
        onBannerClicked = { ctaLink, imageLink ->
            handleNavigation(ctaLink, imageLink)
        }
    )

    /**
     * The promo delegate only reports a CTA link, so handleNavigation gets a null imageLink and
     * navigates only when ctaLink is non-null.
     */
    private val promoBannersAdapter = PromoBannersAdapter(
        onBannerClicked = { ctaLink ->
            handleNavigation(ctaLink, null)
        }
    )

    /** Single adapter for all delegates */
    private val compositeAdapter: CompositeAdapter by lazy {
        // Created lazily on first use in init. All four delegates share one adapter, so
        // sfccRecyclerView can mix banner types in a single list.
        CompositeAdapter.Builder()
            .add(singleBannerWithOverlayAdapter)
            .add(singleBannerTextBlockAdapter)
            .add(cardsBannerAdapter)
            .add(promoBannersAdapter)
            .build()
    }

    // Coroutines of this scope are cancelled in onDestroyView
    private val job = SupervisorJob()
    /**
     * SupervisorJob keeps a failing child from cancelling its siblings. onDestroyView uses
     * cancelChildren rather than cancel, so the job stays active and a new view on this same
     * instance can still launch through scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /** Runs [block] in the view's scope, so it stops with the view in onDestroyView. */
    internal fun trackedLaunch(block: suspend CoroutineScope.() -> Unit) = scope.launch(block = block)

    /**
     * Captures the host as baseActivity when it is a BaseActivity; any other host leaves the
     * lateinit unset.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is BaseActivity){
            baseActivity = context
        }
    }

    /**
     * Inflates through data binding and hands the view model to the layout. init then does all the
     * wiring before the root view is returned, which is before onViewCreated runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        binding?.viewModel = viewModel
        init()
        return binding?.root
    }

    /**
     * The order matters: the delayed upgrade check is posted first, then every view-model
     * subscription is registered, then the popup and location calls run, and only after that are
     * the adapters built and loads started.
     */
    private fun init() {
        appUpgradeLogic()
        observeHomeApi()
        showGePopupHome()

        // Hides the notification icon and badge only when the kill switch model exists and
        // hasNotifications is false. A null model leaves them visible.
        if (MyApplication.killSwitchModel != null && MyApplication.killSwitchModel!!.hasNotifications == false) {
            binding?.notificationIcon?.visibility = View.GONE
            binding?.notificationBadge?.visibility = View.GONE
        }
        getLocation()
        context?.let { AppSession.init(it) }
        // The !! requires an attached context. That holds during onCreateView, so the header
        // adapter always starts with empty lists that are filled later.
        adapterHeader = SoftReference(
            context?.let {
                BannerAdapter(it, ArrayList(), ArrayList(), this@HomeFragment)
            }!!
        )

        // A horizontal layout for the header carousel. The header stays GONE until a branch below
        // finds cached banners.
        layoutManagerHeader = SoftReference(LinearLayoutManager(context,
            LinearLayoutManager.HORIZONTAL, false))
        binding?.headerBinding?.recyclerViewHeader?.layoutManager = layoutManagerHeader.get()
        binding?.headerBinding?.recyclerViewHeader?.adapter = adapterHeader.get()
        binding?.headerBinding?.recyclerViewHeader?.setHasFixedSize(true)
        binding?.headerBinding?.root?.visibility = View.GONE

        // The flag must be exactly false to take this branch. For example, a null killSwitchModel
        // gives null == false, which is false, so init goes to the CompositeAdapter branch in the
        // else.
        if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid == false) {
            binding?.amplienceRecyclerView?.visibility = View.VISIBLE
            binding?.sfccRecyclerView?.visibility = View.GONE
            // Non-empty savedItems from an earlier load are reused directly, so no network load is
            // started. With nothing saved, evaluateToken refreshes the session or starts getData.
            if ((activity as BaseActivity).savedItems.isNullOrEmpty().not()) {
                initMonetateFragment()
                viewModel.sfccBanners = ArrayList()

                // AppSession.sfccBanners holds banners cached from a previous view. When it is
                // non-empty the header is shown and filled without a fetch.
                if (AppSession.sfccBanners.isNotEmpty()) {
                    viewModel.sfccBanners.addAll(AppSession.sfccBanners)

                    binding?.headerBinding?.root?.visibility = View.VISIBLE
                    adapterHeader.get()?.setSfccBanners(viewModel.sfccBanners)
                    // Auto-scrolling starts only when bannerSliderMode equals
                    // CarouselMode.Auto.value. Any other value, or an empty or null one, leaves
                    // the carousel manual.
                    if (!MyApplication.bannerSliderMode.isNullOrEmpty()
                        && MyApplication.bannerSliderMode == CarouselMode.Auto.value
                    ) {
                        adapterHeader.get()?.autoScroll(layoutManagerHeader.get())
                    }
                } else {
                    binding?.headerBinding?.root?.visibility = View.GONE
                }
                viewModel.components = ArrayList()
                viewModel.components = (activity as BaseActivity).savedItems
                openPlpFromArguements()
                homePageViewTracking()
            } else {
                evaluateToken()
            }

            // HomeAdapter receives the viewModel.components list as it stands at this moment.
            // Later data reaches it through updateItems in the homeComponents observer, and
            // releaseVideoPlayer lets rows release the adapter's players.
            binding?.amplienceRecyclerView?.layoutManager = LinearLayoutManager(context)
            adapter = SoftReference(context?.let {
                HomeAdapter(
                    it,
                    viewModel.components,
                    recyclerView = binding?.amplienceRecyclerView,
                    releaseVideoPlayer = { releaseHomeVideoPlayers() })
            }!!)
            binding?.amplienceRecyclerView?.adapter = adapter?.get()
            arrowStateSfccGlobalBanner()
        } else {
            // Players from an earlier view are released before the content is rebuilt, because the
            // shared list would otherwise still hold them.
            if (listActiveVideoPlayers.isNotEmpty()) {
                releaseVideoPlayer()
            }

            // Cached header banners come from globalBannerInit on an earlier load. Showing them
            // here fills the header without waiting for a fetch.
            if (AppSession.amplienceBanners.isNotEmpty()) {
                binding?.headerBinding?.root?.visibility = View.VISIBLE
                binding?.headerBinding?.recyclerViewHeader?.visibility = View.VISIBLE

                adapterHeader.get()?.setBanners(
                    bannerList = AppSession.amplienceBanners,
                    relativeLayout = binding?.headerBinding?.root
                )

                if (!MyApplication.bannerSliderMode.isNullOrEmpty()
                    && MyApplication.bannerSliderMode == CarouselMode.Auto.value
                    && (activity != null && isAdded)
                ) {
                    adapterHeader.get()?.autoScroll(layoutManagerHeader.get())
                }
            } else {
                binding?.headerBinding?.root?.visibility = View.GONE
            }

            // PREVENT_WHEN_EMPTY holds off restoring the saved scroll position until the adapter
            // has items. A position saved before submitList is therefore applied once data
            // arrives, not to an empty list.
            compositeAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

            // An empty cache means nothing was loaded yet, so evaluateToken starts the load.
            // Otherwise the cached slots are resubmitted as a toList copy, so later clearing of
            // MyApplication.amplienceComponents does not alter the list the adapter holds.
            if (MyApplication.amplienceComponents.isEmpty()) {
                evaluateToken()
            } else {
                initMonetateFragment()
                if ((activity != null && isAdded)) {
                    compositeAdapter.submitList(MyApplication.amplienceComponents.toList())
                }
                openPlpFromArguements()
                homePageViewTracking()
            }
            binding?.sfccRecyclerView?.adapter = compositeAdapter
            // Turning off the item animator removes change animations when the same slots are
            // resubmitted.
            binding?.sfccRecyclerView?.itemAnimator = null
            arrowStateGlobalBanner()
        }
        // Steps the carousel back one banner. For example, a first visible position of 3
        // smooth-scrolls to 2. At position 0 nothing happens, and a null position only triggers
        // the adapter's scrollToPosition.
        binding?.headerBinding?.imgBtnBack?.setOnClickListener {
            val firstVisibleItem: Int? = layoutManagerHeader.get()?.findFirstVisibleItemPosition()
            if (firstVisibleItem != 0) {
                if (firstVisibleItem != null) {
                    binding?.headerBinding?.recyclerViewHeader?.smoothScrollToPosition(firstVisibleItem - 1)
                }
                layoutManagerHeader.get()?.let {
                    adapterHeader.get()?.scrollToPosition(it)
                }
            }
        }

        // Steps forward one banner, with viewModel.sfccBanners.size - 1 as the last index. With 4
        // banners and first visible 2, it scrolls to 3; at 3 it does nothing.
        binding?.headerBinding?.imgBtnNext?.setOnClickListener {
            val firstVisibleItem: Int? = layoutManagerHeader.get()?.findFirstVisibleItemPosition()
            if (firstVisibleItem != viewModel.sfccBanners.size - 1) {
                if (firstVisibleItem != null) {
                    binding?.headerBinding?.recyclerViewHeader?.smoothScrollToPosition(firstVisibleItem + 1)
                }
                layoutManagerHeader.get()?.let {
                    adapterHeader.get()?.scrollToPosition(it)
                }
            }
        }

        // The "info" argument carries a DeepLinkModel. When it is missing the cast gives null and
        // no deep link is followed; an argument of any other type would make the cast throw.
        val bundle: DeepLinkModel? = arguments?.getSerializable("info") as DeepLinkModel?
        emailUri = arguments?.getString("email_uri")

        // An email link passed in the arguments is opened once. openEmailDeepLink then clears the
        // argument so that a recreated view does not open it again.
        if (emailUri.isNullOrEmpty().not()) {
            openEmailDeepLink()
        }

        bundle?.let {
            deepLinkNavigation(it.action, it.destination)
        }
        // SearchFragment is added rather than used as a replacement, so home stays underneath.
        // Home players are released first so that their audio does not keep playing behind search.
        binding?.storeBannerBinding?.searchIcon?.setOnClickListener {
            releaseHomeVideoPlayers()
            val searchFragment = SearchFragment()
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.no_anim, R.anim.no_anim)
                .add(R.id.rlHomeWithNavBar, searchFragment,
                    activity?.getString(R.string.fragment_id_search)
                ).addToBackStack(activity?.getString(R.string.fragment_id_search)).commit()
        }

        if (MyApplication.killSwitchModel?.showStoreLocator == false) {
            binding?.storeBannerBinding?.storeLocatorIcon?.visibility = View.GONE
        }
        // Does nothing while the search fragment is visible. Otherwise it opens
        // StoreLocationActivity with the default store id, which may be null when no default store
        // is set.
        binding?.storeBannerBinding?.storeLocatorIcon?.setOnClickListener {
            val currentFragment = activity?.supportFragmentManager
                ?.findFragmentByTag(activity?.getString(R.string.fragment_id_search))
            if (currentFragment != null && currentFragment.isVisible) {
                return@setOnClickListener
            }
            startActivity(
                Intent(requireContext(), StoreLocationActivity::class.java)
                    .putExtra("src", "home")
                    .putExtra("storeId", AppSession.defaultStore?.id)
            )
        }

        binding?.storeBannerBinding?.retryButton?.setOnClickListener {
            viewModel.onRetryClicked()
        }

        initInboxMessagesListener()
        EmbraceLogger.logInfoWithProps(
                "HomeFragment getCordialPrimaryKeyUpdated ",
                mapOf("getCordialPrimaryKeyUpdated" to AppSession.isCordialPrimaryKeyUpdated.toString())
            )

        // The flag is set as soon as the coroutine is launched. Later init calls in the same
        // session therefore do not launch the key update again.
        if (AppSession.isLoggedIn && !AppSession.isCordialPrimaryKeyUpdated) {
            CoroutineLauncher.launch(this) {
                viewModel.setCordialPrimaryKey(AppSession.cordialPrimaryKey.toString())
            }
            AppSession.isCordialPrimaryKeyUpdated = true
            EmbraceLogger.logInfoWithProps("Cordial on Home", mapOf("setCordialPrimaryKey" to AppSession.cordialPrimaryKey.toString()))
        }
    }

    /**
     * Replaces any listener previously set on the CordialSdk singleton; onDestroyView removes it
     * again. Each delivered message calls connectInbox, whose result comes back through
     * inboxMessagesEvent to onFetchInboxCount.
     */
    private fun initInboxMessagesListener() {
        CordialSdk.getInstance().setUnreadCountListener(object :
            InboxListener {
            override fun newInboxMessageDelivered(mcID: String) {
                CoroutineLauncher.launch(this@HomeFragment) {
                    viewModel.connectInbox()
                }
            }
        })
    }

    /**
     * Waits 1500 ms on the current looper, which must exist because of the !!. Below the minimum
     * version a forced dialog opens; otherwise, below the maximum version that was not skipped, a
     * soft dialog opens. Only a compareTo result of exactly -1 counts as lower.
     */
    private fun appUpgradeLogic() {
        Handler(Looper.myLooper()!!).postDelayed({
            // If the fragment has lost its context by the time this runs, the safe call skips
            // getPackageInfo. versionName is then null, both comparisons are null and no dialog is
            // shown.
            val packageInfo = context?.packageManager?.getPackageInfo(context?.packageName!!, 0)
            val versionName: String? = packageInfo?.versionName
            try {
                val minComparison = if (versionName != null) {
                    MyApplication.forceUpdateModel?.versions?.android?.min?.let {
                        Version(versionName).compareTo(Version(it))
                    }
                } else {
                    null
                }
                // For example, installed 5.2.0 against a minimum of 5.3.0 compares as -1 and shows
                // the forced dialog. Installed 5.3.0 against the same minimum falls through to the
                // maximum check.
                if (minComparison == -1) {
                    // Installed version is below the minimum: force the update
                    MyApplication.forceUpdateModel?.versions?.android?.updateUrl?.let { showDialogUpdate(it, true, "") }
                } else {
                    val maxComparison = if (versionName != null) {
                        MyApplication.forceUpdateModel?.versions?.android?.max?.let {
                            Version(versionName).compareTo(Version(it))
                        }
                    } else {
                        null
                    }
                    val skippedVersion = AppSession.skipUpdateVersion
                    // Installed version is below the latest one and the user has not skipped it
                    if (maxComparison == -1 &&
                        !skippedVersion.equals(MyApplication.forceUpdateModel?.versions?.android?.max)
                    ) {
                        MyApplication.forceUpdateModel?.versions?.android?.updateUrl?.let { updateUrl ->
                            MyApplication.forceUpdateModel?.versions?.android?.max?.let { maxVersion ->
                                showDialogUpdate(updateUrl, false, maxVersion)
                            }
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }, 1500)
    }

    /**
     * An expired session shows the loader and, when online, refreshes the token. The result
     * arrives through tokenRefreshEvent and goes to observeTokenRefreshed or observeAuthFailure. A
     * valid session goes straight to getData.
     */
    private fun evaluateToken() {
        if (AppSession.isSessionExpired()) {
            showLoader()
            EmbraceLogger.logInfoWithProps("SHOW LOADER", mapOf("line" to "HomeFragment 451"))
            val context = context
            if (context != null && GlobalFunctions.isNetworkAvailable(context)) {
                viewModel.refreshToken()
            } else {
                this.context?.let {
                    GlobalFunctions.showToastSafely(it, getString(R.string.internet_connection_issue))
                }
            }
        } else {
            getData()
        }
    }

    /**
     * Shows the inline loader only when it is hidden and the loading dialog is not already active.
     * Then it reloads the home content each time pushPermissionFlow emits a value different from
     * the previous one.
     */
    private fun getData() {
        if (binding?.loaderView?.visibility == View.GONE) {
            val fragment = loadingDialogFragment.get()
            if (fragment != null && !fragment.isFragmentActive()) {
                showLoader()
                EmbraceLogger.logInfoWithProps("SHOW LOADER", mapOf("line" to "HomeFragment 469"))
            }
        }
        // Coroutine to collect the activity state while the fragment is started
        scope.launch {
            // flowWithLifecycle uses the fragment lifecycle, so collection pauses below STARTED
            // and resumes later. The collector runs in scope, so onDestroyView cancels it.
            baseActivity.pushPermissionFlow.flowWithLifecycle(lifecycle)
                .distinctUntilChanged { old, new -> old == new }
                .collect {
                    if (MyApplication.killSwitchModel?.isAmplienceEnabledAndroid == false) {
                        sfccHomeComponents()
                    } else {
                        amplienceHomeComponents()
                    }
                }
        }
    }

    /**
     * Stores viewModel.banners in AppSession.amplienceBanners so that a recreated view can show
     * the header directly from init. An empty result clears that cache and hides the header.
     */
    private fun globalBannerInit() {
        if (viewModel.banners.isNotEmpty()) {
            binding?.headerBinding?.recyclerViewHeader?.visibility = View.VISIBLE
            binding?.headerBinding?.root?.visibility = View.VISIBLE

            AppSession.amplienceBanners = viewModel.banners

            adapterHeader.get()?.setBanners(
                bannerList = viewModel.banners,
                relativeLayout = binding?.headerBinding?.root
            )
            arrowStateGlobalBanner()
        } else {
            AppSession.amplienceBanners = emptyList()
            adapterHeader.get()?.setBanners(
                bannerList = emptyList(),
                relativeLayout = binding?.headerBinding?.root
            )
            binding?.headerBinding?.root?.visibility = View.GONE
        }
    }

    /**
     * Amplience header global banner arrows:
     * hidden for a single banner, shown for more than one.
     **/
    private fun arrowStateGlobalBanner() {
        // An empty or null banner list matches neither branch, so the arrows keep whatever
        // visibility they already had.
        if (!AppSession.amplienceBanners.isNullOrEmpty() && AppSession.amplienceBanners.size == 1) {
            binding?.headerBinding?.let {
                it.imgBtnBack?.let { btnBack ->
                    it.imgBtnNext?.let { btnNext ->
                        hideGlobalBannerArrows(btnBack, btnNext)
                    }
                }
            }
        } else if (!AppSession.amplienceBanners.isNullOrEmpty() && AppSession.amplienceBanners.size > 1) {
            binding?.headerBinding?.let {
                it.imgBtnBack?.let { btnBack ->
                    it.imgBtnNext?.let { btnNext ->
                        showGlobalBannerArrows(btnBack, btnNext)
                    }
                }
            }
        }
    }

    /**
     * SFCC header global banner arrows:
     * hidden for a single banner, shown for more than one.
     **/
    internal fun arrowStateSfccGlobalBanner() {
        // As with the other header, zero banners leaves the arrows unchanged. Only exactly one
        // banner hides them, and two or more show them.
        if (!AppSession.sfccBanners.isNullOrEmpty() && AppSession.sfccBanners.size == 1) {
            binding?.headerBinding?.let {
                it.imgBtnBack?.let { btnBack ->
                    it.imgBtnNext?.let { btnNext ->
                        hideGlobalBannerArrows(btnBack, btnNext)
                    }
                }
            }
        } else if (!AppSession.sfccBanners.isNullOrEmpty() && AppSession.sfccBanners.size > 1) {
            binding?.headerBinding?.let {
                it.imgBtnBack?.let { btnBack ->
                    it.imgBtnNext?.let { btnNext ->
                        showGlobalBannerArrows(btnBack, btnNext)
                    }
                }
            }
        }
    }

    /**
     * Dismisses the loading dialog, then logs the user out through GlobalFunctions.logoutUser with
     * true, provided a context is still attached.
     */
    internal fun observeLoginFailed() {
        activity?.let { activity ->
            loadingDialogFragment.get()?.let {
                GlobalFunctions.dismissLoadingDialog(it, activity)
                EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 777"))
            }
        }
        context?.let { GlobalFunctions.logoutUser(it, true) }
    }

    /**
     * Each customerGroupFlow emission rebuilds the content for the user's groups through
     * populateAmplienceAdapter. The profileFlow values are handed to
     * HomeFragmentObserveProfileClosure1x1 together with this fragment.
     */
    private fun observeProfile() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.customerGroupFlow.flowWithLifecycle(lifecycle).collect {
                populateAmplienceAdapter()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.profileFlow.flowWithLifecycle(lifecycle).collect(HomeFragmentObserveProfileClosure1x1(this@HomeFragment))
        }
    }

    /**
     * Every flow is collected in the view's lifecycle scope, so collection stops with the view.
     * flowWithLifecycle on the fragment lifecycle also pauses delivery while the fragment is below
     * STARTED.
     */
    private fun observeHomeApi() {
        observeProfile()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.priceEvents.flowWithLifecycle(lifecycle)
                .collect(HomeFragmentObserveHomeApiClosure1x1<Unit>(this@HomeFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A boolean event picks the handler: true goes to observeLogin and false goes to
            // observeLoginFailed.
            viewModel.loginEvent.flowWithLifecycle(lifecycle).collect { isSuccess ->
                if (isSuccess) observeLogin() else observeLoginFailed()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A successful refresh goes to observeTokenRefreshed; a failed one goes to
            // observeAuthFailure, which can retry.
            viewModel.tokenRefreshEvent.flowWithLifecycle(lifecycle).collect { isRefreshed ->
                if (isRefreshed) observeTokenRefreshed() else observeAuthFailure()
            }
        }
        // Acts only while the fragment is visible. The !! requires a non-null list. A non-empty
        // list updates HomeAdapter (or falls back when no adapter exists) and is saved to the
        // activity for reuse by a later init. Monetate, PLP-from-arguments and default-store steps
        // run even for an empty list.
        lifecycleScope.launch {
            viewModel.homeComponents.observe(viewLifecycleOwner) { list ->
                if (isVisible) {
                    hideLoader()
                    EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 600"))
                    if (list!!.isNotEmpty()) {
                        if (adapter != null) {
                            adapter?.get()?.updateItems(list)
                        } else {
                            amplienceErrorFallback("Caused by Error in API response, and in case response is null")
                        }
                        (activity as BaseActivity).savedItems = list
                        homePageViewTracking()
                    }
                    initMonetateFragment()
                    openPlpFromArguements()
                    EmbraceLogger.stopMoment("homepage", "start_browsing_clicked")
                    setDefaultStoreByLocation()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.basketEvent.flowWithLifecycle(lifecycle).collect { isUpdated ->
                if (isUpdated) observeUpdateBasket() else observeBasketError()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.storeDetailEvent.flowWithLifecycle(lifecycle).collect {
                observeStoreDetail()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.gePriceEvent.flowWithLifecycle(lifecycle).collect { isUpdated ->
                if (isUpdated) observeGePriceAndUpdate() else observeGePriceFailed()
            }
        }
        // Hides the loader whatever the visibility. Only when visible and given a non-empty list
        // does it add the United States menu entry and store the list on the activity.
        viewModel.menuOptions.observe(viewLifecycleOwner) { list ->
            hideLoader()
            EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 872"))
            if (isVisible) {
                if (list!!.isNotEmpty()) {
                    addCounteryInLHNMenu()
                    (activity as BaseActivity).nearbyStores = list
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The Result is split: a success passes the message list to onFetchInboxCount, and a
            // failure passes its message, or an empty string, to onFetchInboxCountError.
            viewModel.inboxMessagesEvent.flowWithLifecycle(lifecycle).collect { result ->
                result.fold(
                    onSuccess = { onFetchInboxCount(it) },
                    onFailure = { onFetchInboxCountError(it.message.orEmpty()) }
                )
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each event calls getHomeComponents, which loads only for the HomeAdapter path with a
            // valid session.
            viewModel.homeComponentsEvent.flowWithLifecycle(lifecycle).collect {
                getHomeComponents()
            }
        }
    }

    private fun removeInboxMessageListener() {
        CordialSdk.getInstance().setUnreadCountListener(null)
    }

    /**
     * Shows the error inside the open country popup. The pending country and currency codes are
     * dropped so that the next selection starts fresh.
     */
    internal fun observeGePriceFailed() {
        setPopupError?.invoke(getString(R.string.selected_country_did_not_save_please_try_again))
        AppSession.pendingCountryCode = null
        AppSession.pendingCurrencyCode = null
        hideLoader()
    }

    /**
     * Moves the pending codes into the session. countryCode takes the pending value even when it
     * is null, while currencyCode changes only for a non-null pending value. The popup is closed
     * first through the stored dismiss callback.
     */
    internal fun observeGePriceAndUpdate() {
        dismissPopup?.invoke()

        AppSession.countryCode = AppSession.pendingCountryCode
        AppSession.pendingCurrencyCode?.let {
            AppSession.currencyCode = it
        }

        AppSession.isGePriceUpdated = true
        AppSession.pendingCountryCode = null
        AppSession.pendingCurrencyCode = null
        hideLoader()
        // isGranifyEnabled is false only when the country is not "US" and the currency is not
        // "USD". For example, country CA with currency USD gives false && false, so it stays
        // enabled.
        if(AppSession.countryCode != "US" && AppSession.currencyCode != "USD"){
            GlobalFunctions.isGranifyEnabled = false
        }else{
            GlobalFunctions.isGranifyEnabled = true
        }
    }

    /**
     * When getStoreDetail returns null nothing changes, and the loader stays as it was.
     */
    internal fun observeStoreDetail() {
        val store = viewModel.getStoreDetail()
        if (store != null) {
            hideLoader()
            EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 624"))
            val defaultStore = GlobalFunctions.toDefaultStoreFromDetail(store)
            AppSession.defaultStore = defaultStore
        }
    }

    /**
     * Always hides both loaders. When online, it resets basketUpdating and reloads only on the
     * first refresh for this instance. It always clears isLoading so that observeAuthFailure may
     * retry later.
     */
    internal fun observeTokenRefreshed() {
        hideLoader()
        EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 754"))
        activity?.let { activity ->
            loadingDialogFragment.get()?.let {
                GlobalFunctions.dismissLoadingDialog(it, activity)
                EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 757"))
            }
        }
        val context = context
        if (context != null && GlobalFunctions.isNetworkAvailable(context)) {
            if (!isTokenRefreshed) {
                MyApplication.getInstance().basketUpdating = false
                refreshData()
                isTokenRefreshed = true
            }
        } else {
            GlobalFunctions.showToastSafely(requireContext(), getString(R.string.internet_connection_issue))
        }
        viewModel.isLoading = false
    }

    /**
     * In the code shown, only observeTokenRefreshed resets isLoading. A first failure sets it and
     * retries once; a second failure returns early until a successful refresh clears the flag.
     */
    internal fun observeAuthFailure() {
        val context = context
        if (context != null && GlobalFunctions.isNetworkAvailable(context)) {
            if (viewModel.isLoading) return
            viewModel.isLoading = true
            viewModel.refreshToken()
        } else {
            GlobalFunctions.showToastSafely(requireContext(), getString(R.string.internet_connection_issue))
        }
    }

    /**
     * With camera permission, it opens the barcode scanner once, using the activity's
     * isLocationCalled flag as the guard. Without permission, it requests it with code 22, which
     * locationPermissionLogic does not handle.
     */
    fun observeBarcode() {
        if (GlobalFunctions.hasPermission(requireContext(), "android.permission.CAMERA")) {
            if ((activity as? BaseActivity)?.isLocationCalled == true) return
            (activity as? BaseActivity)?.isLocationCalled = true
            val barcodeFragment = BarcodeScanningFragment.getInstance(false)
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_in,
                    R.anim.exit,
                    R.anim.exit,
                    R.anim.fragment_out
                )
                .replace(
                    R.id.rlHomeWithNavBar,
                    barcodeFragment,
                    activity?.getString(R.string.fragment_id_barcode)
                )
                .addToBackStack(activity?.getString(R.string.fragment_id_barcode))
                .commit()
        } else {
            GlobalFunctions.requestPermission(requireContext(), 22)
        }
    }

    /**
     * A basket error only dismisses the loading dialog; no message is shown to the user here.
     */
    internal fun observeBasketError() {
        activity?.let { activity ->
            loadingDialogFragment.get()?.let {
                GlobalFunctions.dismissLoadingDialog(it, activity)
                EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 662"))
            }
        }
    }

    /**
     * Always dismisses the dialog, but does nothing more unless the fragment is visible. When
     * visible, it reloads through getData and either reuses the activity's savedItems and cached
     * sfccBanners or, with nothing saved, loads the home components.
     */
    internal fun observeLogin() {
        activity?.let { activity ->
            loadingDialogFragment.get()?.let {
                GlobalFunctions.dismissLoadingDialog(it, activity)
                EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 690"))
            }
        }
        if (!isVisible) return
        val context = context
        if (context != null && GlobalFunctions.isNetworkAvailable(context)) {
            getData()
        } else {
            GlobalFunctions.showToastSafely(requireContext(), getString(R.string.internet_connection_issue))
        }

        val savedItems = (activity as BaseActivity).savedItems
        if (!savedItems.isNullOrEmpty()) {
            viewModel.sfccBanners = ArrayList()
            if (AppSession.sfccBanners != null && AppSession.sfccBanners.size > 0){
                viewModel.sfccBanners.addAll(AppSession.sfccBanners)
                binding?.headerBinding?.root?.visibility = View.VISIBLE
                adapterHeader.get()?.setSfccBanners(viewModel.sfccBanners)
            }else{
                binding?.headerBinding?.root?.visibility = View.GONE
            }

            viewModel.components = ArrayList()
            viewModel.components = (activity as BaseActivity).savedItems
        } else {
            CoroutineLauncher.launch(this) {
                viewModel.loadHomeComponents()
            }
        }
    }

    /**
     * Dismisses the dialog and, under a BaseActivity host, refreshes the badge through
     * updateBadge.
     */
    internal fun observeUpdateBasket() {
        activity?.let { activity ->
            loadingDialogFragment.get()?.let {
                GlobalFunctions.dismissLoadingDialog(it, activity)
                EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 652"))
            }
        }
        if (activity is BaseActivity) {
            (activity as BaseActivity).updateBadge()
        }
    }

    /**
     * Setting isHomeCtasClicked makes onResume skip checkIfFragmentIsVisible. The top back-stack
     * entry is popped first. The early return prevents the reused fragment from being added twice,
     * and commitAllowingStateLoss does not throw after the state has been saved.
     */
    fun observeDeals() {
        isHomeCtasClicked = true
        pauseVideoPlayer()
        activity?.supportFragmentManager?.popBackStackImmediate()
        if (saleClearanceFragment.get()?.isAdded == true
            && saleClearanceFragment.get()?.isVisible == true
        ) {
            return
        }
        val bundle = Bundle()
        bundle.putString("view_type", "sale_clearance")
        saleClearanceFragment.get()?.arguments = bundle
        // Casting context to AppCompatActivity requires the fragment to still be attached when
        // this runs.
        saleClearanceFragment.get()?.let { fragment ->
            (context as AppCompatActivity).supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_in,
                    R.anim.exit,
                    R.anim.exit,
                    R.anim.fragment_out
                )
                .replace(
                    R.id.rlHomeWithNavBar,
                    fragment,
                    getString(R.string.fragment_id_sale_clearance)
                )
                .addToBackStack(getString(R.string.fragment_id_sale_clearance))
                .commitAllowingStateLoss()
        }

    }

    /**
     * Unlike observeDeals, this creates a new message center fragment on every call, with no check
     * for one that is already showing.
     */
    fun observeMessage() {
        isHomeCtasClicked = true
        pauseVideoPlayer()
        activity?.supportFragmentManager?.popBackStackImmediate()
        val messageCenterFragment: Fragment = AirshipMessageCenterFragment()
        val bundle = Bundle()
        bundle.putString("Predicate", "message")
        messageCenterFragment.arguments = bundle
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.fragment_in,
                R.anim.exit,
                R.anim.exit,
                R.anim.fragment_out
            )
            ?.replace(
                R.id.rlHomeWithNavBar,
                messageCenterFragment,
                getString(R.string.fragment_id_message_center)
            )
            ?.addToBackStack(getString(R.string.fragment_id_message_center))
            ?.commitAllowingStateLoss()
    }

    /**
     * get() may return null, and let still runs in that case. The inner safe calls then skip the
     * work, so nothing is built from the default content.
     */
    private fun callDefaultContentHelper() {
        viewModel.getHomeContent()?.get().let { homeContent ->
            homeContent?.content?.let { content ->
                content.defaultContent?.let { defaultContent ->
                    defaultContentList(defaultContent)
                }
            }
        }
    }

    /**
     * Adds a single United States entry to the menu categories. The id check returns early when
     * one is already present, so repeated menu loads do not duplicate it.
     */
    private fun addCounteryInLHNMenu() {
        val country = LHNCategoriesModel()
        country.name = getString(R.string.global_e_lhn_united_states)
        country.cBlackBG = true
        country.id = getString(R.string.global_e_lhn_menu_item_us_id)
        if (viewModel.menuCategories.any { lhnmodel -> lhnmodel.id == getString(R.string.global_e_lhn_menu_item_us_id) }) {
            return
        }
        viewModel.menuCategories.add(country)
    }

    /**
     * Each item's schema is tested in this order with contains, ignoring case, and only the first
     * match applies. Items with no Meta, no schema or no matching type are skipped. Matched items
     * become ContentSlot entries in amplienceComponentList.
     */
    private fun contentListHelper(list: ArrayList<HomeContent>) {
        if (list.isNotEmpty()) {
            for (item in list) {
                item.Meta?.let { meta ->
                    meta.schema?.let { schema ->
                        when {
                            schema.contains(BannerType.SINGLE_BANNER_WITH_COPY_OVERLAY.value, true) ->
                                ContentComponent.create<TextBlockContent>(item).getSingleBanner()?.item?.let {
                                    amplienceComponentList.add(TextBlockContent(it))
                                }
                            schema.contains(BannerType.SINGLE_BANNER_WITH_TEXT_BLOCK.value, true) ->
                                ContentComponent.create<BaselineTextBlockContent>(item).getBaselineTextBlock()?.item?.let {
                                    amplienceComponentList.add(BaselineTextBlockContent(it))
                                }
                            schema.contains(BannerType.CARD_BANNER.value, true) ->
                                ContentComponent.create<CardSectionContent>(item).getCardSection()?.item?.let {
                                    amplienceComponentList.add(CardSectionContent(it))
                                }

                            schema.contains(BannerType.PROMO_TEXT_BANNER_STACKABLE.value, true) ->
                                ContentComponent.create<BannerSectionContent>(item).getBannerSection()?.item?.let {
                                    amplienceComponentList.add(BannerSectionContent(it))
                                }
                            // Slider entries do not become slots; instead they fill
                            // viewModel.banners for the header. A non-empty item background colour
                            // is copied onto every banner. A null or empty bannerMobileSlider sets
                            // the mode to CarouselMode.Manual.value.
                            schema.contains(BannerType.PROMO_TEXT_BANNER_SLIDER.value, true) -> {
                                item.backgroundColor?.let {
                                    if (it.isNotEmpty()) {
                                        item.banner.forEach { banner ->
                                            banner.backgroundColor = item.backgroundColor
                                        }
                                    }
                                }
                                MyApplication.bannerSliderMode = if (item.bannerMobileSlider.isNullOrEmpty()) CarouselMode.Manual.value else item.bannerMobileSlider
                                viewModel.banners.addAll(item.banner)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both lists are cleared before every rebuild. When defaultContentList calls this once per
     * entry, the final list therefore holds only the slots from the last entry. The UI is updated
     * only while the fragment is visible.
     */
    private fun createContentList(list: ArrayList<HomeContent>) {
        amplienceComponentList.clear()
        MyApplication.amplienceComponents.clear()
        contentListHelper(list)
        if (activity != null && isVisible) {
            globalBannerInit()
            amplienceHomeContentInit()
        }
    }

    /**
     * Selects the first variant whose group ids share an id with the user's comma-separated
     * customerGroups and uses only its first customerContent. For example, groups "A,B" against
     * variants [C] then [B] picks the second variant. If no variant, no groups or no match exists,
     * the default content is used.
     */
    internal fun populateAmplienceAdapter() {
        val variantList = viewModel.getHomeContent()?.get()?.content?.variants
        if(variantList.isNullOrEmpty().not()) {
            if (MyApplication.customerGroups.isNotEmpty()) {
                // Comma separated ids of the customer groups the user belongs to
                val customerGroups = MyApplication.customerGroups.split(",").toMutableList()

                viewModel.getHomeContent()?.get()?.content?.variants?.let {
                    var isMatched = false
                    for (variants in it) {
                        // A matched variant with an empty customerContent leaves isMatched false,
                        // so the search moves on to the next variant.
                        if (customerGroups.any { userId -> variants.customerGroups.map { group -> group.id }.contains(userId) }) {
                            for (customerContent in variants.customerContent) {
                                createContentList(customerContent.homeContent)
                                isMatched = true
                                break
                            }
                        }
                        if (isMatched)
                            break
                    }
                    if (!isMatched) callDefaultContentHelper()
                }

            } else {
                callDefaultContentHelper()
            }
        }else{
            callDefaultContentHelper()
        }
        EmbraceLogger.stopMoment("homepage", "start_browsing_clicked")
    }

    /**
     * Each default entry's homeContent is built in turn. An empty list switches the flag off
     * through amplienceErrorFallback.
     */
    private fun defaultContentList(list: ArrayList<DefaultContent>) {
        if (list.isNotEmpty()) {
            list.forEach {
                it.homeContent.let { homeContent -> createContentList(homeContent) }
            }
        } else {
            amplienceErrorFallback("If Amplience default content list is empty due to a discrepancy in OOB response and JSON structure")
        }
    }

    /**
     * Sends the home view event once per view through the companion flag. requireActivity requires
     * the fragment to be attached.
     */
    internal fun homePageViewTracking() {
        if (!isPageViewTrackingCalled) {
            viewModel.trackHomeView(requireActivity())
            isPageViewTrackingCalled = true
        }
    }

    /**
     * Several paths call this. The findFragmentById check means only the first call adds the
     * recommendations child fragment, and later calls do nothing.
     */
    private fun initMonetateFragment() {
        if (MyApplication.killSwitchModel?.isMonetateEnabledAndroid == true) {
            viewLifecycleOwner.lifecycleScope.launch {
                if (childFragmentManager.findFragmentById(R.id.fragmentMonetateRecommendations) == null && (activity != null && isAdded)
                ) {
                    childFragmentManager.beginTransaction()
                        .replace(
                            R.id.fragmentMonetateRecommendations,
                            MonetateFragment.get("homepage")
                        )
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Sets isAmplienceEnabledAndroid to false for the whole process, so the next init takes the
     * HomeAdapter branch. This fragment is then removed from its parent manager while it is still
     * added.
     */
    internal fun amplienceErrorFallback(exception: String) {
        EmbraceLogger.logInfoWithProps("Amplience Home content Error", mapOf("LOADING_ERROR" to exception))
        MyApplication.killSwitchModel?.isAmplienceEnabledAndroid = false
        if (isAdded && getActivity() != null) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            parentFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
        }
    }

    /**
     * Releases only the players held by HomeAdapter's list adapter; the companion list is not
     * touched.
     */
    private fun releaseHomeVideoPlayers() {
        adapter?.get()?.getListAdapter()?.releaseAllPlayers()
    }

    internal fun showLoader() {
        binding?.loaderView?.visibility = View.VISIBLE
    }

    internal fun hideLoader() {
        runOnFragmentUi {
            binding?.loaderView?.visibility = View.GONE
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationPermissionLogic(requestCode, grantResults)
    }

    /**
     * Acts only for code 2 with the first two results granted, so it expects a request for two
     * permissions. Every fix, both the first and any later change, updates lastLocation and
     * LocationHelper and then re-selects the default store.
     */
    private fun locationPermissionLogic(requestCode: Int, grantResults: IntArray) {
        if (requestCode == 2 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
            && activity != null && activity is BaseActivity
        ) {
            (activity as? BaseActivity)?.fetchLocation(
                2,
                onInitialLocation = {
                    MyApplication.getInstance().lastLocation = it
                    LocationHelper.updateLocation(it)
                    setDefaultStoreByLocation()
                },
                onLocationChanged = {
                    MyApplication.getInstance().lastLocation = it
                    LocationHelper.updateLocation(it)
                    setDefaultStoreByLocation()
                }
            )
            // Records the grant only after the location fetch has been started.
            AppSession.trackLocationPermission("Granted")
        }
    }

    /**
     * Runs through runOnFragmentUi in scope, so the load is cancelled when the view is destroyed.
     * Components load before the menu options.
     */
    private fun refreshData() {
        runOnFragmentUi {
            scope.launch {
                viewModel.loadHomeComponents()
                viewModel.loadMenuOptions()
            }
        }
    }

    /**
     * The inbox badge is hidden until connectInbox reports a count. When visible, it resumes the
     * shared players and rebinds every row. The visibility check and page tracking are skipped
     * after home CTA navigation, and the cart tracking restriction is lifted.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        binding?.inboxBadge?.visibility = View.GONE
        CoroutineLauncher.launch(this) {
            viewModel.connectInbox()
        }
        if (isVisible) {
            resumeVideoPlayer()
            binding?.amplienceRecyclerView?.adapter?.notifyDataSetChanged()
        }

        if (!isHomeCtasClicked) {
            checkIfFragmentIsVisible()
        }
        CartFragment.restrictTrackCart = false

    }

    /**
     * "login_failed" logs out while visible. Any other message containing neither "Internet"
     * (case-sensitive) nor "success" (any case) triggers a new sign-in. For example, "Timeout"
     * signs in again, while "No Internet" and "SUCCESS" are ignored. The !! requires a non-null
     * message.
     */
    override fun onResponse(message: String?) {
        if (message.equals("login_failed")) {
            hideLoader()
            EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 939"))
            if (isVisible) {
                context?.let { GlobalFunctions.logoutUser(it, true) }
            }

        } else if (!message!!.contains("Internet") && !message.contains(
                "Success",
                ignoreCase = true
            )
        ) {
            // A logged-in user is signed in again only when both the stored email and password are
            // present; a guest uses signInDefault.
            if (AppSession.isLoggedIn) {
                AppSession.userEmail?.let { email ->
                    AppSession.userPassword?.let { password ->
                        viewModel.signInWithCredentials(email, password)
                    }
                }
            } else {
                viewModel.signInDefault()
            }
        }
    }

    /**
     * Video is paused before any navigation. A CTA link wins over an image link, and with both
     * null nothing happens.
     */
    private fun handleNavigation(ctaLink: CtaLink?, imageLink: ImageLink?) {
        pauseVideoPlayer()
        if (ctaLink != null) {
            deepLinkNavigation(ctaLink.ctaTypeForApp, ctaLink.ctaUrlValueForApp)
        } else if (imageLink != null) {
            deepLinkNavigation(imageLink.imageUrlTypeForApp, imageLink.imageUrlValueForApp)
        }
    }

    /**
     * Only a "page" argument equal to "forgot_password" opens the product list; a missing or empty
     * value does nothing.
     */
    private fun openPlpFromArguements() {
        if (arguments?.getString("page") != null &&
            !arguments?.getString("page").equals("") &&
            arguments?.getString("page").equals("forgot_password")
        ) {
            openingPLP()
        }
    }

    /**
     * Opens the product list for a fixed NewNow category flagged isFromHome. It returns early when
     * a product list is already visible, and otherwise adds the new fragment so that home stays
     * underneath.
     */
    private fun openingPLP() {
        val fragment = ProductListMasterFragment()
        val categoryModel = LHNCategoriesModel()
        categoryModel.name = "NEW & NOW"
        categoryModel.id = "NewNow"
        val bundle = Bundle()
        bundle.putSerializable("categories", categoryModel)
        bundle.putBoolean("isFromHome", true)
        fragment.arguments = bundle
        val compatActivity: AppCompatActivity? = context as? AppCompatActivity
        if (compatActivity?.supportFragmentManager?.findFragmentByTag(context?.getString(R.string.fragment_id_product_list))?.isVisible == true) {
            return
        }

        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_in,
                R.anim.exit,
                R.anim.exit,
                R.anim.fragment_out
            )
            .add(
                R.id.rlHomeWithNavBar,
                fragment,
                activity?.getString(R.string.fragment_id_product_list)
            )
            .addToBackStack(activity?.getString(R.string.fragment_id_product_list))
            .commit()
    }

    /**
     * Opens the link through the activity's deep-link handler when the host is a BaseActivity.
     * Clearing the argument stops a recreated view from opening it again; onPause also empties
     * emailUri.
     */
    private fun openEmailDeepLink() {
        if (emailUri.isNullOrEmpty().not()) {
            emailUri?.let {
                Uri.parse(it)?.let { uri ->
                    (activity as? BaseActivity)?.handleDeepLink(uri)
                }
            }
            arguments?.putString("email_uri", null)
        }
    }

    /**
     * Called from init and onStart. It passes 2, the same code that locationPermissionLogic
     * checks, and sends both the first and any later fix to handleLocation.
     */
    fun getLocation() {
        if (activity != null && activity is BaseActivity) {
            (activity as? BaseActivity)?.fetchLocation(
                2,
                onInitialLocation = {
                    handleLocation(it)
                },
                onLocationChanged = {
                    handleLocation(it)
                }
            )
        }
    }

    /**
     * Accepts a fix only while the app's lastLocation or the activity's location is still null.
     * Once both are set, later fixes are ignored here.
     */
    private fun handleLocation(location: Location) {
        if (MyApplication.getInstance().lastLocation == null || (activity as? BaseActivity)?.location == null) {
            MyApplication.getInstance().lastLocation = location
            setDefaultStoreByLocation()
            LocationHelper.updateLocation(location)
            if (activity != null && activity is BaseActivity) {
                (activity as? BaseActivity)?.let { baseActivity ->
                    baseActivity.location = location
                }
            }
        }
    }

    /**
     * Skipped when MyApplication.fromStoreId is set. Otherwise the view model picks the store from
     * lastLocation, which may still be null, and reports back to itself as listener.
     */
    internal fun setDefaultStoreByLocation() {
        if (MyApplication.fromStoreId == null) {
            lifecycleScope.launch {
                viewModel.setDefaultStoreByLocation(
                    location = MyApplication.getInstance().lastLocation,
                    context = context,
                    listener = viewModel
                )
            }
        }
    }

    /**
     * Asks for location on every start, so a fix can arrive even after returning from the
     * background.
     */
    override fun onStart() {
        super.onStart()
        getLocation()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a 200 ms delay, the fetch runs only if the fragment is added and visible, both
        // location fields are set and the host is a BaseActivity.
        lifecycleScope.launch {
            delay(200)
            if (isAdded && isVisible && locationManager != null && locationListener != null && activity != null && activity is BaseActivity) {
                (activity as? BaseActivity)?.fetchLocation(
                    2,
                    onInitialLocation = {
                        MyApplication.getInstance().lastLocation = it
                        LocationHelper.updateLocation(it)
                    },
                    onLocationChanged = {
                        MyApplication.getInstance().lastLocation = it
                        LocationHelper.updateLocation(it)
                    }
                )
            }
        }

        // Sets the value back to null after tracking, so one true posted to the companion LiveData
        // produces a single tracking call.
        triggerInitialPageViewEvent.observe(viewLifecycleOwner) { shouldTrack ->
            if (shouldTrack != null && shouldTrack) {
                homePageViewTracking()
                triggerInitialPageViewEvent.value = null
            }
        }

        binding?.notificationIcon?.setOnClickListener {
            viewModel.onNotificationIconClicked()
        }
        // A "Home" fragment result from the parent manager rechecks whether home is on top and, if
        // so, tracks the page.
        parentFragmentManager.setFragmentResultListener("Home", viewLifecycleOwner) { _, _ ->
            checkIfFragmentIsVisible()
        }

        // Only when no popup items are cached at view creation, the load reruns each time the view
        // reaches RESUMED and stops when it drops below.
        if (AppSession.ngaPopupItems.isEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.loadNgaPopupItems()
                }
            }
        }

    }

    /**
     * Returns unless the fragment is added and visible. The dialog cannot be cancelled by the
     * user. The final check avoids showing it on a finishing activity.
     */
    private fun showDialogUpdate(softUpdateUrl: String, isForceUpdate: Boolean, maxVersion: String) {
        if (!isAdded || !isVisible) {
            return
        }
        val updateDialogBinder: SummaryBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_update, null, false
        )
        val context = context
        if (context != null) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(updateDialogBinder.root)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            // The forced variant hides the skip option, and its update button does not dismiss the
            // dialog, so the dialog stays open after the store link is opened.
            if (isForceUpdate) {
                updateDialogBinder.valueText.text = getString(R.string.str_update_force)
                updateDialogBinder.actionText.text = getString(R.string.force_upgrade_title)
                updateDialogBinder.titleText.visibility = View.GONE
                updateDialogBinder.subtitleText.setOnClickListener {
                    if (isAdded) {
                        activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                            ?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(softUpdateUrl)))
                    }
                }
            } else {
                updateDialogBinder.valueText.text = getString(R.string.str_soft_update)
                updateDialogBinder.actionText.text = getString(R.string.str_update_title)
                updateDialogBinder.subtitleText.setOnClickListener {
                    if (isAdded) {
                        activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                            ?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(softUpdateUrl)))
                    }
                    dialog.dismiss()
                }
                // Skipping records maxVersion, so appUpgradeLogic does not offer that same maximum
                // version again.
                updateDialogBinder.titleText.setOnClickListener {
                    AppSession.skipUpdateVersion = maxVersion
                    dialog.dismiss()
                }
            }
            if (isAdded && !requireActivity().isFinishing) {
                dialog.show()
            }
        }
    }

    /** Loads the customer profile for a logged in user, otherwise the global banners. */
    internal fun amplienceHomeComponents() {
        // The dialog shown here is dismissed by amplienceHomeContentInit once the list has been
        // applied, or by onPause and onStop. The profile result comes back through
        // customerGroupFlow to populateAmplienceAdapter.
        if (AppSession.isLoggedIn) {
            activity?.let { activity ->
                loadingDialogFragment.get()?.let {
                    GlobalFunctions.showLoadingDialog(it, activity)
                    EmbraceLogger.logInfoWithProps("SHOW LOADER", mapOf("line" to "HomeFragment 1190"))
                }
            }
            CoroutineLauncher.launch(this) {
                viewModel.loadCustomerProfile()
            }
        } else {
            activity?.let { activity ->
                loadingDialogFragment.get()?.let {
                    GlobalFunctions.showLoadingDialog(it, activity)
                    EmbraceLogger.logInfoWithProps("SHOW LOADER", mapOf("line" to "HomeFragment 1195"))
                }
            }
            CoroutineLauncher.launch(this) {
                viewModel.loadGlobalBanners()
            }
        }
    }

    /**
     * Clears the shared player list without releasing its players and adds the slots to the
     * process cache. An empty slot list switches to the fallback.
     */
    private fun amplienceHomeContentInit() {
        if (amplienceComponentList.isNotEmpty()) {
            if (listActiveVideoPlayers.isNotEmpty()) {
                listActiveVideoPlayers.clear()
            }
            MyApplication.amplienceComponents.addAll(amplienceComponentList)
            if (activity != null && isAdded)
            {
                // The callback runs after the list has been applied. It then hides both loaders,
                // adds the recommendations fragment and starts auto-scroll when the user has not
                // scrolled the header and the mode is Auto.
                compositeAdapter.submitList(amplienceComponentList.toList()) {
                    hideLoader()
                    activity?.let { activity ->
                        loadingDialogFragment.get()?.let {
                            GlobalFunctions.dismissLoadingDialog(it, activity)
                        }
                    }
                    EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 1167"))
                    initMonetateFragment()
                    if (!adapterHeader.get()?.isUserScrolled()!! && MyApplication.bannerSliderMode == CarouselMode.Auto.value) {
                        adapterHeader.get()?.autoScroll(layoutManagerHeader.get())
                    }
                }
            }
        } else {
            amplienceErrorFallback("If Amplience content list is empty due to a discrepancy in OOB response and JSON structure")
        }
    }

    /**
     * A logged-in user only loads the profile. A guest gets, inside one launched coroutine, calls
     * in this order: initial data, the loading dialog, the existing-cart check, components, menu
     * options and, when an email is stored, the wishlist.
     */
    internal fun sfccHomeComponents() {
        if (AppSession.isLoggedIn) {
            activity?.let { activity ->
                loadingDialogFragment.get()?.let {
                    GlobalFunctions.showLoadingDialog(it, activity)
                    EmbraceLogger.logInfoWithProps("SHOW LOADER", mapOf("line" to "HomeFragment 1173"))
                }
            }
            CoroutineLauncher.launch(this) {
                viewModel.loadCustomerProfile()
            }
        } else {
            CoroutineLauncher.launch(this) {
                viewModel.loadInitialData()

                activity?.let { activity ->
                    loadingDialogFragment.get()?.let {
                        GlobalFunctions.showLoadingDialog(it, activity)
                        EmbraceLogger.logInfoWithProps("SHOW LOADER", mapOf("line" to "HomeFragment 1179"))
                    }
                }
                EmbraceLogger.logInfoWithProps("EXISTING CART EVENT", mapOf("line" to "HomeFragment 1287"))
                viewModel.checkExistingCart(cartListener = viewModel)
                viewModel.loadHomeComponents()
                viewModel.loadMenuOptions()
                if (AppSession.userEmail.orEmpty().isNotEmpty()) {
                    viewModel.loadWishlist(AppSession.userEmail.orEmpty())
                }
            }
        }
    }

    /**
     * Loads only on the HomeAdapter path with a session that has not expired; otherwise the event
     * is ignored.
     */
    internal fun getHomeComponents() {
        if(MyApplication.killSwitchModel?.isAmplienceEnabledAndroid == false && AppSession.isSessionExpired().not()) {
            CoroutineLauncher.launch(this) {
                viewModel.loadHomeComponents()
            }
        }
    }

    /**
     * The badge shows the size of the list. For example, 3 messages show "3", and 0 messages hide
     * the badge.
     */
    internal fun onFetchInboxCount(messages: List<InboxMessageModelView>) {
        val newCount = messages.size
        if (newCount > 0) {
            binding?.inboxBadge?.visibility = View.VISIBLE
            binding?.inboxCountText?.text = newCount.toString()
        } else {
            binding?.inboxBadge?.visibility = View.GONE
        }
    }

    /**
     * A failure hides the badge rather than showing a stale count, then logs the error text.
     */
    internal fun onFetchInboxCountError(error: String) {
        binding?.inboxBadge?.visibility = View.GONE
        EmbraceLogger.logInfoWithProps(
            "GET INBOX MESSAGE COUNT ERROR", mapOf("line" to "HomeFragment 1414 $error")
        )
    }

    /** Shows the Global-e country popup on the home page. */
    internal fun showGePopupHome() {
        // For a non-"US" country whose popup has not been shown, a false
        // isNGAGlobalEEnabledAndroidV2 opens showGlobalEPopup with the app context and returns. A
        // null countryCode also counts as non-"US".
        if (AppSession.countryCode != "US" && !AppSession.isGlobalEPopupShown) {
            if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == false) {
                GlobalFunctions.showGlobalEPopup(MyApplication.appContext, "Homepage")
                return
            }
        }
        if ((AppSession.countryCode != "US") && !AppSession.isGlobalEPopupShown
            && !AppSession.isGlobalEPopupShown
        ) {
            // The selector opens only when the V2 flag is true and popup items are loaded. Its
            // callback stores the dismiss and error handlers and refreshes data. With a null
            // killSwitchModel, neither popup opens.
            if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true
                && AppSession.ngaPopupItems.isNotEmpty()
            ) {
                GlobalFunctions.showCountrySelector(
                    context,
                    { setError, dismissDialog ->
                        this.dismissPopup = dismissDialog
                        setPopupError = setError
                        CoroutineLauncher.launch(this) {
                            viewModel.refreshData()
                        }
                    }, onCountrySelected = { }
                )
            }
        }
    }

    /**
     * Persists the session, dismisses the dialog and stops video. HomeAdapter players are released
     * and the shared players paused. Emptying emailUri keeps a pending email link from being
     * reused later.
     */
    override  fun onPause() {
        super.onPause()
        AppSession.persistSession()
        activity?.let { activity ->
            loadingDialogFragment.get()?.let {
                GlobalFunctions.dismissLoadingDialog(it, activity)
                EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 916"))
            }
        }
        releaseHomeVideoPlayers()
        pauseVideoPlayer()
        emailUri = ""

    }

    /**
     * Stops location updates, resets page-view tracking for the next view, removes the inbox
     * listener and cancels coroutines in scope. HomeAdapter players are released only when the app
     * process is not RESUMED, so in-app navigation keeps them. The adapter is detached before the
     * binding is cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        locationManager?.let { manager ->
            locationListener?.let { manager.removeUpdates(it) }
        }
        locationManager = null
        locationListener = null
        isPageViewTrackingCalled = false
        removeInboxMessageListener()
        job.cancelChildren()
        val currentState = ProcessLifecycleOwner.get().lifecycle.currentState
        if (currentState != Lifecycle.State.RESUMED) {
            releaseHomeVideoPlayers()
        }
        binding?.amplienceRecyclerView?.adapter = null
        binding = null
    }


    /**
     * Dismisses the loading dialog and pauses the shared players; unlike onPause, it releases
     * nothing.
     */
    override fun onStop() {
        super.onStop()
        activity?.let { activity ->
            loadingDialogFragment.get()?.let {
                GlobalFunctions.dismissLoadingDialog(it, activity)
                EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "HomeFragment 1017"))
            }
        }
        pauseVideoPlayer()
    }

    /**
     * Removes location updates again in case onDestroyView did not run first.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationManager?.let { manager ->
            locationListener?.let { manager.removeUpdates(it) }
        }
    }


    /**
     * Pauses every player in the shared companion list; an empty list does nothing.
     */
    fun pauseVideoPlayer() {
        if (listActiveVideoPlayers.isNotEmpty()) {
            listActiveVideoPlayers.forEach {
                it.player?.pause()
            }
        }
    }

    /**
     * Resumes every player in the shared companion list, including any left from earlier views.
     */
    fun resumeVideoPlayer() {
        if (listActiveVideoPlayers.isNotEmpty()) {
            listActiveVideoPlayers.forEach {
                it.player?.play()
            }
        }
    }

    /**
     * Treats the last fragment in the activity's list as the top one. Only when that is this
     * fragment are all rows rebound and the page view tracked.
     */
    fun checkIfFragmentIsVisible() {
        val fragmentManager = activity?.supportFragmentManager

        val fragmentList = fragmentManager?.fragments

        val topFragment = fragmentList?.lastOrNull()

        if (topFragment != null && topFragment == this) {
            binding?.amplienceRecyclerView?.adapter?.notifyDataSetChanged()
            trackHomePageView()
        }
    }

    /**
     * Passes PageType.HOME and the page_home_page key to trackGranifyPageView.
     */
    fun trackHomePageView() =
        trackGranifyPageView(PageType.HOME, "page_home_page")

}
