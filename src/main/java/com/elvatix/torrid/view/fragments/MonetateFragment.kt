/*
 * Shows Monetate product recommendations as horizontal lists inside this fragment. On view
 * creation it builds a request context from the page type and any active order confirmation, cart
 * or product detail fragment, and starts a fetch in MonetateRecommender. It then collects that
 * recommender's uiState and, on success, inflates one list per returned action. Each list gets a
 * draw listener that tracks a view event once it first appears on screen, plus a scroll listener.
 * Every draw listener is removed before the lists are rebuilt and when the view is destroyed.
 * Clicks and impressions from the adapter are sent back through postMonetateActions.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseRecommendedListBinding
import binding.FragmentMonetateBinding
import checkout.MonetateRecommender
import com.elvatix.torrid.model.monetate.Actions
import com.elvatix.torrid.model.monetate.Item
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import kotlinx.coroutines.launch
import app.network.ResponseListener
import app.ui.isFragmentActive
import app.ui.show
import adapters.MonetateAdapter
import app.util.AppSession
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

class MonetateFragment : BaseFragment(), ResponseListener {

    @Keep
    companion object {
        /**
         * Builds the fragment with its page type in the arguments; init reads the page type back
         * only when pageType is still unset, and id defaults to an empty string.
         */
        fun get(page: String, id: String = "") = MonetateFragment().apply {
            arguments = Bundle().apply {
                putString("com.elvatix.torrid.arg.page", page)
                putString("", id)
            }
        }
    }

    /**
     * Holds the host activity set in onAttach, and update uses it as the inflater context; if the
     * reference has been cleared, LayoutInflater.from gets null.
     */
    private var mContext: SoftReference<Context>? = null
    private var binding: FragmentMonetateBinding? = null
    private var pageType: String? = null
    /**
     * Only the most recent list's listener is kept here, while drawListeners keeps every
     * registered one so that removeDrawListeners can detach all of them.
     */
    private var onDrawListener: DrawListener? = null
    private val drawListeners = mutableListOf<DrawListener>()

    /**
     * For each child of the container, looks up its recommendation RecyclerView and removes every
     * stored listener from that view's observer, then empties the list. A child without that
     * RecyclerView gives a null observer and is skipped, so this only works while the old children
     * are still attached.
     */
    private fun removeDrawListeners() {
        for (idx in 0 until (binding?.container?.childCount ?: 0)) {
            val observer = binding?.container?.getChildAt(idx)?.findViewById<RecyclerView>(R.id.recyclerViewRecommendedList)?.viewTreeObserver
            drawListeners.forEach { observer?.removeOnDrawListener(it) }
        }
        drawListeners.clear()
    }

    class DrawListener(
        viewBinding: BaseRecommendedListBinding,
        private val id: String?,
        private val component: String
    ) : ViewTreeObserver.OnDrawListener {

        /**
         * Weak, so the listener does not keep the binding alive; once it is collected, get()
         * returns null and onDraw does nothing.
         */
        private val viewBinding = WeakReference(viewBinding)
        /**
         * Visible means shown, with a non-empty global visible rect that intersects the full
         * display rect. For example, a list spanning y -50..100 on a 1080x2000 display still
         * intersects and counts as visible.
         */
        private fun isVisible(view: View): Boolean {
            if (!view.isShown) return false
            val actualPosition = Rect()
            val isVisible = view.getGlobalVisibleRect(actualPosition)
            val screen = Rect(
                0, 0, Resources.getSystem().displayMetrics.widthPixels,
                Resources.getSystem().displayMetrics.heightPixels
            )
            return isVisible && Rect.intersects(actualPosition, screen)
        }

        /**
         * Sends one recommendation event with action VIEW, labelled with this list's component
         * name.
         */
        private fun trackProductsView() {
            val map = mapOf(
                //@formatter:off
                "event_action" to AnalyticsEvent2.VIEW.value,
                "event_label" to component,
                //@formatter:on
            )
            TealiumTracker.trackEvent(AnalyticsEvent2.MONETATE_PRODUCT_RECOMMENDATION.value, map)
        }

        // Tracks the recommendation list once, the first time it is drawn on screen.
        override fun onDraw() {
            if (viewBinding.get()?.recyclerViewRecommendedList?.run {
                    isVisible(this)
                } == true) {
                // The binding's isLoaded flag is the once-only guard; loadDataIntoViews resets it
                // to false. Scrolling to 0 here undoes the scroll to position 3 made when the list
                // was built.
                if (viewBinding.get()?.isLoaded == false) {
                    viewBinding.get()?.isLoaded = true
                    trackProductsView()
                    viewBinding.get()?.recyclerViewRecommendedList?.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * Created with the fragment; update reads its uiState, response and query.
     */
    val viewModel = MonetateRecommender()

    override fun onResponse(response: String?) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stores the activity, not the passed context.
        mContext = SoftReference(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // init runs on every view creation, so each new view starts a new fetch and a new state
        // collector.
        binding = FragmentMonetateBinding.inflate(inflater, container, false)
        init()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Walks every inflated list and detaches the stored draw listeners before the binding is
        // dropped, so no onDraw runs against a destroyed view.
        removeDrawListeners()
        onDrawListener = null
        // Unbinding happens only after the listeners are removed, because removeDrawListeners
        // reaches the observers through this binding's container.
        binding?.unbind()
        binding = null
    }

    /**
     * The first map is always a PageView context whose pageType and path come from pageType. One
     * more context map is appended only when a matching sibling fragment is active and the page
     * type agrees. For example, "cart" with an active CartFragment sends [PageView cart, Cart with
     * cartLines]. "product" falls into the else branch as product_detail and is the only value
     * that adds ProductDetailView.
     */
    private fun getMonetateProducts() {
        val queryString = HashMap<String, Any>()
        queryString["eventType"] = "monetate:context:PageView"

        when (pageType) {
            "homepage" -> {
                //@formatter:off
                queryString["pageType"] = "home"
                queryString["path"] = "home"
                //@formatter:on
            }

            "ocp" -> {
                //@formatter:off
                queryString["pageType"] = "purchase"
                queryString["path"] = "purchase"
                //@formatter:on
            }

            "cart" -> {
                //@formatter:off
                queryString["pageType"] = "cart"
                queryString["path"] = "cart"
                //@formatter:on
            }

            "brand" -> {
                //@formatter:off
                queryString["pageType"] = ""
                queryString["path"] = ""
                //@formatter:on
            }

            else -> {
                //@formatter:off
                queryString["pageType"] = "product_detail"
                queryString["path"] = "product_detail"
                //@formatter:on
            }
        }

        val queryJson = mutableListOf(queryString)

        val fragmentOrderConfirmation =
            activity?.supportFragmentManager?.findFragmentByTag(
                getString(
                    R.string.fragment_id_order_confirmation
                )
            )
        fragmentOrderConfirmation?.let { fragment ->
            if (fragment is OrderConfirmationFragment && fragment.isFragmentActive()) {
                if (pageType == "ocp") {
                    val map = HashMap<String, Any>().apply {
                        this["eventType"] = "monetate:context:Purchase"
                        this["purchaseId"] = fragment.orderNumber
                        this["purchaseLines"] = fragment.getMonetateCartLines()
                    }
                    queryJson.add(map)
                }
            }
        }

        val fragmentCart =
            activity?.supportFragmentManager?.findFragmentByTag(getString(R.string.fragment_id_cart))
        fragmentCart?.let { fragment ->
            if (fragment is CartFragment && fragment.isFragmentActive()) {
                if (pageType == "cart") {
                    val map = HashMap<String, Any>().apply {
                        this["eventType"] = "monetate:context:Cart"
                        this["cartLines"] = fragment.getMonetateCartLines()
                    }
                    queryJson.add(map)
                }
            }
        }

        // Tries three product detail tags in order; the first fragment found is used even if it is
        // inactive, and the ones after it are not checked.
        val fragmentProductDetail: Fragment? =
            activity?.supportFragmentManager?.findFragmentByTag(getString(R.string.fragment_id_product_detail))
                ?: activity?.supportFragmentManager?.findFragmentByTag(getString(R.string.fragment_id_product_detail_melrifen))
                ?: activity?.supportFragmentManager?.findFragmentByTag(getString(R.string.fragment_id_product_detail_einstein))

        fragmentProductDetail?.let { fragment ->
            if (fragment is ProductDetailFragment && fragment.isFragmentActive()) {
                if (pageType == "product") {
                    val map = HashMap<String, Any>().apply {
                        this["eventType"] = "monetate:context:ProductDetailView"
                        this["products"] = fragment.monetateProducts
                    }
                    queryJson.add(map)
                }
            }
        }

        // The result is not returned here; it arrives later through viewModel.uiState, which init
        // collects.
        CoroutineLauncher.launch(this@MonetateFragment) {
            viewModel.fetchRecommendedData(queryJson)
        }
    }

    private fun init() {
        // A page type already set on this instance is kept when the view is recreated.
        if (pageType.isNullOrEmpty()) {
            pageType = requireArguments().getString("com.elvatix.torrid.arg.page")
        }
        getMonetateProducts()

        // Collection is tied to the view lifecycle: flowWithLifecycle pauses it below STARTED, and
        // it ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                update(it)
            }
        }
    }

    private var lastTrackedPosition = -1

    private fun loadDataIntoViews(sd: BaseRecommendedListBinding, actions: Actions) {
        sd.recyclerViewRecommendedList.run {
            layoutManager = LinearLayoutManager(this@MonetateFragment.context, LinearLayoutManager.HORIZONTAL, false)
            // The scroll closure receives the adapter only through this soft reference; the
            // RecyclerView holds the strong one once it is assigned.
            val adapterReference = SoftReference(
                MonetateAdapter(
                    this@MonetateFragment.context, actions.items as ArrayList<Item>
                ) { token, type ->
                    postMonetateActions(token, type)
                }
            )
            adapter = adapterReference.get()

            // Starts at -1 and is shared with the scroll closure only.
            val initalTimingLoad = AtomicReference<Int?>(-1)
            // The listener of the last list built is kept here; every listener is also recorded
            // so all of them can be removed later.
            onDrawListener = DrawListener(sd, pageType, actions.component ?: "")
            onDrawListener?.let { drawListeners.add(it) }
            // Reset before the listener is registered so its first visible draw is tracked.
            sd.isLoaded = false
            viewTreeObserver?.addOnDrawListener(
                onDrawListener
            )

            addOnScrollListener(
                MonetateFragmentLoadDataIntoViewsClosure(
                    adapterReference,
                    actions,
                    initalTimingLoad,
                    sd,
                    this@MonetateFragment
                )
            )

            // The initial offset stays until the draw listener's first visible draw scrolls back
            // to 0.
            scrollToPosition(3)
        }
    }

    /**
     * A click token becomes a RecClicks record and a view token a RecImpressions record, each a
     * one-element list. Any other type sends a map with no eventType. The map is sent with the
     * current session id.
     */
    fun postMonetateActions(token: String, type: String) {
        val queryString = HashMap<String, Any>()
        if (type == "monetate_click") {
            queryString["eventType"] = "monetate:record:RecClicks"
            queryString["recClicks"] = mutableListOf(token)
        } else if (type == "monetate_view") {
            queryString["eventType"] = "monetate:record:RecImpressions"
            queryString["recImpressions"] = mutableListOf(token)
        }
        CoroutineLauncher.launch(this@MonetateFragment) {
            val list = mutableListOf(queryString)
            viewModel.fetchAndEmit(list, AppSession.sessionId)
        }
    }

    /**
     * Dispatches on the state's string form. "error" currently does nothing, and unknown states
     * are ignored.
     */
    fun update(state: Any?) {
        when (state.toString()) {
            "error" -> if (isVisible) {

            }

            "success_recommended_data" -> {
                // Rebuilds only while the fragment is added and visible, so a success that arrives
                // while hidden leaves the old lists in place.
                if (isVisible && isAdded) {
                    // Must run before removeAllViews, because listeners are found through the
                    // current children; once those are removed, their observers can no longer be
                    // reached.
                    removeDrawListeners()
                    binding?.container?.removeAllViews()

                    viewModel.response?.let { response ->
                        response.data?.responses?.firstOrNull()?.actions?.run {
                            if (isNotEmpty()) {
                                //@formatter:off
                                forEach { actions ->
                                    val sd = BaseRecommendedListBinding.inflate(
                                        LayoutInflater.from(mContext?.get()),
                                        binding?.container, false
                                    ).apply {
                                        isLoaded = false
                                        tvRecommendationTitle.text = actions.component ?: ""
                                        tvRecommendationTitle.show()
                                        loadDataIntoViews(this, actions)
                                    }
                                    // Inflated without attaching, so the root is added here only
                                    // after its list, listeners and title are set up.
                                    binding?.container?.addView(sd.root)
                                }
                            }
                        }
                    }
                }
            }

            "api_error" -> {
                context?.let {
                    // Shows an error dialog built from the query the recommender last used.
                    GlobalFunctions.showErrorDialog(it, viewModel.query)
                }
            }
        }
    }

}
