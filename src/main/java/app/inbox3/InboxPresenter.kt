/*
 * Gates inbox page fetches behind session checks and sends caching, clearing and read-state
 * changes straight to the optional local store, which does nothing when store is null. fetchPage
 * chains an active-config check, a login check and a JWT check. Only when all three pass does the
 * pending flag get set, which lets runIfPending send one repository request that carries an
 * InboxCallback. A failed check, or an expired-token error, refreshes the JWT and then calls
 * fetchPage again with the same arguments.
 */
package app.inbox3

import fetch.InboxRepository
import filter.InboxFilter
import app.inbox4.InboxMessage
import org.json.JSONObject
import paging.InboxMessagesResult
import paging.PageRequest
import security.SdkSecurityUseCase
import app.session.ConditionalStep
import app.session.SessionGuard
import store.InboxLocalStore
import time.Clock
import timestamps.TimestampsUseCase
import tracking.EventTracker

class InboxPresenter(
    private val fetchInboxMessagesRepository: InboxRepository,
    internal val tracker: EventTracker?,
    private val store: InboxLocalStore?,
    private val sdkSecurityUseCase: SdkSecurityUseCase,
    private val timestampsUseCase: TimestampsUseCase
) : SessionGuard(), InboxContract {

    override fun observeInbox(onCached: ((List<InboxMessage>) -> Unit)?) {
        store?.loadMessages(onCached)
    }

    override fun clearMessages(onCleared: (() -> Unit)?) {
        store?.clearMessages(onCleared)
    }

    override fun fetchPage(
        pageRequest: PageRequest,
        filter: InboxFilter?,
        onSuccess: (InboxMessagesResult) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Each check must pass before the next one runs; the last one marks the fetch as pending.
        val jwtStep = ConditionalStep(
            { hasJwtToken() },
            onTrue = { setPending(true) },
            onFalse = { retryLater(pageRequest, filter, onSuccess, onFailure) }
        )

        // The steps are built innermost-first, but they run in the order config, login, JWT.
        val loginStep = ConditionalStep(
            { isLoggedIn() },
            jwtStep,
            onFalse = { retryLater(pageRequest, filter, onSuccess, onFailure) }
        )

        val fetchChain = ConditionalStep(
            { hasActiveConfig() },
            loginStep,
            onFalse = { retryLater(pageRequest, filter, onSuccess, onFailure) }
        )

        // The chain runs synchronously, so any pending flag is already set before runIfPending
        // reads it. If any check fails, no request is sent here.
        fetchChain.run()
        runIfPending {
            fetchInboxMessagesRepository.fetchInboxMessages(
                pageRequest,
                filter,
                InboxCallback(this, pageRequest, filter, onSuccess, onFailure)
            )
        }
    }


    override fun cacheMessages(
        inboxMessages: List<InboxMessage>,
        onCached: (() -> Unit)?
    ) {
        store?.saveMessages(inboxMessages, onCached)
    }

    override fun setMessageRead(mcID: String, isRead: Boolean) {
        store?.setMessageRead(mcID, isRead)
    }

    /**
     * Turns the server JSON into a result. A missing "messages" array gives an empty list, and
     * missing paging fields default to 0 through optInt.
     */
    internal fun parseResponse(json: String): InboxMessagesResult {
        val messages = mutableListOf<InboxMessage>()
        val root = JSONObject(json)

        root.optJSONArray("messages")?.let { arr ->
            for (i in 0 until arr.length()) {
                val messageJson = arr.optJSONObject(i)

                // optString returns an empty string for absent keys, so absent fields become ""
                // rather than null.
                val id = messageJson.optString("_id")
                val read = messageJson.optBoolean("read", false)
                val sentAt = messageJson.optString("sentAt")
                val imageUrl = messageJson.optString("url")
                val imageExpire = messageJson.optString("urlExpireAt")
                val metadata = messageJson.optString("metadata")

                // The "url" value becomes the image URL, and the "urlExpireAt" value is passed to
                // setImagePath.
                messages.add(
                    InboxMessage(id!!, read, sentAt!!, metadata).apply {
                        setImageUrl(imageUrl)
                        setImagePath(imageExpire)
                    }
                )
            }
        }

        return InboxMessagesResult(
            messages,
            root.optInt("currentPage"),
            root.optInt("lastPage"),
            root.optInt("perPage"),
            root.optInt("total")
        )
    }

    internal fun invokeOnResponse(
        response: String,
        failureCallback: (String) -> Unit
    ) {
        // Any payload delivered through onResponse is handed unchanged to the caller as a failure.
        failureCallback(response)
    }

    internal fun handleError(
        errorMsg: String,
        pageRequest: PageRequest,
        filter: InboxFilter?,
        successCallback: (InboxMessagesResult) -> Unit,
        failureCallback: (String) -> Unit
    ) {
        // This is an exact string match. On a match, a token refresh and refetch are scheduled,
        // and the failure callback below still fires. A caller can therefore get a failure and
        // later a success for the same page.
        if (errorMsg == "The jwt token has expired") {
            retryLater(pageRequest, filter, successCallback, failureCallback)
        }

        failureCallback(errorMsg)
    }

    internal fun updateLastFetch() {
        // This runs only after a response parses successfully, so failed or retried fetches leave
        // the stored time unchanged.
        val now = Clock.currentTimeMillis()
        timestampsUseCase.setLastInboxFetchTime(now)
    }

    private fun retryLater(
        pageRequest: PageRequest,
        filter: InboxFilter?,
        successCallback: (InboxMessagesResult) -> Unit,
        failureCallback: (String) -> Unit
    ) {
        // The refetch re-enters fetchPage, so every retry runs the full config, login and JWT
        // chain again.
        sdkSecurityUseCase.refreshJwtToken {
            fetchPage(pageRequest, filter, successCallback, failureCallback)
        }
    }
}
