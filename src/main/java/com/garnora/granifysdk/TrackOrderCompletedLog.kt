/*
 * Lazily built log message reporting that order tracking finished for the given details.
 */
package com.garnora.granifysdk

internal class TrackOrderCompletedLog(
    val orderLogDetails: String
) : () -> String {
    override fun invoke(): String = "Completed: $orderLogDetails"
}
