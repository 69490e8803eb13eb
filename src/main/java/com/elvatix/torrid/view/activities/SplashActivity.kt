package com.elvatix.torrid.view.activities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.auth.AuthManager
import binding.SplashBinding
import checkout.SignInViewModel
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.DeepLinkModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.RemoteConfigUtils
import com.torrid.android.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.network.ResponseListener
import org.json.JSONObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import app.util.AppSession
import app.api3.ScreenStateProvider
import util.NetworkStateMonitor
import app.util.EmbraceLogger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class SplashActivity : CommonBaseActivity(), Branch.BranchReferralInitListener, ResponseListener {
    companion object {
        var splashInitialized = false
        var tokenLiveData = MutableLiveData<Boolean>()
        var pendingDeepLink: Boolean? = false
        var splashTimerElapsed: Boolean? = true
        val tokenStateFlow: MutableStateFlow<Boolean?> = MutableStateFlow(pendingDeepLink)
    }

    private val lazyViewModel: AuthManager by lazy { AuthManager.getInstance() }
    lateinit var binding: SplashBinding
    val viewModel = SignInViewModel()
    private var navigationDone = false
    private lateinit var configReader: ScreenStateProvider
    private var lastAction = ""

    val tokenState: StateFlow<Boolean?>
        get() = tokenStateFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        // Configure status bar and navigation bar colors on older API levels
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.black)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.black)
            // Zero clears every system UI visibility flag.
            window.decorView.systemUiVisibility = 0 // Clear any system UI visibility flags
        }
        super.onCreate(savedInstanceState)
        // A launcher intent delivered to a non-root instance means the app is already running;
        // finishing here resumes the existing task instead of restarting the splash flow on top of
        // it.
        if (!isTaskRoot && intent?.action == Intent.ACTION_MAIN && intent.hasCategory(
                Intent.CATEGORY_LAUNCHER
            )
        ) {
            finish()
            return
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        MyApplication.screenWidth = resources.displayMetrics.widthPixels
        MyApplication.deviceDensity = resources.displayMetrics.density
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        setupEdgeToEdge(binding.root as? ViewGroup)
        binding.setViewModel(viewModel)
        lifecycleScope.launch {
            viewModel.priceEvents.flowWithLifecycle(lifecycle).collect { event ->
                onLoginEvent(event)
            }
        }
        collectConfigFlow()
        RemoteConfigUtils.fetchMaintenanceConfig { isAvailable ->
            onRemoteConfigChanged(
                isAvailable
            )
        }
        observeLoginState()
        observeTokenLiveData()
    }

    override fun onStart() {
        super.onStart()
        // Deep link session init with a 1000 ms wait, using the launch intent's data; results
        // arrive in onInitFinished().
        Branch.sessionBuilder(this).withDelay(1000).withCallback(this).withData(intent.data).init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.intent = intent
        // Re-initializes the session for the new intent, which was stored first so intent-based
        // lookups see it.
        Branch.sessionBuilder(this).withCallback(this).reInit()
    }

    private fun observeTokenAndStart() {
        splashInitialized = true
        /**
         * Observes the token state and handles the response.
         * If a valid token is received, it proceeds with further actions.
         */
        lazyViewModel.resultLiveData.observe(this) { status ->
            EmbraceLogger.logInfo("Splash init token observer updated $status")
            MyApplication.getInstance().loginPending = status
            if (status) {
                // The first valid token only starts observing the token state; later ones
                // navigate, since navigationDone is then already set.
                if (!navigationDone) {
                    observeTokenState()
                    navigationDone = true
                } else {
                    navigateToLandingScreen()
                }
            }
        }
        verifySignatures()
    }

    private fun verifySignatures() {
        try {
            val info: PackageInfo? = packageManager.getPackageInfo(
                MyApplication.appContext.packageName,
                PackageManager.GET_SIGNATURES
            )
            // Throws a NullPointerException if the package info or its signatures are null; only
            // the two caught exception types are handled.
            val signatures = info?.signatures!!
            for (signature in signatures) {
                // Each digest is computed and discarded; nothing is returned or compared.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
    }

    private fun collectConfigFlow() {
        configReader = NetworkStateMonitor(applicationContext)
        configReader.state.onEach {
            // Every config state is pushed into the shared token flow before observation starts.
            tokenStateFlow.value = it
            onConfigReady()
        }.launchIn(lifecycleScope)
    }

    /**
     * Observes the token state and handles changes in the token status.
     * If the token is valid, it fetches the remote configuration and checks for NGA sub-brands.
     * If the token is invalid, it shows an internet connection issue message.
     */
    private fun observeTokenState() {
        lifecycleScope.launch {
            // The custom comparator returns true when values are equal, so distinctUntilChanged
            // drops repeats and passes every change through.
            tokenState.flowWithLifecycle(lifecycle).distinctUntilChanged { old, new ->
                // Equal consecutive values are treated as equivalent
                old == new
            }.collect { all ->
                if (all == true) {
                    viewModel.fetchRemoteConfig()
                    viewModel.fetchNgaSubBrands()
                } else {
                    GlobalFunctions.showToastSafely(
                        this@SplashActivity, getString(
                            R.string.internet_connection_issue
                        )
                    )
                }
            }
        }
    }

    private fun onConfigReady() {
        // Marks navigation as started so the next valid token navigates instead of re-observing.
        observeTokenState()
        navigationDone = true
    }

    /**
     * Handles deep link data received in the deep link init callback.
     * Routes to the maintenance flow when under maintenance, opens the destination when logged in,
     * otherwise passes the link to the view model.
     *
     * @param linkProperties A JSONObject containing properties of the deep link.
     */
    private fun handleDeepLink(linkProperties: JSONObject?) {
        when (MyApplication.isUnderMaintainance()) {
            true -> routeAfterSplash()
            else -> {
                when (AppSession.isLoggedIn) {
                    true -> postDeepLinkDelayed(linkProperties)
                    else -> viewModel.signIn(linkProperties)
                }
            }
        }
    }

    /**
     * Routes to the appropriate screen after the splash screen is finished.
     * It checks if the app is under maintenance and navigates to the MaintenanceActivity if true.
     * If the app is not under maintenance and the splash is not initialized, it observes the token state and starts the app.
     */
    private fun routeAfterSplash() {
        // The second check is redundant: a value equal to true is never null.
        when (MyApplication.isUnderMaintainance() == true && MyApplication.isUnderMaintainance() != null) {
            true -> {
                val intent = Intent(this, MaintenanceActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

                // A null resumed flag skips starting MaintenanceActivity entirely, yet finish()
                // below still closes the splash.
                if (MaintenanceActivity.resumed != null) {
                    if (!MaintenanceActivity.resumed!!) {
                        startActivity(intent)

                    }
                }

                finish()
            }
            else -> {
                // splashInitialized keeps repeated routes from registering the token observer more
                // than once.
                if (!splashInitialized) observeTokenAndStart()
            }
        }
    }

    /**
     * Navigates to the appropriate landing screen based on user status and app session.
     * - If `loading` is true, does nothing.
     * - If `is4YL` is true, navigates to OnBoardingActivity.
     * - If the user is logged in, logs a start browsing event and navigates to the main page.
     * - If a branch link exists, navigates with the link.
     * - Otherwise, navigates to LoginActivity if no branch link is found.
     * Finishes the current activity after navigation.
     */
    private fun navigateToLandingScreen() {
        val is4YL = AppSession.isOnboardingRequired
        when {
            // While a deep link is being handled, navigation is left to that flow.
            viewModel.loading -> return
            is4YL -> {
                val intent = Intent(this, OnBoardingActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(intent)
                finish()
            }

            AppSession.isLoggedIn -> {
                EmbraceLogger.startMoment("homepage", "start_browsing_clicked")
                val intent = Intent(this, BaseActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                this.intent.getStringExtra("branch")?.takeIf { it.isNotBlank() }?.let {
                    intent.putExtra("uri", this.intent.getStringExtra("branch"))
                }
                startActivity(intent)
                finish()
            }

            else -> {
                // Without login, a non-blank branch link still opens BaseActivity; otherwise the
                // user goes to LoginActivity.
                intent.getStringExtra("branch")?.takeIf { it.isNotBlank() }?.let {
                    val intent = Intent(this, BaseActivity::class.java).apply {
                        putExtra("uri", this@SplashActivity.intent.getStringExtra("branch"))
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    startActivity(intent)
                } ?: run {
                    val intent = Intent(this, LoginActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    startActivity(intent)
                }
                finish()
            }
        }
    }

    private fun postDeepLinkDelayed(linkProperties: JSONObject?) {
        val mainLooper = Looper.getMainLooper()
        if (mainLooper != null) {
            val mainHandler = Handler(mainLooper)
            val myRunnable =
                Runnable { openDeepLinkDestination(linkProperties, this) }
            // The destination opens 1000 ms later on the main thread.
            mainHandler.postDelayed(myRunnable, 1000)
        }
    }

    private fun openDeepLinkDestination(
        linkProperties: JSONObject?,
        context: Context
    ) {
        val deepLink = DeepLinkModel().apply {
            // A non-string "action" or "destination" throws ClassCastException, and a missing key
            // yields null; screenname falls back to an empty string.
            action = linkProperties?.opt("action") as String?
            destination = linkProperties?.opt("destination") as String?
            screenname = linkProperties?.optString("screenname", "")
        }
        // equals on a null action returns false, so a missing action opens BaseActivity.
        if (deepLink.action.equals("signup")) {
            val intent = Intent(context, SignUpActivity::class.java)
            // The signup path starts SignUpActivity without finishing the splash, so it stays on
            // the back stack.
            startActivity(intent)
            return
        } else {
            val intent = Intent(context, BaseActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("info", deepLink)
            // The "branch" extra is forwarded as "uri" only when it is non-blank.
            this.intent.getStringExtra("branch")?.takeIf { it.isNotBlank() }?.let {
                intent.putExtra("uri", this.intent.getStringExtra("branch"))
            }

            startActivity(intent)
            finish()
        }
    }

    private fun observeLoginState() {
        viewModel.configLoaded.observe(this) { isLoaded ->
            onLoginChanged(isLoaded)
        }
    }

    /**
     * Observes changes in the tokenLiveData and handles the result of token successful login.
     * If the token is valid, it proceeds with further actions.
     */
    private fun observeTokenLiveData() {
        tokenLiveData.observe(this) { isValid ->
            onLoginProcessFinished(isValid)
        }
    }

    /**
     * Handles the deep link session init callback.
     */
    override fun onInitFinished(linkProperties: JSONObject?, branchError: BranchError?) {
        // Only a link carrying an "action" key counts; without one, optString returns the "NODATA"
        // default and the link is ignored, though pendingDeepLink is still cleared.
        if (branchError == null && linkProperties?.optString(
                "action", "NODATA"
            ).toString() != "NODATA"
        ) {
            // Setting loading makes navigateToLandingScreen return early, so the deep link
            // destination wins over the default landing screen.
            viewModel.loading = true
            handleDeepLink(linkProperties)
            // Clearing this stops the 5-second fallback in startDelayedNavigation from routing
            // over the deep link flow.
            splashTimerElapsed = false
        }
        pendingDeepLink = false
    }

    private fun startDelayedNavigation() {
        // The immediate route is skipped only while a deep link is known to be pending; the
        // delayed check below still runs either way.
        if (pendingDeepLink != true) {
            routeAfterSplash()
        }
        //wait upto 5 sec to proceed for signup else move to home
        lifecycleScope.launch {
            delay(5000)
            // Fires at most once: the flag is cleared after routing, and the deep link callback
            // clears it beforehand when a link arrives.
            if (splashTimerElapsed == true) {
                routeAfterSplash()
                splashTimerElapsed = false
            }
        }
    }

    private fun onLoginChanged(isLoaded: Boolean) {
        if (isLoaded) startDelayedNavigation()
    }

    private fun onLoginProcessFinished(isValid: Boolean) {
        if (!isValid) return
        // Same two-step rule as the token observer: the first valid result starts token-state
        // observation, later ones navigate.
        if (!navigationDone) {
            observeTokenState()
            navigationDone = true
        } else {
            navigateToLandingScreen()
        }
    }

    private fun onRemoteConfigChanged(isAvailable: Boolean) {
        // Routes only when the config fetch succeeded and maintenance is on; routeAfterSplash then
        // opens MaintenanceActivity.
        if (isAvailable && MyApplication.isUnderMaintainance() == true) {
            routeAfterSplash()
        }
    }

    private fun onLoginEvent(event: Any?) {
        val action =
            event?.toString() ?: return
        // A successful sign-in opens the deep link data the view model kept from signIn.
        if (action == "success_login") {
            postDeepLinkDelayed(viewModel.jsonData)
            return
        }
        if (action == "token_refreshed") {
            observeTokenState()
        }

    }

    override fun onResponse(response: String?) {
        when {
            // equals on a null response is false, so a null reaches the next branch and throws on
            // the non-null assertion.
            response.equals("login_failed") -> GlobalFunctions.logoutUser(
                this, true
            )

            // Connectivity and success messages need no follow-up; only other responses trigger a
            // re-login or a guest token.
            response!!.contains("Internet") -> return
            response.contains("Success", ignoreCase = true) -> return

            AppSession.isLoggedIn -> {
                val username = AppSession.userEmail
                val password = AppSession.userPassword
                // Login is retried only when both stored credentials exist; otherwise nothing
                // happens.
                if (username != null && password != null) {
                    viewModel.login(username, password)
                }
            }

            else -> viewModel.fetchGuestToken()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment =
            supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_login))
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // With more than one entry, the whole fragment back stack is popped at once rather than a
        // single entry.
        if (supportFragmentManager.backStackEntryCount > 1) supportFragmentManager.popBackStack(
            null, FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        else super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        trackGranifyPageView(PageType.OTHER, "page_splash")
        GlobalFunctions.granifyRestriction = false


    }
}
