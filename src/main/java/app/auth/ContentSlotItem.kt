package app.auth

import app.api.MenuApiService
import app.api2.CatalogRepository
import app.api3.BaseWalletService
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The navigation menu content.
 * Each service is picked once, when the instance is built, from sfccApiEnabled.
 */
class ContentSlotItem private constructor() {
    private val menuService: BaseWalletService?

    init {
        if (MyApplication.sfccApiEnabled) {
            menuService = CatalogRepository()
        } else {
            menuService = MenuApiService()
        }
    }

    suspend fun getMenu(params: MutableMap<String, String>, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = menuService ?: throw IllegalStateException("menuService is null")
            service.addCard(params, listener)
        }

    companion object {
        private var instance: ContentSlotItem? = null

        // Not synchronized: two first calls at once can each build an instance.
        fun getInstance() = instance ?: ContentSlotItem().also { instance = it }
    }
}
