/*
 * Binds banner items into RecyclerView cards that show a text block, CTA buttons, and either a
 * Glide-loaded image or a muted, looping ExoPlayer video. Control starts in onCreateViewHolder,
 * which captures the context. Each bind then runs bindTextAndCta, which aligns the text box, fills
 * the heading and subheading, builds the buttons, and posts measureAndLayout. That posted step
 * sizes the media and binds the image or video. The context, the binding and video fields, and the
 * player reference belong to the adapter and are shared by all holders, so each video bind
 * overwrites them. Image, video-surface and button clicks all reach the onBannerClicked callback.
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
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.apmlience.CtaLink
import com.elvatix.torrid.model.apmlience.ExoPlayerModel
import com.elvatix.torrid.model.apmlience.HomeContent
import com.elvatix.torrid.model.apmlience.ImageLink
import com.elvatix.torrid.model.apmlience.Video
import com.elvatix.torrid.view.fragments.HomeFragment
import com.torrid.android.R
import app.binding.HomeBannerBinding
import app.home2.BannerType
import app.home2.ContentPosition
import app.home2.ContentUrlHelper
import app.home2.CtaButton2
import app.home2.TextAlignment
import app.home2.TextBlockContent
import app.home2.TextBoxAligner
import app.home2.applyConstraints
import app.home2.applyTextStyle
import app.home2.dpToPx
import app.home2.getSlotSize
import app.home2.ContentSlot
import java.lang.ref.SoftReference

/**
 * onBannerClicked receives a CtaLink from a button or an ImageLink from the image or video
 * surface, with the other argument null.
 */
