/*
 * Binds a RecyclerView item that shows a styled text block and CTA buttons under either a
 * Glide-loaded banner image or a muted, looping ExoPlayer video. onCreateViewHolder inflates the
 * layout and stores the parent's context on the delegate. bind then runs alignTextBox, the two
 * heading binders, bindBanner and bindCtaLinks in that order. The image path wins whenever the
 * banner image has a non-empty defaultHost; otherwise a video with a host is sized and given a new
 * player through setUpPlayer and preparePlayer. The context and the player reference live on the
 * delegate rather than the holder, so all holders share them and each video bind replaces the
 * player.
 */
package app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.apmlience.CtaLink
import com.elvatix.torrid.model.apmlience.ExoPlayerModel
import com.elvatix.torrid.model.apmlience.ImageLink
import com.elvatix.torrid.model.apmlience.Video
import com.elvatix.torrid.view.fragments.HomeFragment
import com.torrid.android.R
import app.binding.TextBannerBlockBinding
import app.home2.BaselineTextBlockContent
import app.home2.ContentSlot
import app.home2.ContentUrlHelper
import app.home2.CtaButton2
import app.home2.TextAlignment
import app.home2.TextBoxAligner
import app.home2.applyConstraints
import app.home2.applyTextStyle
import app.home2.dpToPx

import java.lang.ref.SoftReference

/**
 * Binds a content slot that shows either a banner image or an inline video, with a styled text
 * block and CTA buttons underneath. Clicks go to onBannerClicked as either a CTA link or an image
 * link, never both.
 */
