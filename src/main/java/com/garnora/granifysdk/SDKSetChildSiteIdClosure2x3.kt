/*
 * Returns the fixed completion message for setChildSiteId.
 */
package com.garnora.granifysdk

internal class SDKSetChildSiteIdClosure2x3(
    private val sdk: SDK
) : () -> String {
    override fun invoke(): String {
        return "Completed: setChildSiteId"
    }
}
