/*
 * Shows a horizontal, snapping list of user-generated videos, loads it page by page through
 * UgcMediaViewModel, and autoplays items as they scroll into view. onCreateView inflates the
 * binding and init starts collecting the view model's uiState, sets up the list and scroll
 * listener, then requests the first page. update matches each state by its string form and either
 * fills the adapter or hides the whole component. The scroll listener and the lifecycle callbacks
 * share visiblePosition and the global VideoPlayerManager to start, pause, resume and finally
 * release playback.
 */
package com.elvatix.torrid.view.fragments.ugc

import app.util.CoroutineLauncher
import obrazo.BvUgcListingAdapter
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.binding.FragmentBvUgcVideoListingBinding
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.BaseFragment
import app.ui.hide
import app.ui.show
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import app.network.ResponseListener
import player.VideoPlayerManager
import app.util.EmbraceLogger
import app.util.EndlessRecyclerOnScrollListener
import checkout.UgcMediaViewModel

class BvUgcVideoListingFragment : BaseFragment(),
    ResponseListener {
    /**
     * Every use goes through get(), so once the soft reference is cleared, list updates and pauses
     * are skipped without error.
     */
    private var bvUgcListingAdapter: SoftReference<BvUgcListingAdapter?>? = null

    private var mContext: SoftReference<Context?>? = null
    private var binding: FragmentBvUgcVideoListingBinding? = null
    private var onDrawListener: DrawListener? = null

    @Keep
    companion object {
        /**
         * Because toString() on a null String? gives the text "null", a null sourceId or title is
         * stored as that text rather than as null.
         */
        fun get(
            sourceId: String? = "",
            title: String? = "",
        ): BvUgcVideoListingFragment =
            BvUgcVideoListingFragment().apply {
                dataSourceId = sourceId.toString()
                componentTitle = title.toString()
            }
    }

    val viewModel: UgcMediaViewModel = UgcMediaViewModel()

    var componentTitle: String? = ""
    /**
     * Position of the last item that started playing; -1 means none, and playFocusedVideo ignores
     * -1.
     */
    var visiblePosition = -1
    /**
     * Positions judged visible on the previous scroll event, so playback starts only for items
     * that newly became visible.
     */
    val visibleItems = HashSet<Int>()

    /**
     * Used as the first cursor whenever the view model has no nextCursor yet.
     */
    var dataSourceId: String? = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = SoftReference(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentBvUgcVideoListingBinding.inflate(inflater, container, false)
        init()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is shared, so it is released with this view; the draw listener is removed
        // before binding is cleared because its removal needs rvUgcVideos.
        VideoPlayerManager.releasePlayer()
        binding?.rvUgcVideos?.viewTreeObserver?.removeOnDrawListener(onDrawListener)
        onDrawListener = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        resumeCurrentVideo()
    }

    override fun onPause() {
        super.onPause()
        pauseCurrentVideo()
    }

    private fun init() {
        // flowWithLifecycle only delivers states while the view lifecycle is at least STARTED and
        // stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                update(it)
            }
        }
        // Order matters: initRecyclerView installs the LinearLayoutManager that
        // handleRecyclerScroll casts, and casting a null layout manager would throw.
        initRecyclerView()
        handleRecyclerScroll()
        getBvUgcItems()
    }

    /**
     * Initializes the BV recycler adapter
     */
    private fun initRecyclerView() {
        val adapter = BvUgcListingAdapter(
            context,
            mutableListOf(),
        ) { position: Int, videoSrc: String? ->
            if (activity != null && isVisible) {
                pauseCurrentVideo()
                videoSrc?.let {
                    openFullScreen(it)
                }
            }
        }

        bvUgcListingAdapter = SoftReference(adapter)
        binding?.rvUgcVideos?.adapter = bvUgcListingAdapter?.get()

        // attachToRecyclerView throws if an OnFlingListener is already set, so the existing one is
        // cleared first.
        LinearSnapHelper().apply {
            binding?.rvUgcVideos?.onFlingListener = null
        }.attachToRecyclerView(binding?.rvUgcVideos)


        binding?.rvUgcVideos?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.tvTitle?.text = componentTitle
        onDrawListener = DrawListener(binding, activity)
        binding?.rvUgcVideos?.viewTreeObserver?.addOnDrawListener(onDrawListener)
    }

    /**
     * Fetch Bv UGC items from server
     */
    private fun getBvUgcItems() {
        // Only the first request uses a cursor; later pages pass the previous response's next link
        // as the second argument instead.
        if (viewModel.nextCursor.isNullOrEmpty()) {
            viewModel.nextCursor = dataSourceId
        }
        CoroutineLauncher.launch(this@BvUgcVideoListingFragment) {
            viewModel.fetchPage(viewModel.nextCursor, null)
        }
    }

    /**
     * Handles recycler view event
     */
    private fun handleRecyclerScroll() {
        val layoutManager = binding?.rvUgcVideos?.layoutManager
        binding?.rvUgcVideos?.addOnScrollListener(object : EndlessRecyclerOnScrollListener(
            layoutManager as LinearLayoutManager,
        ) {
            // Reports the last page once onScrolled has set isRefreshing, which stops further
            // loadMoreItems calls.
            override fun isLastPage() = viewModel.isRefreshing
            override fun isLoading() = viewModel.isBusy

            override fun loadMoreItems() {
                // Fetches only when the last response carried a non-empty next link; isBusy is set
                // before launching so isLoading blocks a second request meanwhile.
                if (viewModel.lastResponse?.paging?.next.isNullOrEmpty().not()) {
                    viewModel.isBusy = true
                    CoroutineLauncher.launch(this@BvUgcVideoListingFragment) {
                        viewModel.fetchPage(
                            null,
                            viewModel.lastResponse?.paging?.next,
                        )
                    }
                }
            }

            override fun visibleRange(start: Int, end: Int) {

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // These return the first and last positions with any part on screen, not only
                // fully visible ones, and -1 when nothing is laid out.
                val firstCompletelyVisible = layoutManager.findFirstVisibleItemPosition()
                val lastCompletelyVisible = layoutManager.findLastVisibleItemPosition()
                if (viewModel.items != null && lastCompletelyVisible == viewModel.items?.size?.minus(
                        1,
                    )
                ) {
                    // The flag is read from the first item, not the last: with 10 items, showing
                    // position 9 checks items[0].isNextAvailable.
                    if (viewModel.items?.first()?.isNextAvailable != true) {
                        viewModel.isRefreshing = true
                    }
                }
                val newVisibleItems = mutableSetOf<Int>()

                // Example: if the previous set was {2,3} and positions 3 and 4 now pass
                // isItemVisible, only 4 swaps thumbnail for player and starts, and visiblePosition
                // becomes 4. Positions whose view holder is unbound are skipped, and positions
                // failing the check get their thumbnail back.
                for (index in firstCompletelyVisible..lastCompletelyVisible) {
                    val viewHolder =
                        recyclerView.findViewHolderForAdapterPosition(index) as? BvUgcListingAdapter.BvUgcViewHolder
                    if (viewHolder != null) {
                        if (GlobalFunctions.isItemVisible(recyclerView, index)) {
                            newVisibleItems.add(index)
                            if (!visibleItems.contains(index)) {
                                viewHolder.getThumbnailView().hide()
                                viewHolder.getPlayerView().show()
                                playFocusedVideo(index)
                                visiblePosition = index
                            }
                        } else {
                            viewHolder.getThumbnailView().show()
                            viewHolder.getPlayerView().hide()
                        }
                    }
                }
                // Replaced wholesale, so an item that leaves and later returns starts playing
                // again.
                visibleItems.clear()
                visibleItems.addAll(newVisibleItems)
            }
        })
    }

    private fun hideRootViewInitial() {
        // While a page request is in flight, an error does not hide the component.
        if (viewModel.isBusy.not()) {
            binding?.root?.hide()
        }
    }

    private fun loadDataIntoViews() {
        // An empty or null list hides the whole component rather than showing an empty row.
        if (viewModel.items.isNullOrEmpty().not()) {
            viewModel.items?.let { ugcMediaList ->
                bvUgcListingAdapter?.get()?.updateList(ugcMediaList)
            }
        } else {
            binding?.root?.hide()
        }
    }

    private fun openFullScreen(it: String) {
        FullScreenVideoDialogFragment.newInstance(it)
            .show(childFragmentManager, "FullScreenVideo")
    }

    /**
     * Only plays positions whose view holder is currently bound; otherwise the call does nothing.
     */
    fun playFocusedVideo(position: Int) {

        if (position != -1) {
            position.toString()
            val viewHolder =
                binding?.rvUgcVideos?.findViewHolderForAdapterPosition(position) as? BvUgcListingAdapter.BvUgcViewHolder
            viewHolder?.playVideo()
        }
    }

    fun pauseCurrentVideo() {
        // Pauses both the adapter's item at visiblePosition, even when that is -1, and the shared
        // player.
        bvUgcListingAdapter?.get()?.pauseVideoAt(visiblePosition)
        VideoPlayerManager.pausePlayer()
    }

    fun resumeCurrentVideo() {
        // Restarts playback only when a shared player exists and is not already playing, and then
        // only for visiblePosition.
        if (VideoPlayerManager.hasPlayer()) {
            val player = VideoPlayerManager.getPlayer(requireContext())
            if (player?.isPlaying == true) {
                return
            } else {
                playFocusedVideo(visiblePosition)
            }
        }
    }

    /**
     * Updates UI
     */
    fun update(value: Any?) {
        // States are compared by their string form; any other value is ignored. The "error" branch
        // acts only while visible, whereas "api_error" always hides and logs.
        when (value.toString()) {
            "success_bv_ugc_data" -> {
                if (isVisible && isAdded) {
                    loadDataIntoViews()
                }
            }

            "error" -> {
                if (isVisible) {
                    hideRootViewInitial()
                    EmbraceLogger.logInfoWithProps(
                        "Error BV UGC API", mapOf(
                            "line" to "BvUgcListingFragment 183: ${viewModel.errorMessage}"
                        )
                    )
                }
            }

            "api_error" -> {
                hideRootViewInitial()
                EmbraceLogger.logInfoWithProps(
                    "Error BV UGC API", mapOf(
                        "line" to "BvUgcListingFragment 169 ${viewModel.errorMessage}"
                    )
                )
            }
        }
    }

    override fun onResponse(response: String?) {

    }

    class DrawListener(
        dataBinding: FragmentBvUgcVideoListingBinding?,
        private var activity: FragmentActivity?,
    ) : ViewTreeObserver.OnDrawListener {
        /**
         * Holds the binding weakly, so the listener does not keep the view hierarchy alive after
         * onDestroyView.
         */
        private val viewBinding = WeakReference(dataBinding)

        /**
         * True only when the view is shown, has a non-empty global visible rectangle, and that
         * rectangle overlaps the full display size from system resources.
         */
        private fun View.isVisible(): Boolean {
            if (isShown.not()) return false
            val actualPosition = Rect()
            val isGlobalVisible: Boolean = getGlobalVisibleRect(actualPosition)
            val width = Resources.getSystem().displayMetrics.widthPixels
            val height = Resources.getSystem().displayMetrics.heightPixels
            val screen = Rect(0, 0, width, height)
            return isGlobalVisible && Rect.intersects(actualPosition, screen)
        }

        /**
         * Sets the binding's isViewVisible flag to true once the list is on screen; this listener
         * never sets it back to false.
         */
        override fun onDraw() {
            viewBinding.get()?.rvUgcVideos?.let {
                if (it.isVisible()) {
                    if (viewBinding.get()?.getIsViewVisible() == false) {
                        viewBinding.get()?.setIsViewVisible(true)
                    }
                }
            }
        }
    }

}
