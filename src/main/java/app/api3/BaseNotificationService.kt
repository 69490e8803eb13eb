/*
 * Abstract contract for fetching notifications as a suspend call. Each instance captures the
 * AppSession environment once and uses "prod" when none is set.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult

abstract class BaseNotificationService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun fetchNotifications(
        resource: ResponseListener
    ): Result<CustomApiResult<*>>
}
