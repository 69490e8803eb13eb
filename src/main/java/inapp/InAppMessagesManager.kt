package inapp

import app.prefs.AppPreferences
import app.prefs.PreferenceKey
import app.session.ConditionalStep
import app.session.SessionGuard
import security.SdkSecurityUseCase
import sync.SyncManager
import loyalty.LoyaltyActions
import org.json.JSONObject
import logging.AppLogger
import cache.CacheRepository
import steps.ConfigCheckStep
import steps.ErrorStep
import steps.FetchMessagesStep
import steps.FetchRetryHandler
import steps.JwtCheckStep
import steps.JwtRefreshStep
import steps.MessagesStep
import steps.PendingFetchAction
import steps.ProcessMessagesStep
import steps.ScheduleUpsertAction
import steps.SetContactCallback
import data.InAppMessagesDataRepository
import time.Clock
import model.InAppMessage
import model.InAppMessageType

/**
 * Fetches in-app messages, parses the response and sends set-contact requests for the
 * received messages.
 */
internal class InAppMessagesManager(private val preferences: AppPreferences,
                                    private val inAppMessagesDataRepository: InAppMessagesDataRepository,
                                    private val cacheRepository: CacheRepository?,
                                    private val syncManager: SyncManager?,
                                    private val contactsManager: LoyaltyActions?,
                                    private val sdkSecurityUseCase: SdkSecurityUseCase) :
    SessionGuard(), UserSession {

    /**
     * Sends a set-contact request for [message]. The callback is told whether [index] is the
     * last position in [messages].
     */
    fun sendSetContactRequest(index: Int, messages: List<InAppMessage>, message: InAppMessage) {
        // The last flag is true only for the final index; for an empty list no index matches, so
        // it is never true.
        syncManager?.sendSetContact(message, SetContactCallback(index == messages.size - 1, this))
    }

    /**
     * Schedules set-contact requests for all provided messages. Execution is delegated to the
     * [contactsManager].
     */
    fun scheduleUpsert(messages: List<InAppMessage>) {
        // With no contacts manager, nothing is scheduled.
        contactsManager?.runAction(ScheduleUpsertAction(this, messages))
    }

    /** Returns the configured [contactsManager], or `null` when not available. */
    fun getContactsManager(): LoyaltyActions? = contactsManager

    /** Returns the cache repository, or `null` when not available. */
    fun getCacheRepository(): CacheRepository? = cacheRepository

    /** Returns the in-app messages data repository. */
    fun getInAppMessagesDataRepository(): InAppMessagesDataRepository = inAppMessagesDataRepository

    /** Handles an error message from the fetch API. */
    fun handleError(error: String) = processError(error)

    /**
     * Handle a successful fetch response containing in-app message payloads. Parses the JSON
     * response into model objects and processes them using the messages workflow.
     */
    fun handleSuccess(response: String) {
        val messages = parseMessages(response)
        // Runs the message-processing step on the parsed messages and the error step otherwise.
        ConditionalStep(MessagesStep(messages), null, ProcessMessagesStep(this, messages), ErrorStep(this)).run()
    }

    /** Parses a server response payload into a list of [InAppMessage] models. */
    private fun parseMessages(data: String): MutableList<InAppMessage> {
        val messages = mutableListOf<InAppMessage>()
        // A response with no "messages" array gives an empty list rather than an error.
        val entries = JSONObject(data).optJSONArray("messages") ?: return messages
        for (index in 0 until entries.length()) {
            // An entry that is not an object comes back as null, so the calls after it would
            // throw.
            val entry = entries.optJSONObject(index)
            val type = InAppMessageType.fromString(entry.optString("type"))
            val expiration = entry.optString("expirationTime")
            // sentAt is read as milliseconds.
            val sentAt = Clock.parse(entry.optString("sentAt"), isMilli = true)
            val url = entry.optString("url")
            val urlExpireAt = entry.optString("urlExpireAt")
            // Missing fields come back from optString as empty strings.
            messages.add(InAppMessage(entry.optString("_id"), type, expiration, sentAt, url, urlExpireAt))
        }
        return messages
    }

    /** Stores a new `LAST_IN_APP_TIMESTAMP` value taken from the [Clock]. */
    fun updateLastInAppTimestamp() = preferences.putValue(
        PreferenceKey.LAST_IN_APP_TIMESTAMP,
        Clock.nowPlus(1L),
    )

    /** Lets [sdkSecurityUseCase] run a [FetchRetryHandler] for this manager. */
    fun retryFetch() = sdkSecurityUseCase.execute(FetchRetryHandler(this))

    /**
     * Moves the stored `LAST_IN_APP_TIMESTAMP` value forward to the sent time of [message]
     * when that time is later.
     */
    fun cacheContactRequestIfNewer(message: InAppMessage) {
        val lastTs = preferences.getLong(PreferenceKey.LAST_IN_APP_TIMESTAMP)
        // The stored value only moves forward; an equal or earlier sentAt leaves it unchanged.
        if (Clock.isAfter(message.sentAt(), lastTs)) {
            preferences.putValue(PreferenceKey.LAST_IN_APP_TIMESTAMP, message.sentAt())
        }
    }

    override fun fetchInAppMessages() {
        // Runs the fetch step, with a JWT check before it: when the check fails, the JWT is
        // refreshed and then the config is checked.
        ConditionalStep(
            FetchMessagesStep(this),
            ConditionalStep(
                JwtCheckStep(this), null, JwtRefreshStep(this),
                ConfigCheckStep(this),
            ),
            null,
            null,
        ).run()
        // After the steps, a fetch is started if one is pending.
        runIfPending(PendingFetchAction(this))
    }

    override fun runWhenReady(block: () -> Unit) {
        // With no sync manager, the block never runs.
        syncManager?.whenReady(block)
    }

    /**
     * Process an error message from the fetch API by logging and scheduling a retry where
     * appropriate.
     */
    fun processError(error: String) {
        when (error) {
            "The jwt token has expired" -> {
                AppLogger.info(
                    "Did not fetch the in-app messages data because the jwt is expired. Will retry later",
                )
                retryFetch()
            }

            else -> {
                AppLogger.error(
                    "Failed to fetch the in-app messages data due to the error: $error"
                )
            }
        }
    }
}
