/*
 * Runs sign-in and loads startup configuration for a view model. Authentication runs on a
 * background coroutine, writes its results into the shared AppSession, and tells observers the
 * outcome through priceEvents. Remote feature switches and sub-brands are fetched with get2 and
 * copied into static fields on MyApplication. configLoaded turns true once a remote config reply
 * or error has been handled, so observers can wait on it before reading those fields. Both network
 * calls pass this class as their ResponseListener, but results come back through the trailing
 * lambdas.
 */
package checkout

import android.util.Base64

import androidx.lifecycle.MutableLiveData

import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.NgaSubBrandsModel
import com.elvatix.torrid.model.SfccRemoteConfig
import com.elvatix.torrid.utils.storeCustomerNo
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.RemoteConfigUtils

import app.auth.AuthManager

import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient

import app.util.AppSession
import app.util.EmbraceLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class SignInViewModel : BaseViewModel(), ResponseListener {

    /**
     * Cleared only on the failed sign-in branch; nothing here sets it to true.
     */
    var loading = false
    /**
     * Starts false and is set to true after the remote config handler runs, on success or error,
     * and is never reset here.
     */
    val configLoaded = MutableLiveData(false)
    /**
     * Replaced with the JSON passed to signIn, but only after a successful authentication.
     */
    var jsonData = JSONObject()

    /**
     * Passed to authenticate as its listener, and only logs the raw response string it receives.
     */
    private class InitialLoginCallback : ResponseListener {
        override fun onResponse(response: String?) {
            EmbraceLogger.logInfo("InitialVm, guest login api, on response error $response")

        }
    }

    // A lapsed session signs in again with the stored credentials, or else as a guest.
    fun login(username: String, password: String) {
        // Starts sign-in on the Default dispatcher and returns at once, so no result reaches the
        // caller.
        GlobalScope.launch(Dispatchers.Default) { AuthManager.getInstance().signIn(username, password) }
    }

    fun fetchGuestToken() {
        // Starts a token refresh and returns at once; like login, it reports no outcome.
        GlobalScope.launch(Dispatchers.Default) { AuthManager.getInstance().refreshToken() }
    }

    fun signIn(json: JSONObject?) {
        // A process-wide flag makes a second call return at once while one is running. Both
        // branches below clear the flag.
        if (MyApplication.isLoginInProgress) return
        MyApplication.isLoginInProgress = true

        // The AuthManager instance is looked up on the background coroutine, not on the caller's
        // thread.
        val authManagerLazy = lazy { AuthManager.getInstance() }
        GlobalScope.launch(Dispatchers.Default) {
            val map = HashMap<String, String>()
            val authManager = authManagerLazy.value
            val isGuest = AppSession.isGuestUser
            // getOrNull turns a failed result into null, so a failure and a reply with no response
            // body both take the else branch. The guest flag comes from AppSession, and the map is
            // passed empty.
            val result = authManager.authenticate(false, isGuest, map, InitialLoginCallback()).getOrNull()

            if (result?.apiResponse?.response != null) {
                MyApplication.isLoginInProgress = false

                //Setting the authorization
                if (!AppSession.authToken.isNullOrEmpty()) {
                    AppSession.saveAuthToken(AppSession.authToken)
                }
                //Setting the session
                val sessionToken = AppSession.authToken
                if (sessionToken.isNullOrEmpty() == false) {
                    AppSession.authToken?.let {
                        AppSession.authToken = it
                    }
                }
                // customerId and customerNo are each stored only when present, so a missing field
                // keeps the earlier session value.
                result?.apiResponse?.response?.customerId?.let {
                    AppSession.customerId = it
                }
                result?.apiResponse?.response?.customerNo?.let {
                    storeCustomerNo(customerNo = it)
                }
                // The cart count resets to zero before observers hear about the login.
                AppSession.cartCount = 0
                jsonData = json!!
                // Observers tell a completed login apart by "success_login"; the other branch
                // emits "success".
                priceEvents.emit("success_login")
            } else {
                MyApplication.isLoginInProgress = false
                loading = false
                priceEvents.emit("success")
            }

        }
    }

    /**
     * Required by ResponseListener; this class receives results through the lambdas given to get2.
     */
    override fun onResponse(response: String?) {}

    fun fetchRemoteConfig() {
        // A missing or empty environment falls back to "prod". The value picks the URL and, only
        // for "uat", an extra header.
        val env = if (!AppSession.environment.isNullOrEmpty()) AppSession.environment.toString() else "prod"
        val headers = GlobalFunctions.getRequestHeaders()
        if (env == "uat") {
            val auth = ServiceUrls.devAuth
            // Overwrites any Authorization entry in the map with ServiceUrls.devAuth,
            // Base64-encoded with NO_WRAP so the header value has no line breaks.
            headers["Authorization"] = "Basic " + Base64.encodeToString(
                auth.toByteArray(),
                Base64.NO_WRAP
            )
        }

        val requestMapper = VolleyApiClient(SfccRemoteConfig::class.java)
        val client = RetrofitApiClient(requestMapper)
        client.get2<SfccRemoteConfig, ErrorModel>(
            ServiceUrls.featureSwitchesUrl(env),
            emptyMap(),
            SfccRemoteConfig::class.java,
            ErrorModel::class.java,
            headers,
            this) { response, error ->
            if (response != null ) {
                // Success case
                EmbraceLogger.logInfo("SFCC Remote Config Success")
                val ngaAppSwitches = MyApplication.Companion
                response.ngaFeatureSwitches?.killSwitches?.let {
                    // The kill switch model is replaced as a whole, then
                    // pdpIsRefreshSwatchesEnabled is forced to true whatever the server sent.
                    MyApplication.killSwitchModel = it
                    MyApplication.killSwitchModel?.pdpIsRefreshSwatchesEnabled = true

                    // Only an explicit false pins the session to "US" and "USD"; for null, ==
                    // false is false, so country and currency stay as they were.
                    if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == false) {
                        AppSession.countryCode = "US"
                        AppSession.currencyCode = "USD"
                    }

                    // A missing pushNotificationDaysPopup defaults to 30; any value from the
                    // server, including 0, is kept.
                    val notificationPopUpDays =
                        MyApplication.killSwitchModel?.pushNotificationDaysPopup == null
                    if (notificationPopUpDays)
                        MyApplication.killSwitchModel?.pushNotificationDaysPopup = 30

                }

                //Keep the Force upgrade switch
                response.ngaFeatureSwitches?.forceUpgrade?.let { upgradeVersion ->
                    upgradeVersion.run { MyApplication.forceUpdateModel = this }
                }
                // Each of these switches overwrites its MyApplication field only when present, so
                // an absent key keeps the earlier value.
                response.ngaFeatureSwitches?.PDPAvailability?.let {
                    MyApplication.pdpAvailability = it
                }
                response.ngaFeatureSwitches?.addToBagButtonColor?.let {
                    MyApplication.addToBagButtonColor = it
                }
                response.ngaFeatureSwitches?.freeShippingVerbiage?.let {
                    MyApplication.shippingLabel = it
                }
                response.ngaFeatureSwitches?.StaticContentAndUrls?.let {
                    MyApplication.staticContent = it
                }
                response.ngaFeatureSwitches?.paymentMethodCategories?.let {
                    // An empty category list is ignored and the current list stays. A non-empty
                    // list replaces the current one through clear followed by addAll.
                    if (it.isNotEmpty()){
                        MyApplication.klarnaPaymentCategories.apply {
                            if (isNotEmpty()) clear()
                        }
                        MyApplication.klarnaPaymentCategories.addAll(it)
                    }
                }
                response.ngaFeatureSwitches?.einsteinConfig?.let {
                    MyApplication.einsteinConfig = it
                }

                // The response country applies only when isCountrySelected returns false; a
                // missing or empty value sets the session country to null.
                if (!MyApplication.isCountrySelected()) {
                    val isEmpty = response.countryCode.isNullOrEmpty()
                    if (!isEmpty)
                        AppSession.countryCode = response.countryCode
                    else
                        AppSession.countryCode = null
                }
                response.ngaFeatureSwitches?.notificationPopUpMessage?.let {
                    // Only a non-empty message replaces the stored one.
                    if (it.isNullOrEmpty() == false)
                        MyApplication.notificationPopUpMessage = it
                }
                MyApplication.getInstance().initCrashReporting()
            } else if (error != null) {
                // Error case
                val errorMessage = if (!error.errorDetails.isNullOrEmpty()) {
                    // The text comes from the first error detail. A null message, or a null or
                    // empty detail list, gives the default text.
                    error.errorDetails?.firstOrNull()?.message ?: "Error in loading SFCC RC preferences"
                } else {
                    "Error in loading SFCC RC preferences"
                }
                reportRemoteConfigError(errorMessage)
            } else {
                reportRemoteConfigError()
            }
            // This runs after all three branches, so a failed load still releases anything waiting
            // on configLoaded.
            configLoaded.value = true
        }
    }

    // Re-initializes remote config and logs why the SFCC config could not be loaded
    private fun reportRemoteConfigError(errorMessage: String = "Error in loading SFCC RC preferences") {
        // Crash-reporting setup and the error log both run only when initialize reports success;
        // on false, nothing is logged.
        RemoteConfigUtils.initialize { success ->
            if (success) {
                MyApplication.getInstance().initCrashReporting()
                EmbraceLogger.logInfoWithProps(
                    "SFCC Remote Config Loading Error",
                    mapOf(
                        "SFCC_RC_ERROR" to errorMessage
                    )
                )
            }
        }
    }

    fun fetchNgaSubBrands() {
        val env = if (!AppSession.environment.isNullOrEmpty()) AppSession.environment.toString() else "prod"
        // The URL uses the same "prod" fallback as fetchRemoteConfig. No uat Authorization header
        // is added here.
        val headers = GlobalFunctions.getRequestHeaders(true)
        val requestMapper = VolleyApiClient(NgaSubBrandsModel::class.java)
        val client = RetrofitApiClient(requestMapper)
        client.get2<NgaSubBrandsModel, ErrorModel>(
            ServiceUrls.subBrandsUrl(env.toString()),
            emptyMap(),
            NgaSubBrandsModel::class.java,
            ErrorModel::class.java,
            headers,
            this
        ) { response, error ->
            if (response?.success == true) {
                // Sub-brands are stored only when the body has success == true. A false flag, or
                // an error with no details, is dropped without a log.
                MyApplication.ngaSubBrands = response.ngaSubBrands
            } else if (error != null && error.errorDetails?.isNotEmpty() == true) {
                // Logs only the first error detail; toString turns a null message into the text
                // "null".
                EmbraceLogger.logInfoWithProps(
                    "getNgaSubBrands API failure",
                    mapOf(
                        "API Error line:144" to error.errorDetails?.get(0)?.message.toString()
                    )
                )
            }
        }
    }
}
