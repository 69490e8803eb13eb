/*
 * Lazily built log message marking SDK.trackProduct completed, using its reference name.
 */
package com.garnora.granifysdk

internal class SDKTrackProductClosure2x4(
    val sdk: SDK
) : () -> String {
    override fun invoke(): String = "Completed: ${SDK::trackProduct.name}"
}
