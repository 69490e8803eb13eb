/*
 * Boots the app process and holds the state its screens and services share. onCreate applies
 * optional URL overrides from system properties, loads bundled JSON defaults (kill switch, static
 * URLs, Klarna categories, exceptions), starts the SDKs and registers lifecycle observers; the
 * order matters because the companion loaders call getInstance() and later checks read the loaded
 * kill switch. Basket flow: a "Success" in onResponse leads to createCart, then syncBasket
 * authenticates and posts the locally stored basketItems through submitSthBasket or
 * submitBopisBasket, and observers get "baseket_updated". All Volley traffic goes through one
 * lazily built queue, and memory callbacks cancel appScope's children and release the video cache
 * on a single background thread.
 */
package com.elvatix.torrid.MyApplication

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.elvatix.torrid.model.StoreDetail
import app.home2.ContentSlot
import android.app.Activity
import android.Manifest
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import androidx.core.app.NotificationCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.auth.BasketRepository
import app.api.KeysRepository
import app.api2.CustomerKeysRequest
import bopis.BopisHandler
import co.datadome.sdk.DataDomeSDKListener
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.StringRequest
import com.bazaarvoice.bvandroidsdk.BVConfig
import com.bazaarvoice.bvandroidsdk.BVConversationsClient
import com.bazaarvoice.bvandroidsdk.BVSDK
import com.bazaarvoice.bvandroidsdk.BazaarEnvironment
import com.cordial.api.CordialApi
import com.cordial.api.CordialApiConfiguration
import com.cordial.api.CordialLogLevel
import com.cordial.api.InboxUnreadCountListener
import com.cordial.api.PushesConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.paypal.android.corepayments.CoreConfig
import com.paypal.android.corepayments.Environment
import io.branch.referral.Branch
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elvatix.torrid.model.AddItemMaster
import com.elvatix.torrid.model.AddItemRequestWithBopis
import com.elvatix.torrid.model.AddItemRequestWithSth
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.ContinentListModel
import com.elvatix.torrid.model.DefaultStore
import com.elvatix.torrid.model.EinsteinConfigModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.ForceUpdateModel
import com.elvatix.torrid.model.GetOrderDetailsStatusResponse
import com.elvatix.torrid.model.KeysModel
import com.elvatix.torrid.model.KillSwitchModel
import com.elvatix.torrid.model.KlarnaPaymentCategories
import com.elvatix.torrid.model.LoginResponseSFCCModel
import com.elvatix.torrid.model.MaintenanceConfigModel
import com.elvatix.torrid.model.NgaSubBrands
import com.elvatix.torrid.model.OcpDataObject
import com.elvatix.torrid.model.PickupStore
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.model.StaticContentModel
import com.elvatix.torrid.model.TokenizationModal
import com.elvatix.torrid.utils.EncryptedDatabase
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.LoginActivity
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import com.elvatix.torrid.view.activities.SplashActivity
import com.melrifen.styliticsdata.MelrifenData
import com.melrifen.styliticsdata.config.DataApisHost
import com.melrifen.styliticsdata.config.TrackingApisHost
import com.melrifen.styliticsdata.model.MelrifenConfig
import com.torrid.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import monitoring.OpsMonitor
import app.network.ApiRequest
import app.network.AuthGsonRequest
import app.network.GsonRequest
import app.network.GsonRequest2
import app.network.GsonRequest3
import network.NetworkModule
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.post
import app.network.VolleyApiClient
import org.json.JSONObject
import push.DeepLinkHandler
import push.PushNotificationHandler
import app.util.AppSession
import app.util.readAssetText
import util.ContinentRegions
import util.DataDomeHelper
import app.util.EmbraceLogger
import util.SdkInitializer
import util.ShopMode
import util.VideoCache
import viewmodels.CheckoutViewModelImpl
import java.util.Locale
import java.util.Observable
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * Besides the Application callbacks, it receives sign-in results as a ResponseListener and inbox
 * counts as a Cordial InboxUnreadCountListener.
 */
class MyApplication : Application(), ResponseListener, InboxUnreadCountListener {

    /**
     * Holds the appScope job from onCreate that runs the Melrifen and BazaarVoice setup;
     * cancelJobs cancels it and sets it back to null.
     */
    var cleanupJob: Job? = null

    /**
     * Counts how many times loadCountryCurrency has asked for the country and currency lists
     * again; once it reaches 3, empty lists are no longer requested from there.
     */
    var retryAttempts = 0

    /**
     * Backing field for requestQueueOrNull, which builds the queue on first access.
     */
    private var requestQueue: RequestQueue? = null

    var ocpData: OcpDataObject? = null

    var lastLocation: Location? = null

    /**
     * Set by initBazaarVoice only after the SDK has been built, so it stays null until that setup
     * succeeds.
     */
    var bvConversationsClient: BVConversationsClient? = null
        private set

    /**
     * showExistingCart and syncBasket check isInitialized before using it, but onResponse reads it
     * directly, so it must be assigned before a "Success" response arrives.
     */
    lateinit var observable: Observable

    /**
     * signedIn and authPending are updated by syncBasket; authPending is set by onResponse on a
     * failed sign-in and cleared by clearSession, handleLoginSuccess and syncBasket.
     */
    var signedIn = false
    var offlineError = false
    var authPending = false
    var networkAvailable = false
    /**
     * Cleared when a basket submit finishes or when cart creation fails.
     */
    var basketUpdating = false
    var refreshing = false
    var wishlistLoaded = false
    var paymentInProgress = false
    /**
     * Read from the is_tablet resource boolean in onCreate.
     */
    var isTablet = false
        private set
    var checkoutActive = false
    var loginPending = false

    /**
     * Its viewModelScope runs the country, currency and config loads, and its authEvents flow
     * feeds handleLoginSuccess.
     */
    var sessionManager: CheckoutViewModelImpl = CheckoutViewModelImpl()
        private set

    val encryptedDatabase = EncryptedDatabase

    val keysModel = KeysModel()

