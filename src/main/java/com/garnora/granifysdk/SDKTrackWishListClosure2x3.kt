/*
 * Lazily built log message marking SDK.trackWishList completed, using its reference name.
 */
package com.garnora.granifysdk

internal class SDKTrackWishListClosure2x3(
    val sdk: SDK
) : () -> String {
    override fun invoke(): String = "Completed: ${SDK::trackWishList.name}"
}
