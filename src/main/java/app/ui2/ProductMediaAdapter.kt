/*
 * Shows product media as pages sized to the screen width times 1.35, loading images with Glide and
 * playing links that contain "vid" in an ExoPlayer view. onBindViewHolder loads a preview into the
 * image view, registers a draw listener on the holder and calls restartVideo. restartVideo
 * releases any earlier player and has startVideo build a looping one, kept in a SoftReference on
 * the holder. On every draw, checkVisibilityAndPlay compares whether the view is on screen with
 * the holder's last state. Once a player has been prepared, it resumes or stops that player as the
 * view enters or leaves the screen.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.media.AudioManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import app.binding.ProductMediaBinding
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import app.ui.show
import com.elvatix.torrid.model.ProductDetailImages
import java.lang.ref.SoftReference
import java.util.Locale

class ProductMediaAdapter(
    private val context: Context,
    listImages: ArrayList<ProductDetailImages>,
    private var relatedTitle: String?,
    private var relatedSubtitle: String?
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Replaced only through setImages, which copies the given items into a new list.
         */
        var images: ArrayList<ProductDetailImages> = listImages
            private set

        /**
         * Set to true by prepareExoPlayer once any player is built, and set directly through
         * setPlayWhenVisible. While false, a visibility change rebuilds the video instead of
         * resuming it.
         */
        private var playWhenVisible = false

        /**
         * Height-to-width ratio of each page; a 1080 px wide screen gives image views 1458 px
         * tall.
         */
        private val aspectRatio = 1.35

        class VideoErrorListener : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
        }
    }


    /**
     * Builds the player with decoder fallback enabled, and with size thresholds taking priority
     * over buffered-time thresholds in its load control.
     */
    private fun ProductMediaViewHolder.prepareExoPlayer(
        mediaSourceFactory: DefaultMediaSourceFactory,
        mediaSource: ProgressiveMediaSource
    ) {
        // Only a soft reference is stored, so get() may later return null; every use therefore
        // goes through safe calls.
        simpleExoPlayer = SoftReference(
            ExoPlayer.Builder(
                context,
                DefaultRenderersFactory(context)
                    .setEnableDecoderFallback(true)
            )
                .setLoadControl(DefaultLoadControl.Builder()
                    .setPrioritizeTimeOverSizeThresholds(false)
                    .build())
                .setMediaSourceFactory(mediaSourceFactory)
                .build()
                .apply {
                    setMediaSource(mediaSource)
                    // Repeat-one loops the single video, and playWhenReady starts playback as soon
                    // as prepare has buffered enough.
                    repeatMode = Player.REPEAT_MODE_ONE
                    playWhenReady = true
                    playWhenVisible = true
                    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                    audioManager?.let {
                        volume = it.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
                    }
                    prepare()
                }
        )
    }

    private fun ProductMediaViewHolder.resumePlayer() {
        // startVideo may not have run yet for this holder, so the reference is checked before use.
        simpleExoPlayer?.get()?.apply {
            // A stopped player is idle and must be prepared again before it can play.
            if (playbackState == Player.STATE_IDLE) {
                prepare()
            }
            playWhenReady = true
        }
    }

    private fun ProductMediaViewHolder.stopPlayer() {
        // stop leaves the player idle but not released; resumePlayer relies on this to prepare it
        // again.
        simpleExoPlayer?.get()?.apply {
            stop()
        }
    }

    fun registerDrawListener(holder: ProductMediaViewHolder, position: Int) {
        // The holder keeps its current listener, which is removed before a new one is added on
        // each bind. A detached view hands out a new observer, so a listener that could not be
        // removed there does nothing and removes itself on its next draw.
        holder.drawListener?.let { holder.videoView.viewTreeObserver?.removeOnDrawListener(it) }
        val listener = object : ViewTreeObserver.OnDrawListener {
            override fun onDraw() {
                // A listener replaced by a later bind ends up here. It removes itself through
                // post, because ViewTreeObserver does not allow removing an OnDrawListener from
                // inside onDraw.
                if (holder.drawListener !== this) {
                    val stale = this
                    holder.videoView.post {
                        holder.videoView.viewTreeObserver.removeOnDrawListener(stale)
                    }
                    return
                }
                // The position is the one captured at bind time.
                checkVisibilityAndPlay(holder, position)
            }
        }
        holder.drawListener = listener
        holder.videoView.viewTreeObserver?.addOnDrawListener(listener)
    }

    // Reacts only when the video view enters or leaves the screen
    private fun checkVisibilityAndPlay(holder: ProductMediaViewHolder, position: Int) {
        val isVisible = holder.videoView.isViewVisible()

        // The first call only records the state, so nothing plays or stops then; after that, only
        // a change between true and false has any effect.
        if (holder.lastVisibleState != null && isVisible != holder.lastVisibleState) {
            holder.lastVisibleState = isVisible

            if (playWhenVisible) {
                if (isVisible) {
                    holder.resumePlayer()
                } else {
                    holder.stopPlayer()
                }
                // No need to call startVideo again
            } else {
                // Before any player has been prepared, the video is rebuilt from its link instead.
                // elementAtOrNull guards against a position that a later setImages call has pushed
                // out of range.
                images.elementAtOrNull(position)?.link?.lowercase()?.let { url ->
                    if (url.contains("vid")) {
                        restartVideo(holder, images[position].link!!)
                    }
                }
            }
        }
        if (holder.lastVisibleState == null)
            holder.lastVisibleState = isVisible
    }

    fun startVideo(
        holder: ProductMediaViewHolder,
        videoLink: String,
    ) {
        with(holder) {
            // Cross-protocol redirects are allowed, so a link that redirects between http and
            // https still loads.
            val baseDataSource = DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)

            // Stored on the holder, so that restartVideo can tell a video was started earlier and
            // release its player.
            mediaSource = ProgressiveMediaSource.Factory(baseDataSource)
                .createMediaSource(MediaItem.fromUri(videoLink))

            val mediaSourceFactory = DefaultMediaSourceFactory(baseDataSource)
            mediaSource?.let { mediaSource ->
                prepareExoPlayer(mediaSourceFactory, mediaSource)
            }
                this.videoView.apply {


                    visibility = View.VISIBLE
                    // Binds the view to the new player; this is null if the soft reference has
                    // already been cleared.
                    player = simpleExoPlayer?.get()

                    controllerAutoShow = true
                    useController = true
                    setShowNextButton(false)
                    setShowPreviousButton(false)

                    // A new VideoErrorListener is added each time a player is built for this
                    // holder.
                    simpleExoPlayer?.get()?.addListener(VideoErrorListener())
                }

        }
    }


    /**
     * Checks the view against the full device display size taken from Resources.getSystem(). A
     * view scrolled completely off screen gets no visible rect, and getGlobalVisibleRect returns
     * false for it.
     */
    fun View.isViewVisible(): Boolean {
        if (!isShown) {
            return false
        }
        val actualPosition = Rect()
        val isVisible: Boolean = getGlobalVisibleRect(actualPosition)
        val screen = Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels,
            Resources.getSystem().displayMetrics.heightPixels)

        return isVisible && Rect.intersects(actualPosition, screen)
    }


    fun setImages(list: List<ProductDetailImages>) {
        // Copies into a fresh list, so later changes to the caller's list do not show here;
        // notifyDataSetChanged then rebinds every page.
        this.images = ArrayList()
        this.images.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return images.size
    }

    fun restartVideo(holder: ProductMediaViewHolder, videoLink: String,) {
        // The holder's previously started video's player is released here; startVideo builds a new one.
        holder.mediaSource?.let {
            // Releasing the old player frees its decoder before startVideo replaces the holder's
            // reference with a new one.
            holder.simpleExoPlayer?.get()?.release()
           holder.mediaSource = null
        }
        startVideo(holder, videoLink)
    }

    fun setPlayWhenVisible(value: Boolean) {
        playWhenVisible = value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mediaHolder = holder as ProductMediaViewHolder
        // Resets a recycled holder to image mode; video pages switch the player view back on
        // further down.
        mediaHolder.imageView.visibility = View.VISIBLE
        mediaHolder.videoView.visibility = View.GONE
        val displayMetrics = DisplayMetrics()
        // From API 30 the real metrics are read from the context's display. Older versions take
        // them from an Activity's window manager, so the context must be an Activity there or the
        // cast throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display?.getRealMetrics(displayMetrics);
        } else {
            val windowManager = (context as Activity).windowManager
            val display = windowManager?.defaultDisplay
            display?.getMetrics(displayMetrics);
        }
        val screenWidth: Int = displayMetrics.widthPixels
        val h = (screenWidth * aspectRatio).toInt()
        mediaHolder.imageView.layoutParams.height = h
        // A null link leaves the page with only the reset visibility and height, and no image is
        // loaded.
        val sourceString = images[position].link
        if (sourceString != null) {
            // Any link containing "vid" in any letter case is treated as video, for example
            // ".../Video/clip.mp4".
            if (sourceString.lowercase(Locale.getDefault())
                    .contains("vid")
            ) {
                mediaHolder.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                Glide.with(context).load(images[position].link).centerInside()
                    .into(mediaHolder.imageView)
                mediaHolder.videoView.visibility = View.VISIBLE

                // The draw listener is registered before the player is rebuilt. The holder's
                // lastVisibleState is kept from its earlier binds.
                registerDrawListener(mediaHolder, position)
                mediaHolder.videoView.show()
                restartVideo(mediaHolder, sourceString)
            } else {
                mediaHolder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                // Image links get a fixed query suffix appended before they are loaded.
                val nurl = images[position].link + "?\$pdp_hero_standard\$"
                Glide.with(context)
                    .load(nurl)
                    .into(mediaHolder.imageView)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ProductMediaViewHolder(
            ProductMediaBinding
                .inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }

    class ProductMediaViewHolder(view: ProductMediaBinding) : RecyclerView.ViewHolder(view.root) {
        val imageView: PhotoView = view.imgViewBanner
        val videoView: StyledPlayerView = view.videoViewBanner
        /**
         * The listener currently registered for this holder; registerDrawListener replaces it on
         * each bind.
         */
        var drawListener: ViewTreeObserver.OnDrawListener? = null
        var mediaSource: ProgressiveMediaSource? = null
        /**
         * Soft reference to this holder's player; it is null until startVideo runs.
         */
        var simpleExoPlayer: SoftReference<ExoPlayer>? = null
        /**
         * Null until the first draw check; after that it holds the last seen on-screen state.
         */
        var lastVisibleState: Boolean? = null
    }
}
