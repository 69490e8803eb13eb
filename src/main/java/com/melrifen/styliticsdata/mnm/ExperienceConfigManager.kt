package com.melrifen.styliticsdata.mnm

import androidx.lifecycle.Lifecycle
import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.network.NetworkResponse
import com.melrifen.styliticsdata.network.RetrofitBuilder
import com.melrifen.styliticsdata.util.AppLifecycleListener
import com.melrifen.styliticsdata.util.DataApiType
import com.melrifen.styliticsdata.util.DateTimeUtils
import com.melrifen.styliticsdata.util.IAppLifeCycleListener
import com.melrifen.styliticsdata.util.SharedPrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * The class tries to fetch data apis configs and caches the data internally to share with other
 * classes via method and property accessors.
 * It tries to make the call 2 times before giving up with interval of 5 seconds per attempt.
 * It checks for the app lifecycle to re-try the call on app foreground for maxRetryCount times
 * The class also checks for the data validity based on maxDataValidityInHours. So that the data will
 * be re-fetched on foreground if data is considered stale i.e. if data has expired
 */
internal object ExperienceConfigManager : IAppLifeCycleListener {

    /** Data API key for mix and match */
    private fun mixAndMatchKey() = "exp.${ConfigManager.clientName()}.mix-and-match"

    /** Data API key for label style */
    private val labelStyleKey = "exp.${ConfigManager.clientName()}.label-style"

    /** Data API key for label presence test */
    private val labelPresenceTestKey = "exp.${ConfigManager.clientName()}.label-presence-test"

    /**
     * One rerun after the first failure, so at most two attempts per cycle, matching the class
     * comment.
     */
    private const val maxRetryCount = 1

    private const val retryIntervalInMilliSecs = 5_000L

    /**
     * Max data validity in hours. If current time is > (successDate + maxDataValidityInHours), then
     * its considered stale.
     */
    private var maxDataValidityInHours = 1.0

    /**
     * Current retry count for re-try execution
     */
    internal var currentRetryCount = 0

    /**
     * The date of success when the change occurs
     */
    internal var successDate: Date? = null


    /**
     * Data APIs map
     */
    internal var experienceResponseMap: Map<String, Any> = LinkedHashMap()


    /**
     * Method to trigger API fetch calls
     */
    fun fetch() {
        // Observe for lifecycle evetn
        AppLifecycleListener.register(Lifecycle.Event.ON_START, this)

        // Fetch immediately
        fetchExperiencesConfig()
    }

    /**
     * Resets the internal map storage values
     */
    fun reset() {
        // A fresh map is assigned rather than cleared, since the field may hold the response body
        // map.
        experienceResponseMap = LinkedHashMap()
    }

    /**
     * Retrofit call to fetch configurations for data apis
     */
    internal fun fetchExperiencesConfig() {

        // Initially clear old logs
        SharedPrefUtil.clearCrashLogger()

        // A new scope per call with no cancellation; overlapping fetches may finish in any order
        // and the last success wins.
        CoroutineScope(Dispatchers.IO).launch {
            val result = RetrofitBuilder.dataApisRequest.experiences()
            when (result) {
                is NetworkResponse.Success -> {
                    // Recorded so refreshExperiencesData can judge staleness; a failure leaves the
                    // previous date and map untouched.
                    successDate = Date()
                    experienceResponseMap = result.body
                    // A success restores the full retry budget for later failures.
                    currentRetryCount = 0
                }
                else -> {
                    // Failed execution
                    checkForRetry()
                }
            }
        }
    }

    /**
     * Schedules re-try for re-execution of data fetch
     */
    internal fun checkForRetry() {
        // Once retries are used up, the object stops listening, so later foreground events no
        // longer trigger refreshes.
        if (currentRetryCount < maxRetryCount) {
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    fetchExperiencesConfig()
                    // Incremented after the fetch is launched; the launched fetch runs on another
                    // thread, so its reset on success can race with this increment.
                    currentRetryCount += 1
                    timer.cancel()
                }
            }, retryIntervalInMilliSecs)
        } else {
            // Stop listening to lifecycle when max retries are met
            AppLifecycleListener.deregister(Lifecycle.Event.ON_START, this)
        }
    }

    /**
     * App Lifecycle event - [IAppLifeCycleListener.foreground]
     */
    override fun foreground() {
        // Refresh
        refreshExperiencesData()
    }

    /**
     * Method to refresh experiences data. The method checks for the time difference for the
     * data validity.
     */
    fun refreshExperiencesData() {

        // successDate is null until the first success; how that is counted depends on
        // DateTimeUtils.
        val timeDiff = DateTimeUtils.timeDifferenceInHours(successDate, Date())

        // With a validity of 1.0, data fetched at 10:00 is refetched on the first foreground at or
        // after 11:00.
        if (timeDiff >= maxDataValidityInHours) {
            fetchExperiencesConfig()
        }
    }

    /**
     * Check for mix and match key and returns boolean
     */
    fun isMixAndMatchEnabled(): Boolean {
        if (experienceResponseMap.containsKey(mixAndMatchKey())) {
            // The cast throws if the server sends a non-boolean value for this key.
            return experienceResponseMap.getValue(mixAndMatchKey()) as Boolean
        }
        return false
    }

    /**
     * Check for label-style and returns it as string
     */
    fun getLabelStyle(): String? {
        // Label style is withheld only when the presence-test key exists and is not "present" in
        // any letter case.
        if (shouldSendLabelStyle().not()) {
            return null
        }
        if (experienceResponseMap.containsKey(labelStyleKey)) {
            // The cast throws if the value is not a string; a null value was already ruled out by
            // getValue.
            return experienceResponseMap.getValue(labelStyleKey) as String
        }
        return null
    }

    /**
     * Check for label-presence-test flag
     */
    private fun shouldSendLabelStyle(): Boolean {
        return if (experienceResponseMap.containsKey(labelPresenceTestKey)) {
            experienceResponseMap.getValue(labelPresenceTestKey).toString().lowercase(Locale.ROOT) == "present"
        } else {
            true
        }
    }

    /**
     * Check the value of data API key
     */
    internal fun getTestPresenceAndroid(dataApiType: DataApiType): String? {
        // Lower-cased with Locale.ROOT so the comparison does not depend on the device language.
        return experienceResponseMap[dataApiType.value]?.toString()?.lowercase(Locale.ROOT)
    }


    /**
     * Show widget or not
     */
    internal fun showWidget(dataApiType: DataApiType): Boolean {
        // A missing key yields null, which differs from "control", so the widget is shown by
        // default.
        return getTestPresenceAndroid(dataApiType) != "control"
    }
}
