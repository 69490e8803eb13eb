/*
 * Flags a match request as restricted when either the page restriction or the general restriction
 * in state is RESTRICTED.
 */
package com.garnora.granifysdk.requests.matching.match.mutations

import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.mutators.ModelMutation
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel
import com.garnora.granifysdk.state.State

internal class RestrictionMutation(val state: State) : ModelMutation<MatchRequestModel> {
    var restricted = false

    /**
     * The flag is captured once, at construction, so mutate writes that snapshot rather than the
     * state at the time it runs.
     */
    init {
        state.runSynced {
            pageRestriction.also { pageRestriction ->
                restricted = pageRestriction == RestrictionState.RESTRICTED || restriction == RestrictionState.RESTRICTED
            }
        }
    }

    override fun mutate(model: MatchRequestModel) {
        model.withSiteStateData {
            it.restrictionState = restricted
        }
    }
}
