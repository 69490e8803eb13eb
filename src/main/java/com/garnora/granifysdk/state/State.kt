/*
 * Holds the SDK's page, session, shopper and restriction state and exposes it to callers through
 * runSynced, which locks this State instance and hands the block a StateAccessor. The accessor
 * reads and writes this class's private fields directly. Page changes, session resets and
 * restriction changes queue mutations on matchRequestMutator, so later match requests carry the
 * entry page, current page, matching group and restriction state. Page and restriction changes
 * also reach restrictedStatePerPageCounter through two observable delegates. Restriction changes
 * additionally notify every active offer in the current session.
 */
package com.garnora.granifysdk.state

import android.content.Context
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.Constants
import com.garnora.granifysdk.campaigns.CampaignWidget
import com.garnora.granifysdk.featureTracking.ActivityTracker
import com.garnora.granifysdk.featureTracking.FeatureTracker
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.metrics.RestrictedStatePerPageCounter
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.mutators.ModelMutator
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel
import com.garnora.granifysdk.requests.matching.match.mutations.RestrictionMutation
import java.util.Date
import kotlin.properties.Delegates

/**
 * childSiteId is mutable and can later be replaced through the accessor's childSiteId setter or
 * updateChildSiteId.
 */
internal class State(
    private val context: Context,
    private val matchRequestMutator: ModelMutator<MatchRequestModel>,
    private val siteId: SiteIdentifier,
    private var childSiteId: SiteIdentifier? = null
) {

    /**
     * The view of State that blocks passed to runSynced and runSyncedWithSession receive as their
     * receiver.
     */
    interface Accessor {
        var page: PageInfo?
        var overrideInlineViewLabelString: String?
        var restriction: RestrictionState
        var pageRestriction: RestrictionState
        val session: SessionInfo?
        val shopper: ShopperInfo
        val featureTracker: FeatureTracker
        val activityTracker: ActivityTracker
        val siteId: SiteIdentifier
        var childSiteId: SiteIdentifier?
        var originalWindowCallback: Window.Callback?

        var restrictedStatePerPageCounter: RestrictedStatePerPageCounter

        fun isRestricted(): Boolean

        fun updateChildSiteId(newSiteId: SiteIdentifier?)

        fun newPage(
            pageIdentifier: PageIdentifier,
            startTime: Date,
            currentActivity: FragmentActivity,
            safeAreaViewCallback: (() -> SliderMargins?)? = null,
            scrollableView: ScrollableView? = null,
            scrapeIntervals: ArrayList<Int>
        )

        fun updatePage(
            currentActivity: FragmentActivity,
            safeAreaViewCallback: (() -> SliderMargins?)? = null,
            scrollableView: ScrollableView? = null
        )

        fun refreshSafeArea()

        fun updateRestrictionState(state: RestrictionState)

        fun updatePageRestrictionState(state: RestrictionState)

        fun resetSession()
    }

    /**
     * Holds no state of its own: each member forwards to the enclosing State, so every accessor
     * instance sees the same data. The lock belongs to runSynced, not to this class, so an
     * accessor kept after the block returns reaches the fields without holding it.
     */
    inner class StateAccessor : Accessor {
        override var page: PageInfo?
            get() = this@State.page
            set(value) {
                this@State.page = value
            }

        override var overrideInlineViewLabelString: String?
            get() = this@State.overrideInlineViewLabelString
            set(value) {
                this@State.overrideInlineViewLabelString = value
            }

        override var restriction: RestrictionState
            get() = this@State.restriction
            set(value) {
                this@State.restriction = value
            }

        override var pageRestriction: RestrictionState
            get() = this@State.pageRestriction
            set(value) {
                this@State.pageRestriction = value
            }

        override val session get() = this@State.session

        override val shopper get() = this@State.shopper

        override val featureTracker get() = this@State.featureTracker

        override val activityTracker: ActivityTracker
            get() = this@State.activityTracker

        override val siteId: SiteIdentifier
            get() = this@State.siteId

        override var childSiteId: SiteIdentifier?
            get() = this@State.childSiteId
            set(value) {
                this@State.childSiteId = value
            }

        override var originalWindowCallback: Window.Callback?
            get() = this@State.originalWindowCallback
            set(value) {
                this@State.originalWindowCallback = value
            }

        override var restrictedStatePerPageCounter: RestrictedStatePerPageCounter
            get() = this@State.restrictedStatePerPageCounter
            set(value) {
                this@State.restrictedStatePerPageCounter = value
            }

        override fun isRestricted(): Boolean {
            return this@State.isRestricted()
        }

        /**
         * Writes the same field as the childSiteId setter and queues no mutation.
         */
        override fun updateChildSiteId(newSiteId: SiteIdentifier?) {
            this@State.childSiteId = newSiteId
        }

        override fun newPage(
            pageIdentifier: PageIdentifier,
            startTime: Date,
            currentActivity: FragmentActivity,
            safeAreaViewCallback: (() -> SliderMargins?)?,
            scrollableView: ScrollableView?,
            scrapeIntervals: ArrayList<Int>
        ) {
            // entryPageSent is cleared nowhere, so only the first newPage call queues the
            // entry-page mutation. resetPage queues it again directly.
            if (!this@State.entryPageSent) {
                this@State.addEntryPageMutation(pageIdentifier)
            }
            // Feature tracking is attached to the new activity before page is replaced, so the
            // handler is built from the trackers rather than from the new PageInfo.
            StateActivityHandler(this@State, this@State.featureTracker, this@State.activityTracker)
                .setUpFeatureTracking(currentActivity, safeAreaViewCallback, scrollableView)
            this@State.page =
                PageInfo(
                    pageIdentifier,
                    startTime,
                    currentActivity,
                    safeAreaViewCallback,
                    scrollableView,
                    scrapeIntervals
                )
            // Assigning the observable runs onPageChanged, which passes the identifier to
            // restrictedStatePerPageCounter. It runs after page is already set to the new
            // PageInfo.
            this@State.pageChangedObservable = pageIdentifier
            this@State.featureTracker.reset()
            // Queued after the feature tracker reset. It records the new path and type and stamps
            // both start and current time with startTime.
            this@State.addNewPageMutation(pageIdentifier, startTime)

            // Each offer in the current session learns the new page type. With no session, no
            // offer is updated.
            this@State.session?.activeOffers?.forEach {
                it.value.updatePageType(pageIdentifier.pageType)
            }
        }

        /**
         * Rebinds the current page to a new activity without changing its identifier or start
         * time, and queues no mutation. If no page exists yet, only feature tracking is set up.
         */
        override fun updatePage(
            currentActivity: FragmentActivity,
            safeAreaViewCallback: (() -> SliderMargins?)?,
            scrollableView: ScrollableView?
        ) {
            StateActivityHandler(this@State, this@State.featureTracker, this@State.activityTracker)
                .setUpFeatureTracking(currentActivity, safeAreaViewCallback, scrollableView)
            this@State.page?.apply {
                this.currentActivity = currentActivity
                this.safeAreaCallback = safeAreaViewCallback
                this.scrollableView = scrollableView
            }
        }

        override fun refreshSafeArea() {
            this@State.refreshSafeArea()
        }

        override fun updateRestrictionState(state: RestrictionState) {
            this@State.updateRestrictionState(state)
        }

        override fun updatePageRestrictionState(state: RestrictionState) {
            this@State.updatePageRestrictionState(state)
        }

        override fun resetSession() {
            this@State.resetSession()
        }
    }

    private var entryPageSent = false

    private var overrideInlineViewLabelString: String? = null

    private var originalWindowCallback: Window.Callback? = null
    /**
     * Set by newPage. It stays null until then, so updatePage, refreshSafeArea and resetPage do
     * nothing with a page before the first newPage.
     */
    private var page: PageInfo? = null

    private var session: SessionInfo? = null

    private val shopper: ShopperInfo = ShopperInfo(context = context)

    /**
     * The two flags are independent. isRestricted reports true if either is RESTRICTED.
     */
    private var restriction: RestrictionState = RestrictionState.UNRESTRICTED
    private var pageRestriction: RestrictionState = RestrictionState.UNRESTRICTED

    private val featureTracker: FeatureTracker = FeatureTracker(matchRequestMutator)
    private val activityTracker: ActivityTracker = ActivityTracker(Constants.INACTIVITY_THRESHOLD, context)
    private var restrictedStatePerPageCounter: RestrictedStatePerPageCounter = RestrictedStatePerPageCounter()

    private fun addEntryPageMutation(pageIdentifier: PageIdentifier) {
        this.matchRequestMutator.addMutation {
            it.entryPage = pageIdentifier.identifyingURL
            it.entryPageType = pageIdentifier.pageType.description
        }

        this.entryPageSent = true
    }

    private fun addNewPageMutation(pageIdentifier: PageIdentifier, pageLoadDate: Date) {
        this.matchRequestMutator.addMutation {
            it.path = pageIdentifier.identifyingURL
            it.pageType = pageIdentifier.pageType.description
            it.startTime = pageLoadDate
            it.currentTime = pageLoadDate
            // Clears any earlier visit duration so it does not carry over to the new page. The
            // matching group comes from the current session and is null without one.
            it.visitDuration = null
            it.addMatchingGroup(this.session?.matchingGroup)
        }
    }

    private fun addRestrictionStateMutation() {
        this.matchRequestMutator.addMutation(RestrictionMutation(this))
    }

    /**
     * Delegates.observable calls its handler after every assignment, even when the value is
     * unchanged. Null values are skipped by returning early.
     */
    @Suppress("UNUSED_PARAMETER")
    private var pageChangedObservable: PageIdentifier? by Delegates.observable(null) { _, _, newValue ->
        onPageChanged(newValue ?: return@observable)
    }

    @Suppress("UNUSED_PARAMETER")
    private var restrictionStateChangedObservable: RestrictionState? by Delegates.observable(null) { _, _, newValue ->
        onRestrictionStateChanged(newValue ?: return@observable)
    }

    private fun onPageChanged(newPage: PageIdentifier) {
        restrictedStatePerPageCounter.handlePageChanged(newPage)
    }

    private fun onRestrictionStateChanged(newRestrictionState: RestrictionState) {
        restrictedStatePerPageCounter.handleRestrictionStateChanged(newRestrictionState)
    }

    /**
     * Uses the current page's safe-area callback. Without a page, null is passed to
     * reapplySafeArea.
     */
    private fun refreshSafeArea() {
        StateActivityHandler(this, featureTracker, activityTracker).reapplySafeArea(page?.safeAreaCallback)
    }

    /**
     * Replaces page with a PageInfo built from the current one, then queues the entry-page and
     * new-page mutations again using the original start time.
     */
    private fun resetPage() {
        this.page?.let {
            val newPageInfo = PageInfo(it)
            this.page = newPageInfo
            addEntryPageMutation(newPageInfo.pageIdentifier)
            addNewPageMutation(newPageInfo.pageIdentifier, newPageInfo.startTime)
        }
    }

    /**
     * The new SessionInfo is created before resetPage, so the queued page mutation takes its
     * matching group from the fresh session, not the old one.
     */
    private fun resetSession() {
        this.session = SessionInfo()
        this.resetPage()
        this.addRestrictionStateMutation()
        this.featureTracker.reset()
        Logger.write("Resetting SessionInfo", Level.INFO)
    }

    private fun updatePageRestrictionState(state: RestrictionState) {
        updateRestrictions(pageRestriction = state)
    }

    private fun updateRestrictionState(state: RestrictionState) {
        updateRestrictions(restriction = state)
    }

    /**
     * A null argument leaves that field unchanged. For example, updateRestrictionState(RESTRICTED)
     * sets only restriction and keeps pageRestriction.
     */
    private fun updateRestrictions(restriction: RestrictionState? = null, pageRestriction: RestrictionState? = null) {
        if (restriction != null) {
            this.restriction = restriction
        }
        if (pageRestriction != null) {
            this.pageRestriction = pageRestriction
        }
        Logger.write("Restriction State modified to [General Restriction: ${this.restriction}] [Page Restriction: ${this.pageRestriction}]", Level.INFO)

        // Offers receive the parameters, not the fields. In the example above, offers get
        // pageRestrictionState null and sessionRestrictionState RESTRICTED.
        session?.activeOffers?.forEach {
            it.value.restrictionStateChanged(
                pageRestrictionState = pageRestriction,
                sessionRestrictionState = restriction
            )
        }

        // Pushes the combined state on every call, even when it has not changed, so the counter
        // sees repeated values.
        if (isRestricted()) {
            restrictionStateChangedObservable = RestrictionState.RESTRICTED
        } else {
            restrictionStateChangedObservable = RestrictionState.UNRESTRICTED
        }

        // A restriction mutation is queued on every update, including ones that change nothing.
        addRestrictionStateMutation()
    }

    /**
     * Not synchronized itself; callers reach it locked through the accessor. Example:
     * pageRestriction UNRESTRICTED and restriction RESTRICTED gives true.
     */
    fun isRestricted() = pageRestriction == RestrictionState.RESTRICTED || restriction == RestrictionState.RESTRICTED

    /**
     * The lock is this State instance, so concurrent runSynced blocks execute one at a time. The
     * block's result is returned unchanged.
     */
    @Synchronized
    fun <T> runSynced(block: Accessor.() -> T): T {
        val accessor = StateAccessor()
        return block(accessor)
    }

    /**
     * The block runs only when a session exists, and receives that session as non-null. Otherwise
     * the call only logs an error naming callerName. It runs inside runSynced, so it holds the
     * same lock.
     */
    fun runSyncedWithSession(callerName: String, block: Accessor.(session: SessionInfo) -> Unit) {
        runSynced {
            session?.let { session ->
                block(StateAccessor(), session)
            } ?: run {
                Logger.write("$callerName called without session", Level.ERROR)
            }
        }
    }
}
