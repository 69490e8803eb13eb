/*
 * Applies a matching-service response to the SDK's session and its on-screen offers. consume
 * drives the flow: it settles the session first, queuing mutations for the next match request,
 * then records the matching group, reports the message-shown status, hands offer handling to the
 * main thread and logs any restriction failure. Offer widgets live in session.activeOffers, keyed
 * by offer id; they are created through campaignLoader, refreshed with new widget data, shown or
 * hidden, or hidden and marked for destruction. Most changes to state run inside state.runSynced
 * or state.runSyncedWithSession.
 */
package com.garnora.granifysdk.requests.matching.match

import com.garnora.granifysdk.Constants
import com.garnora.granifysdk.Granify
import com.garnora.granifysdk.campaigns.CampaignStatus
import com.garnora.granifysdk.campaigns.CampaignWidget
import com.garnora.granifysdk.campaigns.campaignLoader.CampaignLoader
import com.garnora.granifysdk.campaigns.webview.WidgetData
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.helpers.OfferCampaignStatusTracker
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.metrics.Counter
import com.garnora.granifysdk.models.DisplayStatus
import com.garnora.granifysdk.models.Event
import com.garnora.granifysdk.models.campaign.Campaign
import com.garnora.granifysdk.mutators.ModelMutator
import com.garnora.granifysdk.requests.matching.events.EventTypes
import com.garnora.granifysdk.requests.matching.match.mutations.CartMutation
import com.garnora.granifysdk.state.State
import com.garnora.granifysdk.util.ThreadDispatcher

