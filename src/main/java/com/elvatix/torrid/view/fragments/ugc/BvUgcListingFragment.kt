/*
 * Shows a horizontal, one-item-per-swipe gallery of UGC media for a product, loading pages through
 * UgcMediaViewModel and drawing them with MediaPlayerAdapter. onCreateView inflates the binding
 * and calls init, which starts collecting the view model's UI state, builds the list, adds the
 * scroll listener and requests the first page. State results arrive in update, which fills the
 * adapter or hides the root. Video goes through the shared ExoPlayerManager, which is paused on
 * pause and on taps and released when the view is destroyed. A DrawListener sends one impression
 * event per inflated binding once the list is on screen.
 */
package com.elvatix.torrid.view.fragments.ugc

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
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.view.fragments.BaseFragment
import checkout.UgcMediaViewModel
import app.network.ResponseListener
import app.binding.BvUgcListingBinding
import app.ui.hide
import app.util.EmbraceLogger
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import obrazo.MediaPlayerAdapter
import player.ExoPlayerManager
import kotlinx.coroutines.launch
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

class BvUgcListingFragment : BaseFragment(), ResponseListener {

    private var binding: BvUgcListingBinding? = null
    val viewModel = UgcMediaViewModel()
    private var componentTitle: String? = ""
    internal val visibleItems = HashSet<Int>()
    private var mContext: SoftReference<Context>? = null
    private var productId: String = ""

    private var onDrawListener: DrawListener? = null
    private var bvUgcListingAdapter: SoftReference<MediaPlayerAdapter>? = null
    /**
     * -1 means no focused item: playFocusedVideo ignores it, while pauseCurrentVideo still passes
     * it to refreshItem.
     */
    internal var visiblePosition = -1

    /**
     * The first call seeds the cursor from the DATA_SOURCE_ID argument, and later calls reuse the
     * existing cursor; the page argument is null here, whereas the load-more closure passes null
     * as the cursor and the response's next page instead.
     */
    private fun getBvUgcItems() {
        if (viewModel.nextCursor.isNullOrEmpty()) {
            val dataSourceID = requireArguments().getString("DATA_SOURCE_ID")
            viewModel.nextCursor = dataSourceID
        }
        CoroutineLauncher.launch(this) { viewModel.fetchPage(viewModel.nextCursor, null) }
    }

    private fun handleRecyclerScroll() {
    // The layout manager is captured when this runs, so it must come after initRecyclerView sets
    // the LinearLayoutManager; init keeps that order.
    val scrollListener = BvUgcListingFragmentHandleRecyclerScrollClosure(this, binding?.rvUgcList?.layoutManager)
    binding?.rvUgcList?.addOnScrollListener(scrollListener)
}


    private fun hideRootViewInitial() {
        // A failure is not allowed to hide the gallery while the view model still reports a
        // request in progress.
        if (viewModel.isBusy.not()) binding?.root?.hide()
    }

    private fun init() {
         viewLifecycleOwner.lifecycleScope.launch {
               // flowWithLifecycle collects only while the view lifecycle is at least STARTED, and
               // the collection ends with the view.
               viewModel.uiStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect(BvUgcListingFragmentInitClosure1x1(this@BvUgcListingFragment))
         }

        initRecyclerView()
        handleRecyclerScroll()
        getBvUgcItems()
        binding?.tvAddMediaGallery?.setOnClickListener {
            pauseCurrentVideo()
            // The upload and submit steps read the shared fields, so they are set back to this
            // gallery's own values before its upload sheet opens.
            arguments?.let {
                // A missing argument keeps whatever the shared field already holds.
                dataSourceMediaUploadId = it.getString("DATA_SOURCE_MEDIA_UPLOAD_ID") ?: dataSourceMediaUploadId
                mediaContainerType = it.getString("MEDIA_CONTAINER_TYPE") ?: mediaContainerType
                mediaContainerId = it.getString("MEDIA_CONTAINER_ID") ?: mediaContainerId
            }
            val fragment = BvUgcImageUploadLanding.get(dataSourceMediaUploadId)
            activity?.supportFragmentManager?.let { fragment.show(it, "bottom_sheet_image_upload") }
        }
    }