    var scheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    //  STATE SETTERS / GETTERS
    var orderDetailsStatus: GetOrderDetailsStatusResponse? = GetOrderDetailsStatusResponse()

    /**
     * Both repositories are fetched from their singletons on first use: the basket one by
     * createCart, the auth one by syncBasket.
     */
    private val cartApiInstance by lazy { BasketRepository.getInstance() }

    private val apiClientInstance by lazy { AuthManager.getInstance() }

    /**
     * Chosen once, on first access, from sfccApiEnabled; a later change to that flag does not
     * switch the instance that is already built.
     */
    val dataStore by lazy { if (sfccApiEnabled) CustomerKeysRequest() else KeysRepository() }

    /**
     * Because this is a SupervisorJob, one failing child coroutine does not cancel its siblings or
     * the scope.
     */
    val appJob = SupervisorJob()
    val appScope = CoroutineScope(Dispatchers.Default + appJob)

    private val inboxChannelId = "inbox_channel_id"
    private val inboxChannelName = "Inbox Messages"
    /**
     * With one fixed ID, each notify replaces the previous inbox notification and a single cancel
     * removes it.
     */
    private val inboxNotificationId = 1001  // fixed ID for inbox

    /**
     * A single thread, so the cache warm-up and any releases run one at a time, in the order they
     * were submitted, and off the main thread.
     */
    private val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * onCreate passes this object to DataDomeHelper.init, so assigning a new listener afterwards
     * does not change the one that was registered.
     */
    var dataDomeListener: DataDomeSDKListener = object : DataDomeSDKListener() {}

    var isLoginScreenNavigationPending = false

    /** A fresh screen session: the session is active again. */
    fun startSession() {
        AppSession.isSessionActive = true
        // The SDK keys come with the customer's preferences, so they are fetched once the main
        // screen starts the customer's session; once stored, the keys fetch starts the SDKs.
        appScope.launch(block = FetchKeysLambda(AppSession.customerId, this))
    }

    /** Drops the pending sign-in state once a sign-in has finished. */
    fun clearSession() {
        // Also clears offlineError, so a sign-in that had failed for lack of network no longer
        // counts as offline.
        loginPending = false
        authPending = false
        offlineError = false
    }

    /**
     * Stores the argument as given, so passing true marks a sign-in as pending.
     */
    fun cancelLoginFlag(pending: Boolean) {
        loginPending = pending
    }

    /** After a sign-in the bag is read again from the server. */
    fun refreshBasketState() {
        // basketSynced lives in the companion object, so this flag is shared by every reader in
        // the process.
        basketSynced = false
        basketUpdating = false
    }

    fun initUuidAndUser(){
        // Returns at once when a device UUID is already stored, so a new UUID is made only when
        // none exists.
        if (!AppSession.deviceUuid.isNullOrEmpty()) return

        // The app data is cleared before AppSession.init runs again, so that init starts from the
        // cleared store.
        if (GlobalFunctions.isFreshInstall(this)) {
            GlobalFunctions.clearAppData(this)
        }

        AppSession.init(this)

        val uuid = UUID.randomUUID().toString()
        AppSession.deviceUuid = uuid
    }

    //  NETWORK REQUESTS

    fun queueTaggedRequest(request: ApiRequest, tag: String) {
        // An empty tag falls back to logTag, the class's simple name. Tagging lets the queue
        // cancel requests by tag, and turning caching off keeps responses out of the disk cache.
        request.setTag(if (TextUtils.isEmpty(tag)) logTag else tag)
        request.setShouldCache(false)
        requestQueueOrNull?.add(request)
    }

    /**
     * The queue methods below differ only in the request type they take. Each one tags its request
     * with logTag, so all of them can be cancelled together by that tag.
     */
    internal fun queueRequest(request: GsonRequest) {
        request.setTag(logTag)
        request.setShouldCache(false)
        requestQueueOrNull?.add(request)
    }

    fun queueBackgroundRequest(request: AuthGsonRequest) {
        request.setTag(logTag)
        request.setShouldCache(false)
        requestQueueOrNull?.add(request)
    }

    fun queueCompletionRequest(request: GsonRequest2<*>) {
        request.setTag(logTag)
        request.setShouldCache(false)
        requestQueueOrNull?.add(request)
    }

    fun queueStringRequest(request: StringRequest) {
        request.setTag(logTag)
        request.setShouldCache(false)
        requestQueueOrNull?.add(request)
    }

    fun queueJsonRequest(request: GsonRequest3<*>) {
        request.setTag(logTag)
        request.setShouldCache(false)
        requestQueueOrNull?.add(request)
    }

    //  REQUEST QUEUE (single getter)
    val requestQueueOrNull: RequestQueue?
        get() {
            // Builds the queue on first use with a 1 MiB disk cache (1048576 = 1024 × 1024 bytes)
            // in the cache directory. This reads appContext, so the first access has to come after
            // onCreate has set it. start() launches the queue's dispatcher threads before the
            // queue is handed out.
            if (requestQueue == null) {
                val cache = DiskBasedCache(appContext.cacheDir, 1048576)
                val basicNetwork = BasicNetwork(HurlStack())
                val queue = RequestQueue(cache, basicNetwork)
                queue.start()
                requestQueue = queue
                return queue
            }
            return requestQueue
        }

    /**
     * Called from onLowMemory, onTrimMemory(UI_HIDDEN) and onTerminate. If cleanupJob is cancelled
     * before it is dispatched, neither SDK setup runs. The setup calls do not suspend, so once
     * started they run to the end.
     */
    fun cancelJobs() {
        cleanupJob?.cancel()
        cleanupJob = null
        // Only the SupervisorJob's children are cancelled, so appScope still accepts new work
        // after a low-memory event, a UI-hidden trim or termination.
        appJob.cancelChildren()
    }

