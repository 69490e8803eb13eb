/*
 * Declares a suspend call that sends an enabled flag for notifications along with a customer id
 * and token. The result carries UpdateCartModel inside CustomApiResult.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.UpdateCartModel

abstract class NotificationSource {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun updateNotifications(
        enabled: Boolean,
        customerId: String,
        token: String,
        responseListener: ResponseListener
    ): Result<CustomApiResult<UpdateCartModel>>
}
