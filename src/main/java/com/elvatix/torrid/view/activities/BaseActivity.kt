/*
 * Runs the app's bottom-navigation shell. One activity swaps its container rlHomeWithNavBar
 * between the home, account, cart, menu and deals fragments and pushes deeper screens on top of
 * them. In onCreate it binds the layout and starts observing a state flow whose first value routes
 * the launch intent through handleIntentNavigation. It then loads the customer profile or customer
 * groups, or, when the session has expired, asks the view model for a new token; the view model's
 * "token_refreshed" event, handled in handleEvent, repeats the load and the routing. Back presses
 * and activity and permission results are dispatched to whichever tagged fragments are present,
 * while the activity also times the push-notification prompt, runs fused location requests with a
 * GPS receiver registered between onResume and onPause, and draws the cart badge over the bottom
 * bar.
 */
package com.elvatix.torrid.view.activities

import com.elvatix.torrid.utils.isAndroid13OrLater
import com.elvatix.torrid.utils.getCurrentDateString
import com.elvatix.torrid.utils.daysBetweenDates
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.navigation.NavigationBarMenuView
import com.google.firebase.analytics.FirebaseAnalytics
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AccountSlotIdResponse
import com.elvatix.torrid.model.CustomerGroupModel
import com.elvatix.torrid.model.CustomerProfileModel
import com.elvatix.torrid.model.DeepLinkModel
import com.elvatix.torrid.model.GetCustomerWishlistResponse
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.model.DealBanner
import com.elvatix.torrid.view.fragments.LoadingDialogFragment
import com.elvatix.torrid.model.UtmParams
import com.elvatix.torrid.model.extractUTMParams
import com.elvatix.torrid.utils.EncryptedDatabase
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.GpsUtils
import com.elvatix.torrid.view.fragments.AccountOrderDetailsFragment
import com.elvatix.torrid.view.fragments.AccountSettingsFragment
import com.elvatix.torrid.view.fragments.AirshipMessageCenterFragment
import com.elvatix.torrid.view.fragments.BarcodeScanningFragment
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.view.fragments.CategoryFragment
import com.elvatix.torrid.view.fragments.ContactUsFragment
import com.elvatix.torrid.view.fragments.EditProfileFragment
import com.elvatix.torrid.view.fragments.GuestSignInFragment
import com.elvatix.torrid.view.fragments.HomeFragment
import com.elvatix.torrid.view.fragments.HowCanWeHelpFragment
import com.elvatix.torrid.view.fragments.HowToEarnPointFragment
import com.elvatix.torrid.view.fragments.MenuFragment
import com.elvatix.torrid.view.fragments.MessageDetailFragment
import com.elvatix.torrid.view.fragments.MyOrdersListFragment
import com.elvatix.torrid.view.fragments.MyPointsFragment
import com.elvatix.torrid.view.fragments.MyRewardsFragment
import com.elvatix.torrid.view.fragments.MyTorridCashFragment
import com.elvatix.torrid.view.fragments.OrderLookUpFragment
import com.elvatix.torrid.view.fragments.PaymentMethodsFragment
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.ProfileFragment
import com.elvatix.torrid.view.fragments.ProfileWishListFragment
import com.elvatix.torrid.view.fragments.SaleClearanceFragment
import com.elvatix.torrid.view.fragments.TorridCashFragment
import com.elvatix.torrid.view.fragments.TorridRewardBenefitsFragment
import com.elvatix.torrid.view.fragments.UserAddressesFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import app.home2.dpToPx
import com.torrid.android.R
import badge.CartBadgeDrawable
import checkout.BottomBarViewModel
import app.api3.StoreSelectionListener
import app.binding.BottomBarBinding
import app.network.ResponseListener
import app.auth.CustomerServices
import app.auth.ProfileRepository
import sdk.SessionTracker
import app.analytics2.TealiumTracker
import app.analytics2.AnalyticsEvent2
import app.ui.isFragmentActive
import app.util.AnalyticsEvents
import app.util.AppSession
import app.util.EmbraceLogger
import app.api3.ScreenStateProvider
import util.NetworkStateMonitor
import util.launchSafely
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.Observable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Implements ResponseListener so that network callers can report an outcome string to onResponse,
 * which logs the user out or signs in again depending on that string.
 */
class BaseActivity : CommonBaseActivity(), ResponseListener {

    /**
     * Shared state that is reachable without an activity instance.
     */
    companion object {
        /**
         * Held weakly so that the static field does not keep a destroyed activity alive; it is set
         * in onCreate and checked by the allow action of the custom push prompt.
         */
        var activityRef: WeakReference<BaseActivity>? = null
            private set
        /**
         * Filled by fetchCustomerProfile on success and kept as the last loaded profile until
         * another load replaces it.
         */
        var customerProfile: CustomerProfileModel? = null
        /**
         * Receives every value of the flow observed in observePreferences; other code reads it
         * through the read-only pushPermissionFlow.
         */
        val pushPermissionState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    }
    lateinit var binding: BottomBarBinding
    lateinit var actionBarDrawerToggle: ActionBarDrawerToggle
    /**
     * Bound to the layout in onCreate. Its uiEvents stream drives handleEvent, and its sign-in,
     * token-refresh and basket calls are made from onResponse, onCreate and checkExistingCart.
     */
    val storeViewModel = BottomBarViewModel()
    /**
     * Assigned only in observePreferences, so it must not be read before onCreate has called that
     * method.
     */
    private lateinit var preferences: ScreenStateProvider
    lateinit var firebaseAnalytics: FirebaseAnalytics
    var location: Location? = null
    var accountSlotId: AccountSlotIdResponse? = null
    var wishlist = GetCustomerWishlistResponse()
    var epsilonRewards: GetEpsilonRewardsAndCashResponse = GetEpsilonRewardsAndCashResponse()
    var nearbyStores: ArrayList<LHNCategoriesModel> = ArrayList()
    var savedItems: ArrayList<Any> = ArrayList()
    /**
     * Set the first time the intent's "page" extra is passed to a HomeFragment, so that fragments
     * built later by createHomeFragment or by the fallback branch of handleIntentNavigation do not
     * receive it again.
     */
    private var pageHandled = false
    /**
     * Raised by onBackPressed and cleared by onPause, which skips the session flush for a pause
     * that follows a back press.
     */
    var backPressed = false
    /**
     * Notified with notificationExtra when the view model reports a "success_near_by_store" event.
     */
    private var nearbyStoreObservable: Observable? = null
    private val databaseKey: EncryptedDatabase.Companion = EncryptedDatabase
    /**
     * Last known GPS provider state. ProvidersChangedReceiver compares against it to act only on a
     * real change, and fetchLocation reads it to decide whether to ask the user to switch GPS on.
     */
    var isLocationEnabled = false
    /**
     * Non-null only between registerLocationReceiver and a successful unregisterLocationReceiver.
     */
    private var locationReceiver: BroadcastReceiver? = null
    private val LOCATION_REQUEST_CODE = 1234
    private var notificationExtra = ""
    val recentItems: ArrayList<Any> = ArrayList()
    private var pendingItems: ArrayList<Any> = ArrayList()
    private var paypalPageSource = ""

