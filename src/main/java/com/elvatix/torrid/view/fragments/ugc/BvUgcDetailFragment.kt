/*
 * Shows a bottom sheet with a horizontal, snapping carousel of user media items and a two-column
 * grid of the products tied to the focused item. newInstance fills the view model with items, the
 * last response, the page name and the last action before any view exists. onCreateView inflates
 * the binding and init wires the UI-state collector, both lists, the scroll listener, the arrow
 * buttons and the share buttons. scrollPosition is the shared cursor that arrow visibility, the
 * item count, the product grid and pausing all read. onDestroyView releases the player and nulls
 * the view model's items and response, so that data is gone once the view is destroyed.
 */
package com.elvatix.torrid.view.fragments.ugc

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.model.bvcuralate.BvCuralateApiModel
import com.elvatix.torrid.model.bvcuralate.Items
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import app.analytics2.AnalyticsEvent2
import app.binding.UgcDetailBinding
import app.ui.hide
import app.ui.show
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import app.util.ProductDetailCache
import checkout.UgcMediaViewModel
import kotlinx.coroutines.launch
import obrazo.MediaPlayerAdapter
import obrazo.ProductListingAdapter
import player.ExoPlayerManager
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet

class BvUgcDetailFragment : BaseUgcBottomSheetFragment()
{
    /**
     * Product id substituted into the Facebook, Pinterest and Twitter share URLs.
     */
    private var productID = ""
    private var fbUrl = ""
    /**
     * Index into viewModel.items of the focused media item. Whenever items is non-empty it must be
     * a valid index, because imgArrowsHandling and setItemCountText call get(scrollPosition)
     * directly.
     */
    private var scrollPosition: Int = 0
    /**
     * The adapters are held weakly, so get() can return null once nothing else holds them, and
     * every call through them is null-guarded.
     */
    private var bvUgcDetailAdapter: WeakReference<MediaPlayerAdapter>? = null
    private var bvUgcProductListingAdapter: WeakReference<ProductListingAdapter>? = null
    var binding: UgcDetailBinding? = null
        private set
    /**
     * Built directly with the fragment rather than through a provider, so newInstance can fill it
     * before onCreateView runs.
     */
    val viewModel = UgcMediaViewModel()
    val visibleItems = HashSet<Int>()

    fun setScrollPosition(scrollPosition: Int) {
        this.scrollPosition = scrollPosition
    }

    companion object
    {
        // Items are appended with addAll only when viewModel.items is non-null. Otherwise the
        // passed list is dropped.
        @JvmStatic
        fun newInstance(
            scrollPosition: Int,
            items: ArrayList<Items>,
            response: BvCuralateApiModel?,
            productId: String,
            pageName: String?,
            lastAction: String?
        ) = BvUgcDetailFragment()
            .apply {
                setScrollPosition(scrollPosition)
                this.productID = productId
                viewModel.lastResponse = response
                viewModel.items?.addAll(items)
                viewModel.pageName = pageName
                viewModel.lastAction = lastAction
            }
    }

    /**
     * Does nothing when the last response has no next-page link, whether null or empty. Otherwise
     * it marks the view model busy and launches the page fetch from that link. This method does
     * not clear busy.
     */
    internal fun getUgcData() {
        val nextUrl = viewModel.lastResponse?.paging?.next
        if (nextUrl.isNullOrEmpty()) return

        viewModel.busy = true
        CoroutineLauncher.launch(this) {
            viewModel.fetchPage(
                bvUgcApiInterface = null,
                startUrl = viewModel.lastResponse?.paging?.next
            )
        }
    }

    /**
     * Reads the layout manager at call time, so init must call this after initImagesRecyclerView
     * has installed the LinearLayoutManager.
     */
    private fun handleRecyclerScroll() {
        binding?.recyclerViewImages?.addOnScrollListener(
            UgcScrollListener(
                this,
                binding?.recyclerViewImages?.layoutManager
            )
        )
    }

    /**
     * Scrolls one item back from the first visible item. For example, first visible 3 gives target
     * 2. First visible 0 gives -1, which is clamped to 0. First visible -1 (nothing laid out)
     * gives -2, which is not -1, so the else branch returns. The target is then scrolled to only
     * if it lies in 0 until item size.
     */
    private fun imgArrowLeftOnClick(imgArrowLeft: ImageView?,
                                   layoutManager: LinearLayoutManager?,
                                   item: ArrayList<Items>?,
                                   recyclerViewImages: RecyclerView?) {
        imgArrowLeft?.setOnClickListener {
            val firstVisible = layoutManager?.findFirstVisibleItemPosition()
            var scrollTo = firstVisible?.minus(1)
            // Only builds the position update lambda; it is not invoked here
            scrollTo?.let {
                {
                    scrollPosition = it
                    imgArrowsHandling()
                }
            }

            if (scrollTo == -1) {
                scrollTo = 0
            }
            else if (firstVisible == -1) return@setOnClickListener

            if ((scrollTo ?: -1) >= 0 && (scrollTo ?: -1) < item?.size!!) {
                scrollTo?.let { recyclerViewImages?.smoothScrollToPosition(it) }
            }
        }
    }

