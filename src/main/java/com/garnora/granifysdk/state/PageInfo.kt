/*
 * Tracks one screen of the host app and collects the GranifyInlineView instances under its
 * activity's content view. A scan runs once at construction. It runs again whenever
 * rateLimitedPopulateInlineViews passes a callback to the CallbackIntervalManager built from
 * scrapeIntervals, whose lambda performs the scan. Each scan replaces inlineViews on the main
 * thread.
 */
package com.garnora.granifysdk.state

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.campaigns.inlineView.GranifyInlineView
import com.garnora.granifysdk.helpers.CallbackIntervalManager
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.Carter
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.util.ThreadDispatcher
import java.util.Date

class PageInfo(val pageIdentifier: PageIdentifier,
               val startTime: Date = Date(),
               var currentActivity: FragmentActivity,
               var safeAreaCallback: (() -> SliderMargins?)? = null,
               var scrollableView: ScrollableView? = null,
               val scrapeIntervals: ArrayList<Int>) {
    var carter: Carter? = null

    /**
     * Copies a page for a new visit: startTime is reset to now, carter starts null and init
     * rebuilds inlineViews, while the same scrapeIntervals list object is shared with oldPage.
     */
    constructor(oldPage: PageInfo):
            this(
                pageIdentifier = oldPage.pageIdentifier,
                startTime = Date(),
                currentActivity = oldPage.currentActivity,
                safeAreaCallback = oldPage.safeAreaCallback,
                scrollableView = oldPage.scrollableView,
                scrapeIntervals = oldPage.scrapeIntervals)

    var inlineViews = ArrayList<GranifyInlineView>()
    val path get() = pageIdentifier.path

    private val scrapeIntervalManager: CallbackIntervalManager<(inlineView: GranifyInlineView) -> Unit> = CallbackIntervalManager(scrapeIntervals) {
        populateInlineViews(it)
    }

    init {
        // Initial scan of the view hierarchy, without a special-case ancestor callback
        populateInlineViews {}
    }

    fun rateLimitedPopulateInlineViews(hasSpecialCaseAncestorCallback: (inlineView: GranifyInlineView) -> Unit) {
        this.scrapeIntervalManager.invokeCallback(hasSpecialCaseAncestorCallback)
    }

    private fun populateInlineViews(hasSpecialCaseAncestorCallback: (inlineView: GranifyInlineView) -> Unit) {
        ThreadDispatcher().runOnMain {
            Logger.write("PageInfo: Searching view hierarchy for GranifyInlineVew objects", Level.DEBUG)
            // If the activity has no content view yet, the scan ends and the previous inlineViews
            // list is kept.
            val contentView: ViewGroup = currentActivity.findViewById(android.R.id.content) ?: return@runOnMain
            inlineViews = this.searchForInlineViews(contentView)
            inlineViews.forEach { inlineView ->
                inlineView.checkForSpecialCaseAncestor()
                // The callback fires only for views whose check left a non-null
                // specialCaseAncestor.
                inlineView.specialCaseAncestor?.let { hasSpecialCaseAncestorCallback(inlineView) }
            }
        }
    }

    /**
     * Recursion stops at a GranifyInlineView, so inline views nested inside another inline view
     * are not collected; for example, content > [A, FrameLayout > B] yields [A, B] in child order.
     */
    private fun searchForInlineViews(viewGroup: ViewGroup): ArrayList<GranifyInlineView> {
        val views = ArrayList<GranifyInlineView>()
        for (f in 0 until viewGroup.childCount) {
            var ancestor = viewGroup.getChildAt(f)

            if (ancestor is GranifyInlineView) {
                views.add(ancestor)
            } else if (ancestor is ViewGroup) {
                views.addAll(searchForInlineViews(ancestor))
            }
        }
        return ArrayList(views)
    }
}
