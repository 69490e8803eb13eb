package com.selviren.mobile.sdk.core.natives.fullscreen.separate

/**
 * Only placement is required; every other field is nullable so an absent value stays
 * distinguishable from an explicit false or zero when serialized.
 */
internal class FullscreenConfiguration(

    /**
     * Identifier of the fullscreen's placement.
     */
    val placement: String,

    /**
     * Optional initial height of the fullscreen.
     */
    val initialHeight: Float? = null,

    /**
     * Optional background color of the fullscreen.
     */
    val background: String? = null,

    /**
     * If true, the fullscreen will be scrollable.
     */
    val canScroll: Boolean? = null,

    /**
     * If true, the fullscreen can be dismissed by the user.
     */
    val canDismiss: Boolean? = null
)

/**
 * Negative offset places the hidden fullscreen above its shown position; paired with the 250 ms
 * animation duration.
 */
internal const val hiddenOffsetY = -500.0f
internal const val animationDurationMillis = 250L
