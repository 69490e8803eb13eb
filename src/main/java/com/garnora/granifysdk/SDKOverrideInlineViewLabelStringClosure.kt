/*
 * Records an override for the inline view label text on the state and logs the new value at INFO
 * first; a null label is passed through unchanged and logged as "null".
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.state.State

internal class SDKOverrideInlineViewLabelStringClosure(
    val label: String?
) : (State.Accessor) -> Unit {
    override fun invoke(runSynced: State.Accessor) {
        Logger.write("GranifyInlineViewLabel String overridden to: $label", Level.INFO)
        runSynced.overrideInlineViewLabelString = label
    }
}
