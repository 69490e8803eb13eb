/*
 * Holds the state of a product list screen and fills it by one of two request paths:
 * fetchSearchResults sends a search with start, q, cgid, sz, price and prefn/prefv facet
 * parameters, and fetchProductList sends a category listing with numbered refine_N parameters and
 * a sort. Both write the shared products, counts, refinementList and sortingOptionsList, then
 * report the outcome only as a string posted to eventLiveData, which the screen observes.
 * hasMorePages decides, per response, whether new hits are appended to products or replace them,
 * so a caller sets it before asking for the next page. Picked filter chips live in
 * refinementLiveData, and the track and send methods report screen, filter and grid actions to
 * Tealium and Branch.
 */
package checkout

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import app.auth.ProductRepository
import app.network.ResponseListener
import app.util.AppSession
import app.util.ListViewMode
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.DefaultStore
import com.elvatix.torrid.model.HitsModel
import com.elvatix.torrid.model.ProdPrice
import com.elvatix.torrid.model.ProdPricesModel
import com.elvatix.torrid.model.ProductListModel
import com.elvatix.torrid.model.RefinementValuesModel
import com.elvatix.torrid.model.RefinementsModel
import com.elvatix.torrid.model.SearchItemsResponseModel
import com.elvatix.torrid.model.SelectedRefinementsModel
import com.elvatix.torrid.model.SortingOptionsModel
import com.elvatix.torrid.utils.GlobalFunctions
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchContentSchema
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.CurrencyType

class ProductListViewModel2 constructor() : CheckoutViewModel(), ResponseListener {
    /**
     * Built on first use, so the repository singleton is only looked up when the first request is
     * made.
     */
    private val apiService: Lazy<ProductRepository> = lazy { createApiService() }

    /**
     * Each posted string names one outcome or click, such as success, out_of_stock, failure_search
     * or back_clicked. postValue lets the suspend fetches report from any thread, but posts made
     * in quick succession can collapse so that observers see only the last one.
     */
    private val _eventLiveData = MutableLiveData<String>()
    /**
     * Exposes the same MutableLiveData object, not a read-only view.
     */
    val eventLiveData: MutableLiveData<String> = _eventLiveData



    /**
     * Set by fetchSearchResults only when refinements were sent, and by fetchProductList to
     * whatever argument it received, including null.
     */
    private var selectedRefinements: SelectedRefinementsModel? = null

    /**
     * In the search path this is the total hit count reported by the response, not the page size;
     * in the category path it is the response's count field.
     */
    var resultCount = 0
    /**
     * Written only by the category path, from the response total.
     */
    var totalProducts = 0
        private set
    /**
     * Grows by each search page's hit count and is never reset in this class; fetchSearchResults
     * compares it with the response count to detect the last page.
     */
    var loadedCount = 0
    var isSearch = false
    var refinementsModel: RefinementsModel? = null
    var hasFilterChanges = false
    var isStoreSearch = false
    var isRefreshing = false
    /**
     * Has two roles: a caller sets it before loading another page so that the response is
     * appended, the response clears it, and it is set again together with isLastPage when the
     * final page arrives. When it is false at response time, products is replaced.
     */
    var hasMorePages = false
    var isLastPage = false
    var searchQuery = ""
    /**
     * Filter chips currently picked. addRefinement and removeRefinement change the held list in
     * place and then repost it.
     */
    val refinementLiveData = MutableLiveData<MutableList<RefinementValuesModel>>()

    /**
     * A first page assigns a new list, and later pages are added into the current one; the search
     * path then swaps it for a filtered copy.
     */
    var products: MutableList<HitsModel>? = ArrayList()
        private set
    /**
     * Rebuilt from each response. It keeps only refinements that have a label and values, plus the
     * isEligibleForTorridCash attribute even when that attribute has neither.
     */
    var refinementList = ArrayList<RefinementsModel>()
    /** The Torrid Cash eligibility refinement of the last response, when it had one. */
    val refinements2: RefinementsModel?
        get() = refinementList.firstOrNull { it.attributeId?.contains("isEligibleForTorridCash") == true }
    /**
     * Replaced wholesale by each successful response.
     */
    var sortingOptionsList = ArrayList<SortingOptionsModel>()
        private set
    /**
     * Used until a caller changes it; it is sent as cgid in search and as refine=cgid=… in the
     * category listing.
     */
    var categoryId = "NewNow_NewArrivals_Tops"
    var selectedFilters = ArrayList<Any>()

