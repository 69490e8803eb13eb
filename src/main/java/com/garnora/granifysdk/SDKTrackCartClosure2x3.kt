/*
 * Lazily built log message marking SDK.trackCart completed, with the prebuilt SKU list appended.
 */
package com.garnora.granifysdk

internal class SDKTrackCartClosure2x3(
    val sdk: SDK,
    val skusList: String
) : () -> String {
    override fun invoke(): String = "Completed: ${SDK::trackCart.name} (skus: $skusList)"
}
