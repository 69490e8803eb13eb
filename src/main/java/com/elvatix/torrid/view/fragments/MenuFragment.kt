/*
 * Builds the menu screen: a banner with the chosen store and its distance, a list of menu rows
 * shown through MenuAdapter, and a footer link. init takes the rows from one of three places: the
 * categories passed in for a sub-menu, the list the activity keeps in nearbyStores, or the view
 * model while a loader shows. It also drops the first "orders" and "inbox" rows when the kill
 * switch turns those features off. View model flows and LiveData are observed in observeMenuApi
 * and handed to separate closure classes built on this fragment. Locations go from the activity to
 * handleLocation, which may pick a default store, and calculateDistance writes the miles.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.utils.isGpsEnabled
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import checkout.MenuViewModel
import app.api3.StoreSelectionListener
import app.api3.PickupStoreModel
import app.auth.LocationHelper
import app.binding.FragmentMenuBinding
import app.network.ResponseListener
import app.ui.show
import app.ui.hide
import app.ui.setVisible
import app.ui.isFragmentActive
import app.ui2.MenuAdapter
import app.util.AppSession
import app.util.readAssetText
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import com.google.gson.Gson
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.DefaultStore
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.model.MenuModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.StoreDetailsActivity
import com.elvatix.torrid.view.activities.StoreLocationActivity
import com.torrid.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale

/**
 * Serves as the ResponseListener for sign-in replies. It is also the StoreSelectionListener that
 * the store locator reports back to, once storeLocator or observeChangeStore puts it in
 * StoreLocationActivity.pickupInterfaceRef.
 */
class MenuFragment :BaseFragment(), ResponseListener, StoreSelectionListener {
    /**
     * Assigned in onAttach only when the host is a BaseActivity; init's last branch reads it to
     * collect pushPermissionFlow.
     */
    private lateinit var baseActivity: BaseActivity

    private val gson = Gson()
    /**
     * Non-null from onCreateView until onDestroyView clears it, so every view access uses safe
     * calls and a callback arriving after the view is gone changes nothing.
     */
    private var binding: FragmentMenuBinding? = null
    /**
     * Both lambdas come from the country selector's callback in init and stay null until it runs.
     * observeGePriceFailed shows its message in the open popup through setPopupError, and
     * observeGePriceAndUpdate closes the popup through dismissPopup.
     */
    private var setPopupError: ((String) -> Unit)? = null
    private var dismissPopup: (() -> Unit)? = null
lateinit var   viewModel:MenuViewModel
    /**
     * Rebuilt in init on each view creation with one of three setups. updateAdapter,
     * observeGePriceAndUpdate and the menu list observer all push rows through it, so it must be
     * assigned before any of them run.
     */
    private lateinit var adapter: SoftReference<MenuAdapter>


    /**
     * One dialog instance serves the footer link; its click checks isAdded first, so a second tap
     * while the dialog shows does nothing.
     */
    val webViewFragment: SoftReference<WebViewFragment> = SoftReference(WebViewFragment())
    /**
     * Last formatted distance from calculateDistance, such as "3.11", and empty until one is
     * computed. observeChangeStore copies it into the session store's defaultStoreMiles before
     * opening the locator.
     */
    private var googleApiMiles = ""
    /**
     * Makes handleLocation run its store lookup and distance step for the first location only.
     * Later fixes are still saved; setHandleLocationCalled re-arms it.
     */
    private var isHandleLocationCalled: Boolean = false
    private var calcDistanceHandler: WeakReference<Handler>? = null
    /**
     * Stays 0 in this class, so the festi row is always inserted at the head of the list it goes
     * into.
     */
    private var indexToAddFestiCategory = 0
    private val job = Job()
    /**
     * Work launched here runs on the main thread, so the push-permission collector can touch views
     * directly.
     */
    private val scope: CoroutineScope = CoroutineScope(
        Dispatchers.Main + job
    )

    companion object {
        // The category menu on show, for the broadcast that reloads its menu; none is held until set.
        var fragment: WeakReference<MenuFragment> = WeakReference(null)
    }

