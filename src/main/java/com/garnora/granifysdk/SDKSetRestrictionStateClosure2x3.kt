/*
 * Formats the setRestrictionState completion message, embedding the restriction state's string
 * form.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.RestrictionState

internal class SDKSetRestrictionStateClosure2x3(
    private val sdk: SDK,
    private val restrictionState: RestrictionState
) : () -> String {
    override fun invoke(): String {
        return "Completed: setRestrictionState (state: ${restrictionState})"
    }
}