    var searchTerm = ""
    /**
     * Message of the first error detail from a pricing or category response; it is meaningful
     * after plp_pricing_error or api_error is posted.
     */
    var errorMessage = ""
        private set

    // The filter sheet's state: the category refinement picked, its two switches (eligible for
    // Torrid Cash, shop by store) and the page category the list was opened with.
    private var category: RefinementsModel? = null
    val selectedCategory get() = category
    private var cashEligible = false
    val eligibleForTorridCash get() = cashEligible
    private var storeOnly = false
    val shopByStore get() = storeOnly
    private var openedCategory = ""
    val pageCategory get() = openedCategory
    // The total a Bloomreach search reports, which the sheet shows instead of resultCount.
    var bloomResultCount = 0
    /**
     * True when either count is positive; for example, resultCount 0 and bloomResultCount 12 give
     * true.
     */
    val hasResults get() = resultCount > 0 || bloomResultCount > 0

    fun setSelectedCategory(model: RefinementsModel?) {
        category = model
    }

    fun setEligibleForTorridCash(eligible: Boolean) {
        cashEligible = eligible
    }

    /**
     * Keeps isStoreSearch in step, because fetchSearchResults reads that flag to decide whether to
     * add storesearch.
     */
    fun setShopByStore(storeSearch: Boolean) {
        storeOnly = storeSearch
        isStoreSearch = storeSearch
    }

    fun setPageCategory(category: String) {
        openedCategory = category
    }

    // The query the list is searched with; a category picked in the sheet becomes the query.
    fun addRefinementQuery(query: String) {
        searchTerm = query
    }

    /**
     * The pricing state below is written only by fetchPricing and clearPricing; prices keeps
     * accumulating across calls until clearPricing replaces it.
     */
    var priceCategory = ""
        private set
    var priceCount : Int? = 0
        private set
    var priceFilter = ""
        private set
    var prices = mutableListOf<ProdPrice>()
        private set


    companion object {
        private fun createApiService(): ProductRepository {
            return ProductRepository.getInstance()
        }
    }

    /**
     * Resets count, list and filter before a fresh pricing round; priceCategory keeps its last
     * value.
     */
    fun clearPricing() {
        priceCount = 0
        prices = ArrayList()
        priceFilter = ""
    }

    /**
     * Has three outcomes: null when no chip list was ever set, false for an empty list, and
     * otherwise whether a chip with the same label exists. It matches on label, while
     * removeRefinement matches on value.
     */
    fun containsRefinement(refinement: RefinementValuesModel): Boolean? {
        val currentList = refinementLiveData.value ?: return null
        if(currentList.isEmpty()) return false
        return currentList.any { it.label == refinement.label }
    }


    /**
     * True when sortValue names a cached sort option by either its brId or its sfId, and refineId
     * is one of that same option's two ids. Example: for an option with brId "a" and sfId "b",
     * sortValue "a" with refineId "b" gives true. Returns false when no options are cached.
     */
    fun isSortOption(refineId: String?, sortValue: String?): Boolean {
        val sortingOptions = MyApplication.keysModelCache.sortingOptions ?: return false
        val matched = sortingOptions.firstOrNull { sortValue == it.brId || sortValue == it.sfId }
        return matched?.let { refineId == it.sfId || refineId == it.brId } ?: false
    }

    /**
     * Matches on equal values, or, for sort chips, on the same option named under the other id
     * scheme, so a sort stored with its search id still matches its listing id.
     */
    fun isSameValue(item: RefinementValuesModel, refinement: RefinementValuesModel): Boolean {
        return item.value == refinement.value ||
                (refinement.parentAttributeId == "sort" && isSortOption(item.value, refinement.value))
    }

