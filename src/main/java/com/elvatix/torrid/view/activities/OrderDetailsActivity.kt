/*
 * Runs the checkout screen flow and location lookups for checkout. onCreate sets the layout and
 * subscribes to the NetworkStateMonitor state. Each emission is copied into the companion's shared
 * visibilityFlow, and the checkout fragment is added if it is not already present. Adding that
 * fragment also creates the fused location client, so requestLocation has no client before then.
 * onBackPressed resets payment data, submits inventory flags, and then either pops the back stack
 * or finishes. The profile and rewards reach the activity through companion fields that
 * createIntent sets.
 */
package com.elvatix.torrid.view.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.HomeBaseBinding
import checkout.CartViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CustomerProfileModel
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.GpsUtils
import com.elvatix.torrid.view.fragments.CheckoutFragment
import com.elvatix.torrid.view.fragments.InsiderCheckoutFragment
import com.elvatix.torrid.view.fragments.OrderConfirmationFragment
import com.elvatix.torrid.view.fragments.OrderReviewFragment
import com.elvatix.torrid.view.fragments.PaymentFragment
import com.torrid.android.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.util.AppSession
import app.util.CoroutineLauncher
import app.api3.ScreenStateProvider
import util.NetworkStateMonitor

/**
 * Fragments are found by string-resource tags. The profile tag holds either checkout variant, and
 * the order, payment and confirmation tags hold their own screens.
 */
class OrderDetailsActivity : CommonBaseActivity() {

    lateinit var binding: HomeBaseBinding

    /**
     * Stays null until showCheckoutFragment runs, so until then the safe calls in requestLocation
     * skip every location call.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Only a weak reference is kept. onStop removes updates only if get() still returns the
     * callback, and a cleared reference skips removal.
     */
    private var locationCallbackRef: WeakReference<LocationCallback>? = null

    private var locationRequest: LocationRequest? = null

    /**
     * Records the last GPS-enable answer. Once it is true, a null current location leads to
     * periodic updates instead of another enable prompt.
     */
    private var permissionGranted = false

    private var settingsSource: ScreenStateProvider? = null

    /**
     * Starts empty, so getUserEmail returns an empty string until something assigns a value.
     */
    var selectedValue = ""

    var isEnabled = true

    /** Whether the guest asked for e-mail updates during this checkout; the confirmation screen reads it. */
    var emailSubscription = false

    /**
     * Read-only view of the companion's flow, so every instance exposes the same value. It is
     * false until the first state emission.
     */
    val visibilityState: StateFlow<Boolean>
        get() = visibilityFlow

