/*
 * Fixed log message for the processing stage of a page view.
 */
package com.garnora.granifysdk

internal object SDKTrackPageViewClosure3x3 : () -> String {
    override fun invoke(): String = "Processing: <init>"
}
