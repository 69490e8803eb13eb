/*
 * Passes the child site id, which may be null, to the accessor's updateChildSiteId when run
 * against state.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.state.State

internal class SDKSetChildSiteIdClosure2x2(
    private val childSiteId: SiteIdentifier?
) : (State.Accessor) -> Unit {
    override fun invoke(runSynced: State.Accessor) {
        runSynced.updateChildSiteId(childSiteId)
    }
}