    /**
     * A signed-in shopper with both an email and a password stored gets a token reload with them.
     * If either is missing, the method does nothing; a guest gets an app token instead.
     */
    private fun refreshSession() {
        if (AppSession.isLoggedIn) {
            val email = AppSession.userEmail
            if (email != null) {
                val password = AppSession.userPassword
                if (password != null) {
                    sessionManager.replaceTokenReload(email, password)
                }
            }
            return
        }
        sessionManager.loadAppTokenRequest()
    }

    // Switches to the Global-E currency when the kill switch allows it outside the US.
    fun applyGlobalECountry() {
        // A null kill switch model counts as disabled. For a US default country nothing is
        // reloaded.
        if (killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true && AppSession.defaultCountry != "US") {
            GlobalFunctions.isCurrencyLoaded = false
            loadCountryCurrency()
        }
    }

    // Loads the country and currency lists, then resolves the currency.
    suspend fun ensureCartLoaded() {
        // Used by loadCountryCurrency's retry. Because that method is called again here, empty
        // lists can lead to up to 3 reloads in total, and each pass also launches loadAppConfig.
        sessionManager.loadCountries(sessionManager)
        sessionManager.loadCurrencies(sessionManager)
        loadCountryCurrency()
    }

    /**
     * Only whether an auth token exists is logged, as "true" or "false", never the token itself.
     * The parameter is a marker passed in by the caller.
     */
    private fun logUnauthorized(token: String?) {
        EmbraceLogger.logInfoWithProps(
            "SIGN IN: UNAUTHORIZED 401 ERROR",
            mapOf(
                "line" to "Myapplication $token",
                "token" to (!AppSession.authToken.isNullOrEmpty()).toString(),
                "timestamp" to AppSession.lastLoginTime.toString()
            )
        )
    }

    private fun showExistingCart() {
        // When no observable has been assigned yet, nothing is loaded.
        if (this::observable.isInitialized) {
            EmbraceLogger.logInfoWithProps(
                "EXISTING CART EVENT",
                mapOf("line" to "MyApplication 1264")
            )
            // Reads the basket from the server, where the sync paths post local items instead.
            sessionManager.loadBasket(viewModel = sessionManager)
        }
    }

    fun handleLoginSuccess(response: Any?) {
        // Any value other than the two actions is ignored.
        val action = response.toString()

        if (action == "login"
            || action == "token_refreshed"
        ) {
            authPending = false
            // Setting a LiveData value needs the main thread. The collector in onCreate runs in
            // viewModelScope, which dispatches on the main thread.
            SplashActivity.tokenLiveData.value = true
        }
    }

    /**
     * Runs in GlobalScope, not appScope, so cancelJobs does not stop it.
     */
    fun createCart(o: Observable): Job = GlobalScope.launch {
        val result = cartApiInstance.createBasket(this@MyApplication)

        result.onSuccess { body ->
            val cartResponseData = body.apiResponse
            // A successful result with no apiResponse reaches neither branch, so nothing is
            // notified and basketUpdating stays as it was.
            if (cartResponseData != null) {
                val basketId = cartResponseData.createBasketResponse?.basketId
                if (basketId != null) {
                    AppSession.basketId = basketId
                    EmbraceLogger.logInfoWithProps(
                        "NEW CART EVENT",
                        mapOf("line" to "MyApplication 360")
                    )
                    // Observers are notified later, when syncBasket's submit finishes. The two
                    // other outcomes notify here.
                    syncBasket(true, basketId)
                } else {
                    basketUpdating = false
                    o.notifyObservers("baseket_updated")
                }
            }
        }
        if (result.exceptionOrNull() != null) {
            basketUpdating = false
            o.notifyObservers("baseket_updated")
        }
    }

    /**
     * Returns the value that setProductQuantity last stored in AppSession.
     */
    fun unreadCount(): Int {
        return AppSession.unreadCount
    }

    /**
     * Shows the inbox unread count as a low-importance notification with a badge. Creating the
     * channel on every call is harmless, because creating an existing channel ID does not reset
     * its importance.
     */
    private fun showBasketNotification(count: Int) {
        val channelId = inboxChannelId
        val channelName = inboxChannelName

        val manager = getSystemService(NOTIFICATION_SERVICE)
                as? NotificationManager ?: return

        // Create channel (required for Android 8+)
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            setShowBadge(true)
            enableLights(false)
            enableVibration(false)
        }
        manager.createNotificationChannel(channel)

        // If no messages -> remove badge
        if (count <= 0) {
            // A count of zero or less removes the notification instead of showing 0.
            manager.cancel(inboxNotificationId) // ID for inbox
            return
        }

