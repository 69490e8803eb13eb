/*
 * Runs a three-page onboarding pager that asks for notification permission and then hands off to
 * LoginActivity. The WelcomeFragment held as eventTracker is bound into the layout and exposes
 * eventFlow. setupViewPager collects that flow through EventCollector into handleEvent, which
 * routes skip and next clicks to the two button listeners. Page changes restyle the buttons, set
 * tab accessibility text and track a screen name. Consent comes from the system permission dialog
 * on Android 13 or later, or from a custom prompt that opens notification settings; both result
 * callbacks record the outcome in AppSession.pushDeniedDate. The two launchers are registered in
 * onCreate, before the activity starts.
 */
package com.elvatix.torrid.view.activities

import com.elvatix.torrid.utils.isAndroid13OrLater
import com.elvatix.torrid.utils.getCurrentDateString
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.binding.ActivityOnBoardingBinding
import app.ui2.OnBoardingPagerAdapter
import app.util.AnalyticsEvents
import app.util.AppSession
import app.util.EmbraceLogger
import checkout.WelcomeFragment
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnBoardingActivity : CommonBaseActivity() {

    lateinit var binding: ActivityOnBoardingBinding
    /**
     * Stays null if registration throws; launches use ?., so a launch through a null launcher does
     * nothing.
     */
    private var notificationSettingsLauncher: ActivityResultLauncher<Intent>? = null
    private var notificationPermissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * One instance shared by the layout binding, the flow collector and every tracking call, so
     * all of them act on the same object.
     */
    val eventTracker = WelcomeFragment()
    /**
     * Passed as the source argument of every pushSignUpEvent call on this screen.
     */
    var source = "post download"

    companion object {
        /**
         * handleEvent reads this on onboarding_success; being lateinit, it must be assigned before
         * that event arrives or the read throws UninitializedPropertyAccessException.
         */
        lateinit var onBoardingCustomerId: String
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_on_boarding)
        binding.eventTracker = eventTracker
        setupEdgeToEdge(binding.root as? ViewGroup)
        // Collection of eventFlow starts here, so button events can reach handleEvent once the
        // activity is started.
        setupViewPager()

        // Guest login runs once, 2000 ms after creation, on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            eventTracker.loginAsGuest()
        }

        // Registration has to happen during creation; a failure is caught inside each method and
        // leaves that launcher null.
        registerSettingsLauncher()
        registerPermissionLauncher()
    }

    override fun onPause() {
        super.onPause()
        // Resets SplashActivity's static flag whenever this screen leaves the foreground.
        SplashActivity.splashInitialized = false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from settings or the permission dialog records
        // another page view.
        trackGranifyPageView(PageType.OTHER, "page_on_boarding")
    }

    /**
     * Matching is on toString(), so a null argument becomes "null" and, like unknown names and
     * onboarding_failure, triggers nothing.
     */
    fun handleEvent(eventName: Any?) {
        when (eventName.toString()) {
            "skip_clicked" -> skipButtonListener()
            "next_clicked" -> nextButtonListener()
            "onboarding_success" -> {
                MyApplication.getInstance().launchCartRefresh(onBoardingCustomerId)
                // The welcome-screen event is tracked 2000 ms after the cart refresh is started,
                // posted on the main looper.
                Handler(Looper.getMainLooper()).postDelayed({
                    eventTracker.trackWelcomeScreen(this, "welcome - notification settings")
                }, 2000)
            }

            "onboarding_failure" -> {
            }
        }
    }

    private fun skipButtonListener() {
        // On page 0, skip means declining notifications: it tracks that choice and moves to page 1
        // without requesting permission. The skip button is invisible on page 2, so the else
        // branch is reached from page 1 and ends onboarding.
        if (binding.viewPager.currentItem == 0) {
            eventTracker.trackNotificationSettingsClick(AnalyticsEvents.Onboarding.Step.NOT_RIGHT_NOW.eventName)
            binding.viewPager.currentItem = 1
            MyApplication.getInstance().paymentInProgress = true
        } else {
            // Cleared before navigating, and finish drops this screen from the back stack.
            AppSession.isOnboardingRequired = false
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    private fun nextButtonListener() {
        // Page 0 tracks the enable choice, advances and asks for permission; page 1 advances; page
        // 2 ends onboarding as skip does; any other value does nothing.
        when (binding.viewPager.currentItem) {
            0 -> {
                eventTracker.trackNotificationSettingsClick(AnalyticsEvents.Onboarding.Step.ENABLE_NOTIFICATIONS.eventName)
                binding.viewPager.currentItem = 1
                // The page switch comes first, so the dialog or prompt shows over page 1.
                requestNotificationPermission()
            }

            1 -> {
                binding.viewPager.currentItem = 2
            }

            2 -> {
                AppSession.isOnboardingRequired = false
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
        }
    }

    private fun openNotificationSettings() {
        // Targets this app's own notification settings page; the callback from
        // registerSettingsLauncher re-checks the state when the user returns.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        }
        notificationSettingsLauncher?.launch(intent)
    }

    /**
     * Callback for the runtime permission request: granted clears pushDeniedDate and sends a
     * success sign-up event, denied sends a fail event and stores the current date string.
     */
    private fun registerPermissionLauncher() {
        try {
            notificationPermissionLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                    if (isGranted) {
                        AppSession.pushDeniedDate = ""
                        pushSignUpEvent("success", source)
                        EmbraceLogger.logInfo(
                            "Push Notification Permission granted already",
                            mapOf("line" to "OnBoardingActivity 66")
                        )
                    } else {
                        pushSignUpEvent("fail", source)
                        AppSession.pushDeniedDate = getCurrentDateString()
                        EmbraceLogger.logInfo(
                            "Push Notification Permission denied",
                            mapOf("line" to "OnBoardingActivity 70")
                        )
                    }
                }

        } catch (e: Exception) {
            EmbraceLogger.logInfo(
                "CustomPushAlertException",
                mapOf("line" to "OnBoardingActivity 75 " + e.message)
            )
        }

    }

    private fun registerSettingsLauncher() {
        try {
            notificationSettingsLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    // The returned ActivityResult is ignored; the outcome is read from the
                    // notification state after return. A still-disabled state only stores the date
                    // and sends no fail event.
                    val notificationManager: NotificationManagerCompat =
                        NotificationManagerCompat.from(this@OnBoardingActivity)
                    if (!notificationManager.areNotificationsEnabled()) {
                        AppSession.pushDeniedDate = getCurrentDateString()
                    } else {
                        pushSignUpEvent("success", source)
                        AppSession.pushDeniedDate = ""
                    }
                }
        } catch (e: Exception) {
            EmbraceLogger.logInfo(
                "CustomPushAlertException",
                mapOf("line" to "OnBoardingActivity 92 " + e.message)
            )
        }
    }

    private fun requestNotificationPermission() {
        // Nothing happens when POST_NOTIFICATIONS is already granted.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        )
            // Android 13 introduced the POST_NOTIFICATIONS runtime request, so older versions show
            // the custom prompt instead, and only when notifications are currently off.
            if (isAndroid13OrLater()) {
                notificationPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                val notificationManager = NotificationManagerCompat.from(this)
                if (!notificationManager.areNotificationsEnabled()) {
                    showCustomPushPrompt()
                }
            }
    }

    private fun showCustomPushPrompt() {
        EmbraceLogger.logInfo(
            "Custom Push Notification popup shown",
            mapOf("line" to "OnBoardingActivity 221")
        )
        // Allow opens system settings, whose return is handled by notificationSettingsLauncher;
        // deny sends a fail sign-up event and leaves pushDeniedDate unchanged.
        GlobalFunctions.showPushNotificationPrompt(onAllow = {
            openNotificationSettings()
        }, onDeny = {
            pushSignUpEvent("fail", source)
        }, this)
    }

    fun setupViewPager() {
        // flowWithLifecycle collects only while the activity is at least STARTED, and
        // lifecycleScope cancels collection on destroy.
        lifecycleScope.launch {
            eventTracker.eventFlow.flowWithLifecycle(lifecycle).collect(EventCollector(this@OnBoardingActivity))
        }
        AppSession.trackScreen(this)
        val adapter = OnBoardingPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter
        // The true argument makes the tabs rebuild when the adapter's data changes.
        binding.tabLayout.setupWithViewPager(binding.viewPager, true)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Switches on currentItem, which equals position once a page is selected. Each branch
            // sets button labels, gives its tab's custom view a content description and makes it
            // important for accessibility, skipping both when the custom view is null, and tracks
            // a screen name.
            override fun onPageSelected(position: Int) {
                when (binding.viewPager.currentItem) {
                    0 -> {
                        binding.skipButton.visibility = View.VISIBLE
                        binding.nextButton.text =
                            getString(R.string.enable_notifications_caps)
                        // Wrapping the label in a SpannableString with an UnderlineSpan over its
                        // full length makes it render underlined.
                        var string: CharSequence = getString(R.string.not_right_now)
                        string = SpannableString(string)
                        string.setSpan(UnderlineSpan(), 0, string.length, 0)
                        binding.skipButton.text = string
                        binding.tabLayout.getTabAt(position)?.customView?.contentDescription =
                            getText(R.string.str_ada_onboarding_slide1)
                        binding.tabLayout.getTabAt(position)
                            ?.customView?.importantForAccessibility =
                            View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        eventTracker.trackWelcomeScreen(this@OnBoardingActivity, "welcome - notification settings")
                    }

                    1 -> {
                        binding.skipButton.visibility = View.VISIBLE
                        binding.nextButton.text = getString(R.string.next_caps)
                        var string: CharSequence = getString(R.string.skip_underline)
                        string = SpannableString(string)
                        string.setSpan(UnderlineSpan(), 0, string.length, 0)
                        binding.skipButton.text = string
                        binding.tabLayout.getTabAt(position)?.customView?.contentDescription =
                            getText(R.string.str_ada_onboarding_slide2)
                        binding.tabLayout.getTabAt(position)
                            ?.customView?.importantForAccessibility =
                            View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        eventTracker.trackWelcomeScreen(this@OnBoardingActivity, "welcome - torrid credit card")
                    }

                    2 -> {
                        // INVISIBLE keeps the button's space in the layout, so the last page does
                        // not shift; only the next button remains, and it finishes onboarding.
                        binding.skipButton.visibility = View.INVISIBLE
                        binding.nextButton.text =
                            getString(R.string.done_caps)
                        binding.tabLayout.getTabAt(position)?.customView?.contentDescription =
                            getText(R.string.str_ada_onboarding_slide3)
                        binding.tabLayout.getTabAt(position)
                            ?.customView?.importantForAccessibility =
                            View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        eventTracker.trackWelcomeScreen(this@OnBoardingActivity, "welcome - torrid rewards")
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }
}
