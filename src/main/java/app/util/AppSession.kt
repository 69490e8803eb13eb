package app.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.elvatix.torrid.model.BannerModel
import com.elvatix.torrid.model.BasketResponseData
import com.elvatix.torrid.model.DefaultStore
import com.elvatix.torrid.model.DeliveryDateModel
import com.elvatix.torrid.model.GeCountriesModel
import com.elvatix.torrid.model.GeCurrenciesModel
import com.elvatix.torrid.model.GePriceModel
import com.elvatix.torrid.model.apmlience.Banner
import java.util.UUID
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's session: who is signed in, the auth token and session cookie the network layer keeps,
 * the bag, the shopping country and currency, and the cached banners and price format. Values
 * that must outlive the process are kept in shared preferences once [init] has run (in memory
 * before that); the rest live for the process only.
 */
object AppSession {

    private const val PREFS_NAME = "app_session"
    private const val TAG = "AppSession"
    private var prefs: SharedPreferences? = null
    private val unsaved = HashMap<String, Any?>()

    /** Kept in shared preferences under the property's own name. */
    private class Stored<T>(private val key: String, private val default: T) : ReadWriteProperty<AppSession, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: AppSession, property: KProperty<*>): T {
            val p = prefs ?: return (if (unsaved.containsKey(key)) unsaved[key] else default) as T
            if (!p.contains(key)) return default
            return when (default) {
                is Boolean -> p.getBoolean(key, default)
                is Int -> p.getInt(key, default)
                is Long -> p.getLong(key, default)
                is Float -> p.getFloat(key, default)
                else -> p.getString(key, default as String?)
            } as T
        }

        override fun setValue(thisRef: AppSession, property: KProperty<*>, value: T) {
            val p = prefs ?: run { unsaved[key] = value; return }
            p.edit().apply {
                when (value) {
                    null -> remove(key)
                    is Boolean -> putBoolean(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    else -> putString(key, value.toString())
                }
            }.apply()
        }
    }

    var authToken: String? by Stored("authToken", null)
    var lastLoginTime: Long by Stored("lastLoginTime", 0L)
    var refreshToken: String? by Stored("refreshToken", null)
    var sessionCookie: String by Stored("sessionCookie", "")
    var environment: String? by Stored("environment", null)
    var isLoggedIn: Boolean by Stored("isLoggedIn", false)
    var isGuestUser: Boolean by Stored("isGuestUser", false)
    /** Set once a token refresh gives the session a token (a guest's too); apart from [isLoggedIn]. */
    var isAuthenticated: Boolean = false
    var isSessionActive: Boolean = false
    var customerId: String? by Stored("customerId", "")
    var customerNo: String? by Stored("customerNo", null)
    var userEmail: String? by Stored("userEmail", null)
    var userPassword: String? by Stored("userPassword", null)
    var userId: String? by Stored("userId", null)
    var isRememberMeEnabled: Boolean by Stored("isRememberMeEnabled", false)
    var firstName: String? by Stored("firstName", null)
    // The shopper's primary email is the email she signs in with.
    var primaryEmail: String?
        get() = userEmail
        set(value) { userEmail = value }
    var secondaryEmail: String? by Stored("secondaryEmail", null)
    var deviceUuid: String? by Stored("deviceUuid", null)
    var deviceInfo: String? by Stored("deviceInfo", null)
    var isFirstLaunch: Boolean by Stored("isFirstLaunch", true)
    /** The start's own launch flag, apart from [isFirstLaunch]. */
    var launchFlag: Boolean = true
    var isOnboardingRequired: Boolean by Stored("isOnboardingRequired", true)
    var pushDeniedDate: String? by Stored("pushDeniedDate", null)
    var isLoginCompleted: Boolean = false
    var basketId: String? by Stored("basketId", "")
    var basketItemsJson: String? by Stored("basketItemsJson", null)
    var basketDetails: BasketResponseData? = null
    var cartCount: Int by Stored("cartCount", 0)
    var cartTotal: Float by Stored("cartTotal", 0f)
    var countryCode: String? by Stored("countryCode", null)
    var defaultCountry: String = "US"
    var currencyCode: String? by Stored("currencyCode", null)
    var postalCode: String by Stored("postalCode", "")
    var pendingCountryCode: String? = null
    var pendingCurrencyCode: String? = null
    var pendingRegion: String? = null
    var pendingZip: String? = null
    var geCountries: List<GeCountriesModel> = emptyList()
    var geCurrencies: List<GeCurrenciesModel> = emptyList()
    var gePriceModel: GePriceModel? = GePriceModel()
    var isGePriceUpdated: Boolean = false
    var isGlobalEPopupShown: Boolean by Stored("isGlobalEPopupShown", false)
    var geRequired: Boolean = false
    var amplienceBanners: List<Banner> = emptyList()
    var sfccBanners: List<BannerModel> = emptyList()
    var ngaPopupItems: List<Any> = emptyList()
    /** The basket id under the name the add to bag, the payment and the shipping calls read it by. */
    var sessionId: String? by Stored("basketId", null)
    var selectedStoreId: String? by Stored("selectedStoreId", null)
    var storeName: String? by Stored("storeName", null)
    var isStoreUpdated: Boolean = false
    var defaultStore: DefaultStore? = null
    var isDefaultStoreEnabled: Boolean = false
    var deliveryDate: DeliveryDateModel? = null
    var selectedDeliveryDate: String = ""
    var unreadCount: Int by Stored("unreadCount", 0)
    var monetateId: String by Stored("monetateId", "")
    var siteDate: String? = null
    var campaignId: String? = null
    var fromDate: String? = null
    var toDate: String? = null
    var startDateText: String? = null
    var endDateText: String? = null
    var startTimestamp: String? = null
    var futureDate: Long? = null
    var isFutureDateEnabled: Boolean = false
    var isFormSubmitted: Boolean = false
    var skipUpdateVersion: String? by Stored("skipUpdateVersion", null)
    var cordialPrimaryKey: String? by Stored("cordialPrimaryKey", null)
    var cordialSecondaryKey: String? by Stored("cordialSecondaryKey", null)
    var isCordialPrimaryKeyUpdated: Boolean by Stored("isCordialPrimaryKeyUpdated", false)
    var cordialContact: String? = null
    var branchData: String? = null
    var narvarUrl: String? = null
    var narvarKey: String? = null
    var narvarOrderNumber: String = ""
    var narvarZipCode: String = ""
    var isNarvarEnabled: Boolean = false
    var shipToText: String = ""
    // Ship to store: the kill switch's showShipToStore, as the product page and store screens read it.
    val isStsEnabled: Boolean get() = com.elvatix.torrid.MyApplication.MyApplication.isShipToStoreEnabled()
    var isSfccEnabled: Boolean = false
    var isInsiderCheckout: Boolean = false
    var spValueValidation: Boolean = false
    var wishlistId: String? = null
    /** The basket id under the name the payment step reads it by (its view model's cartId). */
    var securityCode: String? by Stored("basketId", null)
    var billingAddressData: String? = null
    var cardLabel: String? = null
    var loginFlag: Boolean = false
    var authStep: Int = 0
    var failedAttempts: Int = 0
    var loginMessage: String? = null
    var isAddressChanged: Boolean = false
    var isAccountCreated: Boolean = false
    var storedItems: List<Any> = emptyList()
    var lastName: String? by Stored("lastName", null)
    var previousCountry: String? = null
    var storedCountry: String? = null
    var previousStoredCountry: String? = null
    var signUpPhone: String? = null
    var signUpStep: Int = 0
    private var signUpEmail: String? = null
    var loggedInUas: String = ""
    var guestUas: String = ""

    /** Opens (or re-opens) the session store; values set before this are written into it. */
    fun init(context: Context) {
        val p = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs = p
        val editor = p.edit()
        for ((key, value) in unsaved) {
            when (value) {
                null -> editor.remove(key)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                else -> editor.putString(key, value.toString())
            }
        }
        editor.apply()
        unsaved.clear()
    }

    /** A session (and its token) lasts 29 minutes from the last sign-in. */
    const val SESSION_TIMEOUT_MS = 29 * 60 * 1000L

    /** True once 29 minutes have passed since the last sign-in (or before any). */
    fun isSessionExpired(): Boolean = System.currentTimeMillis() - lastLoginTime >= SESSION_TIMEOUT_MS

    /** Keeps the token from a response's authorization header with the time it came. */
    fun saveAuthToken(token: String?, timestamp: Long = System.currentTimeMillis()) {
        authToken = token
        lastLoginTime = timestamp
    }

    fun saveCredentials(email: String?, password: String?) {
        userEmail = email
        userPassword = password
    }

    fun getSignUpEmail(): String? = signUpEmail

    fun setLoginEmail(email: String) {
        userEmail = email
    }

    fun hasSavedCredentials(): Boolean = !userEmail.isNullOrEmpty() && !userPassword.isNullOrEmpty()

    fun hasActiveBasket(): Boolean = !basketId.isNullOrBlank()

    /** Writes pending preference edits to disk now. */
    fun persistSession() {
        prefs?.edit()?.commit()
    }

    fun generateTransactionId(): String = UUID.randomUUID().toString()

    fun setStartDate(date: String, text: String) {
        fromDate = date
        startDateText = text
    }

    fun setEndDate(date: String, text: String) {
        toDate = date
        endDateText = text
    }

    fun trackScreen(activity: Activity) {
        Log.i(TAG, "Screen viewed: ${activity.javaClass.simpleName}")
    }

    fun trackLocationPermission(status: String) {
        Log.i(TAG, "Location permission: $status")
    }

    fun trackAccountPlaced(email: String, phone: String, zipCode: String) {
        signUpEmail = email
        Log.i(TAG, "Account form placed for zip $zipCode")
    }
}
