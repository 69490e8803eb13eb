package com.garnora.granifysdk.campaigns.restrictable

import com.garnora.granifysdk.models.RestrictionState

/**
 * Decides whether a campaign may show under the page's and the session's restriction states. A
 * null state is one that was not given.
 */
internal interface Restrictable {
    fun canShow(pageRestriction: RestrictionState?, restriction: RestrictionState?): Boolean
}