    // An event of the menu's view model, handled as the menu's own events are.
    fun update(message: String?) {
        message ?: return
        // Passes the message to the same collector class that observeMenuApi uses for priceEvents,
        // on the fragment's lifecycle scope.
        lifecycleScope.launch { MenuFragmentObserveMenuApiClosure1x1(this@MenuFragment).emit(message) }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Under any other host baseActivity stays unset.
        if (context is BaseActivity) {
            baseActivity = context
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu, container, false)
        // Built directly rather than through a provider, so each new view gets a fresh instance;
        // it must exist before init, which reads and fills it.
        viewModel= MenuViewModel()
        binding?.viewModel= viewModel
        init()
        return binding?.root
    }
    override fun onResume() {
        super.onResume()
        checkIfFragmentIsVisible()
    }
    private fun checkIfFragmentIsVisible() {
        // Counts as a page view only when this fragment is the last one in the activity's fragment
        // manager, so resuming under another fragment sends nothing.
        val currentFragment = activity?.supportFragmentManager?.fragments?.lastOrNull()
        if (currentFragment == this) {
            trackPageViewMenu()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the banner from AppSession.defaultStore before any location arrives;
        // setDefaultStore ignores the string passed in.
        setDefaultStore("")
        // If either fine or coarse location is already granted, the location is fetched at once;
        // otherwise the banner keeps what setDefaultStore drew.
        if (checkPermissionGranted()) {
            getUserLocation()
        }
    }
    private fun init() {
        observeMenuApi()
        if (activity is BaseActivity) {
            (activity as BaseActivity).updateBadge()
        }
        // The store locator control is hidden only when the flag is explicitly false; a null model
        // or a null flag leaves it shown.
        if (MyApplication.killSwitchModel != null && MyApplication.killSwitchModel!!.showStoreLocator == false) {
            binding?.storeBanner?.storeLocator?.visibility = View.GONE
        }
        // Chooses between the sub-menu built from the passed categories and the top-level menu.
        val isSubCategory = arguments?.getBoolean("isSubCategory")!!
        if (isSubCategory) {
            binding?.footerView?.visibility = View.VISIBLE
            val categoriesModel = arguments?.getSerializable("categories") as LHNCategoriesModel
            // A sub-menu with rows copies them into a new menuItems list, and the switches remove
            // the first "orders" and "inbox" rows from both the passed model and that copy. The
            // adapter gets the model and shows the copy. The match is a case-blind prefix test, so
            // "Orders & Returns" goes too. Each break stops right after one removal, so a loop
            // never continues over shifted indices.
            if (categoriesModel.categories != null && categoriesModel.categories!!.size != 0) {
                viewModel.menuItems = ArrayList()
                viewModel.menuItems.addAll(categoriesModel.categories!!)
                if (MyApplication.killSwitchModel != null && (MyApplication.killSwitchModel!!.hasOrderHistory == false || MyApplication.killSwitchModel!!.hasNotifications == false) && categoriesModel.categories != null) {
                    if (MyApplication.killSwitchModel!!.hasOrderHistory == false) {
                        for (i in categoriesModel.categories!!.indices) {
                            if (categoriesModel.categories!![i].menuTitle!!.lowercase(
                                    Locale.ROOT
                                ).startsWith("orders")) {
                                categoriesModel.categories!!.removeAt(i)
                                break
                            }
                        }
                        for (i1 in viewModel.menuItems.indices) {
                            if (viewModel.menuItems[i1].menuTitle!!.lowercase(Locale.ROOT)
                                    .startsWith("orders")
                            ) {
                                viewModel.menuItems.removeAt(i1)
                                break
                            }
                        }
                    }
                    if (MyApplication.killSwitchModel!!.hasNotifications == false) {
                        for (i3 in categoriesModel.categories!!.indices) {
                            if (categoriesModel.categories!![i3].menuTitle!!.lowercase(
                                    Locale.ROOT
                                ).startsWith("inbox")) {
                                categoriesModel.categories!!.removeAt(i3)
                                break
                            }
                        }
                        for (i3a in viewModel.menuItems.indices) {
                            if (viewModel.menuItems[i3a].menuTitle!!.lowercase(Locale.ROOT)
                                    .startsWith("inbox")
                            ) {
                                viewModel.menuItems.removeAt(i3a)
                                break
                            }
                        }
                    }
                }
                adapter = SoftReference(
                    MenuAdapter(
                        requireContext(), categoriesModel,
                        isSubCategory, false
                    )
                )
                adapter.get()?.updateItems(viewModel.menuItems)
            } else {
                // With no passed rows, the switches filter whatever viewModel.menuItems already
                // holds, and the adapter gets an empty LHNCategoriesModel.
                if (MyApplication.killSwitchModel != null && (MyApplication.killSwitchModel!!.hasOrderHistory == false || MyApplication.killSwitchModel!!.hasNotifications == false)) {
                    if (MyApplication.killSwitchModel!!.hasOrderHistory == false) {
                        for (i2 in viewModel.menuItems.indices) {
                            if (viewModel.menuItems[i2].menuTitle!!.lowercase(Locale.ROOT)
                                    .startsWith("orders")) {
                                viewModel.menuItems.removeAt(i2)
                                break
                            }
                        }
                    }
                    if (MyApplication.killSwitchModel!!.hasNotifications == false) {
                        for (i3 in viewModel.menuItems.indices) {
                            if (viewModel.menuItems[i3].menuTitle!!.lowercase(Locale.ROOT)
                                    .startsWith("inbox")) {
                                viewModel.menuItems.removeAt(i3)
                                break
                            }
                        }
                    }
                }
                adapter = SoftReference(
                    MenuAdapter(
                        requireContext(), LHNCategoriesModel(), isSubCategory,
                        false
                    )
                )
                adapter.get()?.updateItems(viewModel.menuItems)
            }
        } else {
            // For the top-level menu, the bundled menu.json is parsed into menuModel before either
            // branch below runs.
            viewModel.menuModel = gson.fromJson(
                readAssetText(requireContext(), "menu.json"),
                MenuModel::class.java
            )
            // When the activity already holds a list from an earlier load, it is reused with no
            // loader. The switch filtering runs on that shared list, so its removals last for the
            // activity. addFestiCategoryToLhn(null) then adds the festi row to it unless contains
            // reports the row present.
            if ((requireActivity() as BaseActivity).nearbyStores != null && (requireActivity() as BaseActivity).nearbyStores.isNotEmpty()) {
                
                binding?.footerView?.visibility = View.VISIBLE
                binding?.dividerView?.visibility=View.VISIBLE
                if (MyApplication.killSwitchModel != null && (MyApplication.killSwitchModel!!.hasOrderHistory == false || MyApplication.killSwitchModel!!.hasNotifications == false)) {
                    if (MyApplication.killSwitchModel!!.hasOrderHistory == false) {
                        for (i1 in (requireActivity() as BaseActivity).nearbyStores.indices) {
                            if ((requireActivity() as BaseActivity).nearbyStores[i1].menuTitle!!.lowercase(
                                    Locale.ROOT
                                ).startsWith("orders")) {
                                (requireActivity() as BaseActivity).nearbyStores.removeAt(i1)
                                break
                            }
                        }
                    }
                    if (MyApplication.killSwitchModel!!.hasNotifications == false) {
                        for (i2 in (requireActivity() as BaseActivity).nearbyStores.indices) {
                            if ((requireActivity() as BaseActivity).nearbyStores[i2].menuTitle!!.lowercase(
                                    Locale.ROOT
                                ).startsWith("inbox")) {
                                (requireActivity() as BaseActivity).nearbyStores.removeAt(i2)
                                break
                            }
                        }
                    }
                }

                // The trailing lambda chooses the country flow. With the V2 switch true, it opens
                // the country selector, keeps the popup's error and dismiss callbacks on this
                // fragment, and launches MenuFragmentInitClosure2x1x1. Otherwise it shows the
                // other popup through openGlobalEOnClick.
                adapter= SoftReference(MenuAdapter(requireContext(), LHNCategoriesModel(),false, false) {
                    if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true) {
                        GlobalFunctions.showCountrySelector(context, { setPopupError, dismissPopup ->
                            this@MenuFragment.dismissPopup = dismissPopup
                            this@MenuFragment.setPopupError = setPopupError
                            CoroutineLauncher.launch(this@MenuFragment, MenuFragmentInitClosure2x1x1(this@MenuFragment))
                        }, onDismiss = {})
                    }
                    else {
                        openGlobalEOnClick()
                    }
                })

                // Runs before updateItems so that the festi row is already in the list handed to
                // the adapter.
                addFestiCategoryToLhn(null)

                adapter.get()?.updateItems((requireActivity() as BaseActivity).nearbyStores)
            } else {

                // With no cached list, the rows come from viewModel.menuItems, filtered the same
                // way. The loader stays up until something hides it, such as the menu list
                // arriving or observeDefaultStore.
                if (MyApplication.killSwitchModel != null && (MyApplication.killSwitchModel!!.hasOrderHistory == false || MyApplication.killSwitchModel!!.hasNotifications == false)) {
                    if (MyApplication.killSwitchModel!!.hasOrderHistory == false) {
                        for (i2 in viewModel.menuItems.indices) {
                            if (viewModel.menuItems[i2].menuTitle!!.lowercase(Locale.ROOT)
                                    .startsWith("orders")) {
                                viewModel.menuItems.removeAt(i2)
                                break
                            }
                        }
                    }
                    if (MyApplication.killSwitchModel!!.hasNotifications == false) {
                        for (i3 in viewModel.menuItems.indices) {
                            if (viewModel.menuItems[i3].menuTitle!!.lowercase(Locale.ROOT)
                                    .startsWith("inbox")) {
                                viewModel.menuItems.removeAt(i3)
                                break
                            }
                        }
                    }
                }
                adapter = SoftReference(
                    MenuAdapter(
                        requireContext(), LHNCategoriesModel(), false,
                        false
                    ) {
                        // The country row opens the same choice as the menu built from the cached list.
                        if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true) {
                            GlobalFunctions.showCountrySelector(context, { setPopupError, dismissPopup ->
                                this@MenuFragment.dismissPopup = dismissPopup
                                this@MenuFragment.setPopupError = setPopupError
                                CoroutineLauncher.launch(this@MenuFragment, MenuFragmentInitClosure2x1x1(this@MenuFragment))
                            }, onDismiss = {})
                        } else {
                            openGlobalEOnClick()
                        }
                    }
                )

                adapter.get()?.updateItems(viewModel.menuItems)

                showLoader()
                EmbraceLogger.logInfoWithProps("SHOW LOADER", mapOf("line" to "MenuFragment 214"))

                // Collected on scope rather than lifecycleScope. flowWithLifecycle pauses
                // collection while the fragment is below STARTED, distinctUntilChanged drops a
                // value equal to the last one, and each new value goes to
                // MenuFragmentInitClosure1x2.
                scope.launch {
                    baseActivity.pushPermissionFlow
                        .flowWithLifecycle(this@MenuFragment.lifecycle)
                        .distinctUntilChanged { old, new -> old == new }
                        .collect(MenuFragmentInitClosure1x2(this@MenuFragment))
                }
            }

        }
        binding?.storeBanner?.primaryAction?.setOnClickListener {
            viewModel.emitPrimaryAction()
        }

