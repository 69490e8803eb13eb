/*
 * Fetches search suggestions by passing two string maps and a listener to a guest-service backend,
 * picked from MyApplication.sfccApiEnabled at construction. Because the constructor is private,
 * the lazily built companion instance is the only way in. getSearchSuggestions runs the call on
 * the IO dispatcher and returns its Result unchanged.
 */
package app.auth

import app.api.SearchItemsService
import app.api3.BaseGuestService
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.SearchItemsResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchSuggestionsRepository
private constructor() {
    private val getSearchSuggestionsAPI: BaseGuestService?

    suspend fun getSearchSuggestions(
        t_map: MutableMap<String, String>,
        fileMap: Map<String, String>,
        responseListener: ResponseListener
    ): Result<CustomApiResult<SearchItemsResponseModel>> = withContext(Dispatchers.IO) {
        // Both maps go straight to registerGuest; a missing backend surfaces as a thrown
        // IllegalStateException rather than as a failed Result.
        if (getSearchSuggestionsAPI != null) getSearchSuggestionsAPI.registerGuest(
            t_map, fileMap,
            responseListener
        ) else throw IllegalStateException("getSearchSuggestionsAPI is NULL")
    }

    companion object {
        private var currentInstance: SearchSuggestionsRepository? = null

        // Lazily creates the shared instance on first access.
        val instance: SearchSuggestionsRepository
            get() {
                if (currentInstance == null) currentInstance = SearchSuggestionsRepository()
                return currentInstance!!
            }
    }

    init {
        // Two classes share the name SearchItemsService: the qualified app.api2 one is used when
        // the flag is on, and the imported app.api one otherwise.
        getSearchSuggestionsAPI =
            if (MyApplication.sfccApiEnabled) app.api2.SearchItemsService() else SearchItemsService()
    }
}