    /**
     * Resets swatch selection for each product in the given list. Example: swatches [no, no, no]
     * with a null swatchSelectedIndex select the first; [no, yes, no] keep only the second. Every
     * swatch also gets its product's position and total swatch count.
     */
    fun updateSwatches(products: List<HitsModel>?) {
        products?.forEachIndexed { productIndex, product ->
            product.multiColorList?.takeIf { it.isNotEmpty() }?.forEachIndexed { swatchIndex, swatch ->
                when {
                    // An already selected swatch stays selected and is flagged as having changed
                    // the product image.
                    swatch.isSwatchSelected == true -> {
                        swatch.isSwatchSelected = true
                        swatch.isProductImgChanged = true
                    }
                    // The none check looks ahead over all swatches, so a later swatch that is
                    // already selected keeps the choice and the first swatch is cleared.
                    product.swatchSelectedIndex == null && swatchIndex == 0 &&
                            product.multiColorList?.none { it.isSwatchSelected == true } == true -> {
                        swatch.isSwatchSelected = true
                        swatch.isProductImgChanged = true
                    }
                    else -> {
                        swatch.isSwatchSelected = false
                        swatch.isProductImgChanged = false
                    }
                }
                // This is the position in the list passed in, so it equals the screen index only
                // when the whole products list is passed.
                swatch.plpItemSelected = productIndex
                swatch.cTotalSwatchCount = product.c_total_swatch_count
            }
        }
    }

    fun postEvent(event: String) {
        _eventLiveData.postValue(event)
    }

    fun onBackClicked() {
        postEvent("back_clicked")
    }

    /**
     * Tracks the click before posting, so the click is recorded whether or not the screen reacts.
     */
    fun onFilterSortClicked() {
        trackFilterClick()
        postEvent("filterSortClicked")
    }

    fun onJumpToTopClicked() {
        postEvent("jumptotopclicked")
    }

    /**
     * Removes every chip with a matching value, including sort chips stored under either id. A
     * missing list starts empty, and posting makes it the held list.
     */
    fun removeRefinement(refinement: RefinementValuesModel) {
        val currentList = refinementLiveData.value ?: ArrayList()
        currentList.removeIf { isSameValue(it, refinement) }

        refinementLiveData.postValue(currentList)
    }

