/*
 * Coordinates deleting inbox messages. deleteMessage runs a chain of ConditionalStep checks whose
 * fallbacks save the request instead of sending it, and then hands an enqueue action to
 * runIfPending. prepareDeleteRequest fills in the device id before deleting.
 * DeleteInboxMessageCallback calls back into deleteInboxMessage on errors and into
 * removeMessageLocally on success. Repositories and data sources may be null, and each call on
 * them is skipped then.
 */
package app.inbox2

import app.inbox.deletion.DeleteRequestRunner
import app.inbox.deletion.EnqueueDeleteRequest
import app.inbox.deletion.InboxStateGetter
import app.inbox.deletion.NetworkStateGetter
import app.inbox.deletion.OfflineStateGetter
import app.inbox.deletion.SaveDeleteWhenJwtAbsent
import app.inbox.deletion.SaveDeleteWhenOffline
import app.inbox.deletion.SaveDeleteWhenUnregistered
import app.inbox.deletion.SetFlagTrueLambda
import inboxrequest.DeleteInboxMessageRequest
import prefs.SdkPreferences
import app.prefs.PreferenceKey
import app.session.ConditionalStep
import app.session.SessionGuard
import deleterepository.DeleteInboxMessageRepository
import security.SdkSecurityUseCase
import shared.FlagStore
import shared.OrderCallback
import inboxcache.InboxRepository
import eventtracking.EventTracker
import localinbox.LocalInboxDataSource
import logging.AppLogger

internal class DeleteInboxMessageUseCase(
    internal val deleteInboxMessageRepository: DeleteInboxMessageRepository,
    private val preferences: SdkPreferences,
    internal val inboxRepository: InboxRepository?,
    private val remoteDataSource: EventTracker?,
    private val localDataSource: LocalInboxDataSource?,
    internal val sdkSecurityUseCase: SdkSecurityUseCase,
) : SessionGuard(), UserSession {

    /**
     * Without an inbox repository the post action is never run and Unit is returned.
     */
    override fun postSdkCompletion(post: (() -> Unit)?) = inboxRepository?.postSdkCompletion(post) ?: Unit

    override fun synchronize() {
        // Only the caller that flips the shared flag from false to true starts a sync. Later calls
        // do nothing while it stays true.
        if (FlagStore.inboxSyncFlag().compareAndSet(false, true)) {
            inboxRepository?.synchronize(DeleteRequestRunner(this))
        }
    }

    override fun deleteMessage(
        deleteInboxMessageRequest: DeleteInboxMessageRequest,
        listener: OrderCallback?,
    ) {
        // The step built last wraps the earlier ones, so run() starts at the OfflineStateGetter
        // step. Its onSuccess is the InboxStateGetter step, whose onSuccess is the
        // NetworkStateGetter step ending in SetFlagTrueLambda. Each step's post holds the matching
        // save-for-later action.
        ConditionalStep(
            condition = NetworkStateGetter(this),
            onSuccess = SetFlagTrueLambda(this),
            post = SaveDeleteWhenUnregistered(deleteInboxMessageRequest, this, listener),
        ).let {
            ConditionalStep(
                condition = InboxStateGetter(this),
                onSuccess = it,
                post = SaveDeleteWhenJwtAbsent(deleteInboxMessageRequest, this, listener),
            )
        }.let {
            ConditionalStep(
                condition = OfflineStateGetter(this),
                onSuccess = it,
                post = SaveDeleteWhenOffline(deleteInboxMessageRequest, this, listener),
            )
        }.run()

        // runIfPending is inherited from SessionGuard and is handed the enqueue action only after
        // the whole chain has run.
        runIfPending(EnqueueDeleteRequest(deleteInboxMessageRequest, this, listener))
    }

    internal fun prepareDeleteRequest(
        deleteInboxMessageRequest: DeleteInboxMessageRequest?,
        index: Int,
    ) {
        // A null request is ignored. Otherwise the stored device id is written onto it, and a
        // ContentSlot carrying the index becomes the listener.
        if (deleteInboxMessageRequest != null) {
            deleteInboxMessageRequest.deviceId =
                preferences.getString(PreferenceKey.DEVICE_ID)
            deleteMessage(
                deleteInboxMessageRequest,
                ContentSlot(
                    outer = this,
                    request = deleteInboxMessageRequest,
                    index = index,
                ))
        }
    }

    internal fun deleteInboxMessage(
        listener: OrderCallback?,
        request: DeleteInboxMessageRequest,
        errorMessage: String,
        post: (() -> Unit)?,
    ) {
        AppLogger.logInfo(errorMessage)
        // If isNull(listener) returns true, the request is saved with post attached. Otherwise
        // post runs first and then the listener gets onFailure.
        when (isNull(listener)) {
            true -> {
                inboxRepository?.saveDeleteRequest(request, post)
            }

            false -> {
                post?.invoke()
                listener?.onFailure()
            }
        }
    }

    /**
     * Passing null as the second argument to both deletes asks for no completion callback.
     */
    internal fun removeMessageLocally(messageId: String) {
        remoteDataSource?.deleteMessage(messageId, null)
        localDataSource?.deleteMessage(messageId, null)
    }
}