internal class MatchResponseProcessor(
    val state: State,
    internal val matchRequestDataQueue: ModelMutator<MatchRequestModel>,
    internal val campaignLoader: CampaignLoader,
    private val threadDispatcher: ThreadDispatcher,
    val config: SDKConfiguration
) {

    /**
     * offerVisibility maps offer ids to whether each offer should be visible. An offer whose key
     * is present is updated and then shown or hidden, even when its value is false; only a missing
     * key, or a null map, hides the offer and calls pendingDestroy. For example, with active
     * offers a and b and the map {a: false}, a is updated and hidden while b is hidden and marked
     * for destruction.
     */
    internal fun processActiveOffers(offerVisibility: Map<String, Boolean>?) {
        state.runSyncedWithSession("processActiveOffers") { session ->
            val offersToRemove = ArrayList<String>()

            // Ids to remove are collected during the loop and filtered out afterwards, so the map
            // is not changed while it is being iterated.
            session.activeOffers
                .forEach { entry ->
                    val offer = session.getActiveOffer(entry.key)
                    offer?.let {
                        when (it.status) {
                            // A widget already in PENDINGDESTROY is destroyed here and dropped
                            // from the map below, rather than being updated again.
                            CampaignStatus.PENDINGDESTROY -> {
                                it.destroy()
                                it.offerId?.let {
                                    offersToRemove.add(it)
                                }
                            }
                            else -> {
                                val shouldBeVisible = offerVisibility?.get(entry.key)
                                if (shouldBeVisible != null) {
                                    processUpdateOfferActivity(offer)
                                    processShowOffer(offer, shouldBeVisible)
                                } else {
                                    offer.hide()
                                    offer.pendingDestroy()
                                }
                            }
                        }
                    }
                }

            // Map.filter returns a new LinkedHashMap, so the cast to MutableMap holds and the
            // session gets a fresh map without the destroyed offers.
            session.activeOffers = session.activeOffers.filter {
                !offersToRemove.contains(it.key)
            } as MutableMap<String, CampaignWidget>
        }
    }

    /**
     * An existing widget for the campaign's offer id only receives new WidgetData built with the
     * asset URL from config, and isVisible is ignored. Otherwise a new widget is created with the
     * given visibility.
     */
    internal fun processCampaign(campaign: Campaign, isVisible: Boolean?) {
        state.runSyncedWithSession("processCampaign") { session ->
            when (session.getActiveOffer(campaign.offerId) == null) {
                false -> {
                    Logger.write({ "Updating offer ${campaign.offerId}" }, Level.DEBUG)
                    processUpdateOfferWidgetData(
                        session.getActiveOffer(campaign.offerId),
                        WidgetData(campaign, campaign.buildAssetURL(config))
                    )
                }
                true -> {
                    Logger.write({ "Creating offer ${campaign.offerId}" }, Level.DEBUG)
                    processCreateOffer(campaign, isVisible, isRestricted())
                }
            }
        }
    }

    /**
     * Does nothing when the campaign has no offer id or a widget is already stored under that id.
     * Only an explicit false hides the new widget, so a null isVisible loads it visible.
     */
    internal fun processCreateOffer(campaign: Campaign, isVisible: Boolean?, isRestricted: Boolean) {
        state.runSyncedWithSession("processCreateOffer") { session ->
            campaign.offerId?.let { offerId ->
                session.activeOffers[offerId] ?: run {
                    val shouldHide = isVisible == false
                    // load can return null, in which case nothing is stored and a debug line is
                    // logged.
                    val widget = campaignLoader.load(campaign, shouldHide)
                    widget?.let {
                        session.activeOffers[offerId] = widget
                    } ?: Logger.write("MatchResponseProcessor: Unable to load offer from campaign in processCreateOffer", Level.DEBUG)
                }
            }
        }
    }

    /**
     * A group is stored only while the session has none. Later groups are ignored, so the
     * notifier, the metric keyed by group id and the GROUP_ASSIGNED event each fire once per
     * stored group.
     */
    private fun processMatchingGroup(model: MatchResponseModel) {
        model.matchingGroup?.let {
            state.runSyncedWithSession("processMatchingGroup") { session ->
                if (session.matchingGroup == null) {
                    Logger.write({ "Assigned to matching group ${it.name} (id=${it.groupId})" }, Level.INFO)
                    session.matchingGroup = it

                    Granify.instance.groupAssignedNotifier.publish(it)
                    Counter.count(Constants.Metrics.MATCHING_GROUP_ASSIGNED.format(it.groupId))
                    Granify.instance.sendEvent(
                        Event.createEventWithMatchingGroup(
                            EventTypes.GROUP_ASSIGNED,
                            state
                        ), Granify.instance.activatedSDKContext
                    )
                }
            }
        }
    }

    private fun processMessageShown(model: MatchResponseModel) {
        model.sns?.let {
            // The notifier always gets SHOWN or NOT_SHOWN, but the MESSAGE_SHOWN event is sent
            // only when canShow is true.
            val isShown = if (it.canShow) DisplayStatus.SHOWN else DisplayStatus.NOT_SHOWN
            Logger.write({ "Received sns: $it" }, Level.DEBUG)
            Granify.instance.messageShownNotifier.publish(isShown)
            if (it.canShow) {
                Granify.instance.sendEvent(
                    Event.createEventWithMatchingGroup(
                        EventTypes.MESSAGE_SHOWN,
                        state
                    ), Granify.instance.activatedSDKContext
                )
            }
        }
    }

    // Return true if the session has been changed
    private fun processNewSession(model: MatchResponseModel) : Boolean {
        // The response's session id is written onto any existing session before the check. A
        // missing session also triggers resetSession and a true result, but the acknowledgement
        // and session-id mutations are queued only when the server set newSessionStart.
        return state.runSynced {
            session?.sessionId = model.sessionId
            if (model.newSessionStart || session == null) {
                Logger.write({ "Starting new session (ss: ${model.sessionId}, nss: ${model.newSessionStart})" }, Level.DEBUG)
                resetSession()
                if (model.newSessionStart) {
                    // Queued mutations change the data of the next match request rather than the
                    // current session.
                    matchRequestDataQueue.addMutation { data ->
                        data.newSessionAck = true
                    }
                    if (model.resetSessionId != null)
                        matchRequestDataQueue.addMutation { data ->
                            data.sessionId = model.resetSessionId
                        }

                    // Tracked offer statuses are cleared only on a new session started by the
                    // server.
                    OfferCampaignStatusTracker.clearTrackedOffers()
                }
                true
            } else {false}
        }
    }

    private fun processOffer(model: MatchResponseModel) {
        // The let block runs right away on the calling thread, picking campaign and falling back
        // to multiMatchCampaign, which can be null. Only the closure runs on the main thread.
        threadDispatcher.runOnMain(model.let {
            val campaign = it.campaign ?: it.multiMatchCampaign
            MatchResponseProcessorProcessOfferClosure(campaign, this, it)
        })
    }

    private fun processRestrictionFailure(model: MatchResponseModel) {
        model.campaignRestrictionFailure?.let {
            Logger.write("Failed to Show Campaign: $it", Level.WARN)
        }
    }

    internal fun processShowOffer(offer: CampaignWidget, isVisible: Boolean) {
        if (isVisible) {
            offer.show()
        } else {
            offer.hide()
        }
    }

    internal fun processUpdateOfferActivity(offer: CampaignWidget) {
        // The closure object holds the offer and this processor and runs inside state.runSynced.
        state.runSynced(
            MatchResponseProcessorProcessUpdateOfferActivityClosure(offer, this)
        )
    }

    internal fun processUpdateOfferWidgetData(offer: CampaignWidget?, data: WidgetData?) {
        // A null offer is a no-op, while null data is passed to updateWidgetData unchanged.
        offer?.let {
            offer.updateWidgetData(data)
        }
    }

    private fun sendCartToMatching() {
        // The cart mutation is built from the current state and applied to the next match request.
        val cartMutation = CartMutation(state)
        matchRequestDataQueue.addMutation(cartMutation)
    }

    fun consume(response: MatchResponseModel)  {
        // The session is settled first so that the group, message and offer steps work against the
        // reset session. The cart is queued only when processNewSession reports a change.
        val isNewSession = processNewSession(response)
        if(isNewSession) {
            sendCartToMatching()
        }
        processMatchingGroup(response)
        processMessageShown(response)
        processOffer(response)
        processRestrictionFailure(response)
    }
}
