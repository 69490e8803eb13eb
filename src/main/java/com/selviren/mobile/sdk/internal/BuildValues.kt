package com.selviren.mobile.sdk.internal

/**
 * Holds fixed identifier values that are available at runtime.
 */
internal object BuildValues {
    /**
     * The three identifiers are compile-time constants, so callers inline them and a change only
     * takes effect after recompiling those callers.
     */
    const val firstUuid = "<UUID_PLACEHOLDER_1>"
    const val secondUuid = "<UUID_PLACEHOLDER_2>"
    const val thirdUuid = "<UUID_PLACEHOLDER_3>"
}