    /**
     * Appends without checking for duplicates, so callers can use containsRefinement first. It
     * also sends a filter-selected event for the chip's parent type.
     */
    fun addRefinement(refinement: RefinementValuesModel) {
        val currentList = refinementLiveData.value ?: ArrayList()
        currentList.add(refinement)
        refinementLiveData.postValue(currentList)
        trackFilterSelected(refinement.parentType, refinement, refinement.parentAttributeId)

    }
    /**
     * Builds the search query in map and the request headers in serviceMap, sends both, and merges
     * the returned hits into products. The start argument is honoured only while hasMorePages is
     * true and products is non-empty. Posts success, out_of_stock or failure_search; a response
     * without a model posts nothing here.
     */
    suspend fun fetchSearchResults(
        query: String,
        start: Int,
        selectedRefinementsModel: SelectedRefinementsModel?
    ) {
        val map = HashMap<String, Any>()
        val serviceMap = GlobalFunctions.getRequestHeaders()
        serviceMap["c_customerGroups"] = MyApplication.customerGroups

        // The session date window and campaign go into both the headers and the query; the literal
        // text "null" is treated the same as no value.
        val fromDate = AppSession.fromDate
        if (!fromDate.isNullOrEmpty() && fromDate != "null") {
            serviceMap["x-nga-from-date"] = fromDate.toString()
            map["x-nga-from-date"] = fromDate.toString()
        }
        val toDate = AppSession.toDate
        if (!toDate.isNullOrEmpty() && toDate != "null") {
            serviceMap["x-nga-to-date"] = toDate.toString()
            map["x-nga-to-date"] = toDate.toString()
        }
        val campaignId = AppSession.campaignId
        if (!campaignId.isNullOrEmpty() && campaignId != "null") {
            serviceMap["x-nga-campaign-id"] = campaignId.toString()
            map["x-nga-campaign-id"] = campaignId.toString()
        }
        // The customer id is checked only for null and empty, not for the text "null".
        val customerId = AppSession.customerId
        if (customerId != null && customerId != "") {
            serviceMap["x-nga-customer-id"] = customerId
            map["x-nga-customer-id"] = customerId
        }
        // Example: with products empty, the request uses "0" even when start is 40.
        if (products?.size == 0 || hasMorePages == false) {
            map["start"] = "0"
        } else {
            map["start"] = start
        }
        if (query.isNotEmpty()) {
            map["q"] = query
        }

        // A category refinement in the loop below overwrites this cgid.
        if (categoryId.isNotEmpty()) {
            map["cgid"] = categoryId
        }
        val defaultStoreId: DefaultStore? = AppSession.defaultStore
        val defaultStoreIdStr = defaultStoreId?.id ?: ""

        // Store search needs both the flag and a default store with an id.
        if (isStoreSearch && defaultStoreIdStr.isNotEmpty()) {
            map["storesearch"] = defaultStoreIdStr
        }

        // Page size is fixed at 20, the same as the category listing.
        map["sz"] = "20"

        if (selectedRefinementsModel != null && selectedRefinementsModel.refine.isNotEmpty()) {
            val refinements = selectedRefinementsModel.refine

            // Each refinement entry becomes parameters by kind: an entry with a sort sets srule,
            // price sets pmin and pmax, category replaces cgid, and any other becomes
            // prefnN/prefvN. N is the position plus one, so [price, size, color] gives prefn2 and
            // prefn3.
            for (index in 0 until refinements.size) {
                if (refinements[index].sort == null) {
                    val values = refinements[index].values?.joinToString("|")
                    if (refinements[index].refine?.contains(
                            "price", ignoreCase = true
                        ) == true
                    ) {
                        // Values look like "(10..50)": the parentheses are stripped and the text
                        // is split on "..", giving pmin 10 and pmax 50.
                        val priceRange = values?.replace("(", "")
                            ?.replace(")", "")
                            ?.split("..")   // returns List<String>
                        if (priceRange?.isNotEmpty() == true) {
                            map["pmin"] = priceRange[0]
                            map["pmax"] = priceRange[1]
                        }
                    } else if (refinements[index].refine?.contains(
                            "category", ignoreCase = true
                        ) == true
                    ) {
                        // Only the first category value is used.
                        val cgid = refinements[index].values?.first()
                        map["cgid"] = cgid.toString()
                    } else {
                        val values = refinements[index].values?.joinToString("|")
                        // Search sends the facet key without a c_ prefix.
                        val refineKey = toFacetKey(refinements[index].refine.toString(), true)
                        map["prefn" + (index + 1)] = refineKey
                        map["prefv" + (index + 1)] = values.toString()
                    }
                } else {
                    // srule reads the model's top-level sort, not the entry's, translated to its
                    // search id.
                    val sortId = resolveSortId(selectedRefinementsModel.sort, isSearch = true)?: ""
                    map["srule"] = sortId
                }
            }
            // Remembered only when refinements were sent.
            selectedRefinements = selectedRefinementsModel
        }

        // Every query value is turned into a string. Passing this as the listener routes network
        // and auth messages to onResponse.
        val result = apiService.value.searchProducts(map.mapValues { it.value.toString() }, serviceMap, this)
        result.onSuccess { resultModel ->
            val searchItemsResponseModel = resultModel.apiResponse as SearchItemsResponseModel?
            if (searchItemsResponseModel != null) {
                // A set hasMorePages marks this as a next page: the flag is cleared and existing
                // products are kept. Otherwise counts and products are reset before the new hits
                // are added.
                if (hasMorePages) {
                    hasMorePages = false
                } else {
                    resultCount = 0
                    bloomResultCount = 0
                    products = ArrayList()
                }

                val model = searchItemsResponseModel.hits
                if (!model.isNullOrEmpty()) {
                    // With start 0 the hits replace the list; otherwise only hits not already
                    // present (by equality) are appended.
                    if (start == 0) {
                        products = searchItemsResponseModel.hits
                    } else {
                        model.forEach { product ->
                            if (products != null && !products!!.contains(product)) {
                                products?.add(product)
                            }
                        }
                    }
                    // Counts every returned hit, including those skipped as duplicates or filtered
                    // out below.
                    loadedCount += model.size
                    // Drops hits with no product id.
                    products = products?.filter { !it.productId.isNullOrEmpty() }
                        ?.toMutableList()

                    // The response count is the total across all pages.
                    resultCount = if (products != null) {
                        searchItemsResponseModel.count
                    } else {
                        0
                    }
                    bloomResultCount = resultCount

                    // The isEligibleForTorridCash attribute gets default true and false values
                    // when it has none, so the filter sheet has values for its switch.
                    refinementList = ArrayList()
                    for (refine in searchItemsResponseModel.getRefinesModel()) {
                        if (refine.values?.isNotEmpty() == true && !refine.label.isNullOrEmpty()) {
                            refinementList.add(refine)
                        }
                        else if (!refine.attributeId.isNullOrBlank() &&
                            refine.attributeId.contains("isEligibleForTorridCash")
                        ) {
                            if (refine.values.isNullOrEmpty()) {
                                refine.values = arrayListOf(
                                    RefinementValuesModel(
                                        label = "true",
                                        value = "true"
                                    ),
                                    RefinementValuesModel(
                                        label = "false",
                                        value = "false"
                                    )
                                )
                            }
                            refinementList.add(refine)
                        }
                    }


                    sortingOptionsList = ArrayList()
                    sortingOptionsList.addAll(searchItemsResponseModel.sortingOptions)
                    updateSwatches(products)
                    postEvent("success")
                    // Example: count 45 with pages of 20, 20 and 5 gives loadedCount 45 on the
                    // third response, which sets hasMorePages and isLastPage.
                    if (searchItemsResponseModel.count > 0 && loadedCount == searchItemsResponseModel.count) {
                        hasMorePages = true
                        isLastPage = true
                    }
                } else {
                    // Empty hits keep the earlier refinements and sort options. products has
                    // already been emptied here unless this was a next page.
                    postEvent("out_of_stock")
                }
            }
        }
        result.onFailure {
            postEvent("failure_search")
        }
    }

