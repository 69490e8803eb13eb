/*
 * Drives a product search screen with two paths. Typing schedules a suggestion request after a 500
 * ms pause. A tapped keyword or the keyboard search action runs a full search. Results come back
 * as string events through update, which toggles the loader and empty views, fills the results
 * list through inflateSuggestionsRv, or opens a product list, gift card category, product detail,
 * contact, order lookup or web view screen. The isSearchClicked flag blocks a second search until
 * a failure or redirect event clears it, and every view access goes through the nullable binding
 * that onCreateView sets before init runs.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import com.elvatix.torrid.utils.runOnFragmentUi
import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import app.binding.SearchBinding
import app.ui.hide
import app.ui.show
import app.ui2.SearchSuggestionAdapter
import app.ui2.SearchSuggestionsAdapter
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import app.util.AnalyticsEvents
import app.util.EmbraceLogger
import checkout.SearchViewModel
import java.io.IOException
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SearchFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so each binding?. access quietly does
     * nothing while no view exists.
     */
    var binding: SearchBinding? = null
        private set

    /**
     * Created with the fragment and bound to the layout in onCreateView; the navigation code reads
     * its searchItemsResponse, searchSuggestionsResponse, searchQuery and resultCount.
     */
    val viewModel = SearchViewModel()

    /**
     * Gate against duplicate searches: set by a keyword tap or the keyboard search action, and
     * cleared only by the failure, product list, gift card and deep link events.
     */
    private var isSearchClicked = false

    /**
     * Time of the latest text change in milliseconds, compared by inputCheckRunnable when it
     * fires.
     */
    private var lastTextEdit: Long = 0

    /**
     * Debounce interval used both to post inputCheckRunnable and in its time check.
     */
    var delay = 500L

        private set

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment,
     * where inputCheckRunnable is queued and removed.
     */
    var handler = Handler()

        private set

    /**
     * Held softly, so after the collector clears the adapter get() returns null and the results
     * calls are skipped.
     */
    lateinit var searchAdapter: SoftReference<SearchSuggestionsAdapter>

    lateinit var trendingAdapter: SoftReference<SearchSuggestionAdapter>

    /**
     * One WebViewFragment reused by dispatchDeeplink; a fresh instance is shown if this reference
     * has been cleared.
     */
    private val fragment = SoftReference(WebViewFragment())
    /**
     * compareAndSet lets the product list and gift card paths call trackSearchResults at most once
     * per fragment instance; the failure path tracks every time.
     */
    private val isFirstLaunch = AtomicBoolean(true)

    private val keysModel = MyApplication.keysModelCache

    /**
     * Cancelled only in onDestroy, so a search launched just before onDestroyView still runs to
     * completion. As a SupervisorJob, one failing search does not cancel the others.
     */
    private val searchJob = SupervisorJob()
    private val searchScope = CoroutineScope(Dispatchers.Main + searchJob)

    /**
     * Keyword from the last adapter tap; redirectToPLP writes it back into the input, and the
     * keyboard search path clears it.
     */
    private var selectedTrendingSearch = ""

    /**
     * Wires the state collector, both adapters and all input listeners; it must run after binding
     * is inflated, or every binding?. call below is skipped.
     */
    fun init() {
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view lifecycle is at least STARTED, and
            // stops once the view is destroyed.
            viewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(SearchFragmentInitClosure1x1(this@SearchFragment))
        }

        // Starts a new advertising id fetch each time the view is created.
        AdsIDThread().start()
        val hint = SpannableString(requireContext().getString(R.string.searchtorrid))

        searchAdapter = SoftReference(SearchSuggestionsAdapter { keyword ->
            if (keyword.isNotEmpty() && !isSearchClicked) {
                searchKeyword(keyword)
                isSearchClicked = true
                selectedTrendingSearch = keyword
            }
        })
        trendingAdapter = SoftReference(SearchSuggestionAdapter { keyword ->
            if (keyword.isNotEmpty() && !isSearchClicked) {
                searchKeyword(keyword)
                isSearchClicked = true
                selectedTrendingSearch = keyword
            }
        })

        // The trending list gets an adapter and items only when the cached initial list is
        // non-empty; otherwise recyclerSuggestions stays without an adapter.
        if (!keysModel.initalSearchList.isNullOrEmpty()) {
            binding?.recyclerSuggestions?.adapter = trendingAdapter.get()
            binding?.recyclerSuggestions?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            keysModel.initalSearchList?.let { trendingAdapter.get()?.setTrendingItems(it) }
        }

        binding?.searchInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // When a search is already in flight, returning false leaves the action to the
                // default handling.
                if (!isSearchClicked) {
                    isSearchClicked = true
                    // Cleared so that redirectToPLP empties the input after a typed search, and
                    // the text watcher then shows the trending list again.
                    selectedTrendingSearch = ""
                    showLoader()
                    CoroutineLauncher.launch(this@SearchFragment, SearchFragmentInitClosure5x1(this@SearchFragment))
                    true // Consume the event
                } else {
                    false
                }
            } else {
                false
            }
        }

        // Styles the last six characters of the hint string with CustomTextStyle.
        hint.setSpan(
                TextAppearanceSpan(requireContext(), R.style.CustomTextStyle),
                hint.length - 6, hint.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.searchInput?.hint = hint

        // Opens the keyboard on the search field as soon as the view is set up.
        binding?.searchInput?.let { input -> activity?.let { showKeaBoard(it, input) } }
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Removing the pending check on every keystroke means only the last edit within
                // the delay reaches inputCheckRunnable.
                handler.removeCallbacks(inputCheckRunnable)
                binding?.imgClear?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable) {
                val value = binding?.searchInput?.text.toString().lowercase()
                // Exact lowercase match with no trimming: "Gift Cards" opens the gift card
                // category at once, while " gift cards" does not. A suggestion request is still
                // scheduled afterwards.
                if (value == "gift cards" || value == "gift card") {
                    searchGiftCardsLogic()
                }
                // Empty input brings back the title and trending list and hides results and the
                // empty view. Any text hides the trending list.
                if (binding?.searchInput?.text.toString().isEmpty()) {
                    binding?.recyclerResults?.let { it.hide() }
                    binding?.layoutSearch?.let { it.hide() }
                    binding?.txtTitle?.let { it.show() }
                    binding?.recyclerSuggestions?.let { it.show() }
                } else {
                    binding?.txtTitle?.let { it.hide() }
                    binding?.recyclerSuggestions?.let { it.hide() }
                }
                lastTextEdit = System.currentTimeMillis()
                // Posted after removal in onTextChanged, so at most one check is pending at a
                // time.
                handler.postDelayed(inputCheckRunnable, delay)
            }
        })

        binding?.imgClear?.setOnClickListener {
            // Clearing the text goes through the watcher, which restores the trending list.
            binding?.searchInput?.text?.clear()
        }

        binding?.recyclerResults?.adapter = searchAdapter.get()
        binding?.recyclerResults?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding?.imgFilter?.setOnClickListener {
            binding?.searchInput?.let { input -> activity?.let { hideKeaBoard(it, input) } }
            // Marks a back navigation on the host activity and refreshes the home page view before
            // popping this screen.
            if (activity != null && activity?.supportFragmentManager != null) {
                (activity as BaseActivity).backPressed = true
                callTrackPageViewOnHome()
                if (isAdded && activity != null) {
                    val activ = activity
                    if (activ != null) {
                        // popBackStack is skipped after the activity has saved its state, and also
                        // unless this fragment is RESUMED. A failure is only logged.
                        if (activ.supportFragmentManager.isStateSaved) {
                            return@setOnClickListener
                        }
                    }

                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        try {
                            activity?.supportFragmentManager?.popBackStack()
                        } catch (e: Exception) {
                            EmbraceLogger.logInfoWithProps("BackNavigationFail", mapOf("line" to "SearchFragment 338: ${e.message}"))
                        }
                    }
                }
            }
        }
    }

    // ------------ navigation / backstack ------------

    fun setLastTextEdit(lastTextEdit: Long) {
        this.lastTextEdit = lastTextEdit
    }

    /**
     * Sends the lowercased input as a suggestion request. Example: an edit at 10 000 ms posts the
     * check for about 10 500 ms, and 10 500 > 10 000 + 500 - 500 passes.
     */
    private val inputCheckRunnable = Runnable {
        if (System.currentTimeMillis() > lastTextEdit + delay - 500) {
            // Uses the id stored by AdsIDThread, or an empty id if none has been fetched yet.
            val adid = MyApplication.adId?.let { it.id.toString() } ?: ""
            val lowered = binding?.searchInput?.text.toString().lowercase()
            viewModel.requestSuggestions(lowered, adid)
            showLoader()
        }
    }

    /**
     * Adds ContactUsFragment over rlHomeWithNavBar under its tag, so back returns to search;
     * context must be an AppCompatActivity.
     */
    fun redirectToContactUs() {
        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
                .add(R.id.rlHomeWithNavBar, ContactUsFragment(), requireActivity().getString(R.string.fragment_id_contact_us))
                .addToBackStack(requireActivity().getString(R.string.fragment_id_contact_us))
                .commit()
    }

    private fun redirectToOrderLookup() {
        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
                .add(R.id.rlHomeWithNavBar, OrderLookUpFragment(), requireActivity().getString(R.string.fragment_id_order_lookup))
                .addToBackStack(requireActivity().getString(R.string.fragment_id_order_lookup))
                .commit()
    }

    /**
     * Opens the product list with the view model's last search response, hit count and query as
     * arguments.
     */
    private fun redirectToPLP() {
        EmbraceLogger.startMomentIfAllowed("SEARCH_TO_PLP", "RedirectToPLP")

        binding?.searchInput?.let { input -> activity?.let { hideKeaBoard(it, input) } }
        val ctx = context as? AppCompatActivity ?: return
        val tag = requireActivity().getString(R.string.fragment_id_product_list)

        val existing = ctx.supportFragmentManager.findFragmentByTag(tag)
        // A visible product list with the same tag means one is already open, so no second copy is
        // stacked.
        if (existing != null && existing.isVisible) return

        val categories = LHNCategoriesModel().apply {
            name = ""
            id = ""
        }

        (context as? AppCompatActivity)?.supportFragmentManager?.beginTransaction()
                ?.setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
                ?.add(
                        R.id.rlHomeWithNavBar,
                        ProductListMasterFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("product_search_response", this@SearchFragment.viewModel.searchItemsResponse)
                                putBoolean("isFromSearch", true)
                                putInt("hitCount", this@SearchFragment.viewModel.resultCount)
                                putString("searchQuery", this@SearchFragment.viewModel.searchQuery)
                            }
                        },
                        requireActivity().getString(R.string.fragment_id_product_list)
                )
                ?.addToBackStack(requireActivity().getString(R.string.fragment_id_product_list))
                ?.commitAllowingStateLoss()

        // Puts the tapped keyword back, or empties the input after a typed search; either change
        // passes through the text watcher.
        binding?.searchInput?.setText(selectedTrendingSearch)
    }

    /**
     * Resets the search gate, then opens the category whose menuTitle is "Gift Cards" from the
     * activity's nearbyStores list.
     */
    private fun searchGiftCardsLogic() {
        isSearchClicked = false
        binding?.searchInput?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        if (isFirstLaunch.compareAndSet(true, false)) {
            viewModel.trackSearchResults(requireActivity())
        }
        hideLoader()
        binding?.searchInput?.let { input -> activity?.let { hideKeaBoard(it, input) } }

        (activity as BaseActivity?)?.nearbyStores?.let {
            try {
                // first throws NoSuchElementException when no entry matches, and the catch below
                // turns that into a printed stack trace with no navigation.
                val categories = it.first { item -> item.menuTitle.equals("Gift Cards", ignoreCase = true) }
                if (categories != null) {
                    (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
                            .add(
                                    R.id.rlHomeWithNavBar,
                                    ProductListMasterFragment().apply {
                                        arguments = Bundle().apply { putSerializable("categories", categories) }
                                    },
                                    requireActivity().getString(R.string.fragment_id_product_list)
                            )
                            .addToBackStack(requireActivity().getString(R.string.fragment_id_product_list))
                            .commit()
                }
            } catch (e: NoSuchElementException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Refreshes analytics on the home fragment only when it exists under its tag and is visible
     * beneath this screen.
     */
    private fun callTrackPageViewOnHome() {
        activity?.supportFragmentManager
                ?.findFragmentByTag(getString(R.string.fragment_id_home))
                ?.let { fragment ->
                    if (fragment is HomeFragment && fragment.isVisible) {
                        fragment.trackHomePageView()
                    }
                }
    }

    /**
     * Results mode: hides the empty view, title and trending list, and shows the results list.
     */
    private fun hideEmptyView() {
        binding?.layoutSearch?.let { it.hide() }
        binding?.recyclerResults?.let { it.show() }
        binding?.recyclerSuggestions?.let { it.hide() }
        binding?.txtTitle?.let { it.hide() }
    }

    private fun showEmptyView() {
        binding?.layoutSearch?.let { it.show() }
        binding?.recyclerResults?.let { it.hide() }
        // Echoes the typed text in quotes; for input shoes the subtitle reads "shoes" with the
        // quote marks.
        binding?.txtSubtitle?.text = "\"${binding?.searchInput?.text}\""
    }

    private fun hideLoader() {
        // Runs through runOnFragmentUi and returns early when the binding or loader is gone.
        this.runOnFragmentUi {
            (binding?.lottieLoader ?: return@runOnFragmentUi).hide()
        }
    }

    private fun showLoader() {
        this.runOnFragmentUi {
            (binding?.lottieLoader ?: return@runOnFragmentUi).show()
        }
    }

    fun hideKeaBoard(context: Context, view: View) {
        val imm = context.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeaBoard(context: Context, view: View) {
        // Shows the keyboard, then toggles it with forced and implicit flags, and focuses the
        // search field.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        binding?.searchInput?.requestFocus()
    }

    // ------------ coroutines / search calls ------------

    fun searchKeyword(query: String) {
        // The loader appears at once. The search itself runs after a 500 ms coroutine delay on the
        // main dispatcher, and its outcome arrives later through update events.
        showLoader()
        searchScope.launch {
            kotlinx.coroutines.delay(500)
            EmbraceLogger.startMomentIfAllowed("SEARCH_API", "API")
            viewModel.searchItems(query)
        }
    }

    private fun inflateSuggestionsRv() {
        // Nothing happens until a suggestion response exists.
        val response = viewModel.searchSuggestionsResponse ?: return

        // With no products and no suggestions, non-empty text shows the empty view and empty text
        // shows the trending list; the last branch is reached only when text is null.
        if ((response.products.isNullOrEmpty()) && response.suggestions.isNullOrEmpty()) {
                val text = binding?.searchInput?.text

                if (!text.isNullOrEmpty()) { // If search keyword is not empty
                    showEmptyView()
                } else if (text != null && text.isEmpty()) {
                    binding?.layoutSearch?.let { it.hide() }
                    binding?.recyclerResults?.let { it.hide() }
                    binding?.txtTitle?.let { it.show() }
                    binding?.recyclerSuggestions?.let { it.show() }
                } else {
                    hideEmptyView()
                }
        } else {
            hideEmptyView()
            // Results are set before the query, and the query is lowercased to match the
            // suggestion request.
            searchAdapter.get()?.setSearchResults(response)
            searchAdapter.get()?.setQuery(binding?.searchInput?.text.toString().lowercase())
        }
    }

    // ------------ lifecycle callbacks ------------

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflates and binds before init, because init reads binding throughout.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)

        binding?.viewModel = viewModel

        // Initialize your UI/data/listeners
        init()

        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any search coroutine still running in searchScope.
        searchJob.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes a pending input check so no suggestion request is sent after the view is gone.
        handler.removeCallbacks(inputCheckRunnable)
        binding = null
        selectedTrendingSearch = ""
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard only when both the activity and the search field still exist.
        hideKeaBoard(activity ?: return, binding?.searchInput ?: return)
    }

    override fun onResume() {
        super.onResume()
        // Reports a search page view on every resume.
        trackGranifyPageView(PageType.SEARCH, "page_search")
    }

    // ------------ util ------------

    /**
     * Fetches the advertising id info in the background.
     */
    class AdsIDThread : Thread() {
        /**
         * Runs the blocking AdvertisingIdClient lookup off the main thread. Any failure is logged
         * and leaves MyApplication.adId as it was.
         */
        override fun run() {
            try {
                MyApplication.adId = AdvertisingIdClient.getAdvertisingIdInfo(MyApplication.appContext)
            } catch (e: IOException) {
                EmbraceLogger.logInfoWithProps("IOException: Remote exception", mapOf("line" to "SearchFragment 101"))
            } catch (e: Exception) {
                EmbraceLogger.logInfoWithProps("Generic exception", mapOf("line" to "SearchFragment 103"))
            }
        }
    }

    fun update(event: Any?) {
        // Events are dropped while the fragment is not visible, so a search that finishes in the
        // background changes nothing.
        if (!isVisible) {
            return
        }
        val message = event.toString()
        val events = AnalyticsEvents

        if (message == events.scanBarcodeEvent()) {
            binding?.searchInput?.let { input -> activity?.let { hideKeaBoard(it, input) } }

            // With CAMERA permission, opens the barcode scanner once. isLocationCalled is set
            // before the replace so repeated events do not stack scanners.
            if (GlobalFunctions.hasPermission(requireContext(), Manifest.permission.CAMERA)) {
                val baseActivity = activity as? BaseActivity

                if (baseActivity?.isLocationCalled != true) {
                    (activity as? BaseActivity)?.isLocationCalled = true

                    val barcodeScanningFrag: BarcodeScanningFragment =
                        BarcodeScanningFragment.getInstance(true)

                    val fragmentTransaction: FragmentTransaction =
                        parentFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                R.anim.fragment_in,
                                R.anim.exit,
                                R.anim.exit,
                                R.anim.fragment_out
                            )

                    fragmentTransaction.replace(
                        R.id.rlHomeWithNavBar,
                        barcodeScanningFrag, activity?.getString(R.string.fragment_id_barcode)
                    )
                        .addToBackStack(activity?.getString(R.string.fragment_id_barcode))
                        .commit()
                }
            } else {
                // Without CAMERA permission, delegates to
                // GlobalFunctions.requestStoragePermissions instead of opening the scanner.
                GlobalFunctions.requestStoragePermissions(
                    requireContext(),
                    22
                )
            }
        } else {
            when {
                message == "success_search" -> {
                    // Leaves isSearchClicked unchanged and only fills the results list once
                    // suggestions exist.
                    hideLoader()
                    if (viewModel.searchSuggestionsResponse != null) {
                        hideEmptyView()
                        inflateSuggestionsRv()
                    }
                }
                message == "failure_search" -> {
                    // Resets the gate and tries dispatchDeeplink on whatever searchItemsResponse
                    // holds, then tracks results on every failure.
                    isSearchClicked = false
                    binding?.searchInput?.imeOptions = EditorInfo.IME_ACTION_SEARCH
                    dispatchDeeplink()
                    hideLoader()
                    viewModel.trackSearchResults(requireActivity())
                }
                message == events.barcodeCapturedEvent() -> {
                    Toast.makeText(context, "barcode captured", Toast.LENGTH_SHORT)
                        .show()
                }
                message == "success_search_plp_redirect" -> {
                    // Resets the gate and the keyboard action, tracks results once per instance,
                    // then opens the product list.
                    isSearchClicked = false
                    binding?.searchInput?.imeOptions = EditorInfo.IME_ACTION_SEARCH
                    if (isFirstLaunch.compareAndSet(true, false)) {
                        viewModel.trackSearchResults(requireActivity())
                    }
                    hideLoader()
                    redirectToPLP()
                }
                message == "success_search_gift_card_redirect" -> {
                    searchGiftCardsLogic()
                }
                message == "success_search_dispatch_deep_link" -> {
                    // Resets the gate and routes the response's action and destination.
                    isSearchClicked = false
                    hideLoader()
                    dispatchDeeplink()
                }
            }
        }
    }

    /**
     * Branch order decides ties. Example: action "webview" with query "contact us donate" goes to
     * contact us, and any query containing "order status" opens order lookup whatever the action.
     */
    private fun dispatchDeeplink() {
        val action = viewModel.searchItemsResponse?.action ?: ""
        val destination = viewModel.searchItemsResponse?.destination ?: ""

        when {
            action.contains("PDP") -> {
                val fragment = ProductDetailFragment().apply {
                    val bundle = Bundle()
                    bundle.putString("item_id", "")
                    // The product id comes from the response destination; item_id is always passed
                    // empty.
                    bundle.putString("product_id", this@SearchFragment.viewModel.searchItemsResponse?.destination.toString())
                    bundle.putBoolean("is_from_search", true)
                    arguments = bundle
                }

                (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.fragment_in,
                        R.anim.exit,
                        R.anim.exit,
                        R.anim.fragment_out
                    )
                    .add(
                        R.id.rlHomeWithNavBar,
                        fragment,
                        getString(R.string.fragment_id_product_detail)
                    )
                    .addToBackStack(getString(R.string.fragment_id_product_detail))
                    .commit()
            }

            action.contains("webview", true) && viewModel.searchQuery.contains("contact us", true) -> {
                redirectToContactUs()
            }

            viewModel.searchQuery.contains("order status", true) -> {
                redirectToOrderLookup()
            }

            action.contains("webview", true) && (viewModel.searchQuery.contains("returns", true) || viewModel.searchQuery.contains("donate", true)) -> {
                // An already added dialog makes the method return early, which also skips the
                // keyboard hide at the end.
                val dialog = fragment.get() ?: WebViewFragment()
                if (dialog.isAdded) return

                val bundle = Bundle().apply {
                    putString("url", destination)
                }
                dialog.arguments = bundle
                dialog.show(
                    (context as AppCompatActivity).supportFragmentManager, "web_view"
                )
            }

            action.contains("PLP") -> {
                // Runs a second search on the destination; its result comes back through update
                // like any other search.
                showLoader()
                CoroutineLauncher.launch(this) {
                    viewModel.searchItems(destination)
                }
            }
        }

        // Hides the keyboard after whichever branch ran, provided the activity and input still
        // exist.
        hideKeaBoard(activity ?: return, binding?.searchInput ?: return)
    }
}
