/*
 * Shows a stack of horizontal product-recommendation carousels for a cart, product or home page,
 * chosen by the page argument. init picks the configured recommender list for that page, inflates
 * one placeholder row per active recommender tagged with its recommender id, and asks the shared
 * view model to fetch each list. The view model's UI state flow drives update, which on a success
 * signal walks every row and fills it from the view model's cache keyed by that tag. Each filled
 * row gets a looping scroll listener and a draw listener that sends one impression event once the
 * carousel is on screen, and onDestroyView detaches those listeners and bindings. onResponse
 * reacts to network outcomes by logging the user out or signing in again.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.Keep
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import app.binding.BaseRecommendedListBinding
import app.network.ResponseListener
import app.ui2.EinsteinCarouselAdapter
import app.util.AppSession
import checkout.RecommendedViewModel
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.DataModel
import com.elvatix.torrid.model.EinsteinDataModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class RecommendationFragment : BaseFragment(), ResponseListener {

    /**
     * Outer layout binding whose container holds one child row per recommender; it is null before
     * onCreateView and after onDestroyView.
     */
    private var binding: BaseRecommendedListBinding? = null
    private var mContext: SoftReference<Context>? = null
    private var onDrawListener: DrawListener? = null
    /**
     * Keeps every registered draw listener so onDestroyView can remove all of them, not only the
     * latest one held in onDrawListener.
     */
    private val drawListeners = mutableListOf<DrawListener>()
    /**
     * Holds only the most recently bound row, because each loadDataIntoViews call overwrites it.
     */
    private var dataBindingRecommendation: SoftReference<BaseRecommendedListBinding>? = null
    private lateinit var productListAdapter: SoftReference<EinsteinCarouselAdapter?>
    val viewModel = RecommendedViewModel()

    @Keep
    companion object {
        // The category id is cut at its first underscore, so "123_red" is stored as "123"; an
        // empty id or one without an underscore is stored unchanged. A null productId is stored as
        // null.
        fun get(page: String,categoryID:String="",productId:String?=""): RecommendationFragment {
            val fragment = RecommendationFragment()
            val args = Bundle()
            args.putString("com.elvatix.torrid.arg.page", page)
            var catID="";
            if(categoryID.isNotEmpty() && categoryID.contains("_"))
            {
                catID= categoryID.substring(0, categoryID.indexOf('_'))
            }
            else {
                catID=categoryID
            }
            args.putString("com.elvatix.torrid.arg.categoryID", catID)
            args.putString("com.elvatix.torrid.arg.productID",productId)
            fragment.arguments = args
            return fragment
        }
    }

    private fun init() {
        // Collection follows the view lifecycle, so it pauses while the view is below STARTED and
        // ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    update(it)
                }
        }
        var pageData = requireArguments().getString("com.elvatix.torrid.arg.page")

        // An unknown page value, a null config or an empty list for the page all leave the
        // container with no rows.
        when (pageData) {

            "cart" -> {
                if(MyApplication.einsteinConfig!= null) {
                    if (MyApplication.einsteinConfig?.cart?.size == 0) return


                    MyApplication.einsteinConfig?.cart?.let { loadRecommendations(it) }


                }
            }
            "product" -> {

                if(MyApplication.einsteinConfig!= null) {
                    if (MyApplication.einsteinConfig?.pdp?.size == 0) return

                    MyApplication.einsteinConfig?.pdp?.let { loadRecommendations(it) }
                }
            }
            "homepage" -> {

                if(MyApplication.einsteinConfig!= null) {
                    if (MyApplication.einsteinConfig?.home?.size == 0) return

                    MyApplication.einsteinConfig?.home?.let { loadRecommendations(it) }
                }
            }
        }
    }

    private fun loadRecommendations(recommendation: List<EinsteinDataModel>) {
        // Clearing first keeps a repeated call from stacking a second set of rows.
        binding?.container?.removeAllViews()

        for (info in recommendation) {
            // Inactive entries and entries with an empty recommender id get no row and no fetch.
            if (info.isActive && info.recommenderId.isNotEmpty()) {
                initRecommendationList(info)
            }
        }
    }

    /**
     * The row is inflated without attaching, then added by hand; its tag is the recommender id,
     * which loadDataIntoViews later uses as the cache key.
     */
    private fun initRecommendationList(info: EinsteinDataModel) {

        val layoutInflater =  LayoutInflater.from(mContext?.get())
        val  itemView =  DataBindingUtil.inflate<BaseRecommendedListBinding>(
                layoutInflater, R.layout.layout_recommendation, binding?.container, false
            )

        // False means no impression has been sent for this row yet; DrawListener sets it to true.
        itemView.isLoaded = false
        itemView.tvRecommendationTitle.text = info.name
        itemView.root.tag = info.recommenderId
        binding?.container?.addView(itemView.root)
        CoroutineLauncher.launch(this) {

            var productID = ""
            // Only recommenders flagged as needing a parameter are sent the stored category id;
            // the rest are sent an empty string.
            if (info.isParamRequired) {
                productID = requireArguments().getString("com.elvatix.torrid.arg.categoryID", "")
            }
            viewModel.fetchRecommendedList(info.recommenderId, productID)
        }
    }

    /**
     * Binds an existing row and fills it from the cache entry matching its tag. A title that is
     * GONE marks an unfilled row: once it is set to VISIBLE, later success signals skip the row,
     * so a carousel is never set up twice. Rows with no cache entry or an empty list stay
     * untouched.
     */
    private fun loadDataIntoViews(tag: View) {
        dataBindingRecommendation = SoftReference(DataBindingUtil.bind(tag))
        val itemView = dataBindingRecommendation?.get()
        itemView?.let {
            val tagInfo = tag.tag.toString()
            val data =
                viewModel.getCache()[tagInfo]
            if(data !=null) {
                if (data.data != null && data.data!!.isNotEmpty()) {
                    var dataList = data.data!!
                    if (itemView.tvRecommendationTitle.visibility == View.GONE) {
                        itemView.tvRecommendationTitle.visibility = View.VISIBLE
                        itemView.recyclerViewRecommendedList.layoutManager =
                            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        // Turning off motion-event splitting stops touches from several fingers
                        // being sent to different items at the same time.
                        itemView.recyclerViewRecommendedList.isMotionEventSplittingEnabled = false

                        // On product pages the list is deduplicated by master id, or by id when
                        // the master id is null, keeping the first copy. Then any item whose key
                        // contains the current product id is dropped. With master ids A, A, B and
                        // product id "B", only the first A remains.
                        if (requireArguments().getString("com.elvatix.torrid.arg.page")=="product")
                        {
                            val seenNames = hashSetOf<String>()
                            val distinctPeople = mutableListOf<DataModel>()
                            for (dataInfo in dataList) {
                                var cMasterID = dataInfo.c_masterID
                                if (cMasterID == null) {
                                    cMasterID = dataInfo.id
                                }
                                if (seenNames.add(cMasterID)) {
                                    distinctPeople.add(dataInfo)
                                }
                            }
                            var listrecommendation: ArrayList<DataModel> = ArrayList(distinctPeople.filter {
                                !(it.c_masterID ?: it.id).contains(requireArguments().getString("com.elvatix.torrid.arg.productID").toString()) })

                            dataList = listrecommendation

                        }

                        // Besides the list, the adapter receives the row title and the page name.
                        productListAdapter = SoftReference(
                            EinsteinCarouselAdapter(
                                context,
                                dataList,
                                itemView.tvRecommendationTitle.text.toString(),
                                requireArguments().getString("com.elvatix.torrid.arg.page","")
                            )
                        )
                        itemView.recyclerViewRecommendedList.adapter = productListAdapter.get()

                         // Wraps the scroll position so the carousel appears endless
                         itemView.recyclerViewRecommendedList.addOnScrollListener(object :
                     RecyclerView.OnScrollListener() {
                     override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                         super.onScrolled(recyclerView, dx, dy)
                         val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                         val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                         // The wrap arithmetic below uses getListSize as its cycle length; an
                         // adapter of another type ends the callback.
                         val listSize = (recyclerView.adapter as? EinsteinCarouselAdapter)?.getListSize() ?: return
                         if (listSize == 0) return

                         // Re-anchors the endless carousel: when the first visible position is a
                         // multiple of the real list size plus one, the view jumps back to
                         // position 1. With listSize 5, reaching position 6, 11 or 16 snaps to 1,
                         // so the adapter is expected to repeat the same items. A listSize of zero
                         // skips the wrap.
                         if (firstVisibleItem !=1 && firstVisibleItem%listSize == 1) {

                             layoutManager.scrollToPosition(1)

                         } else if (firstVisibleItem !=1 && firstVisibleItem > listSize
                             && firstVisibleItem%listSize > 1) {

                             // Past the first cycle, a position off the wrap point maps back into
                             // it: with listSize 5, position 13 jumps to 13 % 5 = 3.
                             layoutManager.scrollToPosition(firstVisibleItem%listSize)

                         } else if(firstVisibleItem==0)
                         {

                            // At position 0 the view jumps ahead one full cycle, to position
                            // listSize, with the current scroll offset negated. Scrolling back
                            // past the start therefore carries on through the same items.
                            layoutManager.scrollToPositionWithOffset(listSize,
                                -recyclerView.computeHorizontalScrollOffset())
                         }
                     }
                 })

                        // Starting halfway through the adapter's items leaves room to scroll in
                        // both directions; an itemCount of 10 starts at position 5.
                        itemView.recyclerViewRecommendedList.scrollToPosition(productListAdapter.get()?.itemCount!!/2)
                        val id = arguments?.getString("com.elvatix.torrid.arg.page")
                        // Each filled row gets its own draw listener, which uses the page name as
                        // its analytics id.
                        onDrawListener = DrawListener(itemView, id)
                        itemView.recyclerViewRecommendedList.viewTreeObserver?.addOnDrawListener(onDrawListener)
                        onDrawListener?.let { drawListeners.add(it) }
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is stored rather than the given context; initRecommendationList inflates
        // rows from it.
        mContext = SoftReference(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_recommendation,
            container,
            false
        )
        binding?.viewModel = viewModel
        // init runs only after binding is set, because loadRecommendations adds rows to binding's
        // container.
        init()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removal goes through the tree observer of the last-bound row. After that, the list and
        // references are cleared so no listener or binding outlives the view.
        dataBindingRecommendation?.get()?.recyclerViewRecommendedList?.viewTreeObserver?.removeOnDrawListener(
            onDrawListener
        )
        dataBindingRecommendation?.get()?.recyclerViewRecommendedList?.viewTreeObserver?.let { observer ->
            drawListeners.forEach { observer.removeOnDrawListener(it) }
        }
        drawListeners.clear()
        onDrawListener = null
        binding?.unbind()
        binding = null
        dataBindingRecommendation = null
    }

    /**
     * "login_failed" logs the user out, but only while the fragment is visible. Any other response
     * that contains neither "Internet" nor "success" (case-insensitive) starts a new sign-in: with
     * the stored token and customer id when logged in and both exist, otherwise the default
     * sign-in.
     */
    override fun onResponse(data: String?) {

        if (data.equals("login_failed")) {

            if (isVisible) {
                context?.let {
                    GlobalFunctions.logoutUser(
                        it,
                        true
                    )
                }
            }
        } else if (!data!!.contains("Internet") && !data.contains(
                "Success",
                true
            )
        ) {

            if (AppSession.isLoggedIn) {
                var token = AppSession.authToken
                var userName = AppSession.customerId
                if (token != null && userName != null) {
                    viewModel.signInWithCredentials(token!!, userName!!)
                }
            } else {
                viewModel.signInDefault()
            }
        }
    }
    /**
     * The value is matched by its string form. Only "success_recommended_data" does anything: it
     * fills rows, and only while the fragment is visible and added.
     */
    fun update(value: Any?) {
        when (value.toString()) {

            "success_recommended_data" -> {
                if (isVisible && isAdded) {
                    // Every row is offered the cache on each success signal; rows that are already
                    // filled or not yet cached are skipped inside loadDataIntoViews.
                    val size = binding?.container?.childCount!!
                    for (i in 0 until size) {
                        binding?.container?.getChildAt(i)?.let { loadDataIntoViews(it) }
                    }
                }
            }
            "api_error" -> {

            }
            "error" -> {
                if (isVisible) {
                }

            }
        }
    }

    /**
     * The binding is held through a weak reference, so a registered listener does not keep the
     * row's views reachable.
     */
    class DrawListener(
        layoutRecommendationBinding: BaseRecommendedListBinding,
        private val id: String?
    ) :
        ViewTreeObserver.OnDrawListener {
        private val viewBinding = WeakReference(layoutRecommendationBinding)

        /**
         * A view counts as visible only when it is shown, has a non-empty global visible
         * rectangle, and that rectangle overlaps the full display size taken from system
         * resources.
         */
        private fun isVisible(view: View): Boolean {
            if (!view.isShown) {
                return false
            }
            val actualPosition = Rect()
            val isGloballyVisible = view.getGlobalVisibleRect(actualPosition)
            val screen =
                Rect(
                    0, 0, Resources.getSystem().displayMetrics.widthPixels,
                    Resources.getSystem().displayMetrics.heightPixels
                )
            return isGloballyVisible && Rect.intersects(actualPosition, screen)
        }

        /**
         * The label takes the form "id - title", for example "product - " followed by the carousel
         * title.
         */
        private fun trackProductsView(event: String, id: String?) {
            val addParam = mapOf(
                "event_action" to AnalyticsEvent2.VIEW.value,
                "event_category" to "Einstein Carousel",
                "event_label" to "$id - $event"
            )
            TealiumTracker.trackEvent(AnalyticsEvent2.EINSTEIN_CAROUSEL_VIEW.value, addParam)
        }

        override fun onDraw() {
            viewBinding.get()?.recyclerViewRecommendedList?.let {
                if (isVisible(it)) {
                    // The isLoaded flag on the binding makes the impression event fire once per
                    // row, even though onDraw runs every frame.
                    if (viewBinding.get()?.isLoaded == false) {
                        viewBinding.get()?.isLoaded = true
                        trackProductsView(viewBinding.get()?.tvRecommendationTitle?.text.toString(), id)
                    }
                }
            }
        }
    }
}
