/*
 * Lazily built log message marking SDK.trackPageView completed, using its reference name.
 */
package com.garnora.granifysdk

internal class SDKTrackPageViewClosure3x4(
    val sdk: SDK
) : () -> String {
    override fun invoke(): String = "Completed: ${SDK::trackPageView.name}"
}