    /**
     * Requests prices for ids in category and adds the customer header when a customer id is set.
     * A response with a body appends to prices, stores category, count and filter, and posts
     * pricing_success. A response carrying both a body and error details posts both events. count
     * is stored on every outcome that posts.
     */
    suspend fun fetchPricing(category: String, ids: String, filter: String, count: Int?) {
        val headers = HashMap<String, String>()
        if (!AppSession.customerId.isNullOrEmpty()) {
            headers["x-nga-customer-id"] = AppSession.customerId.toString()
        }
        val result = apiService.value.fetchPrices(category, ids, headers, this)
        result.onSuccess { resultModel ->
            if (resultModel?.apiResponse != null) {
                val apiResponseModel = resultModel.apiResponse as ProdPricesModel?
                prices.addAll(apiResponseModel!!.prodPrices)
                priceCategory = category
                priceCount = count
                priceFilter = filter
                postEvent("pricing_success")
            }
            if (resultModel?.error != null) {
                if (!resultModel.error?.errorDetails.isNullOrEmpty()) {
                    errorMessage =
                        resultModel.error?.errorDetails?.get(0)?.message.toString()
                    priceCount = count
                    postEvent("plp_pricing_error")
                }
            }
        }
        result.onFailure {
            priceCount = count
            postEvent("plp_pricing_error")
        }
    }

    /**
     * True for parent types that contain style or category in any letter case, or for the
     * attribute ids cgid and category.
     */
    fun isStyleOrCategory(parentType: String?, parentAttributeId: String?): Boolean {
        return ((parentType?.lowercase()?.contains("style") == true) ||  // ✅ handles null
                (parentType?.lowercase()?.contains("category") == true) ||  // ✅ handles null
                parentAttributeId == "cgid" ||
                parentAttributeId == "category")
    }

