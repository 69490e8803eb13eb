package checkout

import android.util.Base64
import app.network.ResponseListener
import app.util.AppSession
import app.util.EmbraceLogger
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.LoginResponseSFCCModel
import com.elvatix.torrid.utils.AppUtils

class CheckoutViewModel {
    private suspend fun authenticateDefault() {
        val headers = HashMap<String, String>()
        MyApplication.isAuthInProgress = true
        val result = cartRepo.authenticate(
            false,
            AppSession.isLoggedIn(),
            headers,
            SignInResponseLogger()
        )
        val installationId = headers["installationID"]
        EmbraceLogger.setInstallationId(installationId.toString())
        cartRepo.errorLiveData.postValue(result.getOrNull()?.apiResponse as? LoginResponseSFCCModel)
        cartRepo.resultLiveData.postValue(result.isSuccess)
        MyApplication.isAuthInProgress = false

        val response = (result.getOrNull()?.apiResponse as? LoginResponseSFCCModel)?.response

        if (response == null) {
            MyApplication.getApp().isLoginScreenNavigationPending = false
            if (resetAppOnAuthorization()) return
            launchHomeScreenFromCartCheckoutOnLoginFailure()
        } else {
            MyApplication.failureCount = 0

            response.customerId?.let { AppSession.setCustomerId(it) }
            response.customerNo?.let { AppUtils.storeCustomerNo(it) }
            response.email?.let { AppSession.setEmail(it) }

            AppSession.setSessionActive(true)
            MyApplication.getApp().isLoginScreenNavigationPending = true
            AppSession.setAuthenticated(true)

            // Tell observers that the session token was refreshed
            priceEvents.emit("token_refreshed")
        }
    }

    private suspend fun retryLogin(email: String, password: String) {
        val headers = HashMap<String, String>()
        val creds = "$email:$password"
        val encoded = Base64.encodeToString(creds.toByteArray(), Base64.NO_WRAP)
        headers["Authorization"] = "Basic $encoded"
        MyApplication.isAuthInProgress = true
        val result = cartRepo.authenticate(
            true,
            AppSession.isLoggedIn(), headers,
            RetryResponseLogger()
        )

        cartRepo.errorLiveData.postValue(result.getOrNull()?.apiResponse as? LoginResponseSFCCModel)
        cartRepo.resultLiveData.postValue(result.isSuccess)
        MyApplication.isAuthInProgress = false

        val response = (result.getOrNull()?.apiResponse as? LoginResponseSFCCModel)?.response

        if (response == null) {
            if (resetAppOnAuthorization()) return
            MyApplication.retryCount++
            // Sign in again with the same credentials until the retry limit is passed
            if (MyApplication.retryCount <= MyApplication.MAX_RETRY_COUNT) {
                signInWithCredentials(email, password)
                EmbraceLogger.logInfo("APP_AUTH_RETRY")
            } else {
                EmbraceLogger.logInfo("APP_AUTO_LOGOUT")
                MyApplication.getApp().isLoginScreenNavigationPending = false
                MyApplication.failureCount = MyApplication.retryCount
                launchHomeScreenFromCartCheckoutOnLoginFailure()
            }
        } else {
            MyApplication.failureCount = 0

            response.customerId?.let { AppSession.setCustomerId(it) }
            response.customerNo?.let { AppUtils.storeCustomerNo(it) }
            AppSession.setSessionActive(true)
            MyApplication.getApp().isLoginScreenNavigationPending = true
            AppSession.setAuthenticated(true)

            // Tell observers that the session token was refreshed
            priceEvents.emit("token_refreshed")
        }
    }

    private suspend fun loginFailed() {
        priceEvents.emit("login_failed")
    }

    private fun attemptClientAuthentication() {
        if (AppSession.isLoggedIn()) {
            val email = AppSession.getLoginEmail() ?: return
            val pass = AppSession.getPassword() ?: return
            signInWithCredentials(email, pass)
        } else {
            signInDefault()
        }
    }

    private suspend fun basicAuthCall(
        isBopisEligibleUser: Boolean,
        userName: String?,
        listener: ResponseListener
    ) {
        val token = HashMap<String, String>()
        if (AppSession.isLoggedIn()) {
            val source = AppSession.getLoginEmail() + ":" + AppSession.getPassword()
            val data = source.toByteArray()
            val base64EncodedString = Base64.encodeToString(data, Base64.NO_WRAP)
            token["Authorization"] =
                "Basic $base64EncodedString"
        }

        val result = cartRepoAction.authenticate(
            false,
            AppSession.isLoggedIn(),
            token,
            BasicAuthResponseLogger()
        )

        val response = (result.getOrNull()?.apiResponse as? LoginResponseSFCCModel)

        if(response == null && MyApplication.getApp().isAuthPending){
            logUnauthorizedEvent("526")
            restoreSession()
        }

        cartRepoAction.errorLiveData.postValue(result.getOrNull()?.apiResponse as? LoginResponseSFCCModel)
        cartRepoAction.resultLiveData.postValue(result.isSuccess)

        val loginResponse =
            (result.getOrNull()?.apiResponse as? LoginResponseSFCCModel)?.response

        if (loginResponse != null) {
            if (loginResponse.customerId != null) {
                AppSession.setCustomerId(loginResponse.customerId!!)
            }
        }

        AppSession.setAuthenticated(true)
        MyApplication.getApp().isLoginScreenNavigationPending = true
        MyApplication.getApp().isAuthPending = false

        if (isBopisEligibleUser) {
            AppSession.setUsername(userName)
            if (MyApplication.killSwitchModel?.enableBopis != true) {
                addItems(listener)
            } else {
                addBopisItems(listener)
            }
        } else {
            onExistingCart(listener)
        }
    }

    private suspend fun showEmailError() {
        priceEvents.emit("Email is required.")
    }

    private suspend fun showStreetErrorEvent() {
        priceEvents.emit("street_address_error_2")
    }

// ------------------- Listeners for EmbraceLogger -------------------

    private class SignInResponseLogger : ResponseListener {
        override fun onResponse(response: String) {
            EmbraceLogger.logInfo("App foreground, on response error $response")
        }
    }

    private class RetryResponseLogger : ResponseListener {
        override fun onResponse(response: String) {
            EmbraceLogger.logInfo("App foreground, on response error $response")
        }
    }

    private class BasicAuthResponseLogger : ResponseListener {
        override fun onResponse(response: String) {
            EmbraceLogger.logInfo("App foreground, on response error $response")
        }
    }


}
