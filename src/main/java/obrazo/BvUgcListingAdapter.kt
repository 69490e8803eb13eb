/*
 * Lists customer videos in a RecyclerView, each row bound to a poster image and to the single
 * player kept by VideoPlayerManager. Binding resets a row to its poster with no player attached,
 * so a video plays only when a caller runs playVideo on a holder and stops through pauseVideoAt.
 * The adapter keeps the RecyclerView it is attached to so that it can find a row's holder by
 * position, and updateList swaps the whole list.
 */
package obrazo

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlayerItemBinding
import app.ui.hide
import app.ui.show
import com.bumptech.glide.Glide
import com.elvatix.torrid.model.bvcuralate.Items
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import player.VideoPlayerManager

/**
 * The customer-video list: each row shows the video's poster; the screen swaps poster and player for
 * the rows in view and plays the focused one in the list's one player. A tap hands the row's
 * position and video link to the screen.
 */
class BvUgcListingAdapter(
    private val context: Context?,
    private var items: MutableList<Items>,
    private val onItemClick: (position: Int, videoSrc: String?) -> Unit
) : RecyclerView.Adapter<BvUgcListingAdapter.BvUgcViewHolder>() {

    /**
     * Set while attached; pauseVideoAt needs it to look up a position's holder, and it is cleared
     * on detach so a detached list is not kept.
     */
    private var recyclerView: RecyclerView? = null

    class BvUgcViewHolder(private val binding: PlayerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set at bind from the item's original media link; when the item has none it is null, and
         * playVideo then does nothing.
         */
        var videoUrl: String? = null

        fun getThumbnailView(): ImageView = binding.imgViewBvProduct

        fun getPlayerView(): StyledPlayerView = binding.playerViewListing

        /**
         * Attaches the shared player to this row's view with its controls hidden, then loads the
         * row's link and starts it; it returns early without a link or when getPlayer gives null.
         */
        fun playVideo() {
            val url = videoUrl ?: return
            val player = VideoPlayerManager.getPlayer(itemView.context) ?: return
            binding.playerViewListing.useController = false
            binding.playerViewListing.player = player
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
            player.play()
        }

        /**
         * Pauses only if the shared player is attached to this row's view; binding clears that, so
         * a rebound row leaves playback alone.
         */
        fun pauseVideo() {
            if (binding.playerViewListing.player != null) VideoPlayerManager.pausePlayer()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: List<Items>) {
        // Copies the list, so later edits to the caller's list don't reach the adapter without a
        // notify.
        items = list.toMutableList()
        notifyDataSetChanged()
    }

    /** Pauses the row at [position] if it is on screen; -1 (nothing focused yet) does nothing. */
    fun pauseVideoAt(position: Int) {
        if (position == -1) return
        (recyclerView?.findViewHolderForAdapterPosition(position) as? BvUgcViewHolder)?.pauseVideo()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BvUgcViewHolder =
        BvUgcViewHolder(PlayerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BvUgcViewHolder, position: Int) {
        val item = items[position]
        holder.videoUrl = item.media?.original?.link
        // A recycled holder may still carry the player from an earlier row, so binding detaches it
        // and shows the poster again.
        holder.getPlayerView().player = null
        holder.getPlayerView().hide()
        holder.getThumbnailView().show()
        context?.let {
            Glide.with(it).load(item.media?.poster?.original?.link).into(holder.getThumbnailView())
        }
        holder.itemView.setOnClickListener {
            // Reads the position at tap time, so a row that has moved reports where it is now;
            // NO_POSITION, for a row being removed, is skipped.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClick(pos, holder.videoUrl)
        }
    }
}