    /**
     * Scrolls one item past the last visible item. With 5 items and last visible 4, the target 5
     * equals the size and is clamped to 4. With last visible -1, the target is 0, so the click
     * returns unless the list is empty. With an empty list, 0 equals the size, becomes -1 and
     * fails the range check.
     */
    private fun imgArrowRightOnClick(imgArrowRight: ImageView?,
                                    layoutManager: LinearLayoutManager?,
                                    item: ArrayList<Items>?,
                                    recyclerViewImages: RecyclerView?) {
        imgArrowRight?.setOnClickListener {

            val lastVisible = layoutManager?.findLastVisibleItemPosition()
            var scrollTo = lastVisible?.plus(1)
            // Only builds the position update lambda; it is not invoked here
            scrollTo?.let {
                {
                    scrollPosition = it
                    imgArrowsHandling()
                }
            }

            if (scrollTo == item?.size) {
                scrollTo = item?.size?.minus(1)
            }
            else if (lastVisible == -1) return@setOnClickListener

            if ((scrollTo ?: -1) >= 0 && (scrollTo ?: -1) < item?.size!!) {
                scrollTo?.let { recyclerViewImages?.smoothScrollToPosition(it) }
            }
        }
    }

    /**
     * Shows or hides the arrows for the current scrollPosition, then syncs the product grid and
     * count to the focused item. A single item hides both arrows. The last item while refreshing
     * shows only Previous. Position 0 shows only Next. Any later position shows both. An empty
     * list falls through to the position-0 case.
     */
    internal fun imgArrowsHandling() {
        // Update Arrow visibility
        if (viewModel.items?.size == 1) {
            binding?.btnNext?.hide()
            binding?.btnPrevious?.hide()
        }
        else if (viewModel.items?.isNotEmpty() == true &&
            viewModel.items?.lastIndex == scrollPosition &&
            viewModel.isRefreshing
        ) {
            binding?.btnNext?.hide()
            binding?.btnPrevious?.show()
        } else {
            if (scrollPosition == 0) {
                binding?.btnPrevious?.hide()
                binding?.btnNext?.show()
            } else if (scrollPosition > 0) {
                binding?.btnNext?.show()
                binding?.btnPrevious?.show()
            }
        }

        // Update Product List
        if (viewModel.items?.isNotEmpty() == true && viewModel.items?.get(scrollPosition)?.products?.isNotEmpty() == true) {
            setItemCountText()
            viewModel.items?.get(scrollPosition)?.products?.let {
                bvUgcProductListingAdapter?.get()?.updateProducts(it)
            }
        } else {
            binding?.txtItemCount?.hide()
            bvUgcProductListingAdapter?.get()?.updateProducts(arrayListOf())
        }
    }

    private fun init()
    {
        // flowWithLifecycle uses STARTED by default, so UI-state collection stops below STARTED
        // and restarts when the fragment is started again.
        lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(lifecycle).collect(UiStateCollector(this@BvUgcDetailFragment))
        }