    /**
     * Collection runs in lifecycleScope, so it stops when the activity is destroyed. The tag check
     * keeps later emissions from stacking extra checkout fragments.
     */
    private fun observeCheckoutFlag() {
        settingsSource = NetworkStateMonitor(applicationContext)

        // Every emitted value is published; the checkout screen is shown only if not already added.
        settingsSource?.state?.onEach { value ->
            visibilityFlow.value = value
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_profile)) == null) {
                showCheckoutFragment()
            }
        }?.launchIn(lifecycleScope)
    }


    /**
     * AppSession.isInsiderCheckout picks the variant. Both variants use the profile tag, so
     * observeCheckoutFlag and onBackPressed find either one by that tag.
     */
    private fun showCheckoutFragment() {
        val fragment = if (AppSession.isInsiderCheckout) {
            InsiderCheckoutFragment()
        } else {
            CheckoutFragment()
        }

        // The fragment gets an empty arguments bundle.
        val args = Bundle()
        fragment.setArguments(args)

        // commitAllowingStateLoss lets the add run even after state was saved, but then the add
        // may be lost on restore. The back-stack entry name equals the tag.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.no_anim, R.anim.no_anim)
            .add(R.id.rlHome, fragment, getString(R.string.fragment_id_profile))
            .addToBackStack(getString(R.string.fragment_id_profile))
            .commitAllowingStateLoss()

        // The location client is created only here, after the fragment transaction is queued, not
        // in onCreate.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    /** The guest's email, as typed on the shipping step ([selectedValue]). */
    fun getUserEmail(): String = selectedValue

    /**
     * Sets the application-wide refreshing flag before finishing, so the flag is already true once
     * this activity closes.
     */
    fun showInvalidBagError() {
        Toast.makeText(
            this,
            getString(R.string.invalid_bag_id_found),
            Toast.LENGTH_LONG
        ).show()

        MyApplication.getInstance().refreshing = true
        finish()
    }


    /**
     * Requests the location permissions when neither is granted. Otherwise reports the last known
     * location, then a current one; without a current location it first asks to enable GPS and,
     * once that was accepted, falls back to a few periodic updates.
     */
    fun requestLocation(
        code: Int,
        onInitialLocation: (Location) -> Unit,
        onLocationChanged: (Location) -> Unit
    ) {
        // Either fine or coarse permission passes this check. With only coarse granted, the fixes
        // are limited to that precision.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            val client = fusedLocationClient

            // The last known location can be null, for example when no fix is cached; then
            // onInitialLocation is not called.
            client?.lastLocation?.addOnSuccessListener {
                if (it != null) {
                    onInitialLocation(it)
                }
            }

            // The token never reports cancellation, and its listener hook returns a fresh,
            // unrelated token, so this request cannot be cancelled from here.
            client?.getCurrentLocation(
                Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                object : CancellationToken() {
                    override fun onCanceledRequested(requested: OnTokenCanceledListener): CancellationToken {
                        return CancellationTokenSource().token
                    }

                    override fun isCancellationRequested(): Boolean {
                        return false
                    }
                }
            )?.addOnSuccessListener {location ->
                when{
                    // A non-null location wins. Otherwise the first null result prompts for GPS,
                    // and a later null result reaches the periodic branch only after GPS was
                    // accepted.
                    location != null -> {
                        onLocationChanged(location)
                    }
                    !permissionGranted -> {
                        // Acceptance sets permissionGranted and recurses with the same arguments,
                        // so onInitialLocation may receive the last known location again. A
                        // refusal leaves the flag false, and the next call prompts again.
                        GpsUtils(this).requestGpsEnable {
                            permissionGranted = it
                            if (it){
                                requestLocation(code, onInitialLocation, onLocationChanged)
                            }
                        }
                    }
                    else -> {
                        // Example: a nominal interval of 10 000 ms, updates no faster than 5 000
                        // ms, and high accuracy. The request stops after 3 updates, so it makes at
                        // most three onLocationChanged calls.
                        locationRequest = LocationRequest.Builder(10 * 1000)
                            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                            .setMaxUpdates(3)
                            .setMinUpdateIntervalMillis(5 * 1000)
                            .build()

                        val callback = object : LocationCallback() {
                            override fun onLocationResult(locationResult: LocationResult) {
                                // Only the newest location of a batch is forwarded, and an empty
                                // batch forwards nothing.
                                if (locationResult.locations.isNotEmpty()) {
                                    onLocationChanged(locationResult.locations.last())
                                }
                                super.onLocationResult(locationResult)
                            }
                        }
                        // onStop uses this reference to unregister. A later call replaces it, so
                        // only the most recent callback can be removed there.
                        locationCallbackRef = WeakReference(callback)

                        locationRequest?.let {  req ->
                            val safeRef: LocationCallback? = callback
                            if (safeRef != null) {
                                // The update request and callback are built only on the path where
                                // GPS was accepted but still no current location came back; the
                                // callback object is held strongly here until it is registered.
                                client.requestLocationUpdates(
                                    req,
                                    safeRef,
                                    null
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Both permissions are requested with the caller's code. onRequestPermissionsResult
            // only calls super, so nothing here retries the location request after a grant.
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                code
            )
        }
    }

    /**
     * The fragment serves only as a presence check. A null fragment leaves networkAvailable
     * unchanged, and any non-null one sets it to isConnected.
     */
    fun updateConfirmationState(
        isConnected: Boolean,
        fragment: OrderConfirmationFragment?
    ) {
        fragment?.let {
            MyApplication.getInstance().networkAvailable = isConnected
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every attached fragment gets every result, whatever the request code, so each fragment
        // has to ignore codes it did not start.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Each tag is looked up twice, once for the null check and once for the cast. The cast
        // throws ClassCastException if a fragment of another class holds the tag.
        val fragmentOrder =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_order)) != null)
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_order)) as OrderReviewFragment?
            else null

        val fragmentPayment =
            if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_payment)) != null)
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_payment)) as PaymentFragment?
            else null

        // Going back from a visible order review clears the payment fragment's phone, email and
        // gift cards, and reruns init, so payment starts fresh.
        if (fragmentOrder?.isVisible == true && fragmentPayment != null) {
            fragmentPayment.viewModel.phone = ""
            fragmentPayment.viewModel.email = ""
            fragmentPayment.viewModel.selectedGiftCards = arrayListOf()
            fragmentPayment.init()
        }

        if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_profile)) != null) {
            when (val fragment = supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_profile))) {
                is CheckoutFragment -> {
                    // Leaving a visible checkout screen that has not opened payment submits its
                    // current inventory-checked flag on a coroutine. The back navigation below
                    // then continues.
                    if (fragment.isVisible && fragment.isAdded && !fragment.isPaymentScreenOpened) {
                        CoroutineLauncher.launch(this) {
                            fragment.viewModel.submitInventoryChecked(
                                fragment.viewModel.isInventoryChecked
                            )
                        }
                    }
                }

                is InsiderCheckoutFragment -> {
                    // Same rule for the insider checkout variant.
                    if (fragment.isVisible && fragment.isAdded && !fragment.isPaymentScreenOpened) {
                        CoroutineLauncher.launch(this) {
                            fragment.viewModel.submitInventoryChecked(
                                fragment.viewModel.isInventoryChecked
                            )
                        }
                    }
                }
            }
        }

        // Going back while the confirmation fragment exists sets networkAvailable to true through
        // updateConfirmationState.
        if (supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_order_confirmation)) != null) {
            updateConfirmationState(
                true,
                supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_order_confirmation)) as OrderConfirmationFragment?
            )
        }

        // The activity closes on its last entry or when the order confirmation tops a four-entry stack.
        if (supportFragmentManager.backStackEntryCount == 1 ||
            (supportFragmentManager.backStackEntryCount == 4 && supportFragmentManager.getBackStackEntryAt(
                supportFragmentManager.backStackEntryCount - 1
            ).name == getString(R.string.fragment_id_order_confirmation))
        ) {
            // Example: with four entries and the confirmation tag's name on top, the activity
            // closes instead of returning to the entry below. With three entries it pops, and with
            // one entry it closes.
            finish()
        } else {
            // popBackStack is queued, so the lookups above saw the stack as it was before this
            // pop.
            supportFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_checkout
        )
        // Runs once the layout exists; the first emission adds the checkout fragment and pushes a
        // back-stack entry.
        observeCheckoutFlag()
        // binding.root is passed only if it is a ViewGroup; otherwise setupEdgeToEdge receives
        // null.
        setupEdgeToEdge(binding.root as? ViewGroup)
        MyApplication.getInstance().startOpsMonitoring()
    }

    override fun onNewIntent(newIntent: Intent) {
        // Passes the new intent to super and to the payment fragment for its PayPal check.
        super.onNewIntent(newIntent)
        val fragment = supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_payment))
        // A fragment of another type under the payment tag is ignored by the safe cast.
        fragment?.let {
            (it as? PaymentFragment)?.checkForPayPalAuthCompletion(newIntent)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Clears the global paused flag on every resume; onPause in this class does not set it.
        GlobalFunctions.isPaused = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super drops everything saved, fragment state included, so nothing is
        // restored. On recreation, observeCheckoutFlag adds the checkout screen again.
        outState.clear()
    }

    override fun onStop() {
        super.onStop()
        // Only the callback from the most recent periodic request can be removed, and only while
        // the weak reference still holds it.
        fusedLocationClient?.let { client ->
            locationCallbackRef?.get()?.let { callback ->
                client.removeLocationUpdates(callback)
            }
        }
    }

    companion object {
        /**
         * Companion fields are shared by all instances and outlive any single activity. Each
         * createIntent call overwrites them.
         */
        var customerProfile = CustomerProfileModel()

        /**
         * Starts false; observeCheckoutFlag writes every emission into it.
         */
        val visibilityFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
        var epsilonRewards = GetEpsilonRewardsAndCashResponse()

        /**
         * The intent carries no extras. The rewards and profile reach the activity only through
         * these static fields, which are set before the intent is returned.
         */
        fun createIntent(context: Context, cartViewModel: CartViewModel): Intent {
            val intent = Intent(context, OrderDetailsActivity::class.java)
            epsilonRewards = cartViewModel.rewardsData
            customerProfile = cartViewModel.getCustomerProfile()
            return intent
        }
    }

    /**
     * Captures customerProfile on first access. A later createIntent replaces the companion field
     * but not the value already held here.
     */
    val lazyProfile: CustomerProfileModel by lazy {
        customerProfile
    }


}
