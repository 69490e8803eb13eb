/*
 * Maps the two SDK kinds to their lowercase string values.
 */
package com.melrifen.styliticsdata.util

internal enum class SDK(val value: String) {
    DATA("data"),
    UX("ux")
}