    private val profileRepository: ProfileRepository = ProfileRepository.getInstance()
    private val customerGroupRepository: CustomerServices = CustomerServices.getInstance()
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationRequest: LocationRequest? = null
    /**
     * Only this weak reference holds the callback on the activity side, so onStop can remove the
     * updates only while get() still returns the callback.
     */
    private var locationCallbackRef: WeakReference<LocationCallback>? = null
    var fragmentHistory: ArrayList<DealBanner> = ArrayList()
        private set
    /**
     * Consumed by observePreferences so that only the first emitted state triggers
     * handleIntentNavigation.
     */
    private var firstLaunch = true
    /**
     * Label sent with push sign-up events. It stays "home" unless checkPushNotificationPrompt
     * replaces it with the day-reminder label before showing the custom prompt.
     */
    private var currentTab: String = "home"
    /**
     * Registered in registerPushPermissionLauncher during onCreate; requestNotificationPermission
     * does nothing while it is null.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Registered in registerSettingsLauncher during onCreate; its callback re-reads the
     * notification setting after the user comes back from system settings.
     */
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set by selectProfileTab so that the account branch of the bottom-bar listener rebuilds the
     * screen even when the account tab is already selected.
     */
    private var profileTabPending = false
    var isActionPending = false
    var isLocationCalled = false
    /**
     * A single dialog instance is shared by showProgressBar and dismissProgressBar, so both calls
     * act on the same fragment.
     */
    private val progressDialog = LoadingDialogFragment()
    /**
     * Created lazily on the first updateBadge call and reused afterwards; onDestroy detaches it.
     */
    private var badgeDrawable: CartBadgeDrawable? = null

    val pushPermissionFlow: StateFlow<Boolean>
        get() = pushPermissionState

    /**
     * Opens this app's notification settings page through settingsLauncher. Nothing happens if the
     * launcher was never registered, and any exception from the launch is logged instead of
     * thrown.
     */
    private fun openNotificationSettings() {
        try {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            settingsLauncher?.launch(intent)
        } catch (e: Exception) {
            EmbraceLogger.logInfo("CustomPushAlertException", mapOf("line" to "HomeFragment 252 " + e.message))
        }
    }

    /**
     * Sends one bottom-navigation analytics event with a fixed category. For example, the cart tab
     * sends event_action "cart" and event_label "3: cart".
     */
    fun trackBottomNavEvent(category: String, location: String) {
        val event = LinkedHashMap<String, String>()
        event["event_action"] = category
        event["event_category"] = "bottom navigation"
        event["event_label"] = location
        TealiumTracker.trackEvent(AnalyticsEvent2.BOTTOM_NAVIGATION.value, event)
    }

    /**
     * Opens a deep-link page (a product for "pdp") from a sheet laid over the list, such as the
     * refine sheet, which is closed first.
     */
    fun goToPdp(type: String?, id: String?, from: Fragment, storeId: String?, source: String?, isFromFilter: Boolean = false) {
        // Only a sender that is a DialogFragment can be closed here; any other fragment passed
        // with isFromFilter true stays open.
        if (isFromFilter) (from as? DialogFragment)?.dismissAllowingStateLoss()
        // The navigation itself is done by deepLinkNavigation with the same type and id.
        deepLinkNavigation(type, id)
    }

