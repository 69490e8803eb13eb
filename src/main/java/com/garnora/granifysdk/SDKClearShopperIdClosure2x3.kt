/*
 * Returns the fixed completion message for clearShopperId; invoke reads no state.
 */
package com.garnora.granifysdk

internal class SDKClearShopperIdClosure2x3(
    val sdk: SDK
) : () -> String {
    override fun invoke(): String {
        return "Completed: clearShopperId"
    }
}
