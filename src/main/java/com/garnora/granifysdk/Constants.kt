package com.garnora.granifysdk

internal object Constants {

    // Constants for the SDK Processor
    const val SDK_PROCESSOR_NUM_THREADS = 1 // Number of threads in the SDK Processor
    /**
     * Bounds how many tasks can wait for the single processor thread.
     */
    const val SDK_PROCESSOR_QUEUE_SIZE = 30 // Queue size limit

    // Default duration of inline animations.
    const val DEFAULT_INLINE_ANIMATION_DURATION_MILLISECOND = 850L

    // Matching protocol version.
    const val MATCHING_PROTOCOL_VERSION = 233

    // Request retry limit
    const val MAX_REQUEST_RETRIES = 3

    // Cart
    const val CART_CLEAR_ON_FOREGROUND_DEADLINE_MILLISECOND = 5000L

    // Inactivity threshold
    const val INACTIVITY_THRESHOLD = 5

    // Minimum site configuration reload interval in milliseconds (60 seconds)
    const val MIN_SITE_CONFIG_RELOAD_INTERVAL_MILLISECOND = 60_000L

    // Synchronous http request timeout
    const val SYNCHRONOUS_HTTP_REQUEST_TIMEOUT_SECOND = 10L

    object Metrics {
        /**
         * Metric names are plain string keys, so changing one splits its counts across the old and
         * new names.
         */
        const val EXCEPTION_IN_SHUTDOWN = "sdkexcinshutdownhandler"
        const val SHUTDOWN_DUE_TO_EXCEPTION = "sdkshutdownduetoexc"

        const val TRACKCART = "clientcalls.trackcart"
        const val TRACKPAGEVIEW = "clientcalls.trackpageview"
        const val TRACKPRODUCT = "clientcalls.trackproduct"

        /**
         * Placeholders are filled with String.format; %d needs an integer argument, so passing
         * another type throws at format time.
         */
        const val SCREEN_LAYOUT = "screenLayout.%d"
        const val ORIENTATION = "orientation.%d"
        const val DENSITY_DPI = "densityDPI.%d"
        /**
         * Uses %s rather than %d because the scale is not an integer.
         */
        const val FONT_SCALE = "fontScale.%s"

        const val WIDGET_SHOWN = "internal.messageshown"
        const val WIDGET_NOTSHOWN = "internal.messagenotshown"

        /**
         * The placeholder is filled per page with the restricted state, giving one metric name per
         * state.
         */
        const val RESTRICTED_STATE_PER_PAGE_METRIC = "trigger.restrictedstate.%s"
        const val MATCHING_GROUP_ASSIGNED = "trigger.matchinggroupassigned.%d"
    }
}