        binding?.rvMenu?.layoutManager = LinearLayoutManager(context)
        // Read after the branches above, each of which assigns adapter.
        binding?.rvMenu?.adapter = adapter.get()

        binding?.storeBanner?.apply {
            // Registers this fragment as the locator's listener before starting it, and adds the
            // current store's id as "storeId" when a store is set.
            storeLocator.setOnClickListener {
            StoreLocationActivity.pickupInterfaceRef = SoftReference<StoreSelectionListener>(this@MenuFragment)
           if (AppSession.defaultStore != null) {
               startActivity(Intent(requireContext(), StoreLocationActivity::class.java).putExtra("storeId", AppSession.defaultStore?.id))
           }
           else {
               startActivity(Intent(requireContext(), StoreLocationActivity::class.java))
           }
       }

            searchButton.setOnClickListener {
                // Swaps the container for a new SearchFragment with no animation; the back stack
                // entry lets Back return to the menu.
                val searchFragment = SearchFragment()
                parentFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.no_anim, R.anim.no_anim
                ).replace(
                    R.id.rlHomeWithNavBar,
                    searchFragment,
                    activity?.getString(R.string.fragment_id_search)
                )
                    .addToBackStack(activity?.getString(R.string.fragment_id_search)).commit()
            }
        }
        // The year comes from the device clock each time the view is built.
        val year = Calendar.getInstance()[Calendar.YEAR]
        val spannableString = SpannableStringBuilder()
        spannableString.append("© $year Example Company - v7.0.6 (903)  ")
        spannableString.append("Licenses")
        // Only the trailing "Licenses" becomes a link. It has 8 characters, so the span runs from
        // length - 8 to length; for a 50-character text that is 42 to 50. Changing the word means
        // changing the 8.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                if (webViewFragment.get()?.isAdded == true) return
                val bundle = Bundle()
                // The dialog opens the helpURL from MyApplication.staticContent, passed under the
                // "url" key.
                bundle.putString("url", MyApplication.staticContent?.helpURL)
                webViewFragment.get()?.arguments = bundle
                webViewFragment.get()?.show(requireActivity().supportFragmentManager, "web_view")
            }

            override fun updateDrawState(ds: TextPaint) {
                // Draws the link in the paint's link color with an underline.
                ds.color = ds.linkColor
                ds.isUnderlineText = true
            }
        }, spannableString.length - 8, spannableString.length, 0)

        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        binding?.footerView?.movementMethod = LinkMovementMethod.getInstance()
        binding?.footerView?.setText(spannableString, TextView.BufferType.SPANNABLE)
    }
    internal fun hideLoader() {
        // Both loader methods change visibility only when it differs, and do nothing once binding
        // is null.
        if (binding?.loadingView?.visibility != View.GONE) {
            binding?.loadingView?.visibility = View.GONE
        }

    }

    internal fun showLoader() {
        if (binding?.loadingView?.visibility != View.VISIBLE) {
            binding?.loadingView?.visibility = View.VISIBLE
        }

    }

    internal fun evaluateToken() {
        // With an expired session, the view model refreshes with defaults straight away; otherwise
        // refreshToken runs in a coroutine started by CoroutineLauncher.
        if (AppSession.isSessionExpired()) {
            viewModel.refreshTokenWithDefaults()
            return
        }
        CoroutineLauncher.launch(this) {
            viewModel.refreshToken()
        }
    }

    internal fun observeAuthFailure() {
        viewModel.refreshTokenWithDefaults()
    }

    /**
     * Opens the scanner only with camera permission. The activity's isLocationCalled flag acts as
     * a guard: once it is set, later calls return at once, so one tap opens one scanner. Nothing
     * in this method clears the flag.
     */
    internal fun observeBarcodeClick() {
        if (GlobalFunctions.hasPermission(requireContext(), Manifest.permission.CAMERA)) {
            val currentActivity = activity as? BaseActivity
            if (currentActivity != null && currentActivity.isLocationCalled) {
                return
            }
            (activity as? BaseActivity)?.isLocationCalled = true
            val barcodeFragment = BarcodeScanningFragment.getInstance(false)
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_in, R.anim.exit,
                    R.anim.exit, R.anim.fragment_out
                )
                .replace(
                    R.id.rlHomeWithNavBar,
                    barcodeFragment,
                    activity?.getString(R.string.fragment_id_barcode)
                )
                .addToBackStack(activity?.getString(R.string.fragment_id_barcode)).commit()
            return
        }
        // 22 is the request code for the camera permission
        GlobalFunctions.requestPermission(requireContext(), 22)
    }

    internal fun observeChangeStore() {
        // Does nothing unless isFragmentActive. It writes the latest googleApiMiles into the
        // session store and opens the locator with "src" set to "menu". The store id is added and
        // the change tracked only when a store exists.
        if (isFragmentActive()) {
            val defaultStore = AppSession.defaultStore
            defaultStore?.defaultStoreMiles = googleApiMiles
            AppSession.defaultStore = defaultStore
            StoreLocationActivity.pickupInterfaceRef = SoftReference<StoreSelectionListener>(this)
            if (AppSession.defaultStore != null) {
                val intent = Intent(requireContext(), StoreLocationActivity::class.java).putExtra("src", "menu")
                startActivity(intent.putExtra("storeId", AppSession.defaultStore?.id))
                trackStoreChanged(AppSession.defaultStore?.id)
                return
            }
            startActivity(Intent(requireContext(), StoreLocationActivity::class.java).putExtra("src", "menu"))
        }
    }

    internal fun observeDefaultStore() {
        hideLoader()
        EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "MenuFragment 382"))
    }

    internal fun observeGePriceAndUpdate() {
        // Applies the pending country choice. It closes the popup, makes the pending country
        // active, keeps the current currency when none is pending, marks prices updated, redraws
        // the cached rows and clears both pending values.
        dismissPopup?.invoke()
        AppSession.countryCode = AppSession.pendingCountryCode
        AppSession.pendingCurrencyCode?.let {
            AppSession.currencyCode = it
        }
        AppSession.isGePriceUpdated = true
        adapter.get()?.updateItems((requireActivity() as BaseActivity).nearbyStores)
        AppSession.pendingCountryCode = null
        AppSession.pendingCurrencyCode = null
        hideLoader()
        // Domestic becomes false only when both codes differ: "CA" with "CAD" gives false, while
        // "CA" with "USD" or "US" with "EUR" still gives true.
        if (AppSession.countryCode != "US" && AppSession.currencyCode != "USD") {
            GlobalFunctions.isDomesticUser = false
            return
        }
        GlobalFunctions.isDomesticUser = true
    }

    internal fun observeGePriceFailed() {
        // The error shows in the still-open popup and both pending codes are dropped, so the
        // active country and currency stay as they were.
        setPopupError?.invoke(getString(R.string.selected_country_did_not_save_please_try_again))
        AppSession.pendingCountryCode = null
        AppSession.pendingCurrencyCode = null
        hideLoader()
    }

    internal fun observeInternetIssue() {
        hideLoader()
        EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "MenuFragment 400"))
    }

    internal fun observeLhnDefaultStoreChange() {
        hideLoader()
        // Makes the first of the view model's nearby stores the session default, then redraws the
        // banner and recalculates the distance. With an empty list the old default stays.
        if (viewModel.nearbyStores.isNotEmpty()) {
            AppSession.defaultStore = GlobalFunctions.toDefaultStore(viewModel.nearbyStores[0])
        }
        setDefaultStore("")
        calculateDistance()
    }

    /**
     * Registers four observers each time the view is created. A non-empty menu list that arrives
     * while the fragment is visible gets the festi row, goes to the adapter and becomes the
     * activity's nearbyStores, which init reuses on the next build. The three flows pause while
     * the fragment is below STARTED.
     */
    private fun observeMenuApi() {
        lifecycleScope.launch {
            viewModel.priceEvents
                .flowWithLifecycle(this@MenuFragment.lifecycle)
                .collect(MenuFragmentObserveMenuApiClosure1x1(this@MenuFragment))
        }
        viewModel.menuLiveData.observe(viewLifecycleOwner, MenuFragmentSamAndroidxLifecycleObserverClosure0 { list: ArrayList<LHNCategoriesModel>? ->
            binding?.footerView?.visibility = View.VISIBLE
            // The footer shows on every update, but the loader is hidden and the list applied only
            // while the fragment is visible, so a list that arrives while it is hidden is not
            // shown.
            if (isVisible) {
                hideLoader()
                EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "MenuFragment 372"))
                if (isVisible && list!!.isNotEmpty()) {
                    addFestiCategoryToLhn(list)
                    adapter.get()?.updateItems(list)
                    (activity as BaseActivity).nearbyStores = list
                }
            }
        })
        lifecycleScope.launch {
            viewModel.errorEventsFlow
                .flowWithLifecycle(this@MenuFragment.lifecycle)
                .collect(MenuFragmentObserveMenuApiClosure3x1(this@MenuFragment))
        }
        lifecycleScope.launch {
            viewModel.apiEventsFlow
                .flowWithLifecycle(this@MenuFragment.lifecycle)
                .collect(MenuFragmentObserveMenuApiClosure4x1(this@MenuFragment))
        }
    }

    internal fun observeTokenRefresh() {
        // Skipped while the fragment is not visible.
        if (!isVisible) {
            return
        }
        lifecycleScope.launch {
            viewModel.refreshToken()
        }
    }

    private fun setDefaultStore(store: String?) {
        // The banner is drawn from AppSession.defaultStore alone. With a store, its name shows and
        // the address is filled in but hidden, and a tap on either opens StoreDetailsActivity for
        // that store. With none, the choose-store text shows.
        val defaultStoreObj = AppSession.defaultStore
        if (binding != null) {
            with(binding!!) {
                if (defaultStoreObj != null) {
                    tvStoreName.show()
                    tvStoreAddress.hide()
                    tvStoreName.text = defaultStoreObj.name
                    tvStoreAddress.text = defaultStoreObj.address1 + " " + defaultStoreObj.address2
                    changeStoreButton.text = activity?.getString(R.string.change_store)
                    binding?.tvStoreAddress?.setOnClickListener {
                        binding?.tvStoreName?.performClick()
                    }
                    binding?.tvStoreName?.setOnClickListener{
                            val intent = Intent(context, StoreDetailsActivity::class.java)
                            intent.putExtra("source", "menu")
                            intent.putExtra("store_id", defaultStoreObj.id)
                            intent.putExtra("is_selected", true)
                            startActivity(intent)
                    }
                } else {
                    showChooseStoreButton(this)
                }
            }
        }

    }

    private fun showChooseStoreButton(binding: FragmentMenuBinding) {
        binding.tvStoreName.hide()
        binding.tvStoreAddress.hide()
        binding.changeStoreButton.text = getString(R.string.choose_store)
    }

    override fun onDefaultStoreChanged(store: String?) {
        // The banner is redrawn first. A non-empty store while geRequired is set clears
        // pickupStore and marks prices updated.
        setDefaultStore(store)
        store?.takeIf { it.isNotEmpty() }?.let {
            if(AppSession.geRequired){
                MyApplication.pickupStore = null
                AppSession.isGePriceUpdated = true
                observeDefaultStore()
            }}
        context?.let {
            // Unlike checkPermissionGranted, which accepts either permission, the distance is
            // recomputed only with both fine and coarse granted and GPS on; otherwise the miles
            // are hidden.
            if (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED &&
                isGpsEnabled(it) == true &&
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                calculateDistance()
            } else {
                binding?.tvMiles?.hide()
            }
            // Tracking runs for any non-null store, an empty one included, but only while a
            // context is attached.
            store?.let {
                trackStoreSelected(it)
            }
        }
    }

    private fun checkPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
               ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun getUserLocation() {
        if (activity != null) {
            (activity as? BaseActivity)?.let {
                // The miles label follows the activity's isLocationEnabled. The first fix and
                // every later change both go to handleLocation.
                binding?.tvMiles?.setVisible(it.isLocationEnabled)

                it.fetchLocation(2, onInitialLocation = { location ->
                    handleLocation(location)
                }, onLocationChanged = { location ->
                    handleLocation(location)
                })
            }
        }
    }

    override fun onPickupStoreChanged(store: PickupStoreModel?) {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 2 is the location permission request code
        if (requestCode == 2) {
            // Both of the first two results must be granted to fetch the location; any other
            // outcome keeps the store name and hides the miles.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (activity != null) {
                    (activity as? BaseActivity)?.let {
                        it.fetchLocation(2, onInitialLocation = { location ->
                            handleLocation(location)
                        }, onLocationChanged = { location ->
                            handleLocation(location)
                        })
                    }
                }
            } else {
                binding?.tvStoreName?.show()
                binding?.tvMiles?.hide()
            }
        }
    }

    override fun onResponse(response: String?) {
        // A reply starting with "login_failed" logs the user out if the fragment is visible. A
        // reply containing "Internet", or "Success" in any case, is ignored. Any other reply
        // starts a sign-in: with session credentials when geRequired is set and both sessionId and
        // userEmail exist, with nothing if either is missing, and with the default sign-in
        // otherwise.
        if (response?.startsWith("login_failed") == true) {
            hideLoader()
            EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "MenuFragment 497"))

            if (isVisible) {
                context?.let {
                    GlobalFunctions.logoutUser(it, true)
                }
            }
        } else if (response!!.contains("Internet") || response.contains("Success", true)) {

        } else {
            if(AppSession.geRequired){
                AppSession.sessionId?.let { sessionId ->
                    AppSession.userEmail?.let { userName ->
                        viewModel.signInWithCredentials(sessionId, userName)
                    }
                }
            }
            else {
                viewModel.signInDefault()
            }

        }
    }

    private fun addFestiCategoryToLhn(categoriesList: ArrayList<LHNCategoriesModel>?) {
        // Adds the festi row only when the flag is true. A null or empty list sends the row to the
        // activity's nearbyStores instead, and only when contains does not find it there. A list
        // with items gets the row with no such check.
        if (MyApplication.killSwitchModel != null && MyApplication.killSwitchModel?.isFestiCLPEnabled == true) {
            val festiLhnModel = festiClpStaticModel()
            if (categoriesList.isNullOrEmpty()) {
                (requireActivity() as? BaseActivity)?.nearbyStores?.let {
                    if (!it.contains(festiLhnModel)) {
                        it.add(indexToAddFestiCategory, festiLhnModel)
                    }
                }
            }
            else {
                categoriesList.add(indexToAddFestiCategory, festiLhnModel)
            }
        }
    }

    /**
     * The row's id and title are both the sub-brand name from getFestiBrandName, and its page type
     * is "clp".
     */
    private fun festiClpStaticModel() = LHNCategoriesModel().apply {

        cNgaPageType = "clp"
        id = getFestiBrandName()
        cCategoryTitle = getFestiBrandName()
    }

    private fun getFestiBrandName():String {
        // Finds the sub-brand whose categoryIdOfPlp equals "festi" in any case, and falls back to
        // "festi" when the brands, the list or a match is missing.
        return MyApplication.ngaSubBrands?.subBrands?.firstOrNull { it.categoryIdOfPlp.equals("festi",true) }?.subBrandName
            ?: "festi"
    }

    private fun handleLocation(location: Location?) {
        // Acts only while the fragment is visible under a BaseActivity. Each non-null location is
        // saved in the application and in LocationHelper. The rest runs once until re-armed: with
        // no default store, the location goes to the activity and a store is requested by
        // location; with a store but an empty name label, the banner is redrawn.
        if (isVisible && activity != null && activity is BaseActivity) {
            if (location != null) {
                MyApplication.getInstance().lastLocation = location
                LocationHelper.saveLocation(location)
            }
            if (!isHandleLocationCalled) {
                isHandleLocationCalled = true

                if (AppSession.defaultStore == null) {
                    (activity as? BaseActivity)?.location = location
                    setDefaultStoreByLocation()
                } else if (binding?.tvStoreName?.text.isNullOrEmpty()) {
                    setDefaultStore("")
                }

                // The distance is computed only when the address lookup returns a result with a
                // non-empty postal code; an empty result or a missing code skips it.
                if (location != null) addressFromLocation(location) {
                    val postalCode = if (it != null && it.isNotEmpty()) it[0].postalCode ?: "" else ""
                    if (postalCode.isNotEmpty()) {
                        calculateDistance()
                    }
                }
            }
        }
    }


    private fun calculateDistance() {
        // Posts to the main looper, so the work runs after the current message even when called on
        // the main thread. The handler is kept so onDestroyView can drop a post that is still
        // pending.
        val calcDistanceHandler = WeakReference(Handler(Looper.getMainLooper())).also { calcDistanceHandler = it }.get()

        calcDistanceHandler?.post {
            showLoader()
            EmbraceLogger.logInfoWithProps("SHOW LOADER", mapOf("line" to "MenuFragment 623"))
            val defaultStore: DefaultStore? = AppSession.defaultStore

            if (defaultStore != null) {
                val currentLocation = Location("current")
                if (activity != null && activity is BaseActivity) {
                    // With no stored location, both coordinates fall back to 0.0; they also stay
                    // 0.0 when the host is not a BaseActivity.
                    currentLocation.latitude = MyApplication.getInstance().lastLocation?.latitude ?: 0.0
                    currentLocation.longitude = MyApplication.getInstance().lastLocation?.longitude ?: 0.0
                }

                val storeLocation = Location("defaultStore")
                storeLocation.latitude = defaultStore.latitude
                storeLocation.longitude = defaultStore.longitude

                // metres to miles
                val distance: Double = currentLocation.distanceTo(storeLocation) / 1000 * 0.621371

                binding?.tvStoreName?.show()
                binding?.tvStoreName?.text = defaultStore.name
                binding?.tvMiles?.show()
                // For 5000 m, 5 × 0.621371 = 3.106855, shown as "3.11 Miles"; for 200000 m, 124.27
                // shows as "124". Values under 100 keep up to two decimals and drop trailing
                // zeros, so 2.5 shows as "2.5".
                googleApiMiles = if (distance < 100) DecimalFormat("##.##").format(
                    distance
                ) else DecimalFormat("##").format(distance)
                binding?.tvMiles?.text = "$googleApiMiles Miles"
                hideLoader()
                EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "MenuFragment 640"))
            } else {
                binding?.tvMiles?.hide()
                hideLoader()
                EmbraceLogger.logInfoWithProps("HIDE LOADER", mapOf("line" to "MenuFragment 643"))
            }
        }
    }


    private fun setDefaultStoreByLocation() {
        lifecycleScope.launch {
            // The view model is passed as its own response listener, so the lookup's reply goes to
            // it rather than to onResponse here.
            viewModel.setDefaultStoreByLocation(location = MyApplication.getInstance().lastLocation, context = context, responseListener = viewModel)
        }

    }


    override fun onDestroyView() {
        // Pending distance posts are removed first, so none redraws the banner after the view is
        // gone.
        calcDistanceHandler?.get()?.removeCallbacksAndMessages(null)

        super.onDestroyView()
        if (locationManager != null && locationListener != null) {
            locationManager!!.removeUpdates(locationListener!!)
        }
        // Cancelling the job's children stops the push-permission collector started on scope in
        // init; the job itself stays active, so a recreated view can launch on scope again.
        job.cancelChildren()
        binding = null
    }

    private var locationManager: LocationManager? = null
    private var locationListener: LocationListener? = null

    fun setHandleLocationCalled(handleLocationCalled: Boolean) {
        // Re-arms handleLocation so the next location runs the store lookup and distance step
        // again.
        isHandleLocationCalled = handleLocationCalled
    }

    fun updateAdapter() {
        // Shows the activity's cached list; the cast requires a BaseActivity host.
        adapter.get()?.updateItems((activity as BaseActivity).nearbyStores)

    }



        private fun openGlobalEOnClick() {

        // Shows the popup with the application context and the "Menu" label, not this fragment's
        // context.
        GlobalFunctions.showGlobalEPopup(MyApplication.appContext, "Menu")
    }

    private fun trackPageViewMenu() {

        // Reached only from onResume when this fragment is on top; reports the menu as an OTHER
        // page named "page_menu".
        trackGranifyPageView(PageType.OTHER, "page_menu")
    }

}
