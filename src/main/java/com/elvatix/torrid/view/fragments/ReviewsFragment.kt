/*
 * Shows a product's Bazaarvoice rating summary and a paged review list that can be sorted,
 * filtered and searched. init sets up the sort button and gets the conversations client. It then
 * fills the rating header from the product statistics and asks reviewsAndRatings for the first
 * page. Scrolling to the bottom sets isLoading and fetches the next page, starting at an offset
 * equal to reviewsList's size. Sort, filter and search callbacks clear the list and reload from
 * offset zero, and view-model events drive back navigation, opening search and running a search.
 */
package com.elvatix.torrid.view.fragments

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api3.ProductDetailImageListener
import app.api3.ReviewFilterListener
import app.binding.FragmentReviewsBinding
import app.ui2.ReviewAdapter
import app.ui2.ReviewFilterAdapter
import app.util.AnalyticsEvents
import app.util.EmbraceLogger
import com.bazaarvoice.bvandroidsdk.BVConversationsClient
import com.bazaarvoice.bvandroidsdk.BazaarException
import com.bazaarvoice.bvandroidsdk.ConversationsCallback
import com.bazaarvoice.bvandroidsdk.ConversationsDisplayCallback
import com.bazaarvoice.bvandroidsdk.ConversationsException
import com.bazaarvoice.bvandroidsdk.Product
import com.bazaarvoice.bvandroidsdk.ProductDisplayPageResponse
import com.bazaarvoice.bvandroidsdk.Review
import com.bazaarvoice.bvandroidsdk.ReviewOptions
import com.bazaarvoice.bvandroidsdk.ReviewResponse
import com.bazaarvoice.bvandroidsdk.SortOrder
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import checkout.ReviewsViewModel
import java.lang.ref.SoftReference
import reviews.BazaarvoiceRequests
import kotlinx.coroutines.launch

class ReviewsFragment : BaseFragment(), ReviewFilterListener, ProductDetailImageListener {
    /**
     * Set to null in onDestroyView, and every view access uses safe calls, so responses that
     * arrive after the view is gone update nothing.
     */
    var binding: FragmentReviewsBinding? = null
        private set
    private var bvClient: BVConversationsClient? = null
    /**
     * Kept across view recreation: init reads the argument only while this is still empty.
     */
    private var productID: String = ""
    private var filterType = ""
    private var sortOrder = SortOrder.DESC
    private var sortType = ReviewOptions.Sort.Rating
    /**
     * True only while a scroll-triggered page request is outstanding. It blocks repeated scroll
     * triggers and tells onSuccess to append rather than start a fresh list.
     */
    var isLoading: Boolean = false
    val viewModel = ReviewsViewModel()
    /**
     * Assigned only when a response for offset zero succeeds; later pages reuse it through
     * setReviews.
     */
    private lateinit var adapterReviews: ReviewAdapter

    var reviewsList: ArrayList<Review> = ArrayList()

    companion object {
        // The id is stored under the same "productID" key that init reads back.
        fun getInstance(productID: String): ReviewsFragment {
            val inst = ReviewsFragment()
            val bundle = Bundle().apply { putString("productID", productID) }
            inst.arguments = bundle
            return inst
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reviews, container, false)
        binding?.viewModel = viewModel
        init()
        return binding?.root
    }

