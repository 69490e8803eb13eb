/*
 * Shows a full-height bottom sheet that finds stores near the user and lets them pick one for
 * pickup. The device location or a typed search gives coordinates and a postal code, which are
 * stored in the fragment and the view model and then sent to viewModel.fetchStores with the radius
 * shown in tvMiles. Results and state changes reach update() as plain strings, and each string
 * picks one branch: show the list, refresh the session and search again, toggle the radius picker,
 * save the chosen store, or dismiss. A shared loader dialog is shown before network work and
 * hidden on each result or error string. Saving passes the view model's billingAddress to the
 * listener set through setCustomObjectListener and closes the sheet.
 */
package com.elvatix.torrid.view.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.libraries.places.api.Places
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CountriesModel
import com.elvatix.torrid.model.Data
import com.elvatix.torrid.model.SearchedAddressModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import com.torrid.android.R
import pickers.StatesAdapter
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import app.api3.BillingAddressSelectionListener
import checkout.StoreLocatorViewModel
import binding.FragmentPickUpBinding
import app.network.ResponseListener
import app.auth.LocationHelper
import stores.StoreListAdapter
import app.ui.hide
import app.ui.show
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import com.elvatix.torrid.view.activities.ReverseGeocoder
import util.setBottomDrawable
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.launch

class ChooseStoreFragment : BottomSheetDialogFragment(), ResponseListener {

    lateinit var binding: FragmentPickUpBinding
    /**
     * Stays empty until reverse geocoding or a search supplies a code. Most searches run only when
     * it is non-empty.
     */
    var postalCode = ""
    /**
     * Starts as "US" and is replaced by the geocoded or searched country. A geocoded address with
     * a null country code sets it to "".
     */
    var countryCode = "US"
    private lateinit var milesAdapter: StatesAdapter
    private var locationManager: LocationManager? = null
    private var locationListener: LocationListener? = null
    private var selectedAddress: SearchedAddressModel.Address? = SearchedAddressModel.Address()
    private var isFromSettings: Boolean = false
    /**
     * Lets only the first location that arrives while the sheet is visible start a search. It is
     * never reset in this class, so later location callbacks only store the location.
     */
    private var isHandleLocationCalled = false

    val viewModel: StoreLocatorViewModel = StoreLocatorViewModel()
    private lateinit var countryArray: Array<CountriesModel>
    /**
     * One loader instance is reused for the whole fragment, which is why showLoader checks whether
     * it is already added or showing.
     */
    private var loadingDialogFragment: LoadingDialogFragment = LoadingDialogFragment()
    private var adapter: StoreListAdapter? = null
    private lateinit var list: ArrayList<Data>
    private var listener: BillingAddressSelectionListener? = null

    /**
     * The sheet's view exists only once the dialog is shown, so the resize is done in the show
     * listener rather than here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            setupFullHeight(bottomSheetDialog)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pick_up, viewGroup, false)
        binding.viewModel = viewModel
        // A shipping id from newInstance becomes the view model's store search key. A missing or
        // empty argument leaves the key as it is.
        arguments?.run {
            if (!requireArguments().getString("intent_args_shipping_id").isNullOrEmpty())
                viewModel.storeSearchKey = requireArguments().getString("intent_args_shipping_id")!!
        }
        // init() is called after the binding is inflated and assigned because it sets listeners
        // and adapters on binding views.
        init()

        return binding.root
    }

    private fun getWindowHeight(): Int {
        // Calculate window height for fullscreen
        val displayMetrics = DisplayMetrics()
        (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * The sheet's height is set to the full window height and its state to expanded, so it opens
     * at full size instead of peeking. The not-null assertion means the layout must contain the
     * design bottom sheet frame.
     */
    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val sheet = bottomSheetDialog.findViewById<FrameLayout>(com.melrifen.ui.R.id.design_bottom_sheet)!!
        val sb = BottomSheetBehavior.from(sheet)
        val layoutParams = sheet.layoutParams
        val windowHeight = getWindowHeight()

