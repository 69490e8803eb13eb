/*
 * Tracks one campaign widget's display status and drives its view controller through show, hide,
 * dismissal and replacement. On construction it subscribes, on the main thread, to notifiers keyed
 * by offer id. A load completion marks it loaded and shows it if pending, a closed view dismisses
 * it, and an inline detach or slider rotation flags that a new controller is needed. show calls
 * the controller only once loaded, allowed by the restriction controller and passed through the
 * cooldown manager, and it publishes at most one ACK event per instance.
 */
package com.garnora.granifysdk.campaigns.hidableCampaign

import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.campaigns.CampaignStatus
import com.garnora.granifysdk.campaigns.CampaignWidget
import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.campaigns.restrictable.Restrictable
import com.garnora.granifysdk.campaigns.webview.WidgetData
import com.garnora.granifysdk.campaigns.webview.campaignUpdaters.UpdateCampaignUpdater
import com.garnora.granifysdk.helpers.InlineWasDetachedNotifier
import com.garnora.granifysdk.helpers.LoadCompleteNotifier
import com.garnora.granifysdk.helpers.OfferCampaignStatusTracker
import com.garnora.granifysdk.helpers.OfferEventNotifier
import com.garnora.granifysdk.helpers.SliderWasRotatedNotifier
import com.garnora.granifysdk.helpers.ViewClosedNotifier
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.OfferEventInfo
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.periodic.CooldownManager
import com.garnora.granifysdk.requests.matching.offerEvents.OfferEventType
import com.garnora.granifysdk.state.State
import com.garnora.granifysdk.util.ThreadDispatcher

