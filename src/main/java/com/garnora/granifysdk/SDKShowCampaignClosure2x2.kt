/*
 * Stores the campaign id to force on the current session; when there is no session, nothing
 * changes.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.state.State

internal class SDKShowCampaignClosure2x2(
    private val campaignId: String?
) : (State.Accessor) -> Unit {
    override fun invoke(runSynced: State.Accessor) {
        val session = runSynced.session ?: return
        session.forceMatchCampaign = campaignId
    }
}
