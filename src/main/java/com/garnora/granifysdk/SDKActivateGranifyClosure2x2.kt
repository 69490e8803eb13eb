/*
 * Produces a constant completion text for activateGranify, whatever SDK it holds.
 */
package com.garnora.granifysdk

internal class SDKActivateGranifyClosure2x2(
    val sdk: SDK
) : () -> String {
    override fun invoke(): String {
        return "Completed: activateGranify"
    }
}
