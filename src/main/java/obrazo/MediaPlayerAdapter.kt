/*
 * Shows each Items entry either as a video player or as a still image, using the detail views when
 * startMuted is true and the listing views otherwise. Binding only prepares views and records the
 * video URL on the holder. Playback starts when playVideo is called on a holder, which drives the
 * shared ExoPlayerManager. Volume buttons swap between a mute and a full-volume icon, and
 * refreshItem sets a flag that makes the next video bind hide both buttons. Row clicks report the
 * adapter position through onItemClick.
 */
package obrazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.elvatix.torrid.model.bvcuralate.Items
import com.elvatix.torrid.utils.GlobalFunctions
import app.binding.PlayerItemBinding
import app.ui.hide
import app.ui.show
import com.bumptech.glide.load.engine.DiskCacheStrategy
import player.ExoPlayerManager

class MediaPlayerAdapter(
    val context : Context?,
    listOptions: ArrayList<Items>,
    var startMuted: Boolean? = false,
    private val onItemClick: ((position: Int) -> Unit)?
) : RecyclerView.Adapter<MediaPlayerAdapter.PlayerViewHolder>() {

    /**
     * Overwritten on every bind, so it holds the most recently bound holder, not necessarily a
     * visible one.
     */
    private var currentHolder: PlayerViewHolder? = null

    /**
     * Cleared only when a video row binds; binding an image row leaves it set.
     */
    private var resetPending = false

    private var items: ArrayList<Items> = listOptions

    class PlayerViewHolder(view: PlayerItemBinding) : RecyclerView.ViewHolder(view.root) {
        val productImage = view.imgViewBvProduct
        val listingPlayer = view.playerViewListing
        val productDetailImage = view.imgViewBvProductDetail
        val detailPlayer = view.playerViewDetail
        val volumeMuteButton = view.imgVolumeMute
        val volumeFullButton = view.imgVolumeFull
        var videoUrl: String? = null

        val artworkImage = view.artworkImageView
        val artworkImageDetail = view.artworkImageViewDetail


        /**
         * A muted player hides the matching artwork, and an unmuted one shows it.
         */
        private fun onVolumeChanged(isDetail: Boolean, isMuted: Boolean) {
            if (!isDetail)
                setVisibleOrHidden(isMuted, artworkImage)
            else
                setVisibleOrHidden(isMuted, artworkImageDetail)
        }

        /**
         * Only records the URL and hides the player controls; nothing plays until playVideo.
         */
        fun bindVideo(videoUrl: String, player: StyledPlayerView?) {
            this.videoUrl = videoUrl
            player?.useController = false
        }

        private fun setVisibleOrHidden(
            condition: Boolean,
            view: ImageView
        ) {
            if (condition) view.hide() else view.show()
        }

        fun playVideo(IsDetailView: Boolean) {
            // An empty URL marks the row as an image: both volume buttons are hidden when either
            // product image is visible, and the shared playback is stopped.
            if (videoUrl.isNullOrEmpty()) {
                if (productImage?.visibility == View.VISIBLE || productDetailImage?.visibility == View.VISIBLE) {
                    volumeFullButton?.hide()
                    volumeMuteButton?.hide()
                }
                ExoPlayerManager.setPlaying(false)
                ExoPlayerManager.stopPlayback()
                return
            }

            ExoPlayerManager.setPlaying(true)

            volumeFullButton?.hide()
            volumeMuteButton?.show()
            // Brought to the front so it is drawn over the player view.
            volumeMuteButton.bringToFront()

            val player = if(!IsDetailView)listingPlayer else detailPlayer

            // The manager reports mute changes through this callback, which updates the artwork
            // belonging to the player chosen above.
            ExoPlayerManager.play(
                player,
                videoUrl!!
            ) { isMuted ->
                onVolumeChanged(IsDetailView, isMuted)
            }
        }

    }

    fun resetViewHolder(holder: PlayerViewHolder) {
        holder.volumeFullButton.hide()
        holder.volumeMuteButton.hide()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(list: List<Items>) {
        items = ArrayList()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun refreshItem(position: Int) {
        resetPending = true
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        currentHolder = holder
        if (context != null) {
            // startMuted picks the view set: true uses the detail image and player, while false or
            // null uses the listing ones.
            val productImage = if (startMuted==true)currentHolder?.productDetailImage else currentHolder?.productImage
            val listingPlayer = if (startMuted==true)currentHolder?.detailPlayer else currentHolder?.listingPlayer
            val item = items[position]
            val productLink = item.media?.original?.link.toString()

            // A row counts as a video only when its type is video and the original link is
            // neither null nor empty.
            val isVideo = item.media?.type == "video" && !item.media?.original?.link.isNullOrEmpty()
            if (isVideo) {
                listingPlayer?.show()
                productImage?.hide()
                // After refreshItem, this bind hides both volume buttons instead of showing the
                // mute icon, then consumes the flag.
                if(!resetPending)
                {
                    holder.volumeMuteButton.show()
                    holder.volumeMuteButton.bringToFront()
                }
                else
                {
                    resetViewHolder(holder)
                    resetPending = false
                }
                holder.bindVideo( productLink, listingPlayer)
            } else
            {
                // Detaching the player keeps a recycled holder from showing a previous row's
                // video.
                listingPlayer?.player = null
                listingPlayer?.hide()

                productImage?.show()

                resetViewHolder(holder)
                // An empty URL makes a later playVideo on this holder stop playback instead of
                // playing.
                holder.bindVideo(  "",listingPlayer)

                val options = GlobalFunctions.getGlideErrorPlaceholder(context)
                productImage?.let {
                    Glide.with(context).load(productLink)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).timeout(60000).dontAnimate()
                        .dontTransform().error(options)
                        .into(it)
                }
                // Image rows return here, so they get no volume listeners and no posters.
                return
            }

            // Tapping the mute icon sets volume to 1 and swaps to the full icon; tapping that icon
            // sets volume to 0 and swaps back. showListingPlayer and showDetailPlayer only change
            // which icon is visible, and if the view has no player yet, only the icons change.
            holder.volumeMuteButton.setOnClickListener {
                listingPlayer?.player?.volume = 1f
                showListingPlayer(holder)
            }

            holder.volumeFullButton.setOnClickListener {
                listingPlayer?.player?.volume = 0f
                showDetailPlayer(holder)
            }

            // Both artwork views get the poster, whichever view set is in use.
            loadPoster(context,item,holder.artworkImage)
            loadPoster(context,item,holder.artworkImageDetail)
        } // context ends

    }

    fun showListingPlayer(holder : PlayerViewHolder) {
        holder.volumeFullButton.show()
        holder.volumeFullButton.bringToFront()
        holder.volumeMuteButton.hide()
    }

    fun showDetailPlayer(holder : PlayerViewHolder) {
        holder.volumeFullButton.hide()
        holder.volumeMuteButton.show()
        holder.volumeMuteButton.bringToFront()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        // The click listener is attached once at creation and reads the position when tapped, so
        // moved rows report their current position.
        return attachClickListener(
            PlayerViewHolder(
                PlayerItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        ) { position, _ ->
            invokeItemClick(position)
        }
    }

    /**
     * Unlike the product image, the poster load has no error placeholder; a null view skips the
     * load.
     */
    private fun loadPoster(
        context: Context,
        item: Items,
        binding: ImageView?) {
        binding?.let {
            Glide.with(context)
                .load(item.media?.poster?.original?.link.toString())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .timeout(60000)
                .dontAnimate()
                .dontTransform()
                .into(it)
        }

    }

    private fun <T : RecyclerView.ViewHolder> attachClickListener(viewHolder: T, listener: (Int, Int) -> Unit): T {
        viewHolder.itemView.setOnClickListener { listener(viewHolder.absoluteAdapterPosition, viewHolder.itemViewType) }
        return viewHolder
    }

    private fun invokeItemClick(position: Int) {
        // NO_POSITION, e.g. for a row being removed, is not reported.
        if(position!=RecyclerView.NO_POSITION)onItemClick?.invoke(position)
    }

}