        // Permission check for Android 13+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Without the notification permission the method returns silently; the count is still
            // kept in AppSession.
            return
        }

        // For example, a count of 3 gives "You have 3 unread messages" with a badge number of 3.
        val notification = NotificationCompat.Builder(
            this,
            channelId
        )
            .setContentTitle("Inbox")
            .setContentText("You have $count unread messages")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setNumber(count)
            .setOngoing(false)
            .setAutoCancel(true)
            .build()

        manager.notify(inboxNotificationId, notification)
    }

    /**
     * Ignores flag and only writes one log entry, so the returned Job finishes right after it.
     */
    fun launchCartRefresh(flag: String = ""): Job = GlobalScope.launch {
        EmbraceLogger.logInfoWithProps(
            "BAZAAR VOICE",
            mapOf("line" to "GN 93")
        )
    }

    override fun onCreate() {
        super.onCreate()
        // The shop's root URL can be set from outside (-Dshop.root=http://host:port/), e.g. to reach
        // a local stand-in server.
        System.getProperty("shop.root")?.takeIf { it.isNotEmpty() }?.let { root ->
            ServiceUrls.prodRootUrl = root
            ServiceUrls.prodWebUrl = root
            ServiceUrls.prodBaseUrl = root + "ecomm/"
            ServiceUrls.experianUrl = root + "experian/"
            ServiceUrls.monetateUrl = root + "monetate/"
            ServiceUrls.curalateUrl = root + "curalate/"
            ServiceUrls.globalEUrl = root + "globale/"
            ServiceUrls.contentCdnUrl = root + "cdn/"
        }
        // Branch's link server likewise (-Dbranch.api=https://host:port/; Branch takes https only).
        System.getProperty("branch.api")?.takeIf { it.isNotEmpty() }?.let { api ->
            Branch.setAPIUrl(api)
            // The API and the CDN base are given the same URL.
            Branch.setCDNBaseUrl(api)
        }

        registerActivityLifecycleCallbacks(ForegroundActivityCallbacks())

        // Collects for as long as sessionManager's scope lives, sending each auth event to
        // handleLoginSuccess.
        sessionManager.viewModelScope.launch {
            sessionManager.authEvents.collect { handleLoginSuccess(it) }
        }

        // AppSession has to be initialised before any of its values are read below. deviceInfo is
        // refreshed only when this is not the first launch.
        AppSession.init(this)
        AppSession.launchFlag = false
        if (!AppSession.isFirstLaunch) {
            AppSession.deviceInfo = GlobalFunctions.getDeviceInfo()
        }

        // Runs after AppSession.init so that it can see any UUID that is already stored.
        initUuidAndUser()

        // Must be set before the companion loaders below, because each of them calls
        // getInstance().
        mInstance = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())

        FirebaseApp.initializeApp(this)
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
        isTablet = resources.getBoolean(R.bool.is_tablet)

        // requestQueueOrNull and the basket submits' database calls read appContext.
        appContext = this
        Branch.getAutoInstance(this)
        DataDomeHelper.init(this, dataDomeListener)

        // The kill switch is loaded first because sfccApiEnabled, the Granify check below and the
        // BOPIS choice in syncBasket all read it.
        loadKillSwitchDefaults()
        loadStaticUrls()
        loadKlarnaPaymentDefaults()
        loadExceptionsList()

        NetworkModule.init()
        initCordialPush()

        // Kill switch: Granify
        if (killSwitchModel?.isNGAGranifyEnabledAndroid == true) {
            // Only this line sets the flag, and only to true.
            ngaGranifyEnabled = true
        }

        SdkInitializer.init(this)

        // Runs on the Default dispatcher and reads keysModelCache as it is at that moment; keys
        // stored later do not re-run this setup.
        cleanupJob = appScope.launch {
            configureMelrifen()
            initBazaarVoice()
        }

        // The count stored from the last run is shown at start-up; later changes arrive through
        // onUnreadCountChanged.
        val cordial = CordialApiConfiguration.getInstance()
        cordial.isInboxUnreadCountEnabled = true
        cordial.inboxUnreadCountListener = this
        if (CordialApiConfiguration.getInstance().isInboxUnreadCountEnabled) {
            showBasketNotification(unreadCount())
        } else {
            showBasketNotification(0)
        }

        // Stored items are cleared on every process start.
        AppSession.storedItems = emptyList()

        // Warm up the video cache in the background
        backgroundExecutor.execute {
            // The warm-up runs off the main thread; any Throwable is logged so that it does not
            // crash the executor thread.
            try {
                VideoCache.warmUp(applicationContext)
            } catch (t: Throwable) {
                EmbraceLogger.logInfoWithProps(
                    "MyApplication",
                    mapOf("line" to "VideoCache warmup failed 201 ${t.message}")
                )
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        cancelJobs()
        backgroundExecutor.execute {
            // A log entry is written only when release reports true.
            if (VideoCache.release(10)) {
                EmbraceLogger.logInfoWithProps(
                    "MyApplication",
                    mapOf("line" to "VideoCache released on low memory 296")
                )
            }
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only the UI-hidden level cancels jobs and releases the cache; every other trim level is
        // passed to super and nothing more.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            cancelJobs()
            backgroundExecutor.execute {
                if (VideoCache.release(level)) {
                    EmbraceLogger.logInfoWithProps(
                        "MyApplication",
                        mapOf("line" to "VideoCache released due to memory trim 285: $level")
                    )
                }
            }
        }
    }

    /**
     * Android calls onTerminate only in emulated processes, so this cleanup does not run when a
     * process ends on a device.
     */
    override fun onTerminate() {
        super.onTerminate()
        OpsMonitor.stop()
        cancelJobs()
    }

    override fun onResponse(response: String?) {
        // Checked first, so a response containing both "Internet error" and "Success" is treated
        // as offline.
        if (response?.contains("Internet error") == true) {
            offlineError = true
            return
        }
        if (response?.contains("Success") == true) {
            createCart(observable)
            return
        }
        // A null response also reaches this line: the basket stops updating and a sign-in is
        // marked as pending.
        basketUpdating = false
        authPending = true
    }

    fun getPayPalConfig(): CoreConfig? {
        try {
            val live = Environment.LIVE
            // Only "sandbox", in any case, selects the sandbox environment. Any other value,
            // including a missing one (which reads as "null"), selects LIVE.
            val env = keysModelCache.paypal?.environment.toString().lowercase(Locale.ROOT)
            val environment = if (env == "sandbox") Environment.SANDBOX else live
            // A missing client ID becomes the string "null". Any exception makes the method return
            // null instead of a config.
            return CoreConfig(keysModelCache.paypal?.clientId.toString(), environment)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun syncBasket(shouldSync: Boolean, basketID: String) {
        val token = AppSession.authToken
        // Without an auth token the method returns without notifying anyone, so a caller's
        // basketUpdating stays as it was.
        if (token.isNullOrEmpty()) {
            return
        }

        GlobalScope.launch(Dispatchers.Default) {
            val headers = HashMap<String, String>()
            if (AppSession.isLoggedIn) {
                // Only signed-in shoppers send a Basic header: "email:password" as UTF-8,
                // Base64-encoded without line breaks.
                val bytes = "${AppSession.userEmail}:${AppSession.userPassword}".toByteArray(Charsets.UTF_8)
                headers["Authorization"] = "Basic " + Base64.encodeToString(bytes, Base64.NO_WRAP)
            }
            val result = apiClientInstance.authenticate(
                false,
                AppSession.isLoggedIn,
                headers,
                this@MyApplication
            )

            // authPending is read here, before it is cleared further down. A result with no
            // apiResponse while a sign-in is pending triggers refreshSession.
            if (result.getOrNull()?.apiResponse == null && authPending) {
                logUnauthorized("526")
                refreshSession()
            }
            // postValue is used because this coroutine runs on a Default thread and not on the
            // main thread.
            apiClientInstance.errorLiveData.postValue(result.getOrNull()?.apiResponse)
            apiClientInstance.resultLiveData.postValue(result.isSuccess)
            result.getOrNull()?.apiResponse?.response?.customerId?.let {
                AppSession.customerId = it
            }

            // These three flags are set whatever the authenticate result was.
            AppSession.isLoginCompleted = true
            signedIn = true
            authPending = false
            if (shouldSync) {
                AppSession.basketId = basketID
                if (this@MyApplication::observable.isInitialized) {
                    // A BOPIS kill switch that is off or null sends every item as ship-to-home;
                    // when it is on, the per-item delivery types are kept.
                    if (killSwitchModel?.enableBopis != true) {
                        submitSthBasket(observable)
                    } else {
                        submitBopisBasket(observable)
                    }
                }
            } else {
                // When shouldSync is false, the server basket is loaded instead of posting local
                // items.
                showExistingCart()
            }
        }
    }

    override fun onUnreadCountChanged(unreadCount: Int) {
        // The count is stored first, so unreadCount() already returns the new value while the
        // notification is built.
        setProductQuantity(unreadCount)
        showBasketNotification(unreadCount)
    }

    /**
     * Failures from the ResponseListener are ignored.
     */
    override fun onFailure() {}

    fun setProductQuantity(count: Int) {
        AppSession.unreadCount = count
    }

    private fun initCordialPush() {
        val cordial = CordialApiConfiguration.getInstance()

        cordial.pushesConfiguration = PushesConfiguration.SDK
        cordial.vanityDomains = listOf("e.mktg.shop.example")

        cordial.excludedCategories = listOf("webonly")

        cordial.pushNotificationListener = PushNotificationHandler(applicationContext)

        // Default notification icon
        cordial.notificationIcon = R.drawable.ic_torrid_logo

        cordial.deepLinkListener = DeepLinkHandler()

        // In-app messages are held back while the splash, login or order details screen is
        // showing.
        cordial.inAppMessageDelayMode.disallowedActivities(
            listOf(
                SplashActivity::class.java,
                LoginActivity::class.java,
                OrderDetailsActivity::class.java
            )
        )

        // Events / message hub
        cordial.initialize(
            applicationContext,
            "YOUR_CORDIAL_ACCOUNT_KEY",
            "push",
            "https://events-stream.shop.example",
            "https://message-hub.shop.example"
        )

        cordial.logLevel = CordialLogLevel.ALL

        CordialApi().setContact(null)
    }

    /**
     * Starts crash reporting and then tags it with the stored user ID.
     */
    fun initCrashReporting() {
        EmbraceLogger.startEmbrace(this)

        val userId = AppSession.userId
        EmbraceLogger.setCustomerId(userId)
    }

    fun startOpsMonitoring() {
        OpsMonitor.start()
    }

    fun configureMelrifen() {
        val melrifen = keysModelCache.melrifen

        // Calling toString on a nullable value means a missing melrifen entry or client name is
        // passed on as the string "null".
        val melrifen_Client_Name = melrifen?.Melrifen_Client_Name.toString()

        val productionDataApi = DataApisHost.Production
        val productionTrackingApi = TrackingApisHost.Production

        MelrifenData.configure(
            this,
            MelrifenConfig(
                melrifen_Client_Name,
                90L,
                true,
                productionDataApi,
                productionTrackingApi
            )
        )
    }

    fun initBazaarVoice() {
        try {
            // The flag is set only after the whole try block has succeeded. A failed setup leaves
            // it false, so a later call will try again.
            if (isBazaarVoiceInitialized) return

            // Build config
            val config = BVConfig.Builder()
                .apiKeyConversations(
                    keysModelCache.bazaarVoice?.apiKeyConversations
                )
                .clientId(
                    keysModelCache.bazaarVoice?.clientId
                )
                .build()

            // Determine environment
            val env =
                keysModelCache.bazaarVoice?.environment.toString().lowercase(Locale.ROOT)

            // Build SDK
            when (env) {
                "staging" -> {
                    BVSDK.builderWithConfig(
                        this, BazaarEnvironment.STAGING, config
                    ).build()
                }

                else -> {
                    BVSDK.builderWithConfig(
                        this, BazaarEnvironment.PRODUCTION, config
                    ).build()
                }
            }

            // Create Conversations Client
            bvConversationsClient = BVConversationsClient.Builder(
                BVSDK.getInstance()
            )
                .bvConfig(config)
                .build()

            val auth = AppSession.authToken
            // The user auth string is set only when an auth token is stored.
            if (auth != null) {
                BVSDK.getInstance().setUserAuthString(auth)
            }

        } catch (e: Exception) {
            EmbraceLogger.logInfoWithProps(
                "App Sfcc Preference Api Failed Error",
                mapOf("initialiseBazaarVoice" to e.message.toString())
            )
            return
        }

        isBazaarVoiceInitialized = true
    }

    fun loadCountryCurrency() {
        // Both lists must be non-empty. Otherwise the else branch retries, while retryAttempts is
        // below 3.
        if (AppSession.geCountries.isNotEmpty() && AppSession.geCurrencies.isNotEmpty()) {
            if (AppSession.isFirstLaunch) {
                // Runs only once, because isFirstLaunch is cleared right after.
                AppSession.countryCode = AppSession.defaultCountry
                AppSession.isFirstLaunch = false
            }
            val country = AppSession.geCountries
                .firstOrNull { it.Code == (AppSession.countryCode ?: "US") }

            // With no country code stored the lookup uses "US". For example, a country with
            // IsOperatedByGlobalE true and DefaultCurrencyCode "CAD" gives "CAD"; a country that
            // is not found or not operated that way gives "USD".
            val finalCurrency = if (country != null && country.IsOperatedByGlobalE) {
                country.DefaultCurrencyCode
            } else {
                "USD"
            }

            AppSession.currencyCode = finalCurrency
        } else {
            if (retryAttempts < 3) {
                retryAttempts++
                sessionManager.viewModelScope.launch {
                    ensureCartLoaded()
                }
            }
        }

        // Launched after either branch, so every call also reloads the app config.
        sessionManager.viewModelScope.launch {
            sessionManager.loadAppConfig(sessionManager)
        }
    }

    private fun submitBopisBasket(o: Observable) {
        // build final request list
        val requestList = ArrayList<AddItemMaster>()

        for (item in basketItems) {
            // A null or empty store ID is sent as "".
            val storeId =
                if (!item.cFromStoreId.isNullOrEmpty()) item.cFromStoreId!! else ""

            var req: AddItemMaster? = null
            val deliveryType = item.cDeliveryType

            if (deliveryType != null) {
                // Any delivery type other than "STH" becomes a pickup request with the item's
                // store. "STH" keeps the store ID too. Items with a null quantity are left out.
                if (item.cDeliveryType != "STH") {
                    val qtyInt = item.quantity?.toInt()
                    val itemDeliveryType = item.cDeliveryType
                    if (qtyInt != null && itemDeliveryType != null) {
                        req = AddItemRequestWithBopis(
                            productId = item.productId,
                            quantity = qtyInt,
                            fromStoreId = storeId,
                            deliveryType = itemDeliveryType
                        )
                    }
                } else {
                    val qtyInt = item.quantity?.toInt()
                    val itemDeliveryType = item.cDeliveryType
                    if (qtyInt != null && itemDeliveryType != null) {
                        req = AddItemRequestWithSth(item.productId, qtyInt, storeId, itemDeliveryType)
                    }
                }

                req?.let { requestList.add(it) }
                continue
            }

            // no delivery type: ship to home
            val qtyInt = item.quantity?.toInt()
            if (qtyInt != null) {
                // An item with no delivery type is sent as ship-to-home with no store.
                req = AddItemRequestWithSth(item.productId, qtyInt, "", "STH")
            }
            req?.let { requestList.add(it) }
        }

        val bodyJson = HashMap<String, Any>()
        bodyJson["add_item_request"] = requestList

        // A null basketId throws here. A blank one returns before the post, so observers are not
        // notified and basketUpdating is left as it is.
        val basketId = AppSession.basketId!!
        val environment = if (!AppSession.environment.isNullOrEmpty()) AppSession.environment.toString() else "prod"
        val client = VolleyApiClient(AddItemResponse::class.java)
        if (basketId.isBlank()) {
            return
        }
        // Signed-in shoppers post to the basket itself; guests use the "copyBasket" form of the
        // URL.
        val url = if (AppSession.isLoggedIn) {
            if (sfccApiEnabled) ServiceUrls.shopAddToCartUrl(environment, basketId)
            else ServiceUrls.addToCartUrl(environment, basketId)
        } else {
            if (sfccApiEnabled) ServiceUrls.shopAddToCartUrl(environment, basketId, "copyBasket")
            else ServiceUrls.addToCartUrl(environment, basketId, "copyBasket")
        }
        // With sfccApiEnabled the body is a bare JSON array; otherwise the list is wrapped as
        // {"add_item_request": [...]}.
        val body = if (sfccApiEnabled) Gson().toJson(requestList) else Gson().toJson(bodyJson)

        client.post<AddItemResponse, ErrorModel>(
            url,
            body,
            AddItemResponse::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(true),
            this
        ) { addRes, _ ->
            if (addRes != null) {
                if (addRes.productItems != null) {
                    // Items with a null quantity are skipped in the total: for example, quantities
                    // 2, 1 and null give a cart count of 3.
                    var totalQty = 0
                    for (item in addRes.productItems!!) {
                        if (item.quantity != null) {
                            totalQty += item.quantity!!
                        }
                    }

                    // assign fromStoreId from BOPIS items
                    val bopisItems = addRes.productItems!!.filter { it.cDeliveryType != "STH" }
                    if (bopisItems.isNotEmpty()) {
                        // The first pickup item in the response sets the shared fromStoreId.
                        fromStoreId = bopisItems[0].cFromStoreId
                    }
                    AppSession.cartCount = totalQty
                }
                // The local cart table and list are cleared only when a response came back, so on
                // an error the items remain for another attempt.
                EncryptedDatabase.getDatabase(appContext).cartDao().deleteAll()
                basketItems.clear()
            }
            // Runs whether or not a response came back.
            basketUpdating = false
            o.notifyObservers("baseket_updated")
        }
    }

    private fun submitSthBasket(o: Observable) {
        // Build STH request list
        val requestList = ArrayList<AddItemRequestWithSth>()

        for (item in basketItems) {
            // Every item is sent as ship-to-home with no store, whatever its own delivery type;
            // items with a null quantity are skipped.
            val qtyInt = item.quantity?.toInt() ?: continue

            val req = AddItemRequestWithSth(item.productId, qtyInt, "", "STH")

            requestList.add(req)
        }

        val bodyJson = HashMap<String, Any>()
        bodyJson["add_item_request"] = requestList

        // A null basketId throws here, and a blank one returns with no notification, as on the
        // pickup path.
        val basketId = AppSession.basketId!!
        val environment = if (!AppSession.environment.isNullOrEmpty()) AppSession.environment.toString() else "prod"
        val client = VolleyApiClient(AddItemResponse::class.java)
        if (basketId.isBlank()) {
            return
        }
        // As on the pickup path, both the URL and the body format follow sfccApiEnabled.
        val url = if (AppSession.isLoggedIn) {
            if (sfccApiEnabled) ServiceUrls.shopAddToCartUrl(environment, basketId)
            else ServiceUrls.addToCartUrl(environment, basketId)
        } else {
            if (sfccApiEnabled) ServiceUrls.shopAddToCartUrl(environment, basketId, "copyBasket")
            else ServiceUrls.addToCartUrl(environment, basketId, "copyBasket")
        }
        val body = if (sfccApiEnabled) Gson().toJson(requestList) else Gson().toJson(bodyJson)

        client.post<AddItemResponse, ErrorModel>(
            url,
            body,
            AddItemResponse::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(false),
            this
        ) { raw, _ ->
            if (raw != null) {
                if (raw.productItems != null) {
                    var totalQty = 0
                    for (item in raw.productItems!!) {
                        if (item.quantity != null) {
                            totalQty += item.quantity!!
                        }
                    }
                    // Also stores the product total, or 0.0 when it is missing. Unlike the pickup
                    // path, this path does not set fromStoreId.
                    AppSession.cartCount = totalQty
                    AppSession.cartTotal = raw.productTotal ?: 0.0f
                }
                EncryptedDatabase.getDatabase(appContext).cartDao().deleteAll()
                basketItems.clear()
            }
            basketUpdating = false
            o.notifyObservers("baseket_updated")
        }
    }

    /**
     * Process-wide values that screens and services read and write directly; they last as long as
     * the process.
     */
    companion object {
        private val logTag: String = MyApplication::class.java.simpleName

        /**
         * Set in onCreate and overwritten by getApplication with whatever context it is given.
         */
        lateinit var appContext: Context

        /**
         * Set in onCreate; reading it through getInstance() before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mInstance: MyApplication

        var pickupStore: PickupStore? = null
        var cartItemCount = 0
        var locationRadius = 0f
        var pendingCartUpdate = false
        var addresses: Addresses? = null
        var ngaSubBrands: NgaSubBrands? = null
        var basketQuantity: Int? = null
        var ngaGranifyEnabled = false
            private set
        var userLocale: String? = null
        var locationPermitted = false
        var bopisCallback: BopisHandler.Callback? = null
        var productAvailable = false
        var tokenizationModal: TokenizationModal? = null
        var mapsEnabled = false
        var userAgent: String? = null
        var countryCode: String? = null
        var fromStoreId: String? = null
        var sessionId: String? = null
        var cartLoading = false
        var defaultStore: DefaultStore? = null

        /**
         * Volatile so that a write from the appScope thread is seen by getBazaarVoiceVisitor on
         * other threads.
         */
        @Volatile
        private var isBazaarVoiceInitialized = false

        var staticContent: StaticContentModel? = null
        var killSwitchModel: KillSwitchModel? = null
        var promoCode: String? = null
        var einsteinConfig: EinsteinConfigModel? = null
        var forceUpdateModel: ForceUpdateModel? = null
        var pageCount = 0
        var quantityLimit = 0
        var trackingEnabled = false
        var appForeground = false
        var guestCheckout = false
        var rememberMe: Boolean? = null
        var maintenanceConfig: MaintenanceConfigModel? = null
        var retryCount = 0

        var siteId: String = ""
        var customerGroups: String = ""
        var customerId: String = ""
        var storeCode: String = ""
        /**
         * An empty KeysModel until saveLoginDetailsV2 stores real keys. PayPal, Melrifen and
         * BazaarVoice setup read it.
         */
        var keysModelCache: KeysModel = KeysModel()
        var exceptionsJsonString: String? = ""
        /**
         * Filled by loadExceptionsList; the org.json constructor throws if the asset is not valid
         * JSON.
         */
        var exceptionsJson: JSONObject = JSONObject()
        var firstLaunch = true

        /**
         * Computed once, on first access, and then kept. It is the network country in upper case,
         * or "" when there is no telephony service or no country.
         */
        val lazyCountryIso: String by lazy {
            val tm = getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            tm?.networkCountryIso?.uppercase() ?: ""
        }

        /**
         * LinkedHashMap keeps insertion order. The private setter fixes which map is used, but its
         * contents can still change.
         */
        var sessionMap: MutableMap<String, Any> = LinkedHashMap()
            private set
        var pendingRequests: MutableMap<String, Any> = LinkedHashMap()
            private set

        /**
         * Computed once from lazyCountryIso through computeRegionCode.
         */
        val lazyRegionCode: String by lazy {
            computeRegionCode()
        }

        var deviceId: String? = ""

        /**
         * Set again when the kill switch defaults load; later changes to
         * killSwitchModel do not update it. It is true unless the kill switch explicitly sets
         * isSFCCAPIServices.
         */
        var sfccApiEnabled: Boolean =
            if (killSwitchModel?.isSFCCAPIServices != null) killSwitchModel!!.isSFCCAPIServices!! else true
            private set

        var maxRetries = 3
            private set

        var deliveryMethod: String? = ""
        /**
         * loadKlarnaPaymentDefaults appends to this list and does not replace it.
         */
        var klarnaPaymentCategories = ArrayList<KlarnaPaymentCategories>()
            private set
        /**
         * Starts true; refreshBasketState sets it to false after a sign-in.
         */
        var basketSynced = true
        var initialized = true
        var shopMode: String? = ShopMode.MULTI.value
        var currencyCode: String? = ""
        var shippingMethods = ArrayList<Any>()
        /**
         * The local items that the submit methods post; they are cleared after a non-null
         * add-to-cart response.
         */
        var basketItems = ArrayList<ProductItemsAddItem>()

        // Values the screens and services share for the app's lifetime.
        var activeCustomerGroups: String = ""
        var resourceState: String? = null
        var lastResponseCode: Int = 0
        var isLoginInProgress: Boolean = false
        var isStoreLocked: Boolean = false
        var addToBagButtonColor: String? = null
        var shippingLabel: String? = null
        var freeShippingThreshold: Float? = null
        var isCartFreeShippingFromApi: Boolean = false
        /**
         * Read again on each access, so unlike sfccApiEnabled it follows later changes to
         * killSwitchModel.
         */
        val isTokenizationEnabled: Boolean get() = killSwitchModel?.isNGAPaymentTokenizationEnabledAndroid == true
        var isRewardsToggleOn: Boolean = false
        var isCashPanelExpanded: Boolean = false
        var isWishlistLoginPending: Boolean = false
        var isOpenedFromDeepLink: Boolean = false
        var isDealsSelected: Boolean = false
        var bannerSliderMode: String? = null
        var listViewMode: String? = null
        var screenWidth: Int = 0
        var deviceDensity: Float = 0f
        var loyaltyTier: String? = null
        var addressToEdit: Addresses? = null
        var finishOnSignUp: Boolean = false
        var useAlternateInventoryQuery: Boolean = false
        var adId: AdvertisingIdClient.Info? = null
        var pendingItems: ArrayList<Any> = ArrayList()
        var pricingLoaded: HashMap<String, Any> = HashMap()
        var swatchPrices: HashMap<String, Any> = HashMap()
        var amplienceComponents = ArrayList<ContentSlot>()
        var granifyGroup: String? = null
        var pdpAvailability: Boolean? = null
        var notificationPopUpMessage: String? = null
        var isSthEnabled = true
        var pendingStoreDetail: StoreDetail? = null
        var currentActivity: Activity? = null
        var productListValue = ArrayList<Any>()

        /** Records a failed request's HTTP code; a 401 starts signing in again. */
        fun handleAuthError(statusCode: Int) {
            lastResponseCode = statusCode
            // A 401 that arrives while isLoginInProgress is true only records the code.
            if (statusCode == 401 && !isLoginInProgress) getInstance().refreshSession()
        }

        fun saveLoginDetailsV2(keys: KeysModel) {
            // Replaces the whole cache. SDK setup that has already run is not repeated with the
            // new keys.
            keysModelCache = keys
        }

        /** The product page hides stock availability when the feature switch turns it off. */
        fun isAvailabilityHidden(): Boolean = pdpAvailability == false

        /** A shopping country has been chosen (by the shopper or an earlier response). */
        fun isCountrySelected(): Boolean = !AppSession.countryCode.isNullOrEmpty()

        /** A country code set for the app itself, which the remote config's country must not replace. */
        fun isCountryCodeOverridden(): Boolean = !countryCode.isNullOrEmpty()

        fun isShipToStoreEnabled(): Boolean = killSwitchModel?.showShipToStore == true

        fun isPickupEnabled(): Boolean = killSwitchModel?.enableBopis == true

        /**
         * Any non-null config counts, whatever it contains.
         */
        fun isUnderMaintainance(): Boolean = maintenanceConfig != null

        /** The shopper as the reviews SDK knows them once it is set up; the search cookie sends its uid. */
        fun getBazaarVoiceVisitor(): BazaarVoiceVisitor? =
            if (isBazaarVoiceInitialized) AppSession.deviceUuid?.let { BazaarVoiceVisitor(it) } else null

        /** No guest sign-in while a shopper is signed in or a sign-in is already running. */
        fun shouldSkipGuestLogin(): Boolean = AppSession.isLoggedIn || isLoginInProgress

        suspend fun ensureCartLoadedFor(application: MyApplication) = application.ensureCartLoaded()

        fun initMelrifen(application: MyApplication) = application.configureMelrifen()

        fun getInstance(): MyApplication = mInstance

        /**
         * Replaces appContext with the given context, then returns the application object from it.
         */
        fun getApplication(context: Context): MyApplication {
            appContext = context
            return context.applicationContext as MyApplication
        }

        // Maps the network country to its continent's region, if any.
        private fun computeRegionCode(): String {
            // An empty ISO gives "" without reading the asset.
            if (lazyCountryIso.length == 0) {
                return ""
            }
            val regions = ContinentRegions.all()
            val continent = getContinent(lazyCountryIso)
            return regions[continent ?: "Universe"] ?: ""
        }

        fun getContinent(countryCode: String): String? {
            // Reads and parses the asset on every call. lastOrNull means that when a country code
            // appears more than once, the last entry wins; codes are compared ignoring case.
            val json = readAssetText(getInstance(), "continentList.json")
            val continentModelType = object : TypeToken<ContinentListModel>() {}.type
            val continentListModel: ContinentListModel = Gson().fromJson(json, continentModelType)
            val model = continentListModel.continentList
                .lastOrNull { it.countryCode.equals(countryCode, ignoreCase = true) }
            // A missing entry or continent code gives "" and not null.
            return model?.continentCode ?: ""
        }

        private fun loadExceptionsList() {
            // Called once from onCreate, after mInstance has been set.
            exceptionsJsonString = readAssetText(getInstance(), "exceptionsList.json")
            exceptionsJson = JSONObject(exceptionsJsonString)
        }

        private fun loadKillSwitchDefaults() {
            val json = readAssetText(getInstance(), "KillSwitchDefaultValues.json")
            killSwitchModel = Gson().fromJson(json, KillSwitchModel::class.java)
            // The declared initializer runs before any model exists, so it yields true; this line
            // sets the flag again from the loaded defaults, with a missing value still meaning
            // true.
            sfccApiEnabled = killSwitchModel?.isSFCCAPIServices ?: true
        }

        private fun loadKlarnaPaymentDefaults() {
            val json = readAssetText(getInstance(), "KlarnaPaymentDefaultValues.json")
            val categories = klarnaPaymentCategories
            val defaults: Array<KlarnaPaymentCategories> =
                Gson().fromJson(json, Array<KlarnaPaymentCategories>::class.java)
            // The defaults are added to whatever the list already holds.
            categories.addAll(defaults.toList())
        }

        private fun loadStaticUrls() {
            val json = readAssetText(getInstance(), "StaticUrls.json")
            // Replaces any earlier static content with the bundled defaults.
            staticContent = Gson().fromJson(json, StaticContentModel::class.java)
        }
    }

    /**
     * Wraps the device UUID; its uid() is what the search cookie sends.
     */
    class BazaarVoiceVisitor(private val id: String) {
        fun uid(): String = id
    }
}