    private fun initRecyclerView() {
    // The adapter is only softly held; if it is cleared, later setItems and refreshItem calls are
    // skipped, while the !! below runs right after creation.
    bvUgcListingAdapter = SoftReference(
        MediaPlayerAdapter(context, ArrayList()) { position ->
        if (activity != null && isVisible){
            pauseCurrentVideo() // Pause current video
         // With no items yet, no fragment is built and nothing is shown.
         val fragment = viewModel.items?.let { mediaItems ->
            BvUgcDetailFragment.newInstance(
                position, mediaItems, viewModel.lastResponse,
                productId, viewModel.pageName, viewModel.lastAction
            )
        }
        fragment?.show(childFragmentManager, "bottom_sheet_ugc")
    }    
        
    // Track the click on a UGC tray item
    viewModel.trackProductEvent(
        AnalyticsEvent2.BV_UGC_CLICK_EVENT.value,
        position,
        viewModel.pageName,
        viewModel.lastAction
    )
}

    )
    binding?.rvUgcList?.adapter = bvUgcListingAdapter!!.get()
    // attachToRecyclerView throws if an OnFlingListener is already set, so it is cleared first;
    // the snap helper then stops on one item per fling.
    PagerSnapHelper()
        .also { binding?.rvUgcList?.onFlingListener = null }
        .attachToRecyclerView(binding?.rvUgcList)
    binding?.rvUgcList?.layoutManager =
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    binding?.tvTitle?.text = componentTitle
// lastAction is sent as the gallery id, which ends up as the impression's event_action.
onDrawListener = DrawListener(binding, activity, viewModel.pageName, viewModel.lastAction)
binding?.rvUgcList?.viewTreeObserver?.addOnDrawListener(onDrawListener)

}


    private fun loadDataIntoViews() {
        // Both a null list and an empty list hide the whole component.
        if (!(viewModel.items.isNullOrEmpty())) {
            viewModel.items?.let { bvUgcListingAdapter?.get()?.setItems(it) }
        } else {
            binding?.root?.hide()
        }
    }

