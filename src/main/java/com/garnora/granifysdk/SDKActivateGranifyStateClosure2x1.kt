/*
 * Shuts the SDK processor down with an exception saying State could not be created.
 */
package com.garnora.granifysdk

internal class SDKActivateGranifyStateClosure2x1(
    val sdk: SDK
) : () -> Unit {
    override fun invoke() {
        sdk.sdkProcessor.shutDownDueToException(Exception("Unable to create State"))
    }
}