internal class HidableCampaign(
    offerId: String?,
    activity: FragmentActivity,
    hideOnStart: Boolean,
    state: State,
    widgetData: WidgetData?,
    viewController: CampaignWidgetViewController?,
    restrictionStateController: Restrictable,
    cooldownManager: CooldownManager,
    status: CampaignStatus? = null) : CampaignWidget {

    override var offerId = offerId
    override var activity = activity
    private var hideOnStart = hideOnStart
    override var state = state
    override var widgetData = widgetData
    override var viewController = viewController
    private  var restrictionStateController = restrictionStateController
    private var cooldownManager = cooldownManager

    /**
     * Placeholder only; the init block below always overwrites it from hideOnStart and the status
     * argument.
     */
    override var status = CampaignStatus.PENDINGDISPLAY
    /**
     * Set once show gets past the restriction check, so later shows publish no further ACK.
     */
    var ackSent = false
    /**
     * Only LoadCompleteNotifier sets this to true. Rotation and controller replacement reset it,
     * and show refuses to display until it is true again.
     */
    internal var loaded = false
    /**
     * Forces updateViewController to swap controllers even when the activity appears unchanged.
     */
    override var requiresNewViewController = false

    // Log prefix including the simple class name of the current view controller, if any
    fun logPrefix(): String {
        val vcClass = viewController?.let {
            it::class.simpleName
        } ?: ""
        return "HidableCampaign($vcClass)"
    }

    init {
        ThreadDispatcher().runOnMain {
            subscribeLoadCompleteNotifier()
            subscribeViewDestroyedNotifier()

            InlineWasDetachedNotifier.subscribe { value ->
                if (this.offerId == value) {
                    requiresNewViewController = true
                }
            }

            SliderWasRotatedNotifier.subscribe { value ->
                if (this.offerId == value) {
                    requiresNewViewController = true
                    loaded = false
                }
            }
        }

        // Examples: with hideOnStart true and status null the result is HIDDEN, and with DISMISSED
        // it stays DISMISSED. With hideOnStart false and null the result is PENDINGDISPLAY.
        this.status = if (this.hideOnStart && status != CampaignStatus.DISMISSED) {
            CampaignStatus.HIDDEN
        } else status ?: CampaignStatus.PENDINGDISPLAY

        Logger.write("Campaign (offerId: ${this.offerId}) initialized with status '${this.status}'", Level.INFO)
    }

    private fun subscribeLoadCompleteNotifier() {
        LoadCompleteNotifier.subscribe { value ->
            if (value == offerId && status != CampaignStatus.DISMISSED) {
                loaded = true

                if (status == CampaignStatus.PENDINGDISPLAY) {
                    show()
                }
            }
        }
    }

    private fun subscribeViewDestroyedNotifier() {
        ViewClosedNotifier.subscribe { value ->
            if (value == this.offerId) {
                this.status = CampaignStatus.DISMISSED
                OfferCampaignStatusTracker.trackOffer(value, status)
                // The reference is dropped without calling destroy on the controller.
                viewController = null
            }
        }
    }

    override fun destroy() {
        // The controller is destroyed but still referenced; the tracker is told only when offerId
        // is non-null.
        viewController?.destroy()
        status = CampaignStatus.DISMISSED

        offerId?.let {
            OfferCampaignStatusTracker.trackOffer(it, status)
        }
    }

    override fun hide() {
        // The controller is hidden even when dismissed, but a dismissed campaign keeps its status
        // and starts no cooldown.
        viewController?.hide()

        if (status == CampaignStatus.DISMISSED) return
        Logger.write({ "${logPrefix()}: Changing status from $status to ${CampaignStatus.HIDDEN}" }, Level.DEBUG)

        status = CampaignStatus.HIDDEN
        cooldownManager.setCooldownTimer()
    }

    override fun onLayoutChange(margins: (() -> SliderMargins?)?) {
        if (status != CampaignStatus.DISMISSED) {
            // The margins lambda is evaluated only here, so nothing is computed for a dismissed
            // campaign.
            viewController?.onLayoutChange(margins?.invoke())
        }
    }

    override fun pendingDestroy() {
        status = CampaignStatus.PENDINGDESTROY
    }

    override fun restrictionStateChanged(pageRestrictionState: RestrictionState?, sessionRestrictionState: RestrictionState?) {
        // This only hides; when restrictions allow display again, showing must come from a
        // separate show call.
        if (!restrictionStateController.canShow(pageRestrictionState, sessionRestrictionState)) {
            hide() }
        }

    override fun show() {
        // DISMISSED and PENDINGDESTROY are final for show; no transition back is made here.
        if (status == CampaignStatus.DISMISSED || status == CampaignStatus.PENDINGDESTROY) return

        if (!loaded) {
            Logger.write({ "${this.logPrefix()}: Ignoring show request; not loaded" }, Level.DEBUG)
            // This overrides HIDDEN as well, so the load notifier will display the campaign once
            // loading finishes.
            status = CampaignStatus.PENDINGDISPLAY
            return
        }

        state.runSynced {
            // A restricted campaign neither shows nor sends its ACK, leaving ackSent false for a
            // later attempt.
            if (!restrictionStateController.canShow(pageRestriction, restriction)) return@runSynced

            if (status != CampaignStatus.HIDDEN && status != CampaignStatus.PENDINGDISPLAY) {
                Logger.write("Status ($status) is not hidden or pending display, ViewController show not called", Level.DEBUG)
            } else {
                // Status becomes SHOWING only if the controller reports success; a null controller
                // counts as failure.
                cooldownManager.performActionWithCooldown {
                    if (viewController?.show() == true) {
                        status = CampaignStatus.SHOWING
                        Logger.write("ViewController show now showing", Level.DEBUG)
                    } else {
                        Logger.write("ViewController show returned false", Level.DEBUG)
                    }
                }
            }

            // The ACK goes out even when the controller show failed or the status was already
            // SHOWING.
            if (ackSent) return@runSynced

            Logger.write({ "${logPrefix()}: Sending ack" }, Level.DEBUG)
            offerId?.let {
                val offerEventInfo = OfferEventInfo(OfferEventType.ACK, it, null, null)
                OfferEventNotifier.publish(offerEventInfo)
            }

            // Set even when offerId is null and nothing was published.
            ackSent = true
        }
    }

    override fun updatePageType(pageType: PageType) {
        viewController?.updatePageType(pageType)
    }

    override fun updateViewController(activity: FragmentActivity, controller: CampaignWidgetViewController?) {
        // Activities are compared by their toString text. A match with no pending replacement flag
        // keeps the current controller.
        if (this.activity.toString() == activity.toString() && !requiresNewViewController) {
            return
        }

        Logger.write({ "${logPrefix()}: Updating activity from ${this.activity} to $activity" }, Level.DEBUG)
        this.activity = activity
        // The old controller is destroyed before the new one takes its place.
        viewController?.destroy()
        viewController = null
        viewController = controller
        // The new controller must report its own load completion before show will display it.
        loaded = false
        requiresNewViewController = false
        // Leaves the new controller hidden and, unless dismissed, starts the cooldown timer.
        hide()
    }

    override fun updateWidgetData(data: WidgetData?) {
        data?.let {
            widgetData = it
            // Only non-null data replaces widgetData. The generated script is pushed into the
            // current controller, if any.
            val newData = UpdateCampaignUpdater.getScript(it)
            viewController?.evaluateJavaScript(newData)
        }
    }
}
