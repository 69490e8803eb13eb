/*
 * Counts a restriction at most once per page. handlePageChanged arms the counter for a new page.
 * The first RESTRICTED state after that adds one to that page type's metric.
 */
package com.garnora.granifysdk.metrics

import com.garnora.granifysdk.Constants
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.RestrictionState

/**
 * Counts, once per page, that the page became restricted ("trigger.restrictedstate.<page type>").
 */
class RestrictedStatePerPageCounter {
    /**
     * Stays null until the first page change; restriction changes before then are ignored.
     */
    private var page: PageIdentifier? = null
    private var counted = false

    fun handlePageChanged(newPage: PageIdentifier) {
        page = newPage
        // Any page change, even to the same page, allows one more count.
        counted = false
    }

    fun handleRestrictionStateChanged(newState: RestrictionState) {
        val current = page ?: return
        // Further RESTRICTED states on the same page count nothing, and neither do other states.
        if (newState == RestrictionState.RESTRICTED && !counted) {
            // The page type's description is put into the metric name's format string.
            Counter.count(Constants.Metrics.RESTRICTED_STATE_PER_PAGE_METRIC.format(current.pageType.description))
            counted = true
        }
    }
}