class VideoBannerDelegate(
    private val onBannerClicked: (CtaLink?, ImageLink?) -> Unit
) : ItemDelegate<BaselineTextBlockContent>(BaselineTextBlockContent::class.java) {

    /**
     * Set from the parent in onCreateViewHolder and null before the first holder is created; the
     * progress drawable, Glide, the data source and the player are all built from it and are
     * skipped while it is null.
     */
    private var context: Context? = null
    /**
     * Written only on the video path of bindBanner, so it refers to the holder whose video was
     * bound last.
     */
    private var binding: TextBannerBlockBinding? = null
    private var video: Video? = null
    private var item: BaselineTextBlockContent? = null
    /**
     * One player per delegate, not per holder; preparePlayer replaces it on every video bind.
     * Being a SoftReference, get() can return null once the player is collected, so every read is
     * null-guarded.
     */
    lateinit var simpleExoPlayer: SoftReference<ExoPlayer>

    // Scales the video height to the screen width; falls back to 306dp when the video width is unknown.
    private fun scaledVideoHeight(some: ContentSlot?): Int? {
        // Example: a video of 1920 by 1080 on a 1080 px wide screen gives 1080 * (1080 / 1920f) =
        // 607.5, truncated to 607. A known width with a missing height gives 0. Without a context
        // the fallback is null, and applyVideoHeight then leaves the height unchanged.
        val video = some?.video
        val videoHeight = video?.videoHeight ?: 0
        val videoWidth = some?.video?.videoWidth ?: 0
        if (videoWidth != 0) return (videoHeight * (MyApplication.screenWidth / videoWidth.toFloat())).toInt()

        return context?.let { 306.dpToPx(it) }
    }

    /**
     * Both casts throw ClassCastException if the adapter routes another item or holder type here.
     */
    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        bindItem(item as BaselineTextBlockContent, holder as ViewHolder, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = TextBannerBlockBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Overwritten by each new holder, so the delegate keeps the most recent parent's context.
        context = parent.context
        return ViewHolder(binding)
    }

    fun bindItem(model: BaselineTextBlockContent, viewHolder: ViewHolder, payloads: List<Any?>) {
       viewHolder.bind(model)
    }

    /**
     * Inner, so it reads the delegate's context, player and click callback directly.
     */
    inner class ViewHolder internal constructor(
        val binding: TextBannerBlockBinding,
    ) : RecyclerView.ViewHolder(binding.root), TextBoxAligner {

        /**
         * The casts throw at holder creation if an id is missing from the layout or names a
         * different view type.
         */
        private val textBlockLayout =
            binding.root.findViewById<View>(R.id.layoutTextBlock) as ConstraintLayout

        private val headingLayout =
            binding.root.findViewById<View>(R.id.headingView) as ConstraintLayout

        private val ctaLayout =
            binding.root.findViewById<View>(R.id.layoutCtaLink) as LinearLayout

        /**
         * Returns null when no context is set yet. The spinner is started here because Glide shows
         * the placeholder as given.
         */
        fun createProgressDrawable() = context?.let {
            CircularProgressDrawable(it).apply {
                setColorSchemeColors(ContextCompat.getColor(it, R.color.torrid_banner_pink))
                centerRadius = 30f
                strokeWidth = 5f
                start()
            }
        }

        /**
         * Works in two passes on textBlockLayout. The first clones the layout, applies the
         * content's textBlockPlacement (CENTER when empty) to the heading, and applies the result.
         * The second clones that result and ties the heading's top to the bottom of whichever
         * media view bindBanner will show. The background is cleared before any colour is parsed,
         * so a slot without a valid colour shows none.
         */
        override fun alignTextBox(contentSlotView: ContentSlot, isPortrait: Boolean?) {
            val contentSlotStyle = contentSlotView.content
            val listConstraintSet = ConstraintSet()
            val imageConstraintSet = ConstraintSet()
            listConstraintSet.clone(textBlockLayout)
            textBlockLayout.background = null
            contentSlotStyle?.let {
                val context = context
                if (!it.textBlockPlacement.isNullOrEmpty()) {
                    context?.let { context ->
                        listConstraintSet.applyConstraints(
                            headingLayout.id,
                            textBlockLayout.id,
                            it.textBlockPlacement!!,
                            context
                        )
                    }
                } else {
                    context?.let { context ->
                        listConstraintSet.applyConstraints(
                            headingLayout.id,
                            textBlockLayout.id,
                            TextAlignment.CENTER.value,
                            context
                        )
                    }
                }
                if (!it.textBlockBackground.isNullOrEmpty()) {
                    val cb = it.textBlockBackground?.let { bgColor -> ContentUrlHelper.parseColor(bgColor) }
                    // Only applied when the colour parses; otherwise the block has no background,
                    // so a recycled view does not keep its old colour.
                    if (cb != null) textBlockLayout.setBackgroundColor(cb)
                }
            }
            listConstraintSet.applyTo(textBlockLayout)

            // Cloned only after the first set is applied, so the placement constraints carry into
            // this pass and are not overwritten.
            imageConstraintSet.clone(textBlockLayout)

            // Follows the same test as bindBanner: a non-empty defaultHost on the banner image
            // means the image; anything else, including no banner image, means the player.
            if (contentSlotView.bannerImage != null) {
                if (!contentSlotView.bannerImage?.image?.defaultHost.isNullOrEmpty()) {
                    imageConstraintSet.connect(
                        headingLayout.id,
                        ConstraintSet.TOP,
                        binding.bannerImage.id,
                        ConstraintSet.BOTTOM
                    )
                } else {
                    imageConstraintSet.connect(
                        headingLayout.id,
                        ConstraintSet.TOP,
                        binding.playerView.id,
                        ConstraintSet.BOTTOM
                    )
                }
            } else {
                imageConstraintSet.connect(
                    headingLayout.id,
                    ConstraintSet.TOP,
                    binding.playerView.id,
                    ConstraintSet.BOTTOM
                )
            }
            imageConstraintSet.applyTo(textBlockLayout)
        }

        /**
         * Runs the layout pass before the views are shown or hidden; bindBanner sets media
         * visibility only after the constraints are in place.
         */
        fun bind(item: BaselineTextBlockContent) {
            alignTextBox(item, null)
            bindHeading(binding.textBlock.heading, item, item.content?.textBlockWrapDown)
            bindSecondaryHeading(
                binding.textBlock.secondaryHeading, item, item.content?.textBlockWrapDown
            )
            bindBanner(item)
            bindCtaLinks(item)
        }

        fun bindHeading(
            headingView: TextView?,
            item: ContentSlot?,
            textBlockWarpDown: Boolean?
        ) {
            // applyTextStyle runs only when a heading object exists, so a null heading keeps
            // whatever style the recycled view had.
            val headingStyleObj = item?.headingText
            // A heading with empty text is hidden so a recycled view does not keep its old
            // visibility.
            if ((headingStyleObj?.text?.length ?: 0) > 0) headingView?.visibility = View.VISIBLE else headingView?.visibility = View.GONE
            headingView?.text = headingStyleObj?.text
            if (headingStyleObj != null) headingView?.applyTextStyle(headingStyleObj)
        }

        fun bindSecondaryHeading(
            secondaryHeadingView: TextView?,
            item: ContentSlot?,
            textBlockWarpDown: Boolean?
        ) {
            // A missing or empty subheading keeps the view's previous visibility, and its text
            // becomes null.
            val secondaryHeadStyleObj = item?.subheadingText
            // Unlike the heading, visibility is only set, never cleared.
            if ((secondaryHeadStyleObj?.text?.length ?: 0) > 0) secondaryHeadingView?.visibility = View.VISIBLE

            secondaryHeadingView?.text = secondaryHeadStyleObj?.text
            if (secondaryHeadStyleObj != null) secondaryHeadingView?.applyTextStyle(
                secondaryHeadStyleObj
            )
        }

        /**
         * The layout is cleared and hidden first, then shown again only if at least one link has
         * non-empty ctaText. Each such link becomes a CtaButton2 whose click calls onBannerClicked
         * with the link and a null image link.
         */
        fun bindCtaLinks(item: ContentSlot) {
            val ctaLinkList = item.ctaLinks
            ctaLayout.removeAllViews()
            ctaLayout.visibility = View.GONE
            if (ctaLinkList != null) {
                if (ctaLinkList.isNotEmpty()) {
                    // Old buttons are already cleared above, so a null or empty list shows none.
                    ctaLayout.removeAllViews()

                    ctaLinkList.forEach {
                        if (!it.ctaText.isNullOrEmpty()) {
                            ctaLayout.visibility = View.VISIBLE
                            ctaLayout.addView(context?.let { cntx ->
                                CtaButton2(
                                    cntx, it
                                ).setOnCtaClick { ctaLink ->
                                    onBannerClicked.invoke(ctaLink, null)

                                }
                            })

                        }
                    }
                }
            }
        }

        /**
         * Both media views are hidden first, then at most one is shown. The image is chosen when
         * its defaultHost is non-empty, even if a video is present. The video needs a non-empty
         * videoBanner host; with neither, both views stay hidden.
         */
        fun bindBanner(view: BaselineTextBlockContent) {
            binding.bannerImage.visibility = View.GONE
            binding.playerView.visibility = View.GONE
            if (!view.bannerImage?.image?.defaultHost.isNullOrEmpty()) {
                binding.bannerImage.visibility = View.VISIBLE
                loadBannerImage(binding.bannerImage, view)
            } else if (view.video?.videoBanner != null && !view.video?.videoBanner?.defaultHost.isNullOrEmpty()) {
                // These setters write delegate fields, so the values describe the last video slot
                // bound by any holder.
                setBinding(binding)
                setVideo(view.video)
                setItem(view)

                binding.playerView.visibility = View.VISIBLE
                applyVideoHeight(scaledVideoHeight(view))
                setUpPlayer(binding, view.video, view)

            }
        }

        /**
         * Sets playerView's height in textBlockLayout's constraint set; a null height re-applies
         * the cloned set unchanged.
         */
        fun applyVideoHeight(integer: Int?) {
            val listConstraintSet = ConstraintSet()
            listConstraintSet.clone(textBlockLayout)
            integer?.let { binding.playerView.id.let { it1 -> listConstraintSet.constrainHeight(it1, it) } }
            listConstraintSet.applyTo(textBlockLayout)

        }

        /**
         * The URL is built with the base URL included. Glide loads it with a 60-second timeout,
         * automatic disk caching, no animation and no transformation, showing the spinner
         * meanwhile. The click listener is attached even when no context is set.
         */
        fun loadBannerImage(view: ImageView?, item: ContentSlot) {
            view?.let {
                val circularProgressDrawable = createProgressDrawable()

                val bannerImageUrl = ContentUrlHelper.getImageUrl(
                    image = item.bannerImage,
                    withBaseUrl = true
                )
                this@VideoBannerDelegate.context?.let { ctx ->
                    Glide.with(ctx)
                        .load(bannerImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .timeout(60_000)
                        .dontAnimate()
                        .dontTransform()
                        .placeholder(circularProgressDrawable)
                        .into(view)
                }
            }

            view?.setOnClickListener { onContentClicked(item, this, it) }
        }

        /**
         * Reports a click only when the image link has both a non-empty type and a non-empty
         * value, passing a null CTA link.
         */
        private fun onContentClicked(contentSlotView: ContentSlot, vh: ViewHolder, it: View?) {
            if (!contentSlotView.imageLink?.imageUrlTypeForApp.isNullOrEmpty() &&
                !contentSlotView.imageLink?.imageUrlValueForApp.isNullOrEmpty()
            ) {
                onBannerClicked.invoke(null, contentSlotView.imageLink)
            }
        }
    }

    /**
     * Repeats bindBanner's host check. When a context exists it builds a progressive media source
     * for the URL from ContentUrlHelper.getVideoUrl, releases the player attached to this
     * PlayerView, and prepares a new one. It then attaches whatever player the delegate holds,
     * hides the controller, wires surface clicks and records the player in
     * HomeFragment.listActiveVideoPlayers.
     */
    private fun setUpPlayer(binding: TextBannerBlockBinding?, video: Video?, contentSlot: ContentSlot?) {
        if (video?.videoBanner != null && !video.videoBanner?.defaultHost.isNullOrEmpty()) {
            val dataSourceFactory = context?.let {
                DefaultDataSource.Factory(it)
            }

            val videoUrl = ContentUrlHelper.getVideoUrl(video)

            val mediaSource = dataSourceFactory?.let {
                ProgressiveMediaSource.Factory(it).createMediaSource(MediaItem.fromUri(videoUrl))
            }
            val mediaSourceFactory = dataSourceFactory?.let { DefaultMediaSourceFactory(it) }

            if (mediaSource != null && mediaSourceFactory != null) {
                // Released before preparePlayer replaces the shared reference, so the previous
                // player on a recycled view stops decoding.
                binding?.playerView?.player?.release()
                preparePlayer(mediaSourceFactory, mediaSource)
            }

            if (hasPlayer()) {
                binding?.playerView?.player = simpleExoPlayer.get()
                binding?.playerView?.setControllerAutoShow(false)
                binding?.playerView?.useController = false

                setSurfaceClickListener(binding, contentSlot)
                // Adds one entry per video bind.
                simpleExoPlayer.get()?.let { HomeFragment.listActiveVideoPlayers.add(ExoPlayerModel(it)) }
            }
        }
    }

    /**
     * Decoder fallback is enabled, and the load control does not put time thresholds ahead of size
     * thresholds. The player loops its single item, starts playing once prepared, and is muted. If
     * the reference is cleared right after creation, the setup block is skipped.
     */
    fun preparePlayer(
        mediaSourceFactory: DefaultMediaSourceFactory,
        mediaSource: ProgressiveMediaSource
    ) {
        this.context?.let {
            val renderersFactory = DefaultRenderersFactory(it).setEnableDecoderFallback(true)
            simpleExoPlayer = SoftReference(
                ExoPlayer.Builder(it, renderersFactory).setLoadControl(DefaultLoadControl.Builder().setPrioritizeTimeOverSizeThresholds(false).build())
                    .setMediaSourceFactory(mediaSourceFactory).build()
            )
            simpleExoPlayer.get()?.apply {
                setMediaSource(mediaSource)
                repeatMode = Player.REPEAT_MODE_ONE
                playWhenReady = true
                volume = 0f
                prepare()
            }
        }
    }

    /**
     * True once preparePlayer has assigned the field at least once; it does not show whether the
     * soft reference still holds a player.
     */
    fun hasPlayer(): Boolean = ::simpleExoPlayer.isInitialized

    fun setVideo(any: Video?) {
        video = any
    }

    fun setBinding(binding: TextBannerBlockBinding) {
        this.binding = binding
    }

    /**
     * The listener is set on the video surface view rather than on the PlayerView itself.
     */
    fun setSurfaceClickListener(binding: TextBannerBlockBinding?, contentSlot: ContentSlot?) {
        binding?.playerView?.videoSurfaceView?.setOnClickListener {
            onVideoClicked(contentSlot, this, it)
        }
    }

    /**
     * Uses the same rule as the holder's image click: the image link needs a non-empty type and
     * value, and the CTA link is passed as null.
     */
    private fun onVideoClicked(contentSlotView: ContentSlot?, delegate: VideoBannerDelegate, it: View?) {
        if (!contentSlotView?.imageLink?.imageUrlTypeForApp.isNullOrEmpty() &&
            !contentSlotView?.imageLink?.imageUrlValueForApp.isNullOrEmpty()
        ) {
            onBannerClicked.invoke(null, contentSlotView?.imageLink)
        }
    }

    fun setItem(any: BaselineTextBlockContent?) {
        item = any
    }

    /**
     * Returns the context of the most recently created holder, or null before any holder exists.
     */
    fun getContext(): Context? {
        return context
    }

    fun getOnItemClicked(): (CtaLink?, ImageLink?) -> Unit {
        return onBannerClicked
    }
}