class HomeBannerAdapter(
    val onBannerClicked: (CtaLink?, ImageLink?) -> Unit
) : ItemDelegate<TextBlockContent>(TextBlockContent::class.java) {

    /**
     * Set from the latest parent in onCreateViewHolder. Placeholders, dp conversions, Glide loads,
     * button creation and player building are all skipped while it is null.
     */
    var context: Context? = null
        private set
    /**
     * Assigned only by bindBannerImage for video banners, so it holds the binding of the last
     * video holder bound, not this holder's own.
     */
    var binding: HomeBannerBinding? = null
    var video: Video? = null

    /**
     * Every video bind that creates a player replaces this reference. get() returns null once the
     * player has been collected, so callers go through get()?.
     */
    private lateinit var simpleExoPlayer: SoftReference<ExoPlayer>

    /**
     * These unchecked casts throw ClassCastException if the item is not a TextBlockContent or the
     * holder did not come from onCreateViewHolder.
     */
    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        bindItem(item as TextBlockContent,  holder as BannerViewHolder, payloads)
    }

    /**
     * The binding is inflated with attachToRoot false because RecyclerView attaches the item view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder {
        val binding = HomeBannerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        if (parent.context != null) {
            context = parent.context
        }
        return BannerViewHolder(binding)
    }

    /**
     * Payloads are not read, so even a partial update rebinds the whole banner.
     */
    fun bindItem(
        model: TextBlockContent,
        viewHolder: BannerViewHolder,
        payloads: List<Any?>
    ) {
        viewHolder.bindTextAndCta(model)
    }

    /**
     * Inner so that it can reach the adapter's context, its callback and the video helpers below.
     */
    inner class BannerViewHolder(
        val binding : HomeBannerBinding
    ) : RecyclerView.ViewHolder(binding.root), TextBoxAligner {
        private  val overlayLayout = binding.root.findViewById<View>(R.id.layoutOverlay) as ConstraintLayout
        private  val headingLayout = binding.root.findViewById<View>(R.id.headingView) as ConstraintLayout
        private  val ctaContainer = binding.root.findViewById<View>(R.id.layoutCtaLink) as LinearLayout
        /**
         * contentHeight is the media height in pixels worked out by applyLayoutConstraints.
         * measuredHeight is the heading's height, recorded after a layout pass.
         */
        private var contentHeight : Int? = 0
        private var measuredHeight : Int? = 0

   /**
    * Builds a spinning drawable that Glide shows while loading. Without a context it returns null
    * and Glide gets no placeholder.
    */
   private fun createPlaceholder() : CircularProgressDrawable? {
       val placeholder = context?.let { CircularProgressDrawable(it) }
       context?.let { placeholder?.setColorSchemeColors(ContextCompat.getColor(it, R.color.torrid_banner_pink)) }
       placeholder?.setCenterRadius(30f)
       placeholder?.setStrokeWidth(5f)
       placeholder?.start()
       return placeholder
   }
        private fun onCtaClick(link : CtaLink) {
            onBannerClicked(link, null)
        }
        private fun onTextClick(view: View) {
           return
        }

        /**
         * Runs from headingLayout.post, so measuredHeight is real at this point. It must be
         * recorded before applyLayoutConstraints, which compares it with contentHeight. The cast
         * yields null for other ContentSlot types, and then no media is bound.
         */
        private fun measureAndLayout(contentSlot: ContentSlot) {
            measuredHeight = headingLayout.measuredHeight
            applyLayoutConstraints(contentSlot)
            ((contentSlot )as? TextBlockContent)
                ?.let { bindBannerImage(it) }
        }

        /**
         * The ImageLink is forwarded only when both the app type and the app value are non-empty.
         * Otherwise the tap does nothing.
         */
        fun onImageClick(contentSlot: ContentSlot, view: View) {
            val imageLinkTypeForApp = contentSlot.imageLink?.imageUrlTypeForApp
            if(!imageLinkTypeForApp.isNullOrEmpty()
                &&  !contentSlot.imageLink?.imageUrlValueForApp.isNullOrEmpty())
            {
                onBannerClicked(null, contentSlot.imageLink)
            }
        }
        fun onBlankClick(view: View) {
           return
        }

        /**
         * With wrap-down, the text sits centred under the media, gets its own background colour,
         * and recomputes its height when no bannerHeight is given. With false or null, the text is
         * laid over the media instead.
         */
        override fun alignTextBox(contentSlotView : ContentSlot, isWrapDown: Boolean?) {
            val textSet = ConstraintSet()
            textSet.clone(overlayLayout)
            val content = contentSlotView.content
            // A recycled holder drops the previous banner's colour; applyBackgroundColor sets a new one.
            headingLayout.background = null
            overlayLayout.background = null
          if (true == isWrapDown) {
              context?.let {
                  textSet.applyConstraints(headingLayout.id, overlayLayout.id, TextAlignment.CENTER.value, it)
              }
             constrainImageTop(contentSlotView, textSet)
              textSet.applyTo(overlayLayout)
              applyBackgroundColor(content)
              if (content?.bannerHeight.isNullOrEmpty())
                  // When bannerHeight is set, the height comes later from applyLayoutConstraints,
                  // which parses that value.
                  updateLayout(contentSlotView)

          }else {
              applyOverlayConstraints(contentSlotView, textSet, content)
          }
        }

        /**
         * The width comes from textBlockWidth, sized for the overlay banner type. Placement falls
         * back from textBlockPlacement to textPlacement and then to MIDDLE_CENTER. When content is
         * null, only the width is applied.
         */
        fun applyOverlayConstraints(
            contentSlotView: ContentSlot,
            textSet: ConstraintSet,
            content: HomeContent?
        ) {
            contentSlotView.textBlockWidth?.let {
                textSet.constrainWidth(
                    headingLayout.id,
                    it.getSlotSize(
                        BannerType.SINGLE_BANNER_WITH_COPY_OVERLAY
                    )
                )
            }
          if (null != content) {
                // An empty textBlockPlacement becomes null in takeIf, so textPlacement is used
                // instead.
                val textPlacement = content.textBlockPlacement
                    .takeIf { !it.isNullOrEmpty() }
                    ?: content.textPlacement
              if (!textPlacement.isNullOrEmpty()) {
                   context?.let { it1 ->
                        textSet.applyConstraints(headingLayout.id, overlayLayout.id, textPlacement, it1)
                    }
              } else {
                  context?.let {
                      textSet.applyConstraints(headingLayout.id, overlayLayout.id, ContentPosition.MIDDLE_CENTER.value, it)
                  }
              }
          }
            textSet.applyTo(overlayLayout)
        }

        /**
         * applyLayoutConstraints assigns contentHeight again from the slot, so the height it keeps
         * comes from that call.
         */
        fun updateLayout(contentSlot: ContentSlot?) {
            contentHeight = computeBannerHeight(contentSlot)
            applyLayoutConstraints(contentSlot)
        }

        /**
         * The image wins when both media are present. The image needs only a non-null host, so an
         * empty host still counts, while the video needs a non-empty one. With neither, both views
         * keep their previous visibility.
         */
        fun bindBannerImage(item: TextBlockContent) {
            val imageAvailable = item.bannerImage?.image?.defaultHost != null
            val videoAvailable = !item.video?.videoBanner?.defaultHost.isNullOrEmpty()


            if (imageAvailable) {
                binding.playerView.visibility = View.GONE
                binding.bannerImage.visibility = View.VISIBLE
                loadBannerImage(binding.bannerImage, item)
            } else if (videoAvailable) {
                applyLayoutConstraints(item)
                binding.bannerImage.visibility = View.GONE
                binding.playerView.visibility = View.VISIBLE


                // These overwrite adapter-wide state, and bindVideoPlayer reads the video field
                // straight back.
                this@HomeBannerAdapter.binding = binding
                this@HomeBannerAdapter.video = item.video
                bindVideoPlayer(binding, this@HomeBannerAdapter.video, item)

            }

        }



        /**
         * bindCtaLinks runs last because it posts measureAndLayout, which must measure the heading
         * after its text and buttons are in place.
         */
        fun bindTextAndCta(item: TextBlockContent) {
            alignTextBox(item, item.content?.textBlockWrapDown)
            bindHeading(binding.textBlock.heading, item, item.content?.textBlockWrapDown)
            bindSubheading(binding.textBlock.subheading, item, item.content?.textBlockWrapDown)
            bindCtaLinks(item)
        }

        /**
         * For image slots, screen width divided by density, truncated by toInt, goes through
         * dpToPx. For example, 1080 px at density 3.0 gives 360. Non-image slots and a missing
         * context return null.
         */
        fun computeBannerHeight(contentSlot: ContentSlot?): Int? {

            val isImage = contentSlot?.bannerImage?.image?.defaultHost.isNullOrEmpty().not()
            return if (isImage) {
                (context?.resources?.displayMetrics?.density?.let {
                    MyApplication.screenWidth / it
                }?.toInt())?.let { it.dpToPx(context) }
            } else {
                // The video height is computed but not used as the banner height here
                calculateVideoHeight(contentSlot)
                null
            }
        }

         fun applyLayoutConstraints(contentSlot: ContentSlot?) {
            val constraintSet = ConstraintSet().apply { clone(overlayLayout) }
            val bannerHeight = contentSlot?.content?.bannerHeight
            // bannerHeight must be an integer string, because toInt throws NumberFormatException
            // otherwise. For example, "800" gives dpToPx(400). Without a bannerHeight a wrap-down
            // image slot uses the screen-width height, and otherwise the default is dpToPx(306).
            contentHeight = if (bannerHeight.isNullOrEmpty()) {
                (if (true == contentSlot?.content?.textBlockWrapDown) computeBannerHeight(contentSlot) else null)
                    ?: context?.let { 306.dpToPx(it) }
            } else {
                (bannerHeight.toInt() / 2).dpToPx(context)

            }
            // offset is the frame height minus the heading height. If the heading is taller than
            // contentHeight, contentHeight becomes measuredHeight + offset, which is the frame
            // height. For example, heading 900 and frame 1000 give offset 100 and a height of
            // 1000.
            val offset = measuredHeight?.let { binding.bannerFrame.height.minus(it) }
            if (measuredHeight!! > contentHeight!!) {
                contentHeight = offset?.let { it1 -> measuredHeight?.plus(it1) }
            }
            // The check applies to the parsed bannerHeight, so "600" counts as big and "499" does
            // not. CENTER_CROP is set only when textBlockWrapDown is non-null, whether true or
            // false.
            val isBig = bannerHeight?.takeIf { it.isNotEmpty() }?.let {
                it.toInt() >= 500
            }  ?: false

            if (isBig) {
                if ( contentSlot?.content?.textBlockWrapDown != null){
                    binding.bannerImage.run {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
            }
            contentHeight?.let {
                constraintSet.constrainHeight(binding.bannerImage.id, it)
            }
            // The player gets its aspect-scaled height only when the video host is non-empty.
            // Otherwise its constraint is left as it was.
            val finalVideoHeight = calculateVideoHeight(contentSlot)

        (contentSlot?.video?.videoBanner?.defaultHost
            .takeIf { !it.isNullOrEmpty() }
                ?.let {
                    if (finalVideoHeight != null) {
                        constraintSet.constrainHeight(binding.playerView.id, finalVideoHeight)
                    }
                })
            // Applied once, after both height constraints have been added to the cloned set.
            constraintSet.applyTo(overlayLayout)
        }

        /**
         * Old buttons are cleared on every bind, so an empty or null list leaves no buttons.
         */
        fun bindCtaLinks(contentSlotView: ContentSlot) {
            ctaContainer.removeAllViews()
            contentSlotView.ctaLinks
                ?.takeIf { it.isNotEmpty() }
                ?.let { list ->
                    ctaContainer.removeAllViews()
                    // Entries with empty ctaText get no button. The container is made visible only
                    // when at least one button is added.
                    list.forEach {
                        if (!it.ctaText.isNullOrEmpty()) {
                            ctaContainer.visibility = View.VISIBLE
                            ctaContainer.addView(context?.let { it1 ->
                                CtaButton2(it1, it).setOnCtaClick { link -> this.onCtaClick(link) }
                            })

                        }
                    }
                }
            // The post runs after the next layout pass, so the measured heights include the new
            // text and buttons.
            headingLayout.post {
                this.measureAndLayout(contentSlotView)
            }
        }

        fun bindHeading(
            view: TextView?,
            contentSlot : ContentSlot?,
            wrapDown: Boolean?,
        ) {
            // Despite its name, isEmpty is true when the heading has text. A heading without text
            // is hidden, so a recycled view does not keep its old visibility.
            var isEmpty: Boolean? = null
            // A null text returns early and leaves isEmpty null, so the heading is hidden. Its
            // style and click listener are still applied either way.
            contentSlot?.headingText?.let { text ->
                val notEmpty = text.text?.isNotEmpty() ?: return@let
                if (notEmpty && view != null) {
                    isEmpty = notEmpty
                }else if (text.text?.isNotEmpty() == true) {
                    isEmpty = true
                }
            }
            val headingText = contentSlot?.headingText
            view?.apply {
                if (true == isEmpty)
                {
                    visibility = View.VISIBLE
                } else visibility = View.GONE
                text = headingText?.text
                headingText?.let { applyTextStyle(it) }
                setOnClickListener { onTextClick(it) }
            }

        }

        /**
         * A URL is built only when bannerHeight is present, otherwise Glide is given a null model.
         * Loads time out after 60000 ms. dontTransform drops Glide's default transformations,
         * which leaves scaling to the ImageView's scaleType.
         */
        fun loadBannerImage(view: ImageView?, contentSlotView: ContentSlot) {
            view?.apply {
                val placeHolder = createPlaceholder()
                val height = contentSlotView.content?.bannerHeight
                val url = height?.let {
                    ContentUrlHelper.getImageUrl(
                            contentSlotView.bannerImage,
                            bannerHeight = it,
                            isBanner = true
                    )
                }
                this@HomeBannerAdapter.context?.let {
                    Glide.with(it)
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .timeout(60000)
                            .dontAnimate()
                            .dontTransform()
                            .placeholder(placeHolder)
                            .into(this)
                }

                setOnClickListener { onImageClick(contentSlotView, it) }
            }
        }

        /**
         * When the subheading text is null or empty, nothing here runs, so the view keeps whatever
         * text, visibility and listener it had.
         */
        fun bindSubheading(
            view: TextView?,
            contentSlot : ContentSlot?,
            wrapDown: Boolean?,
        ) {
            val isNotEmptyOrNull = contentSlot?.subheadingText?.text.isNullOrEmpty().not()
            val subText = contentSlot?.subheadingText
            if (isNotEmptyOrNull) {
                val textIsNotNullOrEmpty = subText?.text?.isNotEmpty()
                val subShown = textIsNotNullOrEmpty ?.let{
                      val isNotEmpty = it
                    if(isNotEmpty) {
                        view?.visibility = View.VISIBLE

                    }
                    return@let isNotEmpty
                }
                subShown.takeIf { true == it }?.let {
                      view?.text = subText?.text
                      view?.apply { subText?.let { applyTextStyle(it) } }
                }
                view?.setOnClickListener { onBlankClick(it) }
            }

        }

        /**
         * An empty background value returns early. A value that parseColor cannot read leaves the
         * cleared backgrounds in place. Otherwise both layouts get the same colour.
         */
        fun applyBackgroundColor(content: HomeContent?) {
            content?.let {
                val isEmptyOrNull =  it.textBlockBackground.isNullOrEmpty().toString()
                if(isEmptyOrNull == "true" )
                    return
                it.textBlockBackground?.let { it1 ->
                    val textBlockBackground = ContentUrlHelper.parseColor(it1) ?: return@let
                    headingLayout.setBackgroundColor(textBlockBackground)
                    overlayLayout.setBackgroundColor(textBlockBackground)
                }
            }
        }

        /**
         * The heading is attached below the image when an image host exists and below the player
         * otherwise, matching the choice in bindBannerImage.
         */
        fun constrainImageTop(contentSlot : ContentSlot, constraintSet : ConstraintSet) {
            if (
                    contentSlot.bannerImage?.image?.defaultHost.isNullOrEmpty().not()
            ) {
                constraintSet
                        .connect(
                                headingLayout.id,
                                ConstraintSet.TOP,
                                binding.bannerImage.id,
                                ConstraintSet.BOTTOM
                        )
            } else {
                constraintSet
                        .connect(
                                headingLayout.id,
                                ConstraintSet.TOP,
                                binding.playerView.id,
                                ConstraintSet.BOTTOM
                        )
            }
        }


    }

    /**
     * Scales the video height by screenWidth / videoWidth. For example, a 1920-wide, 1080-high
     * video on a 1080 px screen gives 1080 × 0.5625 = 607. A missing or zero dimension falls back
     * to 306 dp, or null without a context.
     */
    private fun calculateVideoHeight(contentSlot: ContentSlot?): Int? {
        val height =  contentSlot?.video?.videoHeight ?: 0
        val width = contentSlot?.video?.videoWidth ?: 0
        val height1 = if(width != 0 && height != 0) {
            val offset = MyApplication.screenWidth.toFloat()/width
            (height*offset).toInt()
        } else context?.let { 306.dpToPx(it) }
        return height1
    }

    /**
     * Any player already on this view is released before a new one is built. hasPlayerRef is true
     * once any bind has created a player, so the view gets whichever player the reference holds at
     * that point. That player is also registered in HomeFragment.listActiveVideoPlayers.
     */
    private fun bindVideoPlayer(binding: HomeBannerBinding?, video: Video?, contentSlot: ContentSlot?) {
        if (video?.videoBanner != null && !video.videoBanner?.defaultHost.isNullOrEmpty()) {

            val httpDataSourceFactory = context?.let { it1 ->
                DefaultDataSource.Factory(it1)
            }

            val videoUrl =  ContentUrlHelper.getVideoUrl(video)


            val mediaSource = httpDataSourceFactory?.let { factory ->
                ProgressiveMediaSource.Factory(factory)
            }
            // The item is built from the URL that ContentUrlHelper derives from the video.
            val mediaSource1 = mediaSource?.createMediaSource(MediaItem.fromUri(videoUrl))

            val mediaSourceFactory = httpDataSourceFactory?.let {
                    dataSourceFactory -> DefaultMediaSourceFactory(dataSourceFactory)
            }

            if (mediaSource1 != null && mediaSourceFactory != null) {
                binding?.playerView?.player?.release()
                preparePlayer(mediaSourceFactory, mediaSource1)
            }

            if (hasPlayerRef()) {

                binding?.playerView?.let {
                    it.player = simpleExoPlayer.get()
                    it.setControllerAutoShow(false)
                    it.useController = false
                }
                attachClickListener(binding, contentSlot)
                simpleExoPlayer.get()?.let { it1 ->
                    HomeFragment.listActiveVideoPlayers.add(ExoPlayerModel(it1))
                }
            }
        }

    }

    /**
     * The listener sits on the video surface and forwards the ImageLink under the same two
     * non-empty checks as onImageClick.
     */
    fun attachClickListener(binding: HomeBannerBinding?, contentSlot: ContentSlot?) {
        binding?.playerView?.videoSurfaceView?.setOnClickListener {

            if(!contentSlot?.imageLink?.imageUrlTypeForApp.isNullOrEmpty()
                && !contentSlot?.imageLink?.imageUrlValueForApp.isNullOrEmpty())
                onBannerClicked.invoke(null, contentSlot?.imageLink)
        }
    }

    private fun hasPlayerRef() = this::simpleExoPlayer.isInitialized

    /**
     * Decoder fallback lets ExoPlayer try another decoder when the first one fails to initialise.
     * With time priority off, buffering stops once the size threshold is reached. The media source
     * passed in is set directly, while the factory becomes the builder's default.
     */
    private fun preparePlayer(
        mediaSourceFactory: DefaultMediaSourceFactory,
        mediaSource: ProgressiveMediaSource
    ) {
        context?.let {ctx ->
            val exoPlayer = DefaultRenderersFactory(ctx)
                .setEnableDecoderFallback(true)
                .let {

                    ExoPlayer.Builder(ctx, it)
                        .setLoadControl(
                            DefaultLoadControl.Builder().setPrioritizeTimeOverSizeThresholds(false)
                                .build()
                        )
                        .setMediaSourceFactory(
                            mediaSourceFactory
                        )
                        .build()
                }
            // A SoftReference lets the player be collected under memory pressure. get() then
            // returns null and the setup block is skipped.
            simpleExoPlayer = SoftReference(exoPlayer)
            simpleExoPlayer.get()?.apply {
                setMediaSource(mediaSource)
                // The single item loops, starts as soon as it is ready, and plays muted.
                repeatMode = Player.REPEAT_MODE_ONE
                playWhenReady = true
                volume = 0f
                prepare()
            }
        }
    }
}
