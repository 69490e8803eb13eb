/*
 * Declares a suspend order-tracking call with eight String filters, from order number to status,
 * that returns Result<Any?>.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession

abstract class OrderTrackingSource {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    /**
     * All eight filters are non-null String, so a caller cannot pass null for a filter it does not
     * use.
     */
    abstract suspend fun trackOrder(
        orderNumber: String,
        email: String,
        postalCode: String,
        lastName: String,
        phone: String,
        startDate: String,
        endDate: String,
        status: String,
        responseListener: ResponseListener
    ): Result<Any?>
}
