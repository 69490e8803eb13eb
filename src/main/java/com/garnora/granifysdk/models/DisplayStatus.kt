package com.garnora.granifysdk.models

/**
 * Whether the matched message may be shown to the shopper, as reported to subscribeMessageShown.
 */
enum class DisplayStatus {
    SHOWN,
    NOT_SHOWN
}
