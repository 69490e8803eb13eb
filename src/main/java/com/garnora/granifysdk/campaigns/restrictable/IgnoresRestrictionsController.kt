package com.garnora.granifysdk.campaigns.restrictable

import com.garnora.granifysdk.models.RestrictionState

/**
 * For inline campaigns, which sit in the page's own layout: restrictions don't hide them.
 */
internal class IgnoresRestrictionsController : Restrictable {
    override fun canShow(pageRestriction: RestrictionState?, restriction: RestrictionState?): Boolean = true
}
