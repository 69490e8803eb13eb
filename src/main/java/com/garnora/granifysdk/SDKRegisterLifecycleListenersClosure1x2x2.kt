/*
 * Refreshes the safe area inside the activated context's state runSynced block.
 */
package com.garnora.granifysdk

internal class SDKRegisterLifecycleListenersClosure1x2x2(
    private val context: ActivatedSDKContext
) : () -> Unit {
    override fun invoke() {
        context.state.runSynced { refreshSafeArea() }
    }
}
