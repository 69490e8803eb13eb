/*
 * Submits a contact-us form through one of two service classes, picked once from
 * MyApplication.sfccApiEnabled when the shared instance is first built. Callers get that instance
 * through the companion's instance property and call submitContactUs. That method runs the
 * service's search on the IO dispatcher and returns its Result.
 */
package app.auth

import com.elvatix.torrid.MyApplication.MyApplication
import app.api.ContactUsApi
import app.api2.ContactUsRequest
import app.api3.BaseSearchService
import app.network.ResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactUsHandler private constructor() {
    private val contactUsService: BaseSearchService?

    init {
        if (MyApplication.sfccApiEnabled) {
            contactUsService = ContactUsRequest()

        } else {
            contactUsService = ContactUsApi()
        }
    }

    suspend fun submitContactUs(
        uiState: MutableMap<String, String>, contactUsRequest: Map<String, String>, responseListener: ResponseListener
    ): Result<Any?> {
        return withContext(Dispatchers.IO) {
            // The elvis throws when the service is null, and also when search itself returns null
            // if its return type allows one, so the caller never gets a null.
            contactUsService?.search(uiState, contactUsRequest, responseListener)
                ?: throw IllegalStateException("contactUsService is null")
        }
    }

    companion object {
        private var INSTANCE: ContactUsHandler? = null

        // Shared instance, created on first access
        val instance: ContactUsHandler
            get() {
                if (INSTANCE == null) {
                    INSTANCE = ContactUsHandler()
                }
                return INSTANCE!!
            }
    }
}