        layoutParams?.let {
            it.height = windowHeight
        }
        sheet.layoutParams = layoutParams
        sb.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onStart() {
        super.onStart()
        // Also stretches the dialog window itself. The sheet height set in setupFullHeight only
        // sizes the sheet inside that window.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * The request code 2 is the same code onRequestPermissionsResult checks. Both callbacks route
     * to handleLocation, so a first fix and a later update are treated the same. Outside
     * OrderDetailsActivity the safe cast fails and nothing is requested.
     */
    private fun getLocation() {
        if (activity != null) {
            (activity as? OrderDetailsActivity)?.requestLocation(
                2,
                {
                    handleLocation(it)
                },
                {
                    handleLocation(it)
                })
        }

    }

    /**
     * The location is always cached globally and through LocationHelper. The search runs only
     * once, while the sheet is visible. The steps are: reverse-geocode, copy the coordinates into
     * the view model as strings, take the postal and country code from the first address, then
     * either refresh the session or launch the store search for those coordinates.
     */
    private fun handleLocation(location: Location) {
        if (activity != null && activity is OrderDetailsActivity) {
            MyApplication.getInstance().lastLocation = location
            LocationHelper.save(location)
            if (isVisible && !isHandleLocationCalled) {
                isHandleLocationCalled = true
                addressFromLocation(location) {
                    viewModel.apply {
                        latitude = location.latitude.toString()
                        longitude = location.longitude.toString()
                        searchedAddress?.country = this@ChooseStoreFragment.countryCode
                    }

                    // With a null or empty address list the postal code keeps its earlier value,
                    // which is usually "" on first load, so no search follows.
                    if (!it.isNullOrEmpty()) postalCode = it[0].postalCode ?: ""

                    if (postalCode.isNotEmpty()) {
                        if (!it.isNullOrEmpty()) countryCode = it[0].countryCode ?: ""
                        showLoader()
                        val lat = viewModel.latitude
                        val lng = viewModel.longitude
                        if (lat == null || lng == null) return@addressFromLocation // Avoid launching if coordinates are missing

                        // An expired session refreshes the token instead of searching. The
                        // "token_refreshed" branch of update() runs a search with the stored
                        // coordinates.
                        if (AppSession.isSessionExpired()) {
                            viewModel.refreshTokenWithDefaults()
                        } else {
                            CoroutineLauncher.launch(this, ChooseStoreFragmentHandleLocationClosure1x1x1x1(this, lat, lng))
                        }
                    }
                }
            }
        }
    }

    fun init() {
        // flowWithLifecycle collects only while the lifecycle is at least STARTED and cancels
        // collection when it drops below that.
        lifecycleScope.launch {
            viewModel.priceFlow.flowWithLifecycle(lifecycle)
                .collect(ChooseStoreFragmentInitClosure1x1(this@ChooseStoreFragment))
        }

        // Places is set up before the client is created, and the client is stored in the view
        // model so searchPlaces can use it. With no activity both steps are skipped and
        // placesClient stays null.
        activity?.let { Places.initializeWithNewPlacesApiEnabled(it.applicationContext, viewModel.apiKey) }
        viewModel.placesClient = activity?.let { Places.createClient(it) }
        getLocation()


        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = StoreListAdapter(this, ArrayList())
        binding.recyclerView.adapter = adapter
        setMilesAdapter()


        // A keyboard search runs the places lookup with the trimmed text and disables the search
        // button. The "store_selected" case re-enables it. Any other editor action returns false,
        // so the default handling still applies.
        binding.edSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.searchPlaces(binding.edSearch.text.toString().trim())
                binding.textViewSearch.isEnabled = false
                binding.textViewSearch.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.btn_disable) }
                true
            } else false
        }

        // The flag tells onResume that the user went to the system app-details screen, so
        // permissions are checked again on return.
        binding.btnSettings.setOnClickListener {
            isFromSettings = true
            trackLocationSettingClick()
            val mIntent =
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.example.storeapp")
                )
            startActivity(mIntent)
        }
    }

    private fun trackLocationSettingClick() {
        val tealiumParams = mapOf(
            "event_action" to "location settings",
            "event_category" to "engagement"
        )
        TealiumTracker.trackEvent(AnalyticsEvent2.LOCATION_SETTINGS.value, tealiumParams)
    }

    @SuppressLint("SetTextI18n")
    fun update(s: Any?) {
        when (s.toString()) {
            "success" -> {
                hideLoader()

                // An empty result replaces the title with the no-stores message and clears the
                // list. The count title below is then skipped so the message stays.
                if (viewModel.storeList.isEmpty()) {
                    setAddressValidation()
                    return
                }
                context?.getColor(R.color.black)?.let {
                    binding.tvTitle.setTextColor(it)
                }

                // For example, 3 results and a tvMiles text of "25  miles" with postal code
                // "90210" give "3 Stores within 25  miles of 90210". A single result uses "Store".
                val plural = if (viewModel.storeList.size == 1) "Store" else "Stores"

                if (selectedAddress?.locality.isNullOrEmpty()) {
                    binding.tvTitle.text = (viewModel.storeList.size.toString() +
                            " $plural within ${binding.tvMiles.text} of ${postalCode}")

                } else binding.tvTitle.text = (viewModel.storeList.size.toString() +
                        " $plural within ${binding.tvMiles.text} of ${postalCode}")


                list = ArrayList()
                // The adapter gets the view model's list itself, not a copy.
                list = viewModel.storeList

                adapter?.setItems(list)
            }

            "token_refreshed", "login" -> {
                if (context != null && GlobalFunctions.isNetworkAvailable(context!!)) {
                    // Splitting "25  miles" on " miles" gives ["25 ", ""], so the radius sent is
                    // "25 ", the part before the unit.
                    val mileSplit = binding.tvMiles.text.toString().split(" miles")
                    var zone = ""
                    // Empty postal code: a fixed fallback zone is sent.
                    if (postalCode.isEmpty()) zone = "12345"
                    else zone = postalCode

                    // With no coordinates the search is skipped before the loader is shown.
                    val lat = viewModel.latitude ?: return
                    val lng = viewModel.longitude ?: return
                    showLoader()

                    CoroutineLauncher.launch(this@ChooseStoreFragment) {
                        val defaultStore = AppSession.defaultStore
                        val id: String = defaultStore?.id ?: ""
                        viewModel.fetchStores(
                            lat, lng, countryCode, zone, "mi", mileSplit[0], "0",
                            "15", storeId = id
                        )
                    }
                } else {
                    hideLoader()
                    context?.let {
                        val msg = getString(R.string.internet_connection_issue)
                        GlobalFunctions.showToastSafely(it, msg)
                    }
                }
            }

            "success_address_finder" -> {
                var stateCode = ""
                if (viewModel.searchedAddress?.postalCode.isNullOrEmpty()) {
                    this.postalCode = binding.edSearch.text.toString()
                    stateCode = viewModel.searchedAddress?.stateCode.toString()
                } else {
                    this.postalCode = viewModel.searchedAddress?.postalCode.toString()
                }

                // The country always comes from the view model here, overwriting any geocoded
                // value.
                this.countryCode = viewModel.countryCode

                val mileSplit = binding.tvMiles.text.toString().split(" miles")
                showLoader()
                val ctx = context
                if (ctx != null && GlobalFunctions.isNetworkAvailable(ctx)) {
                    // Missing coordinates end update() here, after the loader has already been
                    // shown.
                    val lat = viewModel.latitude ?: return
                    val lng = viewModel.longitude ?: return
                    // The country is copied to a local before the coroutine starts, so a later
                    // change to countryCode does not affect this request.
                    val country = countryCode

                    CoroutineLauncher.launch(this@ChooseStoreFragment) {
                        val defaultStore = AppSession.defaultStore
                        val id: String = defaultStore?.id ?: ""
                        viewModel.fetchStores(
                            lat, lng, country, this@ChooseStoreFragment.postalCode,
                            "mi", mileSplit[0], "0", "50", stateCode, id
                        )
                    }
                } else {
                    hideLoader()
                    context?.let {
                        val msg = getString(R.string.internet_connection_issue)
                        GlobalFunctions.showToastSafely(it, msg)
                    }
                }

            }

            "view_miles" -> {

                if (binding.edSearch.text.isNullOrEmpty() && viewModel.latitude.isNullOrEmpty()) {
                    getLocation()
                }
                setArrowViewState(binding.rvMiles.visibility == View.VISIBLE)

                if (binding.rvMiles.visibility == View.GONE) {
                    binding.rvMiles.visibility = View.VISIBLE
                } else {
                    binding.rvMiles.visibility = View.GONE
                }
            }

            "update_shiping_address" -> {
                hideLoader()
                viewModel.billingAddress?.let {
                    listener?.onDataSelected(it)
                }
                dismissAllowingStateLoss()
            }

            "baseket_not_found" -> {
                activity?.let {
                    if (it is OrderDetailsActivity) {
                        EmbraceLogger.logInfo(
                            "DELETE CART", mapOf("line" to "ChooseStoreFragment 396")
                        )
                        (activity as? OrderDetailsActivity)?.showInvalidBagError()
                    }
                }

            }

            "save_clicked" -> {
                if (adapter?.getSelectedItem() != null) {
                    showLoader()
                    if (AppSession.isSessionExpired()) {
                        viewModel.refreshToken("save_clicked")
                    } else {
                        CoroutineLauncher.launch(this@ChooseStoreFragment) {
                            viewModel.updateShippingAddress(adapter?.getSelectedItem()!!)
                        }

                    }
                } else {
                    hideLoader()
                    dismissAllowingStateLoss()
                }
            }

            "cross_clicked" -> {
                hideLoader()
                dismissAllowingStateLoss()
            }

            "error_auth" -> {
                context?.let { ctx ->
                    if (GlobalFunctions.isNetworkAvailable(ctx)) {
                        viewModel.refreshTokenWithDefaults()
                    }
                }
            }

            "error" -> hideLoader()

            "api_error" -> {
                activity?.let { GlobalFunctions.dismissLoadingDialog(loadingDialogFragment, it) }
                hideLoader()
                if (viewModel.errorType.isEmpty()) {
                    context?.let { GlobalFunctions.showToastSafely(it, viewModel.errorMessage) }
                }
            }

            "error_billing_address" -> {
                hideLoader()
                activity?.let { GlobalFunctions.dismissLoadingDialog(loadingDialogFragment, it) }

            }

            "zip code" -> {
                binding.tvTitle.text = ""
            }

            "store_selected" -> {
                binding.textViewSearch.isEnabled = true
                binding.textViewSearch.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.btn_background) }
            }

            "Incorrect address" -> {
                hideLoader()
                setAddressValidation()
            }

            else -> {
                // Any unmatched string that contains "error" only hides the loader. Every other
                // string is treated as a radius item from the miles list.
                if (s.toString().contains("error")) {
                    hideLoader()
                } else {
                    // Any other value is a radius picked from the miles list
                    binding.rvMiles.visibility = View.GONE
                    binding.tvMiles.setBottomDrawable(context?.let {
                        ContextCompat.getDrawable(it, R.drawable.right_chevron)
                    })
                    // "25 MILES" becomes "25 " plus " miles", so the text reads "25  miles", and
                    // "25 " is sent as the radius below.
                    binding.tvMiles.text = (s.toString().substringBefore("MILES") + " miles")

                    // Typed search text takes priority over the geocoded postal code for this
                    // search.
                    if (!binding.edSearch.text.isNullOrEmpty() && binding.edSearch.text.isNotEmpty()) postalCode = binding.edSearch.text.toString()
                    if (postalCode.isNotEmpty()) {
                        if (context != null && GlobalFunctions.isNetworkAvailable(context!!)) {
                            val lat = viewModel.latitude
                            val lng = viewModel.longitude

                            if (lat != null && lng != null) {
                                showLoader()
                                if (AppSession.isSessionExpired()) {
                                    viewModel.refreshTokenWithDefaults()
                                } else {
                                    CoroutineLauncher.launch(this@ChooseStoreFragment) {
                                        val defaultStore = AppSession.defaultStore
                                        val id: String = defaultStore?.id ?: ""
                                        viewModel.fetchStores(
                                            lat, lng, countryCode, postalCode, "mi",
                                            s.toString().substringBefore("MILES"), "0", "15", storeId = id
                                        )
                                    }
                                }
                            }
                        } else {
                            hideLoader()
                            context?.let {
                                val msg = getString(R.string.internet_connection_issue)
                                GlobalFunctions.showToastSafely(it, msg)
                            }
                        }
                    }
                    // The matching radius index is marked selected in the picker. The return
                    // leaves update() entirely once it is found, and with no match nothing is
                    // selected.
                    countryArray.indices.forEachIndexed { index, _ ->
                        if (countryArray[index].country == s.toString()) {
                            milesAdapter.setSelected(index)
                            milesAdapter.notifyAdapter(index)
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Location updates are removed only when both a manager and a listener were set. This class
     * never assigns either one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (locationManager != null && locationListener != null) locationManager?.removeUpdates(
            locationListener!!
        )
    }

    private fun setMilesAdapter() {
        // These labels are both the radius choices and the exact strings the adapter sends back
        // into update(), where the else branch parses them. Renaming one changes both the text
        // shown and the value searched.
        countryArray = arrayOf(
            CountriesModel("5 MILES"),
            CountriesModel("10 MILES"),
            CountriesModel("25 MILES"),
            CountriesModel("50 MILES"),
            CountriesModel("100 MILES")
        )

        // Picking an item calls update() with that item. No arguments say which index starts
        // selected, because the 3 is passed without a name.
        milesAdapter = StatesAdapter(null, countryArray, null, true, 3) { update(it) }
        binding.rvMiles.setHasFixedSize(true)
        binding.rvMiles.layoutManager = LinearLayoutManager(context)
        binding.rvMiles.adapter = milesAdapter
    }

    /**
     * Reverse-geocodes one address for the location and hands the list to the callback. With no
     * network a toast is shown and the callback never runs. With no Geocoder service the callback
     * gets null.
     */
    fun addressFromLocation(
        location: Location,
        onAddressesFound: (List<Address>?) -> Unit
    ) {
        context?.let { ctx ->
            if (GlobalFunctions.isNetworkAvailable(ctx)) {
                if (Geocoder.isPresent()) {
                    val geocoder = Geocoder(ctx, Locale.getDefault())
                    // API 33 and later use the asynchronous listener overload of getFromLocation.
                    // Older versions run the blocking lookup through ReverseGeocoder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        try {
                            geocoder.getFromLocation(
                                location.latitude, location.longitude, 1
                            ) { address: MutableList<Address> ->
                                onAddressesFound(address)
                            }
                        } catch (e: IOException) {
                            EmbraceLogger.logInfo(
                                "Google Service fail",
                                mapOf("Geo coder" to "getFromLocation-API-33 method")
                            )
                            GlobalFunctions.showToastSafely(
                                ctx,
                                "Google Service is not available at the moment please try again later."
                            )
                        }

                    } else {
                        // The callback gets either a String, which is an error message shown as a
                        // toast, or a list of addresses. A null result is ignored and the callback
                        // is not called.
                        ReverseGeocoder.geocode(
                            task = ChooseStoreFragmentAddressFromLocationClosure1x2(geocoder, location),
                            callback = {
                                if (it != null) {
                                    if (it is String) {
                                        EmbraceLogger.logInfo(
                                            "Google Service fail",
                                            mapOf("Geo coder" to "getFromLocation method")
                                        )
                                        GlobalFunctions.showToastSafely(ctx, it)
                                    } else if (it is List<*>) {
                                        @Suppress("UNCHECKED_CAST")
                                        onAddressesFound(it as List<Address>)
                                    }
                                }
                            }
                        )
                    }

                } else {
                    onAddressesFound(null)
                }
            } else {
                GlobalFunctions.showToastSafely(
                    ctx,
                    getString(R.string.internet_connection_issue)
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Code 2 matches the request made from getLocation. A grant fetches the location. On a
        // denial with a rationale still allowed, the request is made again. When no rationale may
        // be shown, the settings row appears so the user can grant access from system settings.
        if (requestCode == 2) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocation()
            } else {
                val isSettingsClick = shouldShowRequestPermissionRationale(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                if (isSettingsClick) {
                    getLocation()
                } else {
                    binding.llLocationSettings.show()
                }
            }
        }
    }

    /**
     * A "login_failed" result logs the user out, only while the sheet is visible. Any other result
     * that contains neither "Internet" nor "Success" signs in again. "Success" is matched without
     * regard to case, but "Internet" must match case exactly. A logged-in user with no stored
     * email or password gets no sign-in.
     */
    override fun onResponse(s: String?) {
        if (s.equals("login_failed")) {
            hideLoader()
            if (isVisible) {
                context?.let { GlobalFunctions.logoutUser(it, true) }
            }
        } else if (!s!!.contains("Internet") && !s.contains("Success", true)) {
            // Log in again with the stored credentials, or as a guest
            if (AppSession.isLoggedIn) {
                val email = AppSession.userEmail ?: return
                val password = AppSession.userPassword ?: return
                viewModel.signInWithCredentials(email, password)
            } else {
                viewModel.signInDefault()
            }
        }
    }

    /**
     * After returning from the system settings screen, both fine and coarse permission must be
     * granted. Then the settings row is hidden, location is requested again, and the flag is
     * cleared so this runs only once per visit.
     */
    override fun onResume() {
        super.onResume()
        val ctx = context
        if (ctx != null && isFromSettings && ContextCompat.checkSelfPermission(
                ctx, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                ctx, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            binding.llLocationSettings.hide()
            getLocation()
            isFromSettings = false
        }
    }

    /**
     * Posted to a Handler so the show happens after the current work on this thread. It is skipped
     * if the loader is already showing or added. The instance is removed from the fragment manager
     * before show() is called with the tag "loader".
     */
    private fun showLoader() {
        Handler().post {
            val dialog = loadingDialogFragment.dialog
            if (dialog != null && dialog.isShowing) return@post

            if (loadingDialogFragment.isAdded) return@post
            activity?.let {
                it.supportFragmentManager.beginTransaction().remove(loadingDialogFragment).commitAllowingStateLoss()

                loadingDialogFragment.show(it.supportFragmentManager, "loader")
            }
        }
    }

    /**
     * Only the dialog is dismissed. The fragment stays in the manager, so the isAdded check in
     * showLoader can keep blocking later shows until it is removed.
     */
    private fun hideLoader() {
        if (loadingDialogFragment.isAdded) {
            loadingDialogFragment.dialog?.dismiss()
        }
    }

    fun setCustomObjectListener(listener: BillingAddressSelectionListener) {
        this.listener = listener
    }

    /**
     * Set current arrow state based on dropdown state.
     */
    private fun setArrowViewState(isCurrentStateOpend: Boolean) {
        when (isCurrentStateOpend) {
            false -> binding.tvMiles.setBottomDrawable(context?.let {
                ContextCompat.getDrawable(
                    it, R.drawable.ic_upward_arrow
                )
            })

            true -> binding.tvMiles.setBottomDrawable(context?.let {
                ContextCompat.getDrawable(
                    it, R.drawable.right_chevron
                )
            })
        }

    }

    /**
     * Used for an empty result and for "Incorrect address". It shows a red message naming the
     * current radius and gives the adapter a fresh empty list, so no stale stores stay visible.
     */
    private fun setAddressValidation() {
        binding.tvTitle.text =
            "No stores were found within ${binding.tvMiles.text}. Please increase the search radius or change the search text."
        context?.getColor(R.color.torrid_red)?.let {
            binding.tvTitle.setTextColor(it)
        }
        list = ArrayList()
        adapter?.setItems(list)
    }

    companion object {
        /**
         * The shipping id is stored under the same key onCreateView reads into the view model's
         * store search key.
         */
        fun newInstance(shippingId: String): ChooseStoreFragment {
            val fragment = ChooseStoreFragment()
            val bundle = Bundle()
            bundle.putString("intent_args_shipping_id", shippingId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