    /**
     * Swaps the single content container with no-op animations and without adding to the back
     * stack. commitAllowingStateLoss lets this run after state has been saved, and in that case
     * the change can be lost if the activity is recreated.
     */
    fun replaceFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.no_anim, R.anim.no_anim)
            .replace(R.id.rlHomeWithNavBar, fragment, tag).commitAllowingStateLoss()
    }

    /**
     * Returns a fresh HomeFragment and hands it the intent's "page" extra only once. For example,
     * with page "x" the first call gets arguments page=x and every later call gets none, because
     * pageHandled is now true.
     */
    fun createHomeFragment(): HomeFragment {
        val homeFragment = HomeFragment()
        if (intent.getStringExtra("page") != null && intent.getStringExtra("page") != "" && !pageHandled) {
            pageHandled = true
            homeFragment.arguments = Bundle().apply { putString("page", intent.getStringExtra("page")) }
        }
        return homeFragment
    }

    /**
     * Installs the bottom-bar listener and then chooses the first screen from the intent. A
     * selectedIndex of 1 opens the account area, a DeepLinkModel "info" extra chooses by its
     * action, and otherwise home is shown unless the cart is already visible. Each
     * "token_refreshed" event calls this again, which reinstalls the listener and repeats the
     * routing with the current intent.
     */
    fun handleIntentNavigation() {
        updateDealsIcon()
        // Clearing the tint makes the bottom bar draw each icon drawable in its own colours,
        // including the deals selector that updateDealsIcon picks.
        binding.bottomBar.itemIconTintList = null
        // Every branch replaces the container with a new fragment and returns true so the item
        // shows as selected; an unknown id returns false and leaves the selection unchanged.
        binding.bottomBar.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.action_home -> {
                    val homeFragment = createHomeFragment()
                    replaceFragment(homeFragment, getString(R.string.fragment_id_home))
                    trackBottomNavEvent("home", "1: home")
                    item.contentDescription = getText(R.string.str_ada_home_btn_home)
                    updateDealsIcon()
                    true
                }

                R.id.action_profile -> {
                    trackBottomNavEvent("my account", "2: my account")
                    // Reselecting the account tab does nothing unless profileTabPending is set.
                    // Tapping account twice keeps the existing screen, but selectProfileTab while
                    // already on account clears the flag and rebuilds it.
                    if (!profileTabPending
                        && binding.bottomBar.selectedItemId == item.itemId
                    ) {
                        return@setOnItemSelectedListener true
                    }
                    if (profileTabPending) {
                        profileTabPending = false
                    }
                    // Signed-in users get ProfileFragment; other users get GuestSignInFragment,
                    // tagged guest_checkout rather than with the profile tag, so profile-tag
                    // lookups elsewhere do not find it.
                    if (AppSession.isLoggedIn) {
                        replaceFragment(ProfileFragment(), getString(R.string.fragment_id_profile))
                    } else {
                        replaceFragment(GuestSignInFragment(), getString(R.string.guest_checkout))
                    }
                    item.contentDescription = getText(R.string.str_ada_home_btn_account)
                    updateDealsIcon()
                    true
                }

                R.id.action_cart -> {
                    trackBottomNavEvent("cart", "3: cart")
                    // The cart opened from the tab gets showNavBar set to false; the cart built by
                    // openCart and by the deep-link "cart" branch gets no arguments.
                    val cartFragment = CartFragment().apply {
                        val safeArgs = Bundle().apply {
                            putBoolean("showNavBar", false)
                        }
                        arguments = safeArgs
                    }
                    replaceFragment(cartFragment, getString(R.string.fragment_id_cart))
                    item.contentDescription = getText(R.string.str_ada_home_btn_shopping_bag)
                    updateDealsIcon()
                    true
                }

                R.id.action_menu -> {
                    trackBottomNavEvent("navigation", "4: navigation")
                    val menuFragment = MenuFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("isSubCategory", false)
                        }
                    }
                    replaceFragment(menuFragment, getString(R.string.fragment_id_menu))
                    item.contentDescription = getText(R.string.str_ada_home_btn_navigation)
                    updateDealsIcon()
                    true
                }

                // This branch does not refresh the deals icon itself. It only sets
                // isDealsSelected, and the next updateDealsIcon call, made by any other tab or by
                // intent routing, switches to the selector without the dot.
                R.id.action_deals -> {
                    trackBottomNavEvent("deals", "5: deals")
                    val saleClearanceFragment = SaleClearanceFragment().apply {
                        arguments = Bundle().apply {
                            putString("view_type", "sale_clearance")
                            putBoolean("trigger_shimmer", true)
                        }
                    }
                    replaceFragment(
                        saleClearanceFragment,
                        getString(R.string.fragment_id_sale_clearance)
                    )
                    item.contentDescription = getText(R.string.str_ada_home_btn_deals)
                    MyApplication.isDealsSelected = true
                    true
                }

                else -> false
            }
        }
        // A missing extra reads as 0, which falls through to deep-link or home routing.
        val selectedIndex: Int = intent.getIntExtra("selectedIndex", 0)
        if (selectedIndex == 1) {
            // Runs performIdentifierAction with a plain index and then with the real item id, and
            // marks the item checked, so the menu, the custom indicator and the checked state
            // agree. The account fragment is then committed directly as well.
            binding.bottomBar.menu.performIdentifierAction(4, 0)
            binding.bottomIndicator.selectTab(4, true)
            binding.bottomBar.menu.findItem(R.id.action_profile).isChecked = true
            binding.bottomBar.menu.performIdentifierAction(R.id.action_profile, 0)
            if (AppSession.isLoggedIn) {
                supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.no_anim, R.anim.no_anim
                ).replace(
                    R.id.rlHomeWithNavBar, ProfileFragment(), getString(R.string.fragment_id_profile)
                ).commitAllowingStateLoss()
            } else {
                supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.no_anim, R.anim.no_anim
                ).replace(
                    R.id.rlHomeWithNavBar,
                    GuestSignInFragment(),
                    getString(R.string.guest_checkout)
                ).commitAllowingStateLoss()
            }
        } else {
            // info is a serialized DeepLinkModel. Account-type actions forward it to the profile
            // or guest screen, "cart" opens a plain cart, and any other action forwards it to
            // HomeFragment.
            val info = intent.getSerializableExtra("info") as DeepLinkModel?
            if (info != null) {
                when (info.action) {
                    "wishlist", "orders", "account", "signup" -> {
                        binding.bottomBar.menu.performIdentifierAction(4, 0)
                        binding.bottomIndicator.selectTab(4, true)
                        binding.bottomBar.menu.findItem(R.id.action_profile).isChecked = true
                        binding.bottomBar.menu.performIdentifierAction(R.id.action_profile, 0)
                        if (AppSession.isLoggedIn) {
                            val accountFragment = ProfileFragment()
                            val args = Bundle()
                            args.putSerializable("info", intent.getSerializableExtra("info"))
                            accountFragment.arguments = args
                            supportFragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.no_anim, R.anim.no_anim)
                                .replace(
                                    R.id.rlHomeWithNavBar,
                                    accountFragment,
                                    getString(R.string.fragment_id_profile)
                                ).commitAllowingStateLoss()
                        } else {
                            val accountFragment = GuestSignInFragment()
                            val args = Bundle()
                            args.putSerializable("info", intent.getSerializableExtra("info"))
                            accountFragment.arguments = args
                            supportFragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.no_anim, R.anim.no_anim)
                                .replace(
                                    R.id.rlHomeWithNavBar,
                                    accountFragment,
                                    getString(R.string.guest_checkout)
                                ).commitAllowingStateLoss()
                        }
                    }

                    "cart" -> {
                        binding.bottomBar.menu.performIdentifierAction(3, 0)
                        binding.bottomIndicator.selectTab(3, true)
                        binding.bottomBar.menu.findItem(R.id.action_cart).isChecked = true
                        binding.bottomBar.menu.performIdentifierAction(R.id.action_cart, 0)
                        supportFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.no_anim, R.anim.no_anim).replace(
                                R.id.rlHomeWithNavBar, CartFragment(),
                                getString(R.string.fragment_id_cart)
                            ).commitAllowingStateLoss()
                    }

                    else -> {
                        val homeFragment = HomeFragment()
                        val args = Bundle()
                        args.putSerializable("info", intent.getSerializableExtra("info"))
                        homeFragment.arguments = args
                        supportFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.no_anim, R.anim.no_anim).replace(
                                R.id.rlHomeWithNavBar, homeFragment,
                                getString(R.string.fragment_id_home)
                            ).commitAllowingStateLoss()
                    }
                }
            } else {
                // With no deep link, a cart that is already on screen is left in place; otherwise
                // a new HomeFragment replaces whatever is in the container.
                if (!isCartVisible()) {
                    val homeFragment = HomeFragment()
                    if (intent.getStringExtra("page") != null && intent.getStringExtra("page") != "" && !pageHandled) {
                        pageHandled = true
                        homeFragment.arguments = Bundle().apply { putString("page", intent.getStringExtra("page")) }
                    }
                    // A non-blank "uri" extra replaces the arguments set just above, so when both
                    // "page" and "uri" are present only email_uri reaches the fragment, although
                    // pageHandled has already been set.
                    intent.getStringExtra("uri")?.takeIf { it.isNotBlank() }?.let {
                        val args = Bundle().apply {
                            putString("email_uri", intent.getStringExtra("uri"))
                        }
                        homeFragment.arguments = args
                    }
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.no_anim, R.anim.no_anim).replace(
                            R.id.rlHomeWithNavBar, homeFragment,
                            getString(R.string.fragment_id_home)
                        ).commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The collector is bound to lifecycleScope, so it stops when the activity is destroyed;
        // each UI event from the view model becomes one handleEvent call.
        lifecycleScope.launch {
            storeViewModel.uiEvents.collect {
                handleEvent(it)
            }
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Forces light mode for the whole app at every creation of this activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // AppSession.init runs before the session flags are read further down in this method.
        AppSession.init(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base)
        binding.viewModel = storeViewModel
        // Observing starts once binding is set: the state may be delivered at once, and its first
        // value runs handleIntentNavigation.
        observePreferences()
        MyApplication.getInstance()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Published before the session branch so that code reached from the prompt or from the
        // network calls can find this activity through the companion.
        activityRef = WeakReference(this)
        MyApplication.getInstance().startSession()

        val rootView = binding.root as? ViewGroup
        setupEdgeToEdge(rootView)

        // With a live session, the profile is loaded for signed-in users and the customer groups
        // for guests. Both run through launchSafely, so onCreate does not wait for them.
        if (!AppSession.isSessionExpired()) {
            if (AppSession.isLoggedIn) {
                launchSafely(this) { fetchCustomerProfile() }
            } else {
                launchSafely(this) { fetchCustomerGroups() }
            }
        } else {
            // With an expired session, the basket-updating flag is cleared and a token refresh is
            // requested. The profile or group load then waits for the "token_refreshed" event in
            // handleEvent.
            MyApplication.getInstance().basketUpdating = false
            storeViewModel.refreshToken()
        }
        // Both launchers must be registered here because registerForActivityResult has to be
        // called before the activity reaches STARTED. checkPushNotificationPrompt runs after them
        // so that the launchers exist when it uses them.
        registerSettingsLauncher()
        registerPushPermissionLauncher()
        checkPushNotificationPrompt()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK results are passed on; cancelled results are dropped for every request
        // code.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Codes 23 and 24 are broadcast to every attached fragment, which must ignore
                // codes it did not start.
                23, 24 -> {
                    supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
                }
                // 12345 is the code handleEvent uses to start BarcodeScanningActivity, and its
                // result is ignored here.
                12345 -> {
                }
                else -> {
                    // Every other code is passed only to the product detail fragment, and only
                    // when it is attached under its tag.
                    val productDetailFragment =
                        supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_product_detail))
                    productDetailFragment?.onActivityResult(
                        requestCode,
                        resultCode,
                        data
                    )
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Codes 2, 23 and 24 are broadcast to all fragments. Code 2 is what the push permission
        // callback passes to requestLocationPermission.
        when (requestCode) {
            2 -> {
                supportFragmentManager.fragments.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
            }

            // Code 22, which handleEvent also passes to requestStoragePermissions, acts only when
            // the first result is a grant and a visible HowCanWeHelpFragment is present; it then
            // dials that fragment's callingNumber.
            22 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_how_can_we_help)) != null
                ) {
                    val contactUsFragment =
                        supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_how_can_we_help)) as? HowCanWeHelpFragment
                    if (contactUsFragment?.isVisible == true) {
                        contactUsFragment.callNumber(contactUsFragment.callingNumber)
                    }
                }
            }

            23, 24 -> {
                supportFragmentManager.fragments.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
            }
        }
    }

    /**
     * Reacts to outcome strings from network callers. "login_failed" logs the user out. Any
     * response that contains neither "Internet" (case-sensitive) nor "success" (any case) triggers
     * a new sign-in, for example "Error 500", while "No Internet" or "SUCCESS" does not.
     */
    override fun onResponse(response: String?) {
        if (response == "login_failed") {
            GlobalFunctions.logoutUser(this, true)
            return
        }
        if (!response!!.contains("Internet") && !response.contains("Success", ignoreCase = true)) {
            // Signed-in users are signed in again only when both the stored email and the stored
            // password are non-null; guests get the default sign-in.
            if (AppSession.isLoggedIn) {
                val id = AppSession.userEmail
                if (id != null) {
                    val password = AppSession.userPassword
                    if (password != null) {
                        storeViewModel.signInWithCredentials(id, password)
                    }
                }
            } else {
                storeViewModel.signInDefault()
            }
        }
    }

    /**
     * Only stores the new intent, so that later reads such as handleIntentNavigation after a token
     * refresh see it; no navigation happens here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The badge is redrawn on every resume, so cart count changes made on other screens show
        // up on return.
        updateBadge()
        // Runs only when a cart fragment is attached, and applies the first matching state: the
        // network-available flag returns to home and empties the back stack, the refreshing flag
        // tells the cart its basket was not found, and otherwise checkout state is refreshed. Each
        // flag is cleared as it is used.
        if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_cart)) != null) {
            (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_cart)) as CartFragment?)?.let { fragment ->
                if (MyApplication.getInstance().networkAvailable) {
                    MyApplication.getInstance().networkAvailable = false
                    binding.bottomBar.selectedItemId = R.id.action_home
                    supportFragmentManager.popBackStack(
                        null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                } else if (MyApplication.getInstance().refreshing) {
                    EmbraceLogger.logInfo("DELETE CART", mapOf("line" to "BaseActivity 293"))
                    MyApplication.getInstance().refreshing = false
                    fragment.update("baseket_not_found")
                } else {
                    handleCheckout(fragment)
                }
            }
        }
        // Paired with unregisterLocationReceiver in onPause, so GPS changes are only handled while
        // the activity is in the foreground.
        registerLocationReceiver()
    }

    /**
     * An expired session refreshes the token and stops there, leaving isCheckoutClicked as it is.
     * Otherwise the cart reloads only when a basket is active, and the checkout flag is reset.
     */
    fun handleCheckout(fragment: CartFragment) {
        if (AppSession.isSessionExpired()) {
            fragment.viewModel.refreshToken()
            return
        }
        if (AppSession.hasActiveBasket()) {
            lifecycleScope.launch { fragment.viewModel.refreshCart() }
        }
        fragment.isCheckoutClicked = false
    }

    override fun onPause() {
        super.onPause()
        // A pause right after a back press skips the flush; the flag is then reset so later
        // pauses flush again.
        if (!backPressed) {
            SessionTracker.from(this).flush()
        }
        backPressed = false
        // Set on every pause, whatever the back-press state.
        SplashActivity.splashTimerElapsed = true
        unregisterLocationReceiver()
    }

    override fun onStop() {
        super.onStop()
        // The callback is read from its weak reference; if it has already been collected, no
        // removal is attempted.
        val client = fusedLocationClient
        val callback = locationCallbackRef?.get()
        if (client != null && callback != null) {
            lifecycleScope.launch { client.removeLocationUpdates(callback) }
        }
    }

    /**
     * Only a MenuFragment that is the current container fragment and still active has its adapter
     * refreshed after a network change.
     */
    override fun onNetworkStateChanged() {
        super.onNetworkStateChanged()
        val fragment = getCurrentFragment()
        if (fragment != null && fragment is MenuFragment && fragment.isFragmentActive()) {
            fragment.updateAdapter()
        }
    }

    /**
     * Handles back presses in this order: an open cart bottom sheet is closed, a visible home
     * screen takes the normal back press, a child screen over the cart, account, menu or deals tab
     * goes back normally, and one of those tabs shown alone returns to home. While it collects the
     * fragments, some lookups also have side effects: the profile web view is shown, and
     * deep-linked order screens select the home tab.
     */
    override fun onBackPressed() {
        // Raised before any branch, so the next onPause skips its flush whatever this method then
        // does.
        backPressed = true
        val cartFragment: CartFragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_cart)) != null) {
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_cart)) as CartFragment?
            } else {
                null
            }

        // Closing the cart's bottom sheet uses up the back press and shows the bottom bar and
        // indicator again.
        if (cartFragment != null && cartFragment.isFragmentActive() && cartFragment.binding.bottomFragmentContainer.isVisible) {
            cartFragment.binding.bottomFragmentContainer.visibility = View.GONE
            cartFragment.binding.overlayView.visibility = View.GONE
            binding.bottomBar.visibility = View.VISIBLE
            binding.bottomIndicator.visibility = View.VISIBLE
            return
        }

        val profileTagFragment = supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_profile))
        val profileFragment: ProfileFragment? =
            if (profileTagFragment != null && profileTagFragment is ProfileFragment) {
                // Called for any attached, active profile fragment, even when the back press is
                // later handled by a different branch.
                if (profileTagFragment.view != null && profileTagFragment.isFragmentActive()) {
                    profileTagFragment.displayTccWebView()
                }
                profileTagFragment
            } else {
                null
            }

        val fragmentMyTC: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_my_tc)) != null) {
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_my_tc)) as MyTorridCashFragment?
            } else {
                null
            }

        val menuFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_menu)) != null) {
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_menu)) as MenuFragment?
            } else {
                null
            }

        val productListMasterFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_product_list)) != null) {
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_product_list)) as ProductListMasterFragment?
            } else {
                null
            }

        val productDetailFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_product_detail)) != null) {
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_product_detail)) as ProductDetailFragment?
            } else {
                null
            }
        val fragmentMyReward: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_my_reward)) != null) {
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_my_reward)) as MyRewardsFragment?
            } else {
                null
            }

        val fragmentMyPoint: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_my_point)) != null) {
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_my_point)) as MyPointsFragment?
            } else {
                null
            }

        val paymentMethodsFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_account_payment)) != null) {
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_account_payment)) as PaymentMethodsFragment?
            } else {
                null
            }

        val editProfileFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_edit_profile)) != null) {
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_edit_profile)) as EditProfileFragment?
            } else {
                null
            }

        val categoryFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_category)) != null) {
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_category)) as CategoryFragment?
            } else {
                null
            }

        val savedAddressFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_saved_address)) != null) {
                supportFragmentManager.findFragmentByTag(
                    getString(R.string.fragment_id_saved_address)
                ) as UserAddressesFragment?
            } else {
                null
            }

        val messageDetailFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_message_details)) != null) {
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_message_details)) as MessageDetailFragment?
            } else {
                null
            }

        val wishListFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_wishlist)) != null) {
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_wishlist)) as ProfileWishListFragment?
            } else {
                null
            }

        val saleClearanceFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_sale_clearance)) != null) {
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_sale_clearance)) as SaleClearanceFragment?
            } else {
                null
            }

        val torridRewardBenefitsFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_torrid_reward_benefit)) != null) {
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_torrid_reward_benefit)) as TorridRewardBenefitsFragment?
            } else {
                null
            }

        val torridCashFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_torrid_cash)) != null) {
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_torrid_cash)) as TorridCashFragment?
            } else {
                null
            }

        // An order lookup opened from a deep link selects the home tab as a side effect; the
        // fragment itself is kept for the visibility test below.
        val orderLookupFragment: Fragment? =
            supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_order_lookup))
                ?.let { fragment ->

                    (fragment as OrderLookUpFragment).takeIf {
                        it.isFromDeepLink
                    }?.let {
                        selectHomeTab()
                    }
                    fragment
                }
        val howToEarnPointFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_earn_point)) != null) {
                supportFragmentManager.findFragmentByTag(
                    getString(R.string.fragment_id_earn_point)
                ) as HowToEarnPointFragment?
            } else {
                null
            }

        // A deep-linked order list selects home only when no account order details fragment is
        // attached; with details open on top, the details screen is closed first.
        val myOrderListFragment: Fragment? =
            supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_order_list))?.let { fragment ->

                (fragment as MyOrdersListFragment).takeIf {
                    supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_account_order)) == null && fragment.isFromDeepLink
                }?.let {
                    selectHomeTab()
                }
                fragment
            }


        // Order details selects home only when it came from a deep link and no order list sits
        // beneath it.
        val accountOrderDetailsFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_account_order)) != null) {
                (supportFragmentManager.findFragmentByTag(
                    getString(R.string.fragment_id_account_order)
                ) as AccountOrderDetailsFragment?)?.apply {
                    (supportFragmentManager.findFragmentByTag(
                        getString(R.string.fragment_id_order_list)
                    ) == null && this.isFromDeepLink).let {
                        if (it) {
                            selectHomeTab()
                        }
                    }
                }

            } else {
                null
            }

        val contactUsFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_contact_us)) != null) {
                supportFragmentManager.findFragmentByTag(
                    getString(R.string.fragment_id_contact_us)
                ) as ContactUsFragment?
            } else {
                null
            }

        val airshipMessageCenterFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_message_center)) != null) {
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_message_center)) as AirshipMessageCenterFragment?
            } else {
                null
            }

        val howCanWeHelpFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_how_can_we_help)) != null) {
                supportFragmentManager.findFragmentByTag(
                    getString(R.string.fragment_id_how_can_we_help)
                ) as HowCanWeHelpFragment?
            } else {
                null
            }

        val accountSettingsFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_account_settings)) != null) {
                supportFragmentManager.findFragmentByTag(
                    getString(R.string.fragment_id_account_settings)
                ) as AccountSettingsFragment?
            } else {
                null
            }

        val barcodeScanningFragment: Fragment? =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_barcode)) != null) {
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_barcode)) as BarcodeScanningFragment?
            } else {
                null
            }

        // A visible home screen takes the normal back press, then resumes its video and re-checks
        // its visibility, and no other branch runs.
        supportFragmentManager.findFragmentByTag(
            getString(R.string.fragment_id_home)
        )?.let {
            val homeFragment = it as? HomeFragment ?: null
            if (homeFragment?.isVisible == true) {
                super.onBackPressed()
                homeFragment.resumeVideoPlayer()
                homeFragment.checkIfFragmentIsVisible()
                return
            }
        }

        // The inner test separates a child screen shown over a root tab from the root tab itself.
        if (cartFragment != null && cartFragment.isVisible ||
            profileFragment != null && profileFragment.isVisible ||
            menuFragment != null && menuFragment.isVisible ||
            saleClearanceFragment != null && saleClearanceFragment.isVisible
        ) {
            if (fragmentMyTC != null && fragmentMyTC.isVisible ||
                productListMasterFragment != null && productListMasterFragment.isVisible ||
                productDetailFragment != null && productDetailFragment.isVisible ||
                fragmentMyReward != null && fragmentMyReward.isVisible ||
                fragmentMyPoint != null && fragmentMyPoint.isVisible ||
                paymentMethodsFragment != null && paymentMethodsFragment.isVisible ||
                editProfileFragment != null && editProfileFragment.isVisible ||
                categoryFragment != null && categoryFragment.isVisible ||
                savedAddressFragment != null && savedAddressFragment.isVisible ||
                messageDetailFragment != null && messageDetailFragment.isVisible ||
                wishListFragment != null && wishListFragment.isVisible ||
                orderLookupFragment != null && orderLookupFragment.isVisible ||
                howToEarnPointFragment != null && howToEarnPointFragment.isVisible ||
                torridRewardBenefitsFragment != null && torridRewardBenefitsFragment.isVisible ||
                torridCashFragment != null && torridCashFragment.isVisible ||
                contactUsFragment != null && contactUsFragment.isVisible ||
                accountOrderDetailsFragment != null && accountOrderDetailsFragment.isVisible ||
                airshipMessageCenterFragment != null && airshipMessageCenterFragment.isVisible ||
                howCanWeHelpFragment != null && howCanWeHelpFragment.isVisible ||
                accountSettingsFragment != null && accountSettingsFragment.isVisible ||
                myOrderListFragment != null && myOrderListFragment.isVisible ||
                barcodeScanningFragment != null && barcodeScanningFragment.isVisible
                ) {
                super.onBackPressed()
            } else {
                // A root tab with no child screen over it switches the bar, the indicator and the
                // checked item to home and places a new HomeFragment, rather than leaving the
                // activity.
                binding.bottomBar.menu.performIdentifierAction(0, 0)
                binding.bottomIndicator.selectTab(0, true)
                binding.bottomBar.menu.findItem(R.id.action_home).isChecked = true
                binding.bottomBar.menu.performIdentifierAction(R.id.action_home, 0)
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.no_anim, R.anim.no_anim).replace(
                        R.id.rlHomeWithNavBar, HomeFragment(), getString(R.string.fragment_id_home)
                    ).commitAllowingStateLoss()
            }
        } else {
            // When none of the root tabs is visible, the system default runs, which pops the back
            // stack or finishes the activity.
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the badge and clearing the application-level references stops them from
        // pointing at this finished activity; the shared video player is released as well.
        badgeDrawable?.detach()
        MyApplication.currentActivity = null
        MyApplication.productListValue = ArrayList()
        location = null
        HomeFragment.releaseVideoPlayer()
    }

    /**
     * Safe to call repeatedly: after a successful unregister the field is null and later calls do
     * nothing, and an unregister error is logged instead of thrown.
     */
    fun unregisterLocationReceiver() {
        try {
            locationReceiver?.let {
                unregisterReceiver(it)
                locationReceiver = null
            }
        } catch (e: Exception) {
            EmbraceLogger.logInfo("Unregister location receiver", mapOf("line" to "BaseActivity 300:$e"))
        }
    }

    /**
     * Reacts to location provider changes. It acts only when the delivering context is a
     * BaseActivity and the GPS state differs from the cached isLocationEnabled; for example,
     * switching GPS off while the cache says on updates the cache and refreshes the location
     * screens.
     */
    class ProvidersChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context != null && context is BaseActivity) {
                val base = context
                if (base.isLocationEnabled != GpsUtils(context).isGpsEnabled()) {
                    base.isLocationEnabled = GpsUtils(context).isGpsEnabled()
                    base.refreshLocationFragments()
                }
            }
        }
    }

    /**
     * Each call creates and registers a new receiver and overwrites the field, so it relies on
     * onPause unregistering the previous one first. The overload with the exported flag exists
     * only from API 33, so older releases use the two-argument form.
     */
    fun registerLocationReceiver() {
        try {
            val receiver = ProvidersChangedReceiver()
            locationReceiver = receiver
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(
                    receiver,
                    IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                registerReceiver(receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
            }
        } catch (e: Exception) {
            EmbraceLogger.logInfo("Register Location receiver", mapOf("line" to "BaseActivity 349:$e"))
        }
        GlobalFunctions.isStoredFlag = false
    }

    /**
     * The menu fragment is found by tag and the home fragment by the container, and each is
     * refreshed only while it is both added and visible. The menu's location-handled flag is reset
     * so its next location lookup is not skipped.
     */
    private fun refreshLocationFragments() {
        val menuFragment = supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_menu))
        if (menuFragment != null && menuFragment is MenuFragment) {
            if (menuFragment.isVisible && menuFragment.isAdded) {
                menuFragment.setHandleLocationCalled(false)
                menuFragment.getUserLocation()
            }
        }
        val currentFragment = supportFragmentManager.findFragmentById(R.id.rlHomeWithNavBar)
        if (currentFragment != null && currentFragment is HomeFragment) {
            if (currentFragment.isVisible && currentFragment.isAdded) {
                currentFragment.getLocation()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing the bundle after the superclass has written to it discards the saved state. A
        // recreated activity therefore has no saved fragments to restore, and the screen is
        // rebuilt by the first-state routing in observePreferences.
        outState.clear()
    }

    /**
     * Creates a NetworkStateMonitor and copies each state it emits into pushPermissionState. The
     * first emission also triggers handleIntentNavigation; later emissions only update the flow.
     */
    fun observePreferences() {
        preferences = NetworkStateMonitor(applicationContext)
        preferences.state
            .onEach {
                pushPermissionState.value = it
                if (firstLaunch) {
                    handleIntentNavigation()
                    firstLaunch = false
                }
            }.launchIn(lifecycleScope)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The drawer toggle gets the first chance at the item; anything it does not use goes to
        // the default handling.
        if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Dispatches view model events by their string form, so an event object matches when its
     * toString equals one of the labels; unknown events and null, which becomes "null", do
     * nothing.
     */
    fun handleEvent(event: Any?) {
        when (event.toString()) {
            "map_clicked" -> {
                startActivity(Intent(this, MapActivity::class.java))
            }
            "login_failed" -> {
                GlobalFunctions.logoutUser(this, true)
            }
            "token_refreshed" -> {
                // A refreshed token repeats the startup load for the current login state and then
                // re-runs intent routing, which was not reached through the session path in
                // onCreate.
                if (AppSession.isLoggedIn) {
                    launchSafely(this) { fetchCustomerProfile() }
                } else {
                    launchSafely(this) { fetchCustomerGroups() }
                }
                handleIntentNavigation()
            }
            AnalyticsEvents.scanEvent -> {
                // With camera permission the scanner activity starts under code 12345, whose
                // result onActivityResult ignores. Without it, permission is requested under code
                // 22.
                if (GlobalFunctions.hasPermission(this, Manifest.permission.CAMERA)) {
                    startActivityForResult(
                        Intent(this, BarcodeScanningActivity::class.java),
                        12345
                    )
                } else {
                    GlobalFunctions.requestStoragePermissions(this, 22)
                }
            }
            // Dismiss and close events are accepted with no action.
            AnalyticsEvents.dismissEvent,
            "cross_clicked" -> {
            }
            "success_near_by_store" -> {
                // The first store in the list becomes the default store both in the session and in
                // the application object; with an empty list the default stays unchanged, but
                // observers are still notified.
                if (storeViewModel.nearbyStores.isNotEmpty()) {
                    val store = GlobalFunctions.toDefaultStore(
                        storeViewModel.nearbyStores[0]
                    )
                    AppSession.defaultStore = store
                    MyApplication.defaultStore = AppSession.defaultStore
                }
                nearbyStoreObservable?.notifyObservers(notificationExtra)
            }
        }
    }

    /**
     * Both progress helpers act on the same progressDialog instance.
     */
    fun showProgressBar() = GlobalFunctions.showLoadingDialog(progressDialog, this)

    fun dismissProgressBar() = GlobalFunctions.dismissLoadingDialog(progressDialog, this)

    /**
     * Returns whichever fragment is in the main container, or null when it is empty.
     */
    fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.rlHomeWithNavBar)
    }

    /**
     * Loads the profile for the stored customer id, with an empty string when none is stored. On
     * success it caches the profile and copies the tier name, customer groups, active groups and
     * locale into application fields, each defaulting to an empty string when absent.
     */
    suspend fun fetchCustomerProfile() {
        val customerId = AppSession.customerId
        profileRepository.getCustomerProfile(customerId.orEmpty(), this, true, true)
            .onSuccess { result ->
                customerProfile = result.apiResponse

                MyApplication.loyaltyTier = result.apiResponse?.getCustomerTierInfoResponse
                        ?.customerTierInfo?.tierName?.toString() ?: ""
                MyApplication.customerGroups = result.apiResponse?.getCustomerProfileResponse
                        ?.cCustomerGroups ?: ""
                MyApplication.activeCustomerGroups = result.apiResponse?.getCustomerProfileResponse
                        ?.cActiveCustomerGroups ?: ""

                MyApplication.siteId = result.apiResponse?.getCustomerProfileResponse
                        ?.customerLocale ?: ""
            }.onFailure { exception ->
                exception.message
            }
    }

    suspend fun fetchCustomerGroups() {
        // A successful result with a null response leaves the application fields unchanged. A
        // failure is logged and the screen is unblocked, so a progress state started elsewhere
        // does not stay on.
        customerGroupRepository.fetchCustomerGroups(this)
            .onSuccess { customApiResult ->
                if (customApiResult.apiResponse != null) {
                    val response = (customApiResult.apiResponse as CustomerGroupModel).getCustomerGroupResponse
                    MyApplication.customerGroups = response.customerGroups
                    MyApplication.activeCustomerGroups = response.activeCustomerGroups
                    MyApplication.siteId = response.customerLocale ?: ""
                }
            }.onFailure { exception ->
                EmbraceLogger.logInfo(exception.message.toString())
                GlobalFunctions.setEnableTouchAndHideProgress(this@BaseActivity)
            }
    }

    /**
     * Campaign parameters are extracted and tracked first, then the navigation is launched on
     * lifecycleScope. The try covers the extraction, the tracking and the launch call; the
     * coroutine body runs later, outside it.
     */
    fun handleDeepLink(deepLink: Uri) {
        try {
            val utm = extractUTMParams(deepLink)
            trackCampaign(utm)

            lifecycleScope.launch {
                GlobalFunctions.handleDeepLink(this@BaseActivity, deepLink)
            }
        } catch (e: Exception) {
            EmbraceLogger.logInfo(
                "Cordial DeepLink Failure",
                mapOf("line" to "BaseActivity 1615 for URI: $deepLink, ${e.message}")
            )
        }
    }

    fun trackCampaign(utm: UtmParams) {

        // Missing parameters are sent as empty strings, so every event carries all five keys.
        val props = mapOf(
            "utm_source" to (utm.utmSource ?: ""),
            "utm_medium" to (utm.utmMedium ?: ""),
            "utm_campaign" to (utm.utmCampaign ?: ""),
            "utm_theme" to (utm.utmTheme ?: ""),
            "utm_content" to (utm.utmContent ?: "")
        )

        TealiumTracker.trackEvent("campaign_details", props)
    }

    /**
     * Tells the user that the stored bag id is invalid, logs the event and asks the view model to
     * create a new basket, with the view model itself as the listener.
     */
    fun checkExistingCart() {
        Toast.makeText(this, getString(R.string.invalid_bag_id_found), Toast.LENGTH_LONG).show()
        EmbraceLogger.logInfo("EXISTING CART EVENT", mapOf("line" to "BaseActivity 992"))
        storeViewModel.createBasket(listener = storeViewModel)
    }

    /**
     * Signed-in users get their order list and guests get order lookup. Either one replaces the
     * current fragment through remove and add with a back stack entry, so back restores the
     * previous screen; with an empty container nothing happens.
     */
    fun openMyOrders() {
        val myOrdersFragment = SoftReference(MyOrdersListFragment())
        if (AppSession.isLoggedIn) {
            myOrdersFragment.get()?.let {
                getCurrentFragment()?.let { fragment ->
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.fragment_in, R.anim.exit,
                            R.anim.exit, R.anim.fragment_out
                        ).remove(fragment).add(
                            R.id.rlHomeWithNavBar, it, getString(R.string.fragment_id_order_list)
                        ).addToBackStack(getString(R.string.fragment_id_order_list)).commit()
                }
            }
        } else {
            getCurrentFragment()?.let { fragment ->
                supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out
                ).remove(fragment).add(
                    R.id.rlHomeWithNavBar,
                    OrderLookUpFragment(),
                    getString(R.string.fragment_id_order_lookup)
                ).addToBackStack(getString(R.string.fragment_id_order_lookup)).commit()
            }
        }
    }

    /**
     * Adds a deep-linked order lookup only if none is attached yet, so repeated deep links do not
     * stack copies. The isFromDeepLink flag makes onBackPressed select the home tab when leaving
     * it.
     */
    private fun openOrderLookup() {
        val orderLookUpFragment = OrderLookUpFragment()
        orderLookUpFragment.arguments = Bundle().apply {
            putBoolean("isFromDeepLink", true)
        }
        if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_order_lookup)) == null) {
            val transaction = supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
                .add(R.id.rlHomeWithNavBar, orderLookUpFragment, getString(R.string.fragment_id_order_lookup))
                .addToBackStack(getString(R.string.fragment_id_order_lookup))
            commitFragmentTransactionSafely(transaction)
        }
    }

    /**
     * Builds a minimal category holding only the name and id and opens the product list for it,
     * replacing the container and adding a back stack entry.
     */
    fun openProductList(name: String, categoryId: String) {
        val productListFragment = ProductListMasterFragment()
        val category = LHNCategoriesModel().apply {
            this.name = name
            id = categoryId
        }
        val args = Bundle().apply {
            putSerializable("categories", category)
        }
        productListFragment.arguments = args
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out
        ).replace(
            R.id.rlHomeWithNavBar, productListFragment, getString(R.string.fragment_id_product_list)
        ).addToBackStack(getString(R.string.fragment_id_product_list)).commitAllowingStateLoss()
    }

    fun openStoreSelection(
        src: String,
        productID: String,
        listener: StoreSelectionListener? = null,
        sku: String?,
        trackingEntryPoint: String,
        storeId: String?,
        selectedStoreType: String? = "",
        fromFilterStoreList: Boolean = false,
    ) {
        EmbraceLogger.logInfo(
            "Store Location Activity opened",
            mapOf("line" to "BaseActivity 1037:$trackingEntryPoint")
        )
        // The listener is handed to StoreLocationActivity through a static setter, wrapped in a
        // SoftReference, before the activity starts; with no listener, any previously set one
        // stays in place.
        if (listener != null) {
            StoreLocationActivity.setStoreSelectionListener(SoftReference(listener))
        }
        startActivity(
            Intent(this, StoreLocationActivity::class.java).putExtra("src", src)
                .putExtra("productID", productID).putExtra("storeId", storeId).putExtra("sku", sku)
                .putExtra("trackingEntryPoint", trackingEntryPoint)
                .putExtra("selectedStoreType", selectedStoreType)
                .putExtra("fromFilterStoreList", fromFilterStoreList)
        )
    }

    /**
     * Turns a slash path into a screen name. For example, "women/new-arrivals/" loses its trailing
     * slash, splits into "women" and "new-arrivals", each part is capitalised with hyphens
     * removed, and the result is "Women_NewArrivals".
     */
    private fun formatScreenName(name: String): String {
        return name.trimEnd('/').split("/").map {
            it.split("-").joinToString("") { part ->
                part.replaceFirstChar { ch -> ch.uppercase() }
            }
        }.joinToString("_")
    }

    fun registerPushPermissionLauncher() {
        try {
            // On a grant the denied date is cleared; on a refusal it is set to today, which
            // restarts the reminder countdown in checkPushNotificationPrompt. Either way a sign-up
            // event is sent with currentTab.
            permissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { granted ->
                if (granted) {
                    AppSession.pushDeniedDate = ""
                    pushSignUpEvent("success", currentTab)
                    EmbraceLogger.logInfo(
                        "Push Notification Permission granted already",
                        mapOf("line" to "BaseActivity 1187")
                    )
                } else {
                    pushSignUpEvent("fail", currentTab)
                    AppSession.pushDeniedDate = getCurrentDateString()
                    EmbraceLogger.logInfo(
                        "Push Notification Permission denied",
                        mapOf("line" to "OnBoardingActivity 1191")
                    )
                }
                // Runs whatever the user chose, so the notification request is always followed by
                // the location request under code 2.
                requestLocationPermission(2)
            }
        } catch (e: Exception) {
            EmbraceLogger.logInfo("CustomPushAlertException", mapOf("line" to "HomeFragment 249 " + e.message))
        }
    }

    fun registerSettingsLauncher() {
        try {
            // Notifications being enabled on return counts as a successful sign-up and clears the
            // denied date; otherwise the denied date is set to today.
            settingsLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                val manager = NotificationManagerCompat.from(this)
                if (!manager.areNotificationsEnabled()) {
                    AppSession.pushDeniedDate = getCurrentDateString()
                } else {
                    pushSignUpEvent("success", currentTab)
                    AppSession.pushDeniedDate = ""
                }
            }
        } catch (e: Exception) {
            EmbraceLogger.logInfo("CustomPushAlertException", mapOf("line" to "HomeFragment 201 " + e.message))
        }
    }

    /**
     * Setting selectedItemId runs the bottom-bar listener, so each of these helpers rebuilds the
     * matching tab's fragment.
     */
    fun selectHomeTab() {
        binding.bottomBar.selectedItemId = R.id.action_home
    }

    fun selectMenuTab() {
        binding.bottomBar.selectedItemId = R.id.action_menu
    }

    fun selectCartTab() {
        binding.bottomBar.selectedItemId = R.id.action_cart
    }

    /** Forgets the stale basket, so that the next one made is new. */
    fun resetBasket() {
        AppSession.basketId = ""
    }

    /**
     * Does the same as the deep-link "cart" branch: it syncs the bar and indicator to the cart,
     * then places a cart with no arguments.
     */
    fun openCart() {
        binding.bottomBar.menu.performIdentifierAction(3, 0)
        binding.bottomIndicator.selectTab(3, true)
        binding.bottomBar.menu.findItem(R.id.action_cart).isChecked = true
        binding.bottomBar.menu.performIdentifierAction(R.id.action_cart, 0)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.no_anim, R.anim.no_anim).replace(
                R.id.rlHomeWithNavBar, CartFragment(), getString(R.string.fragment_id_cart)
            ).commitAllowingStateLoss()
    }

    /**
     * Looks the cart up by a literal tag among the attached fragments and reports it only if it is
     * visible.
     */
    fun isCartVisible(): Boolean {
        val cartFragment = supportFragmentManager.fragments.firstOrNull {
            it.tag == "fragment id cart"
        } as CartFragment?
        return cartFragment != null && cartFragment.isVisible
    }

    /**
     * Uses the selector without the dot once the deals tab has been opened, and the dotted
     * selector before that.
     */
    fun updateDealsIcon() {
        binding.bottomBar.menu.findItem(R.id.action_deals).setIcon(
            if (MyApplication.isDealsSelected) R.drawable.ic_bottom_nav_deals_nodot_selector
            else R.drawable.ic_bottom_nav_deals_selector
        )
    }

    fun selectProfileTabOnUi() {
        // Posts to the UI thread so callers on other threads can switch tabs.
        runOnUiThread {
            selectProfileTab()
        }
    }

    private fun selectProfileTab() {
        // The flag is set before the selection so the listener does not treat it as a reselect and
        // skip it.
        profileTabPending = true
        binding.bottomBar.selectedItemId = R.id.action_profile
    }

    /**
     * Decides whether to ask for push permission.
     */
    fun checkPushNotificationPrompt() {
        // After a payment the prompt is shown immediately. Android 13 and later use the system
        // permission request; older releases show the custom prompt only if notifications are off.
        // The payment flag is then cleared, and the day-based reminder is skipped.
        if (MyApplication.getInstance().paymentInProgress) {
            if (isAndroid13OrLater()) {
                requestNotificationPermission()
            } else if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                showCustomPushPrompt()
            }
            MyApplication.getInstance().paymentInProgress = false
            return
        }

        // When notifications are off and no denied date exists yet, today's date is stored, so the
        // reminder countdown starts from this launch.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled() &&
            AppSession.pushDeniedDate.isNullOrEmpty()
        ) {
            AppSession.pushDeniedDate = getCurrentDateString()
        }

        // The custom prompt appears once daysBetweenDates returns at least the configured popup
        // days and notifications are still off. For example, a result of 31 with a setting of 30
        // shows it and sets currentTab to "30-day reminder". A null result or a missing setting
        // shows nothing.
        val diff = daysBetweenDates(getCurrentDateString(), AppSession.pushDeniedDate)
        val daysPopup = MyApplication.killSwitchModel?.pushNotificationDaysPopup
        if (diff != null && daysPopup != null && diff >= daysPopup) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                currentTab =
                    "${MyApplication.killSwitchModel?.pushNotificationDaysPopup}-day reminder"
                showCustomPushPrompt()
                return
            }
            EmbraceLogger.logInfo(
                "Push Notification Permission granted already",
                mapOf("line" to "BaseActivity 1224")
            )
        }
    }

    fun requestNotificationPermission() {
        // Asks only on Android 13 and later, and only while POST_NOTIFICATIONS is not yet granted;
        // the result arrives in the launcher callback.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED && isAndroid13OrLater()
        ) {
            permissionLauncher?.let {
                if (permissionLauncher != null) {
                    permissionLauncher!!.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    fun showCustomPushPrompt() {
        EmbraceLogger.logInfo("Custom Push Notification popup shown", mapOf("line" to "BaseActivity 1233"))
        // Allow opens the notification settings page only while activityRef is set; deny sends a
        // failed sign-up event with the current tab label.
        GlobalFunctions.showPushNotificationPrompt(
            onAllow = {
                if (activityRef != null) {
                    openNotificationSettings()
                }
            },
            onDeny = {
                pushSignUpEvent("fail", currentTab)
            },
            activity = this
        )
    }

    fun updateBadge() {
        // The bar's first child is the menu view holding one view per item.
        val menuView = binding.bottomBar.getChildAt(0) as? NavigationBarMenuView
        // the cart tab is the fourth item of the bottom bar
        val cartItemView = menuView?.getChildAt(3) as? NavigationBarItemView

        if (badgeDrawable == null) {
            badgeDrawable = CartBadgeDrawable(this)
        }

        if (AppSession.cartCount == 0) {
            // Both branches post their work to the item view, so it runs after layout, when
            // positions and sizes are known.
            cartItemView?.post {
                badgeDrawable?.detach()
                // remove the badge overlay from the target view
                badgeDrawable?.let { badge -> cartItemView.overlay.remove(badge) }
            }
        } else {
            cartItemView?.post {
                positionBadgeOverlay(cartItemView)
            }
        }
    }

    /**
     * Draws the count badge over the cart item's icon and returns false; it returns true without
     * drawing when the item has no icon view.
     */
    fun positionBadgeOverlay(itemView: NavigationBarItemView): Boolean {
        val imageView = itemView.findViewById<View>(
            com.melrifen.ui.R.id.navigation_bar_item_icon_view
        ) ?: return true
        badgeDrawable?.setText(AppSession.cartCount.toString())
        // The badge is a 16 dp square placed relative to the icon's offset inside the item. For
        // example, at density 2 it is 32 px: with the icon at window x 140, the item at x 100 and
        // an icon 48 px wide, dx is 40 and the left edge is 40 + 48 - 16 = 72.
        val fixedSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics
        ).toInt()
        val imagePos = IntArray(2)
        imageView.getLocationInWindow(imagePos)
        val containerPos = IntArray(2)
        itemView.getLocationInWindow(containerPos)
        val dx = imagePos[0] - containerPos[0]
        val dy = imagePos[1] - containerPos[1]
        // badge sits centred on the icon's top-right corner
        val badgeLeft = dx + imageView.width - fixedSize / 2
        val badgeTop = dy - fixedSize / 2 + 8.dpToPx(this)
        badgeDrawable?.setBounds(
            badgeLeft, badgeTop, badgeLeft + fixedSize, badgeTop + fixedSize
        )
        // The drawable is added to the item's overlay, so it is drawn on top of the item without
        // changing its layout.
        badgeDrawable?.let {
            itemView.overlay.add(it)
        }
        badgeDrawable?.show()
        return false
    }

    /**
     * Uses the state-loss commit only when a normal commit would throw because the fragment
     * manager has saved state or has been destroyed.
     */
    private fun commitFragmentTransactionSafely(transaction: FragmentTransaction) {
        if (supportFragmentManager.isStateSaved || supportFragmentManager.isDestroyed) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
    }

    /**
     * Delivers up to two kinds of result: a cached last location to onInitialLocation, and a fresh
     * fix to onLocationChanged. While a payment is in progress the permission check is skipped;
     * otherwise, when neither location permission is held, the request is made and the method
     * returns without a location.
     */
    fun fetchLocation(
        requestCode: Int,
        onInitialLocation: (Location) -> Unit,
        onLocationChanged: (Location) -> Unit,
    ) {
        if (!MyApplication.getInstance().paymentInProgress && requestLocationPermission(requestCode)) {
            return
        }

        // Nothing happens if the location client has not been created in onCreate yet.
        val client = fusedLocationClient ?: return
        client.lastLocation.addOnSuccessListener { loc: Location? ->
            loc?.let { onInitialLocation(it) }
        }

        // The token passed here never reports cancellation, so this one-shot request always runs
        // to completion.
        client
            .getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, object : CancellationToken() {
                override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken =
                    CancellationTokenSource().token

                override fun isCancellationRequested(): Boolean = false
            })
            .addOnSuccessListener { location: Location? ->
                if (location != null) {
                    onLocationChanged(location)
                } else if (!isLocationEnabled) {
                    GpsUtils(this).turnGpsOn { enabled ->
                        isLocationEnabled = enabled
                        if (enabled) {
                            fetchLocation(requestCode, onInitialLocation, onLocationChanged)
                        }
                    }
                } else {
                    // With GPS on but no fix, up to three high-accuracy updates are requested,
                    // every 10 s and at most every 5 s, and each one goes to onLocationChanged;
                    // onStop removes them.
                    locationRequest =
                        LocationRequest.Builder(10_000L).apply {
                            setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                            setMaxUpdates(3)
                            setMinUpdateIntervalMillis(5_000L)
                        }.build()

                    locationCallbackRef = WeakReference(object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult) {
                            locationResult.lastLocation?.let { onLocationChanged(it) }
                        }
                    })
                    if (locationRequest != null
                        && locationCallbackRef?.get() != null
                    ) {
                        locationCallbackRef?.get()?.let {
                            client.requestLocationUpdates(locationRequest!!, it, null)
                        }
                    }
                }
            }
    }

    /**
     * Returns true when neither fine nor coarse location is granted, and false as soon as either
     * one is. Even when it returns true, the dialog appears only if no rationale is due for either
     * permission, so callers must not assume a request was shown.
     */
    fun requestLocationPermission(requestCode: Int): Boolean {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    requestCode
                )
            }
            return true
        }
        return false
    }


}
