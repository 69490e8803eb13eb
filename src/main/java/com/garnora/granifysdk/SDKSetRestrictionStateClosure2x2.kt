/*
 * Hands the given restriction state to the accessor's updateRestrictionState when run against
 * state.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.state.State

internal class SDKSetRestrictionStateClosure2x2(
    private val restrictionState: RestrictionState
) : (State.Accessor) -> Unit {
    override fun invoke(runSynced: State.Accessor) {
        runSynced.updateRestrictionState(restrictionState)
    }
}
