/*
 * Formats the setShopperId completion message; a null id prints as "null".
 */
package com.garnora.granifysdk

internal class SDKSetShopperIdClosure2x3(
    val sdk: SDK,
    val shopperId: String?
) : () -> String {
    override fun invoke(): String {
        return "Completed: setShopperId (shopperId: ${shopperId})"
    }
}
