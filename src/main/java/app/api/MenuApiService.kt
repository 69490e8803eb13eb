/*
 * Fetches the menu categories as a suspending call: requestMenu adds the customer groups to the
 * query map, picks the environment, and sends a GET through DelegatingRequestService.
 * MenuResponseCallback then resumes it with a CustomApiResult, and addCard wraps the call in
 * runCatching.
 */
package app.api

import app.network.get
import app.api3.BaseWalletService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.JsonObject
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.MenuModel
import kotlin.coroutines.suspendCoroutine

class MenuApiService : BaseWalletService() {
    /**
     * An error with details arrives as a successful Result holding CustomApiResult(null, error);
     * only thrown exceptions become Result.failure.
     */
    override suspend fun addCard(map: MutableMap<String, String>, headers: ResponseListener): Result<CustomApiResult<MenuModel>> {
        return runCatching { requestMenu(map, headers) }
    }

    override suspend fun selectCard(id: String, headers: ResponseListener): CustomApiResult<MenuModel> {
        TODO("Provide the return value")
    }

    override suspend fun removeCard(id: String, headers: ResponseListener): CustomApiResult<MenuModel> {
        TODO("Provide the return value")
    }

    override suspend fun updateCard(map: MutableMap<String, String>, headers: ResponseListener): CustomApiResult<JsonObject> {
        TODO("Not yet implemented")
    }

    suspend fun requestMenu(
        map: MutableMap<String, String>,
        headers: ResponseListener
    ): CustomApiResult<MenuModel> = suspendCoroutine { c ->
        map.put("c_customerGroups", MyApplication.customerGroups)
        // A null or empty environment falls back to "prod": for example "" gives "prod", while
        // "dev" stays "dev".
        val siteKey =
            if (AppSession.environment.isNullOrEmpty()) "prod" else AppSession.environment.toString()
        DelegatingRequestService(
            VolleyApiClient(MenuModel::class.java)
        ).get<MenuModel, ErrorModel>(
            ServiceUrls.categoriesUrl(siteKey),
            null,
            MenuModel::class.java,
            ErrorModel::class.java,
            map,
            headers,
            MenuResponseCallback(c)
        )
    }
}
