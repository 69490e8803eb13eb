/*
 * Close button styles, each with its lowercase string identifier.
 */
package com.garnora.granifysdk.config

enum class CloseButtonStyle(val identifier: String) {
    DEFAULT("default"),
    PLAIN("plain"),
    OUTLINE("outline")
}
