/*
 * Debug message supplier that calls the optional safe-area callback and reports its four margins.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.SliderMargins

internal class TrackPageViewSafeAreaLog(
    val safeAreaCallback: (() -> SliderMargins?)?,
    val sdk: SDK
) : () -> String {
    override fun invoke(): String {
        // A missing callback or a null result prints "null" for each margin, since both calls are
        // null-safe.
        val safeAreaMargins = this.safeAreaCallback?.invoke()
        return "${SDK::trackPageView.name}: Got safeArea: top: ${safeAreaMargins?.top} bottom: ${safeAreaMargins?.bottom} left: ${safeAreaMargins?.left} right: ${safeAreaMargins?.right}"
    }
}
