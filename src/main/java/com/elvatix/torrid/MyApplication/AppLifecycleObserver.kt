package com.elvatix.torrid.MyApplication

import com.elvatix.torrid.utils.storeCustomerNo
import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.auth.AuthManager
import app.auth.CartRepository
import app.util.AppSession
import app.util.EmbraceLogger
import app.util.GranifyHelper
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.SplashActivity
import com.elvatix.torrid.view.fragments.CartFragment
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * [AppLifecycleObserver] implements a LifecycleEventObserver
 * to manage application lifecycle events.
 * * Responsibilities include:
 * - Synchronizing cart data via the Granify API.
 * - Handling SFCC authentication during foreground transitions.
 * - Resetting application state flags when the app moves to the background.
 */
class AppLifecycleObserver : LifecycleEventObserver {

    /**
     * Single-thread scheduler; it is shut down with shutdownNow on every background transition and
     * never recreated here.
     */
    private var executor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    /**
     * Lazy initializations of the repositories.
     */
    private val sessionRepository: AuthManager by lazy {
        AuthManager.getInstance()
    }

    private val cartRepository: CartRepository by lazy {
        CartRepository.getInstance()
    }

    /**
     * True until the app first moves to the background.
     */
    private var firstStart = AtomicBoolean(true)

    /**
     * Only ON_START and ON_STOP matter; when registered on the process lifecycle these fire once
     * per foreground or background transition of the whole app.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> onAppForeground(source)
            Lifecycle.Event.ON_STOP -> onAppBackground(source)
            else -> {}
        }
    }

    /**
     * Triggered when the application moves to the background.
     * * Cleans up background tasks and resets session-specific flags.
     */
    private fun onAppBackground(owner: LifecycleOwner) {
        // shutdownNow cancels queued tasks and interrupts running ones, so no scheduled work
        // survives into the next foreground.
        executor.shutdownNow()
        MyApplication.cartItemCount = 0
        AppSession.isSessionActive = false
        MyApplication.getInstance().cancelLoginFlag(false)
        SplashActivity.splashInitialized = false
        MyApplication.getInstance().paymentInProgress = false
        MyApplication.isStoreLocked = false
        // From here on firstStart stays false, which fetchGranifyCart uses to tell a resumed app
        // from a fresh launch.
        firstStart.set(false)
    }
/**
 * Triggered when the application returns to the foreground (ON_START).
 * * This method executes the following sequence:
 * 1. Resets the global app state flags.
 * 2.: If not a first launch, sets the payment and store flags.
 * 3. Checks whether the [GlobalFunctions.cartFetchNeeded] flag is set.
 * 4.: If so, re-authenticates with the SFCC server, adding Basic authorization for logged-in users.
 * 5.Synchronizes the shoppers cart via the Granify API.
 */
    private fun onAppForeground(owner: LifecycleOwner) {
        MyApplication.appForeground = true
        MyApplication.cartItemCount = 0
        MyApplication.isLoginInProgress = false
        // On a first launch the payment and store flags are left as they are; on any later return
        // both are forced to true.
        if(!MyApplication.firstLaunch){
            MyApplication.getInstance().paymentInProgress = true
            MyApplication.isStoreLocked = true
        }
       // Both branches end in fetchGranifyCart, so the cart is synced whether or not
       // re-authentication runs.
       if(GlobalFunctions.cartFetchNeeded){
            owner.lifecycleScope.launch {
                val headers = HashMap<String, String>()
                // Basic credentials are sent only for a logged-in session; a guest authenticates
                // with an empty header map.
                if (AppSession.isLoggedIn) {
                    val credentials = "${AppSession.userEmail}:${AppSession.userPassword}"
                    // NO_WRAP keeps the Base64 value on one line, because a line break would
                    // corrupt the header value.
                    headers["Authorization"] =  "Basic ${Base64.encodeToString(credentials.toByteArray(),Base64.NO_WRAP)}"
                }
                val result = sessionRepository.authenticate(
                    false,
                    AppSession.isLoggedIn,
                    headers,
                    LoginResponseCallback()              //listener non-nullable
                )
                // On failure apiResult is null, so the error LiveData receives null and the result
                // LiveData receives false.
                val apiResult = result.getOrNull()
                sessionRepository.errorLiveData.postValue(apiResult?.apiResponse ?: null)
                sessionRepository.resultLiveData.postValue(result.isSuccess)
                MyApplication.retryCount = 0
                // Customer id and number are stored only when the response carries them; missing
                // values leave the stored ones untouched.
                apiResult?.apiResponse?.response?.customerId?.let { AppSession.customerId = it }
                apiResult?.apiResponse?.response?.customerNo?.let { storeCustomerNo(it) }
                fetchGranifyCart(owner)
            }
        }else{
            // No fetch was needed, so observers are told authentication succeeded without a
            // network call.
            sessionRepository.resultLiveData.postValue(true)
            fetchGranifyCart(owner)
        }
    }
/**
 * Synchronizes the current user's cart with the Granify analytics API.
 * * This function launches a coroutine that:
 * 1. Retrieves the current Basket ID from [AppSession].
 * 2. Calls the backend API to fetch the latest cart state.
 * 3. Processes the [AddItemResponse] to update the global resource state.
 * 4. Notifies the [GranifyHelper] for analytical tracking if items exist.
 * 5. Handles errors by logging them to [EmbraceLogger].
 */
    private fun fetchGranifyCart(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            // An empty or blank basket id skips the fetch entirely, and no log entry is written.
            val basketId = AppSession.basketId.toString().trim()
            if(!basketId.isEmpty()){
            val result = cartRepository.getCart(basketId, GranifyCartCallback())
            result
                .onSuccess { apiResult ->
                    apiResult.apiResponse?.let {
                        it.resourceState?.let {
                            MyApplication.resourceState = it
                        }
                        if (it.productItems != null && it.productItems.isNotEmpty()) {
                            if (MyApplication.killSwitchModel?.isNGAGranifyEnabledAndroid == true
                                && it.productItems.isNotEmpty()) {
                                // compareAndSet(false, false) is simply a check that the app has
                                // been backgrounded at least once; on the first start the flag is
                                // not set.
                                if (firstStart.compareAndSet(false,false))
                                    CartFragment.restrictTrackCart = true
                                GranifyHelper.trackCart(it.productItems)
                            }
                        } else {
                            // This also runs when the response has an empty or null item list, not
                            // only when the response is null.
                            EmbraceLogger.logInfo("App foreground, on Granfiy Cart error: apiResponse is null")
                        }
                    }
                }
                .onFailure { throwable ->
                    EmbraceLogger.logInfo("App foreground, on Granfiy Cart error: ${throwable.message}")
                }
            }
        }
    }
}
