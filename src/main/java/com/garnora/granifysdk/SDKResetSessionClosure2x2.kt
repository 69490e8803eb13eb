/*
 * Destroys each active offer in the current session, then resets the session; a null session or
 * offer map goes straight to the reset.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.state.State

internal object SDKResetSessionClosure2x2 : (State.Accessor) -> Unit {
    override fun invoke(runSynced: State.Accessor) {
        runSynced.session?.activeOffers?.forEach {
            it.value.destroy()
        }
        runSynced.resetSession()
    }
}
