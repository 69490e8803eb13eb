/*
 * State-access step for a page view that decides whether the call starts a new page or refreshes
 * the current one, and whether the current product must be cleared. A new page gets fresh page
 * state and restriction updates, plus a RECEIPT_PAGE event on receipt pages. A repeated view only
 * updates the page's activity, safe-area callback and scrollable view. The product is cleared by
 * queuing a match-request mutation, not by changing state directly.
 */
package com.garnora.granifysdk

import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.models.Event
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.requests.matching.events.EventTypes
import com.garnora.granifysdk.state.State
import java.util.Date

internal class SDKTrackPageViewClosure3x2(
    val pageIdentifier: PageIdentifier,
    val context: ActivatedSDKContext,
    val startTime: Date,
    val activity: FragmentActivity,
    val safeAreaCallback: (() -> SliderMargins?)?,
    val scrollableView: ScrollableView?,
    val pageRestrictionState: RestrictionState,
    val sdk: SDK
) : (State.Accessor) -> Unit {
    override fun invoke(accessor: State.Accessor) {
        // The result is true when the paths differ or when there is no current page, unless the
        // new path is also null; for example, "/cart" after "/home" gives true.
        var shouldCreateNewPage = this.pageIdentifier.path != accessor.page?.path

        // Sites that allow duplicate page-view calls treat every call as a new page, even when the
        // path matches.
        shouldCreateNewPage = shouldCreateNewPage ||
                this.context.sdkConfiguration.siteConfiguration.allowDuplicatePageViewCalls

        // A new page always clears the product; a repeat clears it only when resetProductOnDupTPV
        // is on.
        val shouldClearCurrentProduct = shouldCreateNewPage ||
                this.context.sdkConfiguration.siteConfiguration.resetProductOnDupTPV

        if (shouldCreateNewPage) {
            accessor.newPage(
                this.pageIdentifier,
                this.startTime,
                this.activity,
                this.safeAreaCallback,
                this.scrollableView,
                this.context.sdkConfiguration.siteConfiguration.pageScrapeOnResponseIntervals
            )

            // Check if we should clear restriction state.
            if (this.context.sdkConfiguration.siteConfiguration.clearRestrictedOnTPV) {
                accessor.updateRestrictionState(RestrictionState.UNRESTRICTED)
            }

            // Apply the page restriction state passed in for this page view.
            accessor.updatePageRestrictionState(this.pageRestrictionState)

            // RECEIPT_PAGE is sent only for a new page, so a repeated receipt view sends no second
            // event unless duplicates are allowed.
            if (this.pageIdentifier.pageType == PageType.RECEIPT) {
                this.sdk.sendEvent(
                    Event.createEventWithMatchingGroup(
                        EventTypes.RECEIPT_PAGE,
                        this.context.state
                    ),
                    this.context
                )
            }
        } else {
            // The path matches and duplicates are disallowed, so the page object is kept and only
            // its activity, safe-area callback and scrollable view are refreshed.
            accessor.updatePage(
                this.activity,
                this.safeAreaCallback,
                this.scrollableView
            )
        }

        // For example, with the same path, allowDuplicatePageViewCalls off and
        // resetProductOnDupTPV on, no new page is made but the product is still cleared.
        if (shouldClearCurrentProduct) {
            this.context.matchRequestMutator.addMutation(
                ClearCurrentProductRequest
            )
        }
    }
}
