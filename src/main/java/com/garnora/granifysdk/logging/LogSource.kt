package com.garnora.granifysdk.logging

/**
 * the source of the logger
 * @param value the value of the logger in an enum form: 0, 1, or 2
 * @param tag the tag written into console log lines
 */
enum class LogSource(val value: Int, val tag: String) {
    /**
     * The numbers are what fromInt matches on, so they must stay unique.
     */
    ANDROID(0, "androidSDK"),
    REACT_NATIVE_ANDROID_MODULE(1, "reactNativeAndroidModule"),
    REACT_NATIVE_TS_API(2, "reactNativeTsApi");

    companion object {
        /**
         * Returns null for any number no source uses.
         */
        fun fromInt(value: Int): LogSource? {
            for (source in values()) {
                if (source.value == value) {
                    return source
                }
            }
            return null
        }
    }
}