    // Calls the adapters function to play the video for the focused video
    internal fun playFocusedVideo(position: Int) {
        if(position != -1) {
            // Returns null when that position is not laid out, and the safe cast then skips
            // playback.
            val viewHolder =
                binding?.rvUgcList?.findViewHolderForAdapterPosition(position) as? MediaPlayerAdapter.PlayerViewHolder
            viewHolder?.playVideo(false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The stored reference is the activity, not the context passed in.
        mContext = SoftReference(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BvUgcListingBinding.inflate(inflater, container, false)
        // Reset on every new view so a recreated view can send its impression again.
        binding?.impressionTracked = false
        init()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ExoPlayerManager.release()
        // Removed before binding is cleared, because the observer is only reachable through the
        // binding.
        binding?.rvUgcList?.viewTreeObserver?.removeOnDrawListener(onDrawListener)
        onDrawListener = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        pauseCurrentVideo()
    }

    override fun onResponse(responseString: String?) {

    }

    fun pauseCurrentVideo() {
        bvUgcListingAdapter?.get()?.refreshItem(visiblePosition)
        ExoPlayerManager.pause()
    }

    fun resumeCurrentVideo() {
        // Playback restarts only when the player is ready and not already playing.
        if (ExoPlayerManager.isReady()) {
            val player = ExoPlayerManager.getPlayer(requireContext())
            if (player?.isPlaying == true) return
            playFocusedVideo(visiblePosition)
        }
    }

    fun update(arg: Any?) {
        // A null arg becomes "null" and matches no case; "api_error" hides the root even when the
        // fragment is not visible.
        when (arg.toString()) {
            "success_bv_ugc_data" -> if (isVisible && isAdded) {
                loadDataIntoViews()
            }

            "error" -> if (isVisible) {
               hideRootViewInitial()
               EmbraceLogger.logInfoWithProps("Error BV UGC API", mapOf("line" to "BvUgcListingFragment 183: ${viewModel.errorMessage}"))
            }

            "api_error" -> {
                hideRootViewInitial()
                EmbraceLogger.logInfoWithProps("Error BV UGC API", mapOf("line" to "BvUgcListingFragment 169 ${viewModel.errorMessage}"))
            }
        }
    }

    @Keep
    companion object {
        /**
         * These are static, so the last fragment built by get overwrites them; each instance sets
         * its own back from its arguments when its add-media link is tapped.
         */
        var mediaContainerType = ""
        var mediaContainerId = ""
        var dataSourceId = ""
        var dataSourceMediaUploadId = ""

        /**
         * Nullable strings go through toString, so a null mediaContainerType is stored as "null",
         * but DATA_SOURCE_ID is put as given, so a null dataSourceId leaves getBvUgcItems with a
         * null cursor.
         */
        fun get(
            dataSourceId: String? = "",
            componentTitle: String? = "",
            productID: String,
            mediaContainerType: String? = "",
            mediaContainerId: String? = "",
            pageName: String? = "",
            lastAction: String? = "",
            dataSourceMediaUploadId: String? = ""
        ) = BvUgcListingFragment().apply {
            // The title and product id are not in the arguments Bundle; only the ids below survive
            // fragment recreation.
            this.componentTitle = componentTitle
            this.productId = productID
            BvUgcListingFragment.mediaContainerType = mediaContainerType.toString()
            BvUgcListingFragment.mediaContainerId = mediaContainerId.toString()
            BvUgcListingFragment.dataSourceId = dataSourceId.toString()
            BvUgcListingFragment.dataSourceMediaUploadId = dataSourceMediaUploadId.toString()
            // Like the title, these live only on this instance's view model, and a recreated
            // fragment gets a new view model without them.
            viewModel.pageName = pageName
            viewModel.lastAction = lastAction
            val args = Bundle().apply {
                putString("DATA_SOURCE_ID", dataSourceId)
                putString("DATA_SOURCE_MEDIA_UPLOAD_ID", dataSourceMediaUploadId.toString())
                putString("MEDIA_CONTAINER_TYPE", mediaContainerType.toString())
                putString("MEDIA_CONTAINER_ID", mediaContainerId.toString())
            }
            arguments = args
        }
    }

    /**
     * The binding is held weakly, so the listener never keeps a destroyed view alive.
     */
    class DrawListener(
        binding: BvUgcListingBinding?,
        private var activity: FragmentActivity?,
        private var pageName: String?,
        private var galleryId: String?
    ) : ViewTreeObserver.OnDrawListener {
        private val viewBinding = WeakReference(binding)

        // Checks whether the view is shown and intersects the screen
        private fun View.isVisible(): Boolean {
            // A view counts as visible when it is shown and its on-screen rectangle overlaps the
            // full display size taken from system resources.
            if (!isShown) return false
            val rect = Rect()
            val locals = getGlobalVisibleRect(rect)
            val screen = Rect(
                0,
                0,
                Resources.getSystem().displayMetrics.widthPixels,
                Resources.getSystem().displayMetrics.heightPixels
            )
            return locals && Rect.intersects(rect, screen)
        }

        // Sends the UGC impression event
        private fun trackUgcImpression(){
            val attributes = mapOf("page_name" to pageName.orEmpty(), "event_action" to galleryId.orEmpty())
            TealiumTracker.trackEvent(AnalyticsEvent2.BV_UGC_IMPRESSION_EVENT.value, attributes)
        }

        override fun onDraw() {
            // The checks use == true and == false, so a cleared binding or a list that is not
            // visible does nothing, and the flag limits sending to once per binding.
            if (viewBinding.get()?.rvUgcList?.isVisible() == true && viewBinding.get()?.impressionTracked == false ){
                viewBinding.get()?.impressionTracked = true
                trackUgcImpression()
            }
        }
    }



}
