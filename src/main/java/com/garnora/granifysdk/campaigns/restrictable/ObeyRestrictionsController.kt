package com.garnora.granifysdk.campaigns.restrictable

import com.garnora.granifysdk.models.RestrictionState

/**
 * For overlaid campaigns: they may not show while the page or the session is restricted.
 */
internal class ObeyRestrictionsController : Restrictable {
    override fun canShow(pageRestriction: RestrictionState?, restriction: RestrictionState?): Boolean =
        pageRestriction != RestrictionState.RESTRICTED && restriction != RestrictionState.RESTRICTED
}