    fun init() {
        // Events are collected only while the view lifecycle is at least STARTED. The collector
        // ends with the view, so a recreated view has only its own.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events().flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { msg -> update(msg) }
        }
        if (productID.isEmpty()) productID = arguments?.getString("productID", "").orEmpty()
        initSorting()
        // The client is taken from the application only when a context exists, so a detached
        // fragment ends up with null here.
        bvClient = context?.let {
            MyApplication.getInstance().bvConversationsClient
        }
        // Without a client, no layout managers, adapters, requests or scroll listener are set up.
        if (bvClient == null) {
            EmbraceLogger.logInfoWithProps(
                "BV Client ID null", mapOf(
                    "BV_CLIENT_ERROR" to "BV client iD is null"
                )
            )
            return
        }
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding?.filterRecycler?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        val filterAdapter = ReviewFilterAdapter(requireContext(), this)
        binding?.filterRecycler?.adapter = filterAdapter
        binding?.reviewsDisplay?.layoutManager = layoutManager
        BazaarvoiceRequests.getProductInfo(productID, bvClient, object :
            ConversationsDisplayCallback<ProductDisplayPageResponse> {
            override fun onSuccess(result: ProductDisplayPageResponse) {

                // Only the first product is used; empty results give a null product, which falls
                // through to a count of 0.
                val product: Product? =
                    if (result.results.size > 0) {
                        result.results[0]
                    } else null
                val reviewCount = if (product?.reviewStatistics != null) {
                    product.reviewStatistics!!.totalReviewCount
                } else {
                    0
                }
                // Only counts above 1 get the plural, so 1 gives "BASED ON 1 REVIEW" and 0 gives
                // "BASED ON 0 REVIEW".
                val textReviews = if (reviewCount > 1) {
                    "BASED ON $reviewCount REVIEWS"
                } else {
                    "BASED ON $reviewCount REVIEW"
                }
                val content = SpannableString(textReviews)
                content.setSpan(UnderlineSpan(), 0, content.length, 0)
                binding?.reviewCountText?.text = content
                // Average rating rounded to one decimal place
                val rating: Float? = product?.averageRating.let { ratingCount ->
                    if (ratingCount != null) {
                        // Example: 4.36 becomes 43.6, rint gives 44.0, and dividing by 10 gives
                        // 4.4. rint rounds halves to even, so 4.25 gives 42.5, then 42, then 4.2.
                        Math.rint(ratingCount.times(10f).toDouble()).toFloat().div(10f)
                    } else null
                }
                binding?.ratingText?.text = rating.toString()
                // The bar keeps its previous value when the product has no average rating.
                if (rating != null) {
                    binding?.ratingBar?.rating = rating
                }
            }

            override fun onFailure(exception: ConversationsException) {
                EmbraceLogger.logInfoWithProps(
                    "BV get reviews PDP: ${exception.message}", mapOf(
                        "masterId" to productID
                    )
                )
            }
        })
        reviewsAndRatings()
        // Load the next page once the scroll view reaches its bottom
        binding?.scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (!isLoading && scrollY == (v.getChildAt(0).measuredHeight - v.measuredHeight)) {
                binding?.loader?.visibility = View.VISIBLE
                isLoading = true
                reviewsAndRatings()
            }
        })
    }

    private fun initSorting() {
        binding?.sortButton?.setOnClickListener {
            initSorting_onClick(it)
        }
    }

    private fun initSorting_onClick(it: View?) {
        val sortDialog = SelectSortFragment()
        sortDialog.listener = this
        sortDialog.show(childFragmentManager, "sort filter")
    }

    private fun openSearchFragment() {
        val searchFragment = SearchFragment()
        activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(R.anim.no_anim, R.anim.no_anim)
            ?.replace(R.id.rlHomeWithNavBar, searchFragment, activity?.getString(R.string.fragment_id_search))
            ?.addToBackStack(activity?.getString(R.string.fragment_id_search))
            ?.commitAllowingStateLoss()
    }

    private fun reviewsAndRatings() {

        if (bvClient == null) {
            EmbraceLogger.logInfoWithProps(
                "BV Client ID null", mapOf(
                    "BV_CLIENT_ERROR" to "BV client iD is null"
                )
            )
            return
        }
        var localOffset = 0
        val limit = 30

        // Only a scroll-driven load with items already present continues past them. For example,
        // 30 loaded reviews give offset 30, and limit 30 then asks for reviews 31 to 60. Sort,
        // filter and search reloads clear the list first and start at 0.
        if (reviewsList.size != 0 && isLoading) {
            localOffset = reviewsList.size
        }
        // The current search box text, sort field, sort order and filter all go into every
        // request, so later pages keep the same query.
        val requestReviews = BazaarvoiceRequests.buildReviewsRequest(
            productID = productID,
            searchQuery = binding?.searchInput?.text.toString(),
            sortOptionParam = sortType,
            sortOrder = sortOrder,
            filterParam = filterType,
            limit = limit,
            offset = localOffset
        )

        binding?.reviewsDisplay?.loadAsync(bvClient?.prepareCall(requestReviews),
            object : ConversationsCallback<ReviewResponse> {
                override fun onSuccess(result: ReviewResponse?) {
                    // Responses that arrive after the fragment is detached are dropped, because
                    // getString and context need an attached fragment.
                    if (!isAdded) return
                    binding?.loader?.visibility = View.GONE
                    // A scroll page appends to the existing list. Any other load replaces the list
                    // with a new one, so a full reload never repeats old entries.
                    if (isLoading) {
                        isLoading = false
                    } else {
                        reviewsList = ArrayList()
                    }
                    result?.let {
                        reviewsList.addAll(it.results)
                        // The title pairs the loaded count with the server total, for example 60
                        // shown out of 245. It falls back to the plain reviews label when nothing
                        // is loaded.
                        binding?.reviewsTitle?.text = if (!reviewsList.isNullOrEmpty()) {
                            String.format(
                                getString(
                                    R.string.reviews_of_total, reviewsList.size, it.totalResults
                                )
                            )

                        } else getString(R.string.reviews)
                        // Offset zero builds a new adapter around the new list. Later pages pass
                        // the grown list to setReviews on the existing adapter.
                        if (localOffset == 0) {
                            adapterReviews = context?.let {
                                ReviewAdapter(
                                    it,
                                    reviewsList,
                                    bvClient,
                                    productID,
                                    SoftReference(this@ReviewsFragment)
                                ) { imageUrls ->
                                    showImageBottomSheet(
                                        imageUrls
                                    )
                                }
                            }!!
                            binding?.reviewsDisplay?.adapter = adapterReviews
                        } else {
                            adapterReviews.setReviews(reviewsList)
                        }
                    }

                }

                // Clearing isLoading lets a later scroll to the bottom try the same page again.
                // The list is left unchanged.
                override fun onFailure(exception: BazaarException) {
                    EmbraceLogger.logInfoWithProps(
                        "BV get reviews PDP: ${exception.message}", mapOf(
                            "masterId" to productID
                        )
                    )
                    isLoading = false
                    binding?.loader?.visibility = View.GONE
                }
            })
    }

    private fun searchReviews() {
        // Sorting is disabled and dimmed while the search box has text, and becomes available
        // again once it is empty.
        val enable = binding?.searchInput?.text.toString().isEmpty()
        binding?.sortButton?.isEnabled = enable
        binding?.sortButton?.alpha = if (enable) 1f else 0.3f
        // Clearing the list while isLoading is false makes the request start at offset 0 and
        // replace the list on success.
        reviewsList.clear()
        reviewsAndRatings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later callbacks see a null binding and skip their view updates.
        binding = null
        // The screen-open flag is set in onResume and cleared here, so it is true only between
        // those two calls.
        GlobalFunctions.isReviewsScreenOpen = false
        setPdpActivityPageView()
    }

    override fun onResume() {
        super.onResume()
        GlobalFunctions.isReviewsScreenOpen = true
        setPdpActivityResult()
    }

    override fun showFilteredReviews(type: String) {
        // The filter string is sent unchanged as the request's filter parameter and is kept for
        // later pages.
        filterType = type
        reviewsList.clear()
        reviewsAndRatings()
    }

    override fun showSortFilteredReviews(selected: String) {
        context?.let {
            // parseSort returns the sort field, the sort order and the label to show, in that
            // order. Without a context the previous sort is kept, but the list still reloads.
            val nd = BazaarvoiceRequests.parseSort(selected, it)
            sortType = nd.first
            sortOrder = nd.second
            binding?.sortLabel?.text = nd.third
        }
        reviewsList.clear()
        reviewsAndRatings()
    }

    fun update(message: Any?) {
        // Messages are compared by their string form. Anything other than these three is ignored.
        if (message.toString() == "back_clicked") {
            activity?.supportFragmentManager?.popBackStack()
        } else if (message.toString() == AnalyticsEvents.searchButtonClickEvent()) {
            openSearchFragment()
        } else if (message.toString() == AnalyticsEvents.searchActionClickEvent()) {
            searchReviews()
        }
    }
}
