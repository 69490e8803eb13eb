package com.garnora.granifysdk.models

/**
 * Identifier is the text sent in the User-Agent and matched against safe area offsets.
 */
enum class DeviceType(val identifier: String) {
    MOBILE("mobile"),
    TABLET("tablet")
}
