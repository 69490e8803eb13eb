/*
 * Runs product searches and suggestion lookups, keeps the latest query and results as state, and
 * reports each outcome as a string event on priceEvents. searchItems picks one event from the
 * shape of the repository response, and requestSuggestions does the same for suggestion lookups.
 * The view model is the ResponseListener for both calls, so transport errors end as
 * failure_search. trackSearchResults reads the query, count and hits left by searchItems, so it
 * belongs after a search.
 */
package checkout

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.analytics2.TealiumTracker
import app.auth.SearchSuggestionsRepository
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AnalyticsEvents
import app.util.AppSession
import app.util.EmbraceLogger
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.HitsModel
import com.elvatix.torrid.model.SearchItemsResponseModel
import com.elvatix.torrid.model.SearchSuggestionsModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.launch

class SearchViewModel : BaseViewModel(),  ResponseListener {

    /**
     * Created on first access from the repository's shared instance.
     */
    val repository: SearchSuggestionsRepository by lazy {
        SearchSuggestionsRepository.instance
    }

    /**
     * Set only by requestSuggestions, with its q overwritten by the query that was asked for.
     */
    var searchSuggestionsResponse: SearchSuggestionsModel.Response? = null
    var searchItemsResponse: SearchItemsResponseModel? = null
        private set
    var resultCount: Int = 0
        private set
    /**
     * Holds only the hits of the last search that have a productId; trackSearchResults reports
     * from this list.
     */
    private var hits: ArrayList<HitsModel> = arrayListOf()
    var searchQuery: String = ""
        private set

    /**
     * Query and hits are reset before the request, so a failed search leaves no stale products for
     * tracking.
     */
    suspend fun searchItems(query: String) {
        searchQuery = query
        hits = arrayListOf()
        val headers = GlobalFunctions.getRequestHeaders()
        //Mapping sfcc-cookie as header
        val sfccCookie = headers["sfcc-cookie"] as String?
        if (!sfccCookie.isNullOrEmpty()) {
            // An empty uid still produces the cookie suffix, only with a blank uid value.
            var uid = ""
            if (MyApplication.getBazaarVoiceVisitor() != null) {
                uid = MyApplication.getBazaarVoiceVisitor()!!.uid().toString()
            }
            val updatedCookie = "$sfccCookie;_br_uid_2=uid=$uid:v=app:ts=0:hc=2;url=storefront.example"
            headers["sfcc-cookie"] = updatedCookie
        } else {
            headers["sfcc-cookie"] = ""
        }

        headers["c_customerGroups"] = MyApplication.customerGroups
        val queryParams = HashMap<String?, Any?>()
        //Adding customer id to headers and queryParams
        if (AppSession.customerId.isNullOrEmpty().not()) {
            headers["x-nga-customer-id"] = AppSession.customerId.toString()
            queryParams["x-nga-customer-id"] = AppSession.customerId
        }
        //For landing screen suppressing query param
        if (query.isNotEmpty()) {
            // With an empty query no q, start or sz is sent, only the customer id if there is one.
            queryParams["q"] = query
            queryParams["start"] = 0
            queryParams["sz"] = "20"
            AppSession.customerId?.let { customerId ->
                headers["x-nga-customer-id"] = customerId
                queryParams["x-nga-customer-id"] = customerId
            }
        }

        // Every parameter value is turned into a String here, so start 0 goes out as "0".
        repository.getSearchSuggestions(
            headers, queryParams.entries.associate { it.key.toString() to it.value.toString() }, this
        ).onSuccess {
            // Stored before branching, so even the failure branch keeps the raw response.
            searchItemsResponse = it.apiResponse as SearchItemsResponseModel?
            EmbraceLogger.stopMoment("SEARCH_API", "API")
            // A redirect action only counts on the request with an empty query; hits, count and
            // sorting labels are then left untouched.
            if ((it.apiResponse as SearchItemsResponseModel?)?.action.isNullOrEmpty()
                    .not() && searchQuery.isNullOrEmpty()
            ) {
                priceEvents.emit("success_search_dispatch_deep_link")
                return@onSuccess
            } else if ((it.apiResponse as SearchItemsResponseModel?)?.hits.isNullOrEmpty()
                    .not()
            ) {
                // Hits without a productId are dropped, and the filtered list is written back into
                // the response so the two agree.
                hits = (it.apiResponse as SearchItemsResponseModel?)?.hits?.filter { hitsModel -> (hitsModel.productId != null) } as ArrayList<HitsModel>
                searchItemsResponse?.hits = hits
                searchItemsResponse?.sortingOptions?.onEach { sortingOptionsModel ->
                    sortingOptionsModel.label = sortingOptionsModel.name
                }
                // Taken from the response count, not from the filtered list size: count 42 with
                // two hits lacking a productId still gives 42.
                resultCount =
                    (it.apiResponse as SearchItemsResponseModel).count
                priceEvents.emit("success_search_plp_redirect")
            } else {
                // With no hits, only a WebView action whose destination contains giftcertpurchase
                // is a gift card redirect; anything else, including no action, is failure_search.
                if ((it.apiResponse as SearchItemsResponseModel?)?.action == "WebView" &&
                    (it.apiResponse as SearchItemsResponseModel).destination?.contains("giftcertpurchase") == true) {
                    priceEvents.emit("success_search_gift_card_redirect")
                } else {
                    priceEvents.emit("failure_search")
                }
            }
        }.onFailure {
            // The search timing moment is stopped on both outcomes.
            EmbraceLogger.stopMoment("SEARCH_API", "API")
            priceEvents.emit("failure_search")
        }
    }

