/*
 * Abstract search contract that combines a mutable category map with a read-only listing map. The
 * suspend call returns ContactUsModel directly inside Result.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.ContactUsModel

abstract class BaseSearchService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    fun getEnvironment(): String = environment

    abstract suspend fun search(
        categoryRes: MutableMap<String, String>,
        listingRes: Map<String, String>,
        resource: ResponseListener
    ): Result<ContactUsModel>
}
