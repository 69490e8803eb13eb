/*
 * Lazily built log message for queueing an order, built from the given order details.
 */
package com.garnora.granifysdk

internal class SDKTrackOrderClosure(
    val orderLogDetails: String
) : () -> String {
    override fun invoke(): String = "Queueing: $orderLogDetails)"
}