        initImagesRecyclerView()
        // Must run before imgArrowsHandling so that updateProducts reaches an existing product
        // adapter.
        initProductsRecyclerView()
        handleRecyclerScroll()
        imgArrowsHandling()
        // For changing image
        imgArrowRightOnClick(
            binding?.btnNext,
            binding?.recyclerViewImages?.layoutManager as? LinearLayoutManager,
            viewModel.items,
            binding?.recyclerViewImages
        )
        // Both arrow handlers capture the layout manager and items list as they are now.
        // Reassigning either later would leave the listeners using the old ones.
        imgArrowLeftOnClick(
            binding?.btnPrevious,
            binding?.recyclerViewImages?.layoutManager as? LinearLayoutManager,
            viewModel.items,
            binding?.recyclerViewImages
        )
        socialMediaClickEvents()
    }

    private fun initImagesRecyclerView()
    {
        // If items is null, the reference wraps null and the carousel gets no adapter. The empty
        // trailing lambda ignores the adapter's callback.
        bvUgcDetailAdapter = WeakReference(
            viewModel.items?.let {
                MediaPlayerAdapter(
                    context, it, true
                ) {}
            }
        )

        // SnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so the listener is cleared first.
        LinearSnapHelper().apply {
            binding?.recyclerViewImages?.onFlingListener = null
            attachToRecyclerView(binding?.recyclerViewImages)
        }
        binding?.recyclerViewImages?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerViewImages?.adapter = bvUgcDetailAdapter?.get()
        binding?.recyclerViewImages?.let {
            // Jumps to the starting item passed to newInstance.
            smoothScrollToPosition(
                it,
                scrollPosition
            )
        }
        setItemCountText()
    }

    private fun initProductsRecyclerView()
    {
        val layoutManager = GridLayoutManager(context, 2)
        binding?.recyclerProducts?.setHasFixedSize(true)

        binding?.recyclerProducts?.layoutManager = layoutManager
        binding?.recyclerProducts?.setHasFixedSize(true)
        // A product tap opens the product detail screen, tracks the click with the product and
        // offer ids, then dismisses this sheet. The lambda's productID shadows the field.
        bvUgcProductListingAdapter =
            WeakReference(
                ProductListingAdapter(
                    context, arrayListOf()
                ) { productID, offerID ->
                    openPdpScreen(productID, context)
                    viewModel.trackEvent(
                        AnalyticsEvent2.BV_UGC_PRODUCT_CLICK_EVENT.value,
                        productID,
                        offerID
                    )
                    dismissAllowingStateLoss()
                }
            )
        binding?.recyclerProducts?.adapter = bvUgcProductListingAdapter?.get()
    }

    /**
     * Pushes the whole items list into the carousel adapter after a successful page load.
     */
    private fun loadDataIntoViews()
    {
        viewModel.items?.let {
            bvUgcDetailAdapter?.get()?.setItems(it)
        }
    }

    private fun openFacebookUrl() {
        fbUrl = getContext()?.getString(R.string.ugc_facebook_share_url, productID).toString()

        val facebookUrl = "fb://facewebmodal/f?href=$fbUrl"

        val intent = Intent(Intent.ACTION_VIEW)
        val packageManager =context?.packageManager
        val facebookIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(facebookUrl)
        ).apply { setPackage(getString(R.string.com_facebook_katana)) }

        if (packageManager?.resolveActivity(facebookIntent, PackageManager.MATCH_ALL) != null) {
            intent.data = Uri.parse(facebookUrl)
        } else {
            intent.data = Uri.parse(fbUrl)
        }

        context?.startActivity(intent)
    }

    /**
     * Clears the parent listing's items when the parent is a BvUgcListingFragment, then opens
     * product detail with only product_id filled and the other keys empty.
     */
    private fun openPdpScreen(
        productID: String?,
        context: Context?
    ) {
        (parentFragment as? BvUgcListingFragment)?.viewModel?.items?.clear()
        val fragment = ProductDetailFragment()

        val args = Bundle()
        args.putString("item_id", "")
        args.putString("product_id", productID ?: "")
        args.putString("selected_color", "")
        args.putString("default_color", "")
        args.putString("c_category_id", "")
        fragment.arguments = args

        if (context != null) {
            // Clears the product detail cache, then replaces the home container with animations.
            // The same resource string is used as both the fragment tag and the back-stack name.
            ProductDetailCache.clear(context)
            val activity = context as AppCompatActivity
            activity.supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
                .replace(
                    R.id.rlHomeWithNavBar,
                    fragment,
                    activity.getString(R.string.fragment_id_product_detail_einstein)
                )
                .addToBackStack(activity.getString(R.string.fragment_id_product_detail_einstein))
                .commit()
        }
    }

    /**
     * The app deep link wraps the URL-encoded web URL. If no activity in the Pinterest package
     * resolves it, the same URI is launched without a package. Any exception from starting an
     * activity is logged instead of thrown.
     */
    private fun openPinterestUrl(context: Context) {
        val deepLinkUrl = getString(R.string.ugc_pinterest_app_deep_link, Uri.encode(getString(R.string.ugc_pinterest_web_url, productID)))
        val intent = Intent(Intent.ACTION_VIEW, deepLinkUrl.toUri())
        intent.setPackage("com.pinterest")

        try {
            if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent)
            } else {
                val webUrl = Intent(Intent.ACTION_VIEW, deepLinkUrl.toUri())
                context.startActivity(webUrl)
            }
        } catch (e: Exception) {
            EmbraceLogger.logInfoWithProps("Exceptions BV UGC Widget", mapOf("line" to "BvUgcDetailFragment 413 ${e.message}"))
        }
    }

    /**
     * Same resolve-then-fallback flow as Pinterest, using the Twitter package name from resources.
     */
    private fun openTwitterUrl(context: Context) {
        val twitterPackage = getString(R.string.com_twitter_android)
        val deepLinkUrl = getString(R.string.ugc_twitter_app_deep_link, Uri.encode(getString(R.string.ugc_twitter_web_url, productID)))

        val intent = Intent(Intent.ACTION_VIEW, deepLinkUrl.toUri())
        intent.setPackage(twitterPackage)

        try {
            if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent)
            } else {
                val webIntent = Intent(Intent.ACTION_VIEW, deepLinkUrl.toUri())
                context.startActivity(webIntent)
            }
        } catch (e: Exception) {
            EmbraceLogger.logInfoWithProps("Exceptions BV UGC Widget", mapOf("line" to "BvUgcDetailFragment 434 ${e.message}"))
        }
    }

    /**
     * Refreshes the focused row in the adapter, then pauses the shared player.
     */
    private fun pauseCurrentVideo() {
        bvUgcDetailAdapter?.get()?.refreshItem(scrollPosition)
        ExoPlayerManager.pause()
    }

    /**
     * -1 is ignored. Only a currently bound holder that is a PlayerViewHolder starts playing, so
     * positions off screen do nothing.
     */
    internal fun playFocusedVideo(position: Int) {
        position.takeIf { it != -1 }?.let {
            binding?.recyclerViewImages
                ?.findViewHolderForAdapterPosition(it)
                ?.let { viewHolder ->
                    if (viewHolder is MediaPlayerAdapter.PlayerViewHolder)
                    {
                        viewHolder.playVideo(true)
                    }
                }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UgcDetailBinding.inflate(inflater, container, false)
        // init runs as soon as the binding exists, so every setup step uses the fresh binding.
        init()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the player before nulling the items, response and binding. Then it clears the
        // open flag and restores the product detail page view.
        ExoPlayerManager.release()
        viewModel.items = null
        viewModel.lastResponse = null
        binding = null

        GlobalFunctions.isUgcDetailOpen = false
        setPdpActivityPageView()
    }

    override fun onPause() {
        super.onPause()
        pauseCurrentVideo()
    }

    override fun onResume() {
        super.onResume()
        // Marks the sheet open again on every resume, not only the first.
        GlobalFunctions.isUgcDetailOpen = true
        setPdpActivityResult()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nested scrolling is off for both lists so they don't pass scroll gestures to a parent.
        binding?.recyclerViewImages?.isNestedScrollingEnabled = false
        binding?.recyclerProducts?.isNestedScrollingEnabled = false

        // Tracks the view event for the item the sheet opened on.
        viewModel.trackProductEvent(
            AnalyticsEvent2.BV_UGC_PRODUCT_VIEW_EVENT.value,
            scrollPosition,
            viewModel.pageName,
            viewModel.lastAction
        )

        binding?.frameClose?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * For example, 3 products shows "3 items" and 1 shows "1 item". When products is null, the
     * text is empty but still shown.
     */
    private fun setItemCountText() {
        binding?.txtItemCount?.show()
        binding?.txtItemCount?.text = SpannableStringBuilder().apply {
            val size = viewModel.items?.get(scrollPosition)?.products?.size
            size?.let {
                append(it.toString())
                append(if (it > 1) " items" else " item")
            }
        }
    }

    /**
     * Each share button pauses playback before leaving for another app.
     */
    private fun socialMediaClickEvents()
    {
        binding?.imgFacebook?.setOnClickListener {
            pauseCurrentVideo()
            openFacebookUrl()
        }
        binding?.imgPinterest?.setOnClickListener {
            pauseCurrentVideo()
            openPinterestUrl(requireContext())
        }
        binding?.imgTwitter?.setOnClickListener {
            pauseCurrentVideo()
            openTwitterUrl(requireContext())
        }
    }

    /**
     * Returns without scrolling when the layout manager is not a LinearLayoutManager. Otherwise it
     * jumps to the position with zero offset, then posts a smooth scroll so it starts after the
     * next layout pass.
     */
    fun smoothScrollToPosition(recyclerView: RecyclerView, position: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            ?: return // Return if not a LinearLayoutManager

        layoutManager.scrollToPositionWithOffset(position, 0)

        val smoothScroller = PositionSmoothScroller(recyclerView.context)
        recyclerView.post {
            smoothScroller.targetPosition = position

            layoutManager.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Matches on query.toString(), so a null query becomes "null" and matches nothing. A success
     * reloads only while the sheet is visible and added, "error" logs only while visible, and
     * "api_error" always logs.
     */
    fun update(query: Any?)
    {
        when (query.toString()) {
            "success_bv_ugc_data" -> if (isVisible && isAdded) {
                loadDataIntoViews()
            }
            "error" -> if (isVisible) {
                EmbraceLogger.logInfoWithProps("Error BV UGC API", mapOf("line" to "BvUgcDetailFragment 118 ${viewModel.errorMessage}"))
            }
            "api_error" -> {
                EmbraceLogger.logInfoWithProps("Error BV UGC API", mapOf("line" to "BvUgcDetailFragment 105 ${viewModel.errorMessage}"))
            }
        }
    }
}