    fun requestSuggestions(query: String, adsId: String) {
        val volley = VolleyApiClient(SearchSuggestionsModel::class.java)
        val client = RetrofitApiClient(volley)
        // Customer type is "2" when logged in and "1" otherwise.
        val customerType = if (AppSession.isLoggedIn) "2" else "1"
        client.get2(ServiceUrls.bloomReachSearchUrl(query, adsId, customerType),
            mapOf(), SearchSuggestionsModel::class.java, ErrorModel::class.java,
            mutableMapOf<String, String>(), this
        ) { response: SearchSuggestionsModel?, error: ErrorModel? ->
            viewModelScope.launch {
                // Launched on viewModelScope because emit suspends; a null body or a missing
                // response field means failure_search.
                val suggestions = response?.response
                if (suggestions != null) {
                    searchSuggestionsResponse = suggestions
                    searchSuggestionsResponse?.q = query
                    priceEvents.emit("success_search")

                } else {
                    priceEvents.emit("failure_search")
                }
            }
        }
    }

    /**
     * Error path for both requests, since this view model is passed as their listener.
     */
    override fun onResponse(error: String?) {
        viewModelScope.launch {
            priceEvents.emit("failure_search")
        }
    }

    fun emitNavigationEvent() {
        viewModelScope.launch {
            priceEvents.emit(AnalyticsEvents.searchResultsEvent())
        }
    }

    fun trackSearchResults(activity: Activity) {
        val pageData = TealiumTracker.buildPageDataLayer("search",activity)

        // A null count is treated as zero, so a count of 0 or a missing response gives Search
        // Results Unsuccessful.
        val searchResultReached = if(searchItemsResponse?.count?:0 > 0){
            "Search Results Successful"
        }else{
            "Search Results Unsuccessful"
        }

        // At most the first five products are reported
        val productsList = hits.let { list ->
            if (list.size > 5) list.take(5) else list
        }

        pageData["ot_continent"] = MyApplication.lazyRegionCode
        pageData["ot_country"] = MyApplication.lazyCountryIso
        pageData["page_id"] = searchResultReached
        pageData["search_results"] = searchItemsResponse?.count
        pageData["search_keyword"] = searchQuery
        pageData["search_term"] = searchQuery
        // The three code lists follow the same product order, one entry per reported product.
        pageData["subclass_code"]= productsList.map { it.cSubclassCode }
        pageData["class_code"]= productsList.map { it.cClassCode }
        pageData["dept_code"]= productsList.map { it.cDeptCode }
        TealiumTracker.trackEventDirect("search", pageData)
    }
}