    /**
     * Sort is checked first, so a parentType of "Category Sort" gives SORT_FILTER.
     */
    fun getFilterType(parentType: String?, parentAttributeId: String?): String {
        return when {
            parentType?.lowercase()?.contains("sort") == true -> AnalyticsEvent2.SORT_FILTER.value
            isStyleOrCategory(parentType, parentAttributeId) -> AnalyticsEvent2.STYLE_FILTER.value
            else -> AnalyticsEvent2.PRODUCT_FILTER.value
        }
    }

    /**
     * Uses the same order as getFilterType; any other type returns parentType itself, which may be
     * null.
     */
    fun getFilterName(parentType: String?, parentAttributeId: String?): String? {
        return when {
            parentType?.lowercase()?.contains("sort") == true -> "SortBy"
            isStyleOrCategory(parentType, parentAttributeId) -> "CategoryStyle"
            else -> parentType
        }
    }
    /**
     * Logs a Branch view-items event with one generic commerce item and no product data.
     */
    fun sendPlpViewEvent(activity: Activity) {
        val classifications = arrayOf(
            BranchUniversalObject()
                .setContentMetadata(
                    ContentMetadata()
                        .setProductCondition(ContentMetadata.CONDITION.EXCELLENT)
                        .setContentSchema(BranchContentSchema.COMMERCE_PRODUCT)
                )
        )

        BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEMS)
            .setCurrency(CurrencyType.USD)
            .setDescription("Customer is on the PLP Screen.")
            .addContentItems(*classifications)
            .logEvent(activity)
    }
    /**
     * page_name is "search" in search mode and otherwise the category id.
     */
    fun trackFilterClick() {
        TealiumTracker.trackEvent(
            AnalyticsEvent2.GROUP_FILTER_CLICK.value,
            mutableMapOf("page_name" to if (isSearch) "search" else categoryId),
        )
    }
    /**
     * Single list mode reports a shortened-grid click; any other mode reports an extended-grid
     * click.
     */
    fun trackGridClick() {
        TealiumTracker.trackEvent(
            if (MyApplication.listViewMode == ListViewMode.SINGLE.value)
                AnalyticsEvent2.SHORTENED_GRID_CLICK.value
            else
                AnalyticsEvent2.EXTENDED_GRID_CLICK.value,
            mutableMapOf("page_name" to if (isSearch) "search" else categoryId)
        )
    }

    /**
     * Sends PRODUCT_FILTER as the event name, while event_type carries the sort, style or product
     * kind. filter_category joins the filter name and page, for example "SortBy-Search Results
     * Successful" in search, or "CategoryStyle-" plus categoryId otherwise.
     */
    fun trackFilterSelected(parentType: String?, model: RefinementValuesModel, parentAttributeId: String?) {
        val pageCategory = if (isSearch) "Search Results Successful" else categoryId

        val eventType = getFilterType(parentType, parentAttributeId)
        val filterCategory = "${getFilterName(parentType, parentAttributeId)}-$pageCategory"

        TealiumTracker.trackEvent(
            AnalyticsEvent2.PRODUCT_FILTER.value,
            mutableMapOf(
                "event_type" to eventType,
                "filter_category" to filterCategory,
                "filter_id" to model.label,
                "page_category" to if (isSearch) "search" else categoryId
            )
        )

    }
    /**
     * Reports class codes for at most the first five products: 8 products send the first 5, and 3
     * products send all 3. Every page field uses categoryId, even in search mode.
     */
    fun trackPageView(activity: Activity?) {
        val payload = TealiumTracker.buildPageDataLayer("category", activity).apply {
            val productsToTrack = products
                ?.takeIf { it.size > 5 }
                ?.take(5)
                ?: products

            put("page_category", categoryId)
            put("page_id", categoryId)
            put("page_name", categoryId)
            put("screen_title", categoryId)
            put("subclass_code", productsToTrack?.map { it.cSubclassCode })
            put("class_code", productsToTrack?.map { it.cClassCode })
            put("dept_code", productsToTrack?.map { it.cDeptCode })
        }

        TealiumTracker.trackEventDirect(
            "page_view",
            payload
        )
    }

    /**
     * Called by the repository with a problem message: text containing "Internet" posts
     * error_internet, and any other text posts error_auth.
     */
    override fun onResponse(message: String?) {
        if (message!!.contains("Internet")) {
            postEvent("error_internet")
        } else {
            postEvent("error_auth")
        }
    }

    /**
     * Loads a category page: the fixed parameters ask for prices and for orderable items shown in
     * the list, 20 per page, within categoryId. Posts success, out_of_stock, refinementsUpdated,
     * api_error or error.
     */
    suspend fun fetchProductList(selectedRefinementsModel: SelectedRefinementsModel?) {
        val map = HashMap<String, String>()
        map["expand"] = "prices"
        map["refine"] = "cgid=$categoryId"
        map["refine_1"] = "orderable_only=true"
        map["refine_9"] = "showInPLP=true"
        map["count"] = "20"
        map["start"] = "0"

        // Example: with 40 products loaded and hasMorePages set, start becomes "40".
        if (((products == null) || (products!!.size != 0)) && hasMorePages) {
            map["start"] = products?.size.toString()
        }

        val model = selectedRefinementsModel
        if (selectedRefinementsModel != null && selectedRefinementsModel.refine.isNotEmpty()) {
            val refinements = selectedRefinementsModel.refine

            // Filters go into refine_2, refine_3 and onward, numbered by position plus 2, beside
            // the fixed refine_1 and refine_9. A cgid filter removes the base category refine, so
            // [color, cgid] sends refine_2 for color and refine_3 for cgid with no plain refine.
            for (index in 0 until refinements.size) {
                if (refinements[index].sort == null) {
                    val values = refinements[index].values?.joinToString("|")
                    if (refinements[index].refine == "cgid") {
                        map.remove("refine")
                    }
                    // The listing sends the facet key with a c_ prefix.
                    val refineKey = toFacetKey(refinements[index].refine.toString(), false)
                    map["refine_" + (index + 2)] = "$refineKey=$values"
                } else {
                    // The sort is translated to its listing id.
                    val sortId = resolveSortId(selectedRefinementsModel.sort, isSearch = false)?: ""
                    map["sort"] = sortId
                }
            }
        }

        val serviceMap = HashMap<String, Any>()
        val sequenceFrom = AppSession.fromDate
        if (!sequenceFrom.isNullOrEmpty() && sequenceFrom != "null") {
            serviceMap["x-nga-from-date"] = sequenceFrom.toString()
            map["x-nga-from-date"] = sequenceFrom.toString()
        }
        val sequenceTo = AppSession.toDate
        if (!sequenceTo.isNullOrEmpty() && (sequenceTo != "null")) {
            serviceMap["x-nga-to-date"] = sequenceTo.toString()
            map["x-nga-to-date"] = sequenceTo.toString()
        }
        val sequenceCampaign = AppSession.campaignId
        if (!sequenceCampaign.isNullOrEmpty() && (sequenceCampaign != "null")) {
            serviceMap["x-nga-campaign-id"] = sequenceCampaign.toString()
            map["x-nga-campaign-id"] = sequenceCampaign.toString()
        }

        // Customer groups go into the query here, whereas the search path puts them in a header.
        if (MyApplication.customerGroups.isNotEmpty()) {
            map["activeCustomerGroups"] = MyApplication.customerGroups
        }

        // Query values are already strings; the header values are stringified here.
        val result = apiService.value.fetchProducts(map, serviceMap.mapValues { it.value.toString() }.toMutableMap(), this)
        result.onSuccess { resultModel ->
            val apiResponseModel = resultModel.apiResponse as ProductListModel?
            if (apiResponseModel != null) {
                // Same paging rule as the search path: a set flag means append, otherwise the list
                // is reset.
                if (hasMorePages) {
                    hasMorePages = false
                } else {
                    products = ArrayList()
                }

                // The last page is reached when start plus count equals total, for example start
                // 40, count 5 and total 45.
                if (apiResponseModel.total != null) {
                    totalProducts = apiResponseModel.total
                    if (apiResponseModel.total.toInt() > 0) {
                        val currentLoaded =
                            apiResponseModel.start?.plus(apiResponseModel.count ?: 0)
                        if (currentLoaded == apiResponseModel.total) {
                            isLastPage = true
                            hasMorePages = true
                        }
                    }
                }

                if (apiResponseModel.count != null) {
                    resultCount = apiResponseModel.count
                }


                // Start 0 replaces the list; later pages are appended without a duplicate check.
                apiResponseModel.hits?.let { model ->
                    if (apiResponseModel.start == 0) {
                        products = model
                    } else {
                        products?.addAll(model)
                    }

                    // Product sets are not shown in the list
                    val iterator = products?.toMutableList()
                    // Loops over a copy, so removing items from products does not disturb the
                    // iteration; only set hits whose productType set flag is true are removed.
                    for (product in iterator!!) {
                        if (product.hitType.equals("set")) {
                            if (product.productType!!.set!!) {
                                products?.remove(product)
                            }
                        }
                    }
                }

                // Records the argument as given, even when it is null.
                selectedRefinements = model
                sortingOptionsList = ArrayList()
                apiResponseModel.sortingOptions?.let {
                    sortingOptionsList.addAll(it)
                }

                // Applies the same keep rule and default switch values as the search path;
                // refinementsUpdated is posted only when the response has refinements.
                refinementList = ArrayList()
                apiResponseModel.refinements?.let { refinements ->
                    for (refinementModel in refinements) {
                        if (refinementModel.values?.isNotEmpty() == true && !refinementModel.label.isNullOrEmpty()) {
                            refinementList.add(refinementModel)
                        }
                        else if (!refinementModel.attributeId.isNullOrBlank() &&
                            refinementModel.attributeId.contains("isEligibleForTorridCash")
                        ) {
                            if (refinementModel.values.isNullOrEmpty()) {
                                refinementModel.values = arrayListOf(
                                    RefinementValuesModel(
                                        label = "true",
                                        value = "true"
                                    ),
                                    RefinementValuesModel(
                                        label = "false",
                                        value = "false"
                                    )
                                )
                            }
                            refinementList.add(refinementModel)
                        }
                    }
                    postEvent("refinementsUpdated")
            }
                // Success is judged after sets are removed, so a page made only of sets posts
                // out_of_stock.
                updateSwatches(products)
                if (!products.isNullOrEmpty()) {
                    postEvent("success")
                } else {
                    postEvent("out_of_stock")
                }
            }
            // Error details can arrive together with a model, in which case api_error is posted
            // after success.
            if (resultModel.error != null) {
                if (!resultModel.error?.errorDetails.isNullOrEmpty()) {
                    errorMessage = resultModel.error?.errorDetails?.get(0)?.message.toString()
                    postEvent("api_error")
                }
            }
        }
        // Request failures post error, unlike the search path's failure_search.
        result.onFailure {
            postEvent("error")
        }
    }

    /**
     * Changes only refinements listed in the cached facet mapping, compared without their c_
     * prefix: search drops a leading c_, and the listing adds c_ unless the key already contains
     * c_ anywhere, in any letter case. Example: if the mapping holds "color", search turns
     * "c_color" into "color" and the listing turns "color" into "c_color". Unmapped keys pass
     * through unchanged.
     */
    fun toFacetKey(refinement: String, isSearch: Boolean): String {
        val map = MyApplication.keysModelCache.brFacetMapping
        if (map != null && map.contains(refinement.removePrefix("c_"))) {
            return if (isSearch) refinement.removePrefix("c_") else {
                if (refinement.contains("c_", ignoreCase = true)) refinement else "c_${refinement}"
            }
        }
        return refinement

    }


    /**
     * Finds the cached option whose brId or sfId equals selectedSort and returns its brId for
     * search or its sfId for the listing. With no match, or a null id on the match, the input is
     * returned. Example: an option with brId "a" and sfId "b" resolves "b" to "a" for search.
     */
    fun resolveSortId(selectedSort: String?, isSearch: Boolean): String? {
        val sortingOptions = MyApplication.keysModelCache.sortingOptions
        val match = sortingOptions?.firstOrNull { selectedSort == it.brId || selectedSort == it.sfId }
        return if (isSearch) match?.brId ?: selectedSort else match?.sfId ?: selectedSort
    }


}
