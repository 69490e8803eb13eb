package app.auth

import app.api.HomePageApi
import app.api.StringFetcher
import app.api2.RawResponseFetcher
import app.api3.AuthSource
import app.api3.BaseSessionService
import app.network.ResponseListener
import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Home page content: the home page, the deals banner and the static HTML content.
 * Each service is picked once, when the instance is built, from sfccApiEnabled.
 */
class HomeRepository private constructor() {
    private val homeService: AuthSource?
    private val contentService: BaseSessionService?

    init {
        if (MyApplication.sfccApiEnabled) {
            homeService = app.api2.HomeRepository()
            contentService = RawResponseFetcher()
        } else {
            homeService = HomePageApi()
            contentService = StringFetcher()
        }
    }

    suspend fun fetchHomePage(headers: MutableMap<String, String>, categoryId: String, pageId: String, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = homeService ?: throw IllegalStateException("homeService is null")
            service.register(headers, categoryId, pageId, listener)
        }

    suspend fun fetchDealsBanner(headers: MutableMap<String, String>, categoryId: String, pageId: String, listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = homeService ?: throw IllegalStateException("homeService is null")
            service.login(headers, categoryId, pageId, listener)
        }

    suspend fun fetchHtmlContent(listener: ResponseListener) =
        withContext(Dispatchers.IO) {
            val service = contentService ?: throw IllegalStateException("contentService is null")
            service.loadSession(listener)
        }

    companion object {
        private var instance: HomeRepository? = null

        // Not synchronized: two first calls at once can each build an instance.
        fun getInstance() = instance ?: HomeRepository().also { instance = it }
    }
}
