/*
 * Backs a RecyclerView gallery of product media. Every row loads its link into an image view with
 * Glide, and rows whose link contains "vid" also get a video player. One ExoPlayer, held through a
 * soft reference, is shared by the whole adapter: each video bind goes through replaceVideo,
 * bindVideo and preparePlayer, which rebuild that player and attach it to the row's
 * StyledPlayerView. A draw listener on each holder tracks whether the video is on screen and,
 * through the shared lastVisible and autoPlay flags, pauses, resumes or reloads it. Tapping a row
 * opens ProductImagesFragment with the images, sizes and product detail passed as arguments.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.PdpBannerBinding
import app.ui.show
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.gson.Gson
import com.elvatix.torrid.model.ProductDetailData
import com.elvatix.torrid.model.ProductDetailImages
import com.elvatix.torrid.view.fragments.ProductImagesFragment
import com.torrid.android.R
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import java.lang.ref.SoftReference

class ProductImagesAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backs getItemCount and onBindViewHolder; setImages replaces it wholesale, and
     * openProductImages serializes it to JSON.
     */
    var images = ArrayList<ProductDetailImages>()
    /**
     * Only forwarded to the gallery fragment as JSON; changing it does not rebind any rows.
     */
    private var sizes = ArrayList<Any>()
    private var productDetail: ProductDetailData? = null
    /**
     * Visibility recorded on the last draw, shared by every holder's listener; it stays null until
     * the first draw, so that draw only records a baseline.
     */
    private var lastVisible: Boolean? = null
    /**
     * Non-null once a video has been bound; replaceVideo reads it to decide whether the current
     * player must be stopped first.
     */
    private var mediaSource: ProgressiveMediaSource? = null
    /**
     * The player can be cleared under memory pressure, so every use goes through get() and does
     * nothing once the reference is empty.
     */
    private var playerRef: SoftReference<ExoPlayer>? = null
    /**
     * When true, visibility changes pause or resume the player; when false, a row coming into view
     * reloads its video instead. Only setAutoPlay can set it to false.
     */
    private var autoPlay: Boolean = false

    private fun preparePlayer(
        mediaSourceFactory: DefaultMediaSourceFactory,
        mediaSource: ProgressiveMediaSource
    ) {
        // A new player is built on every call and the soft reference is replaced; an earlier
        // player is released first.
        playerRef?.get()?.release()
        // Decoder fallback lets the player try another decoder when the first one fails to
        // initialise.
        val dataSourceFactory = DefaultRenderersFactory(context).setEnableDecoderFallback(true)
        playerRef = SoftReference(
            ExoPlayer.Builder(context, dataSourceFactory)
                .setLoadControl(
                    DefaultLoadControl.Builder().setPrioritizeTimeOverSizeThresholds(false).build()
                ).setMediaSourceFactory(mediaSourceFactory)
                .build()
        )
        // REPEAT_MODE_ONE loops the single clip, and playWhenReady starts playback as soon as
        // prepare has buffered enough.
        playerRef?.get()?.let { player ->
            player.setMediaSource(mediaSource)
            player.repeatMode = Player.REPEAT_MODE_ONE
            player.setPlayWhenReady(true)
            autoPlay = true
            // Copies the current music-stream volume to the player; if the audio service is
            // unavailable, the player keeps its default volume.
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            if (audioManager != null) {
                player.setDeviceVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
            }
            // Called last, so the source, repeat mode and volume are already in place when loading
            // begins.
            player.prepare()
        }
    }

    /**
     * Each row has both views; onBindViewHolder decides which one is shown, and drawListener holds
     * the listener currently registered for this holder.
     */
    class MediaViewHolder(binding: PdpBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val imageView: ImageView = binding.imgViewBanner
        val videoView: StyledPlayerView = binding.videoViewBanner
        var drawListener: ViewTreeObserver.OnDrawListener? = null
    }

    /**
     * Only clears playWhenReady, so the buffered position is kept for resumeVideo. It also sets
     * autoPlay, which keeps the draw listener in pause/resume mode.
     */
    fun pauseVideo() {
        playerRef?.get()?.setPlayWhenReady(false)
        autoPlay = true
    }

    /**
     * Needs the view shown, a non-empty global visible rect and an overlap with the whole display.
     * For example, on a 1080x2340 display a rect (0,2000,1080,2600) intersects (0,0,1080,2340), so
     * the result is true.
     */
    fun isVisibleOnScreen(view: View): Boolean {
        if (!view.isShown) {
            return false
        }
        val actualPosition = Rect()
        val isVisible = view.getGlobalVisibleRect(actualPosition)
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val screen = Rect(0, 0, screenWidth, screenHeight)
        return isVisible && Rect.intersects(actualPosition, screen)
    }

    fun bindVideo(holder: MediaViewHolder, url: String) {
        // Cross-protocol redirects are followed, so an http-to-https redirect does not fail the
        // load.
        val dataSourceFactory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
        mediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
                MediaItem.fromUri(url)
            )
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        mediaSource?.let { preparePlayer(mediaSourceFactory, it) }
        holder.videoView.visibility = View.VISIBLE
        // The view gets the newly built shared player; controls appear only on touch, and
        // next/previous are hidden because each row holds one clip.
        holder.videoView.player = playerRef?.get()
        holder.videoView.setControllerAutoShow(false)
        holder.videoView.setUseController(true)
        holder.videoView.setShowNextButton(false)
        holder.videoView.setShowPreviousButton(false)
        // A fresh player is built on each bind, so the error listener is added to every new
        // player.
        playerRef?.get()?.addListener(PlayerErrorDefaultListener())
    }

    override fun getItemCount(): Int {
        return images.size
    }

    private fun onViewClick(
        event: (Int, Int) -> Unit,
        holder: RecyclerView.ViewHolder,
        view: View
    ) {
        // adapterPosition is forwarded as is, including NO_POSITION (-1) if the holder has already
        // left the adapter.
        event.invoke(holder.adapterPosition, holder.itemViewType)
    }

    /**
     * Makes the whole row clickable and returns the same holder, so the call can wrap construction
     * in onCreateViewHolder.
     */
    fun setClickListener(holder: RecyclerView.ViewHolder, event: (position: Int, type: Int) -> Unit): RecyclerView.ViewHolder {
        holder.itemView.setOnClickListener { view ->
            this.onViewClick(event, holder, view)
        }
        return holder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val pdpBannerBinding = PdpBannerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // onGalleryClick uses only the position; the view type is dropped.
        return setClickListener(MediaViewHolder(pdpBannerBinding)) { position: Int, type: Int ->
            onGalleryClick(position, type)
        }
    }

    /**
     * Copies into a new list, so later changes to the caller's list do not reach the adapter;
     * every row is then rebound.
     */
    fun setImages(list: List<ProductDetailImages>) {
        images = ArrayList()
        images.addAll(list)
        notifyDataSetChanged()
    }

    fun setSizes(sizes: List<Any>) {
        this.sizes = ArrayList()
        this.sizes.addAll(sizes)
    }

    fun setProductDetail(pdd: ProductDetailData) {
        this@ProductImagesAdapter.productDetail = pdd
    }

    /**
     * The cast holds because onCreateViewHolder creates only MediaViewHolder. Each bind resets to
     * image shown and video hidden, so a recycled row does not keep an earlier video; a null link
     * leaves it that way with nothing loaded.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MediaViewHolder
        viewHolder.imageView.visibility = View.VISIBLE
        viewHolder.videoView.visibility = View.GONE
        if (images[position].link != null) {
            if (images[position].link?.lowercase()?.contains("vid")!!) {
                Glide.with(context).load(images[position].link).centerInside().into(viewHolder.imageView)
                val dm = DisplayMetrics()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    context.display?.getRealMetrics(dm)
                } else {
                    (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
                }
                // Each video bind registers visibility tracking for the holder and then rebuilds
                // the shared player for this link.
                viewHolder.videoView.visibility = View.VISIBLE
                addDrawListener(viewHolder, position)
                viewHolder.videoView.show()
                replaceVideo(viewHolder, images[position].link!!)
            } else {
                // The suffix is appended after the link, e.g. ".../a.jpg" becomes
                // ".../a.jpg?$pdp_hero_standard$"; the escaped \$ keeps Kotlin from reading it as
                // a template.
                val widthCustomized: String = images[position].link + "?\$pdp_hero_standard\$"
                Glide.with(context).load(widthCustomized).into(viewHolder.imageView)
                // Binding an image row pauses the shared player, which belongs to whichever video
                // row was bound last.
                pauseVideo()
            }
        }
    }

    // Pauses or resumes playback as the video view moves in or out of the screen
    fun addDrawListener(holder: MediaViewHolder, position: Int) {
        holder.videoView.viewTreeObserver.let {
            // A new draw listener is added each bind; the holder's previous one is removed and
            // made inert, so only the latest bind's listener acts.
            holder.drawListener?.let { old -> it?.removeOnDrawListener(old) }
            val listener = object : ViewTreeObserver.OnDrawListener {
                override fun onDraw() {
                    // Identity check against the holder's current listener. A stale listener
                    // removes itself in a posted runnable because ViewTreeObserver rejects
                    // removing an OnDrawListener from inside onDraw.
                    if (holder.drawListener !== this) {
                        val stale = this
                        holder.videoView.post {
                            holder.videoView.viewTreeObserver.removeOnDrawListener(stale)
                        }
                        return
                    }
                    val isVisible = isVisibleOnScreen(holder.videoView)
                    // Acts only on a change from the previous draw: with lastVisible true, a draw
                    // that finds the view off screen and autoPlay true calls pauseVideo, and the
                    // next visible draw calls resumeVideo.
                    if (lastVisible != null && isVisible != lastVisible) {
                        lastVisible = isVisible
                        if (autoPlay) {
                            if (!isVisible) {
                                pauseVideo()
                            } else {
                                resumeVideo()
                            }
                        } else {
                            // Uses the position captured at bind time; getOrNull skips the reload
                            // if the list has since shrunk below it.
                            if (images.getOrNull(position)?.link?.lowercase()
                                    ?.contains("vid") == true
                            ) {
                                replaceVideo(holder, images[position].link!!)
                            }
                        }
                    }
                    if (lastVisible == null) {
                        lastVisible = isVisible
                    }
                }
            }
            // Stored before registering, so the identity check in onDraw already treats this
            // listener as current.
            holder.drawListener = listener
            it?.addOnDrawListener(listener)
        }
    }

    private fun onGalleryClick(position: Int, type: Int) {
        this.openProductImages(position)
    }

    /**
     * On the first bind mediaSource is null and nothing is stopped; otherwise the old player is
     * stopped here, and preparePlayer then releases it.
     */
    fun replaceVideo(holder: MediaViewHolder, url: String) {
        if (mediaSource != null) {
            playerRef?.get()?.stop()
            mediaSource = null
        }
        bindVideo(holder, url)
    }

    /**
     * The fragment receives the images and sizes as JSON, the tapped index, and the product id and
     * category (null until setProductDetail is called). It is added on top of R.id.rlBaseActivity
     * and put on the back stack under its tag. If the context is not an AppCompatActivity, nothing
     * happens.
     */
    fun openProductImages(position: Int) {
        val fragment = ProductImagesFragment()
        val bundle = Bundle()
        Gson().toJson(images).let { bundle.putString("product_images", it) }
        Gson().toJson(sizes).let { bundle.putString("sizes", it) }
        bundle.putInt("index", position)
        bundle.putString("product_id", productDetail?.id)
        bundle.putString("primary_cat", productDetail?.cProductSubcategory)
        fragment.arguments = bundle
        (context as? AppCompatActivity)?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.fragment_in, R.anim.exit,
                R.anim.exit, R.anim.fragment_out
            )
            ?.add(
                R.id.rlBaseActivity, fragment, context.getString(
                    R.string.fragment_id_product_images
                )
            )
            ?.addToBackStack(context.getString(R.string.fragment_id_product_images))
            ?.commit()
    }

    /**
     * Continues from the buffered position kept by pauseVideo.
     */
    fun resumeVideo() {
        playerRef?.get()?.setPlayWhenReady(true)
        autoPlay = true
    }

    /**
     * The only way to switch the draw listener into reload mode; the next pause, resume or player
     * build sets autoPlay back to true.
     */
    fun setAutoPlay(b: Boolean) {
        autoPlay = b
    }
}
