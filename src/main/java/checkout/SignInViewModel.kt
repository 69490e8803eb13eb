package checkout

import android.util.Base64

import androidx.lifecycle.MutableLiveData

import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.NgaSubBrandsModel
import com.elvatix.torrid.model.SfccRemoteConfig
import com.elvatix.torrid.utils.CustomerUtils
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

    var loading = false
    val configLoaded = MutableLiveData(false)
    var jsonData = JSONObject()

    private class InitialLoginCallback : ResponseListener {
        override fun onResponse(s: String?) {
            EmbraceLogger.logInfo("InitialVm, guest login api, on response error $s")

        }
    }

    fun signIn(json: JSONObject?) {
        // Only one guest login runs at a time; a second call while the flag is set returns at once
        // and emits nothing.
        if (MyApplication.isGuestLoginInProgress()) return

        val authManagerLazy = lazy { AuthManager.getInstance() }
        GlobalScope.launch(Dispatchers.Default) {
            val map = HashMap<String, String>()
            // The flag is set inside the coroutine, not before launch, so two calls made close
            // together can both pass the check above.
            MyApplication.setGuestLoginInProgress(true)
            val authManager = authManagerLazy.value
            val isGuest = AppSession.isGuest()
            // A failed result turns into null here, so an exception from guestLogin ends up on the
            // "success" path below, like a missing response.
            val result = authManager.guestLogin(false, isGuest, map, InitialLoginCallback()).getOrNull()

            if (result?.apiResponse?.response != null) {
                // Cleared before the tokens are saved, so another signIn may start while this
                // block is still storing session data.
                MyApplication.setGuestLoginInProgress(false)

                //Setting the authorization
                if (AppSession.getAuthToken().isNotEmpty()) {
                    AppSession.saveAuthToken(AppSession.getAuthToken())
                }
                //Setting the session
                val sessionToken = AppSession.getSessionToken()
                if (sessionToken.isNullOrEmpty() == false) {
                    AppSession.getSessionToken()?.let {
                        AppSession.saveSessionToken(it)
                    }
                }
                result?.apiResponse?.response?.customerId?.let {
                    AppSession.setCustomerId(it)
                }
                result?.apiResponse?.response?.customerNo?.let {
                    CustomerUtils.storeCustomerNo(customerNo = it)
                }
                AppSession.setBagCount(0)
                // Throws if signIn was given null; a null json only works when the login response
                // is missing.
                jsonData = json!!
                priceEvents.emit("success_login")
            } else {
                MyApplication.setGuestLoginInProgress(false)
                loading = false
                // Failure path: the progress flag is cleared here too, so a later signIn call can
                // run again; otherwise the early return at the top would block every retry.
                priceEvents.emit("success")
            }

        }
    }

    override fun onResponse(s: String?) {}

    fun fetchRemoteConfig() {
        val env = if (!AppSession.getEnvironment().isNullOrEmpty()) AppSession.getEnvironment().toString() else "prod"
        val headers = GlobalFunctions.getBaseHeaders()
        // Only the "uat" environment adds Basic auth; any other value, including the "prod"
        // default, sends the base headers only.
        if (env == "uat") {
            val auth = ServiceUrls.instance.devAuth
            headers["Authorization"] = "Basic " + Base64.encodeToString(
                auth.toByteArray(),
                Base64.NO_WRAP
            )
        }

        val requestMapper = VolleyApiClient(SfccRemoteConfig::class.java)
        val client = RetrofitApiClient(requestMapper)
        client.get2<SfccRemoteConfig, ErrorModel>(
            url = ServiceUrls.instance.featureSwitchesUrl(env),
            map = emptyMap(),
            clazz = SfccRemoteConfig::class.java,
            errorClazz = ErrorModel::class.java,
            headers = headers,
            listener = this,
        ) { response, error ->
            if (response != null ) {
                // Success case
                EmbraceLogger.logInfo("SFCC Remote Config Success")
                val ngaAppSwitches = MyApplication.Companion
                response.ngaFeatureSwitches?.killSwitches?.let {
                    ngaAppSwitches.setKillSwitches(ngaKillSwitches = it)
                    // Forced on after the server values are stored, so the server cannot turn this
                    // switch off.
                    ngaAppSwitches.getKillSwitches()?.isPdpIsRefreshSwatchesEnabled = true

                    // Only an explicit false resets the country; a null switch or missing kill
                    // switches leave the saved country and currency as they are.
                    if (ngaAppSwitches.getKillSwitches()?.isNGAGlobalEEnabledAndroidV2 == false) {
                        AppSession.setSelectedCountry("US")
                        AppSession.setSelectedCurrency("USD")
                    }

                    // A missing popup interval defaults to 30; a value sent by the server is kept.
                    val notificationPopUpDays =
                        ngaAppSwitches.getKillSwitches()?.pushNotificationDaysPopup == null
                    if (notificationPopUpDays)
                        ngaAppSwitches.getKillSwitches()?.pushNotificationDaysPopup = 30

                }

                //Keep the Force upgrade switch
                response.ngaFeatureSwitches?.forceUpgrade?.let { upgradeVersion ->
                    upgradeVersion.run { ngaAppSwitches.setForceUpgrade(fill = this) }
                }
                response.ngaFeatureSwitches?.pdpAvailability?.let {
                    ngaAppSwitches.setPdpAvailability(availability = it)
                }
                response.ngaFeatureSwitches?.addToBagButtonColor?.let {
                    ngaAppSwitches.setAddToBagButtonColor(color = it)
                }
                response.ngaFeatureSwitches?.freeShippingVerbiage?.let {
                    ngaAppSwitches.setFreeShippingVerbiage(shipping = it)
                }
                response.ngaFeatureSwitches?.staticContentAndUrls?.let {
                    ngaAppSwitches.setStaticContentAndUrls(url = it)
                }
                response.ngaFeatureSwitches?.paymentMethodCategories?.let {
                    // An empty list from the server leaves the current categories in place; a
                    // non-empty one replaces them all rather than adding to them.
                    if (it.isNotEmpty()){
                        ngaAppSwitches.getPaymentMethodCategories().apply {
                            if (isNotEmpty()) clear()
                        }
                        ngaAppSwitches.getPaymentMethodCategories().addAll(it)
                    }
                }
                response.ngaFeatureSwitches?.einsteinConfig?.let {
                    ngaAppSwitches.setEinsteinConfig(config = it)
                }

                // The response country code is used only when no country has been picked; an empty
                // code clears the stored one.
                if (!ngaAppSwitches.isCountrySelected()) {
                    val isEmpty = response.countryCode.isNullOrEmpty()
                    if (!isEmpty)
                        AppSession.setCountryCode(response.countryCode)
                    else
                        AppSession.setCountryCode(null)
                }
                response.ngaFeatureSwitches?.notificationPopUpMessage?.let {
                    // Empty messages are skipped so they do not overwrite a stored message.
                    if (it.isNullOrEmpty() == false)
                        ngaAppSwitches.setNotificationPopUpMessage(message = it)
                }
                ngaAppSwitches.getInstance().initCrashReporting()
            } else if (error != null) {
                // Error case
                val errorMessage = if (!error.errorDetails.isNullOrEmpty()) {
                    // Falls back to the generic text when the first error detail has no message.
                    error.errorDetails?.firstOrNull()?.message ?: "Error in loading SFCC RC preferences"
                } else {
                    "Error in loading SFCC RC preferences"
                }
                reportRemoteConfigError(errorMessage)
            } else {
                reportRemoteConfigError()
            }
            // Set after every outcome (success, error or neither), so observers are always
            // released from waiting.
            configLoaded.value = true
        }
    }

    // Re-initializes remote config and logs why the SFCC config could not be loaded
    private fun reportRemoteConfigError(errorMessage: String = "Error in loading SFCC RC preferences") {
        // Crash reporting and the error event happen only if the fallback remote config starts;
        // otherwise the failure is not logged.
        RemoteConfigUtils.initialize { success ->
            if (success) {
                MyApplication.getInstance().initCrashReporting()
                EmbraceLogger.logInfoWithProps(
                    event = "SFCC Remote Config Loading Error",
                    props = mapOf(
                        "SFCC_RC_ERROR" to {
                            errorMessage
                        }
                    )
                )
            }
        }
    }

    fun fetchNgaSubBrands() {
        val env = if (!AppSession.getEnvironment().isNullOrEmpty()) AppSession.getEnvironment().toString() else "prod"
        val headers = GlobalFunctions.getApiHeaders(true)
        val requestMapper = VolleyApiClient(NgaSubBrandsModel::class.java)
        val client = RetrofitApiClient(requestMapper)
        client.get2<NgaSubBrandsModel, ErrorModel>(
            url = ServiceUrls.instance.subBrandsUrl(env.toString()),
            map = emptyMap(),
            clazz = NgaSubBrandsModel::class.java,
            errorClazz = ErrorModel::class.java,
            headers = headers,
            listener = this
        ) { response, error ->
            if (response?.success == true) {
                MyApplication.setNgaSubBrands(response.ngaSubBrands)
            } else if (error != null && error.errorDetails?.isNotEmpty() == true) {
                EmbraceLogger.logInfoWithProps(
                    event = "getNgaSubBrands API failure",
                    props = mapOf(
                        "API Error line:144" to {
                            error.errorDetails?.get(0)?.message.toString()
                        }
                    )
                )
            }
        }
    }
}
