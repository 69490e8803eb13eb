/*
 * Lists five constants with no attached data: three callback kinds and two display kinds.
 */
package com.garnora.granifysdk.requests.granify.config

internal enum class DisabledFeature {
    MESSAGE_SHOWN_CALLBACK,
    ERROR_REPORTING_CALLBACK,
    GROUP_ASSIGNED_CALLBACK,
    SLIDER_DISPLAY,
    INLINE_DISPLAY,
}
