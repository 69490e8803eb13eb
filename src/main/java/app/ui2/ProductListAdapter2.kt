/*
 * Binds product hits to RecyclerView tiles in a single- or multi-column mode. Each tile shows a
 * title, image, badge, promo text, price and a horizontal row of color swatches, and one product
 * video can play inline at a time. onBindViewHolder reads each HitsModel and the global view mode,
 * then sends pricing through one of the bind*Price helpers, depending on whether applySwatchPrices
 * has marked the row as swatch-priced. Video state is shared across rows through selectedPosition,
 * each row's playVideo flag and one softly referenced ExoPlayer. A play tap clears any playing
 * row, marks the new one and rebinds it, and that bind builds and prepares a fresh player. Swatch
 * choices come back through changingColor, while taps on a whole tile open the product list
 * through ProductDetailCache and send a Tealium product_click event.
 */
package app.ui2

import android.content.Context
import android.media.AudioManager
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.HitsModel
import com.elvatix.torrid.model.ProdPrice
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import app.api3.ColorChangedListener
import app.api3.ColorChangingListener
import app.binding.ProductListBinding
import app.util.AppSession
import app.util.ProductDetailCache
import app.util.ListViewMode
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import app.ui.applyBoldFont
import app.ui.hide
import app.ui.parseFloatTrimmed
import app.ui.setHtmlTextWithBreaks
import app.ui.setVisible
import app.ui.show
import androidx.core.content.res.ResourcesCompat
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.lang.ref.SoftReference
import java.util.ArrayList


/**
 * Holds the bound items in listOptions and changes their HitsModel entries in place: swatch
 * prices, video flags and swatch flags. Many context-dependent steps run through context?.let and
 * are skipped when context is null. listName is passed on to ProductDetailCache and analytics, and
 * isSearch only picks the wording of the swatch-click event action.
 */
class ProductListAdapter2(
    private val context: Context?,
    private var listOptions: ArrayList<HitsModel>,
    private val listName: String?,
    private val colorAdapterListener: ColorChangedListener,
    private var isSearch: Boolean?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ColorChangingListener {

    companion object {

        // Shrinks the text one sp at a time until it fits the view width or reaches the minimum size
        private fun fitTextToWidth(
            startSizeSp: Float,
            textView: TextView,
            minSizeSp: Float,
            fullText: String
        ) {
            // Measures with a copy of the view's paint, updated below to the size just applied, so
            // measureText reflects the candidate size.
            val paint = TextPaint(textView.paint)
            var sizeSp = startSizeSp

            // Tries whole sp steps from the start size downward. With 14 and 8 from
            // setCompareValue, that is at most seven sizes, 14 through 8. If none fits, the loop
            // ends with 8sp still applied, because the decrement to 7 happens after that size is
            // set.
            while (sizeSp >= minSizeSp) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)

                // The usable width excludes start and end padding. The caller runs this after
                // layout through post, so the width is no longer zero.
                val availableWidth =
                    textView.width - textView.paddingStart - textView.paddingEnd

                // setTextSize converts sp to pixels, so the pixel size is copied back from the
                // view instead of using sizeSp directly.
                paint.textSize = textView.textSize

                // The whole string is measured on one line. For example, with a 200px content
                // area, the first size whose measured width is 200 or less is kept.
                if (paint.measureText(fullText) <= availableWidth) {
                    break
                }
                sizeSp -= 1f
            }
        }
    }

    /**
     * Collects the first non-null swatch list passed to applySwatchPrices and is not added to
     * again while it holds items.
     */
    private var pendingSwatches: MutableList<ProdPrice>? = ArrayList()
    /**
     * Becomes true the first time applySwatchPrices reaches a non-null position with a non-empty
     * list, and is not reset in this class.
     */
    private var hasSwatchPrices = false
    /**
     * Row whose video is playing, or -1 when none. onBindViewHolder shows the player only for the
     * row that matches this value and also has its playVideo flag set.
     */
    private var selectedPosition = -1
    /**
     * The one player shared by all rows, replaced by preparePlayer for each new video. Because it
     * is held softly, get() may return null after garbage collection, so callers null-check what
     * get() returns.
     */
    private lateinit var simpleExoPlayer: SoftReference<ExoPlayer>
    /**
     * Source of the currently loaded video. When it is non-null, playVideo stops the shared player
     * before loading another.
     */
    private var mediaSource: ProgressiveMediaSource? = null

    /**
     * Reassigned on every bind of a row with swatches, so it refers to the adapter of the most
     * recently bound row.
     */
    lateinit var adapterColor: SwatchColorAdapter
    /**
     * Rewritten on every bind with the options for the current view mode, just before the image
     * request applies it.
     */
    lateinit var requestOptions: RequestOptions

    /**
     * Applies swatch prices to one row. It stores the swatch whose swatchColor matches
     * selectedColor, else the first whose swatchColor starts with MASTER (any case), else null.
     * Example: swatches RED and MASTER-1 with selectedColor BLUE store MASTER-1. When
     * selectedColor or swatches is empty, any earlier swatchPrices stays, but the row is still
     * marked swatch-priced and its spinner hidden.
     */
    fun applySwatchPrices(
        position: Int?,
        swatches: List<ProdPrice>?,
        selectedColor: String?
    ) {

        // Keep the first swatch list even when no position is given
        if (pendingSwatches?.isEmpty() == true && swatches != null) {
            pendingSwatches?.addAll(swatches)
        }

        // position must index listOptions. A null position or an empty list returns here, after
        // the first swatch list may already have been stored.
        if (position == null || listOptions.isEmpty()) return

        hasSwatchPrices = true

        if (!selectedColor.isNullOrEmpty() && !swatches.isNullOrEmpty()) {

            val exact = swatches.firstOrNull { it.swatchColor == selectedColor }

            if (exact != null) {
                listOptions[position].swatchPrices = exact
            } else {
                val fallback = swatches.firstOrNull {
                    it.swatchColor.startsWith("MASTER", ignoreCase = true)
                }
                listOptions[position].swatchPrices = fallback
            }
        }

        // These two flags make onBindViewHolder take the swatch-pricing branch and hide the
        // spinner. notifyItemChanged schedules the rebind that shows the result.
        listOptions[position].isSwatchPriceSelected = true
        listOptions[position].showPricingProgressBar = false
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = listOptions.size
    /**
     * Stores the playing-row index without rebinding any row.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * An isShow of 0 shows the pricing spinner and any other value hides it. The row is rebound
     * either way, and a null position does nothing.
     */
    fun setPricingProgress(isShow: Int, position: Int?) {
        if (position == null) return
        if (isShow == 0) {
            listOptions[position].showPricingProgressBar = true
            notifyItemChanged(position)
        } else {
            listOptions[position].showPricingProgressBar = false
            notifyItemChanged(position)
        }
    }

    /**
     * Shows the list price struck through after a label, or clears and hides the view when the
     * value is null or empty. The view allows two lines, then after layout its size is stepped
     * down from 14sp toward 8sp until the text fits on one line.
     */
    fun setCompareValue(textView: TextView, discount: String?) {
        if (discount.isNullOrEmpty()) {
            textView.text = ""
            textView.visibility = View.GONE
            return
        }

        // The label "Comp. Value: " is 13 characters, so the strike-through span starts at index
        // 13 and covers only the value. For example, a six-character value such as 29.99 with a
        // currency sign spans 13 to 19.
        val fullText = "Comp. Value: $discount"
        val spannable = SpannableStringBuilder(fullText)

        // Strike through the value that follows the label
        spannable.setSpan(
            StrikethroughSpan(),
            13,
            fullText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = spannable
        textView.maxLines = 2
        textView.typeface = context?.let { ResourcesCompat.getFont(it, R.font.sofia_pro_regular) }
        textView.isSingleLine = false

        // Posted so the fit runs once the view has been laid out and its width is known.
        textView.post {
            fitTextToWidth(14f, textView, 8f, fullText)
        }
    }

    /**
     * Rebinds every part of a tile from its HitsModel in this order: layout mode, title, video,
     * image, badge, promo, price, swatches, swatch overrides, spinner and play click. Later
     * sections overwrite earlier ones; for example, a swatch flagged with isProductImgChanged
     * replaces the image and badge set above.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ProductViewHolder
        val hitModelObj = listOptions[position]
        // Single mode gives one-line titles, the single-tile background, a larger play button and
        // larger badge text. Any other mode uses the two-line layout.
        val isSingle =
            MyApplication.listViewMode == ListViewMode.SINGLE.value

        holder.titleText.isSingleLine = isSingle
        holder.titleText.setLines(if (isSingle) 1 else 2)

        holder.imageProductView.background =
            context?.getDrawable(
                if (isSingle)
                    R.drawable.plp_single_tile_background
                else
                    R.drawable.plp_tile_background
            )

        applyImageSizes(isSingle, holder)
        applyTextSizes(isSingle, holder)

        // -----------------------------
        // TITLE
        // -----------------------------
        holder.titleText.text = hitModelObj.productName.toString().trim()

        // -----------------------------
        // VIDEO
        // -----------------------------
        if (hitModelObj.playVideo && selectedPosition == position) {

            // Playback needs both the row's playVideo flag and selectedPosition pointing here.
            // clearPlayingVideo resets both together.
            holder.playerView.show()

            // The video comes from the first swatch marked as the shown image. If there is no such
            // swatch, or it has no videoUrl, the player view is shown but nothing is played.
            val multiColorSwatch = hitModelObj.multiColorList
                ?.filter { it.isProductImgChanged == true }
                ?.firstOrNull()

            multiColorSwatch?.videoUrl?.let { playVideo(holder, it) }

        } else {
            holder.playerView.hide()
        }

        // -----------------------------
        // IMAGE LOAD
        // -----------------------------
        context?.let { ctx ->

            val options = if (
                MyApplication.listViewMode == ListViewMode.MULTI.value
            ) {
                // Multi mode crops images to fill the tile.
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .dontAnimate()
                    .disallowHardwareConfig()
            } else {

                // Any mode other than multi stretches the image, its container and the player view
                // to full width. FIT_START then scales the image to fit, keeping its aspect ratio
                // and aligning it to the top-left.
                holder.imageView.layoutParams =
                    holder.imageView.layoutParams.apply {
                        width = MATCH_PARENT
                    }

                holder.imageProductView.layoutParams =
                    holder.imageProductView.layoutParams.apply {
                        width = MATCH_PARENT
                    }

                holder.playerView.layoutParams =
                    holder.playerView.layoutParams.apply {
                        width = MATCH_PARENT
                    }

                holder.imageView.scaleType =
                    ImageView.ScaleType.FIT_START

                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .dontAnimate()
                    .disallowHardwareConfig()
            }

            requestOptions = options

            try {
                // When a viewport setting is configured, it is appended as a query string; for
                // example, a link ending img.jpg with viewport w=300 becomes img.jpg?w=300.
                // Otherwise the bare link is loaded.
                val imageUrl =
                    if (
                        !MyApplication.keysModelCache
                            .imageViewPortMap
                            ?.plp_image_viewport
                            .isNullOrEmpty()
                    ) {
                        "${hitModelObj.image?.link}?${
                            MyApplication.keysModelCache
                                .imageViewPortMap
                                ?.plp_image_viewport
                        }"
                    } else {
                        hitModelObj.image?.link
                    }

                // The listener clears the image when loading fails, so a recycled tile does not
                // keep the previous product's picture.
                Glide.with(ctx)
                    .load(imageUrl)
                    .listener(ProductImageListener(holder))
                    .apply(requestOptions)
                    .into(holder.imageView)

            } catch (e: Exception) {
                // A failure while building the request is only printed, and the tile keeps
                // whatever image it already had.
                e.printStackTrace()
            }
        }

        // -----------------------------
        // BADGE
        // -----------------------------
        if (!hitModelObj.productBadge.isNullOrEmpty()) {
            // The swatch section further down may replace this badge with the badge of the
            // selected swatch.
            holder.badgeText.text = hitModelObj.productBadge
            holder.badgeText.show()
        } else {
            holder.badgeText.hide()
        }
        // -----------------------------
        // PROMO MESSAGE
        // -----------------------------
        if (
            hitModelObj.cApplicablePromoMsgs.isNullOrEmpty() ||
            hitModelObj.cApplicablePromoMsgs == "" ||
            hitModelObj.cApplicablePromoMsgs == "null"
        ) {
            // The literal text null is treated like a missing message, the same as null or empty.
            holder.promoMessageText.text = ""
            holder.promoMessageText.visibility = View.GONE
        } else {
            holder.promoMessageText.setHtmlTextWithBreaks(hitModelObj.cApplicablePromoMsgs)
            holder.promoMessageText.visibility = View.VISIBLE
        }
        // -----------------------------
        // SWATCH PRICING
        // -----------------------------
        if (hitModelObj.isSwatchPriceSelected == true &&
            hitModelObj.isSwatchPriceSelected != null
        ) {

            // Swatch prices are strings compared as nullable values, so 29.99 and 29.990 count as
            // different. A row with null swatchPrices matches the first branch because every side
            // is null. Branch order matters: all four equal gives one price; equal discounted min
            // and max that differ from an equal retail pair gives a discounted price with a
            // struck-through retail value; then the priceRange flag picks a range or a single
            // price.
            when {

                (hitModelObj.swatchPrices?.discountedMinPrice ==
                        hitModelObj.swatchPrices?.discountedMaxPrice) &&
                        (hitModelObj.swatchPrices?.discountedMaxPrice ==
                                hitModelObj.swatchPrices?.retailMinPrice) &&
                        (hitModelObj.swatchPrices?.retailMinPrice ==
                                hitModelObj.swatchPrices?.retailMaxPrice) -> {

                    // Example: discounted min, discounted max, retail min and retail max all 24.99
                    // show only the formatted 24.99.
                    bindSwatchPriceSingle(holder, hitModelObj)
                }

                (hitModelObj.swatchPrices?.discountedMinPrice ==
                        hitModelObj.swatchPrices?.discountedMaxPrice) &&
                        (hitModelObj.swatchPrices?.discountedMinPrice !=
                                hitModelObj.swatchPrices?.retailMinPrice) &&
                        (hitModelObj.swatchPrices?.retailMinPrice ==
                                hitModelObj.swatchPrices?.retailMaxPrice) -> {

                    // Example: discounted 19.99/19.99 against retail 39.99/39.99 shows 19.99 in
                    // the discount view, with Comp. Value: 39.99 struck through.
                    bindDiscountedPriceRange(holder, hitModelObj)
                }

                // Reached only when the first two branches fail. Differing discounted min and max
                // show as a "min - max" range; otherwise the retail minimum is shown.
                hitModelObj.swatchPrices?.priceRange == true -> {

                    holder.priceText.visibility = View.VISIBLE
                    holder.discountPriceText.visibility = View.GONE

                    holder.priceText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context?.resources?.getDimension(R.dimen._11ssp) ?: 11f
                    )

                    if (hitModelObj.swatchPrices?.discountedMinPrice !=
                        hitModelObj.swatchPrices?.discountedMaxPrice) {

                        bindSwatchPriceRange(holder, hitModelObj)

                    } else {
                        bindSinglePrice(holder, hitModelObj)
                    }
                }

                else -> {
                    // Covers rows that match none of the earlier cases and have no priceRange
                    // flag; shows the retail minimum.
                    bindSinglePrice(holder, hitModelObj)
                }
            }

            // A swatch promo message replaces the row-level promo text set above; with none, the
            // promo text is cleared.
            if (hitModelObj.swatchPrices?.promoMessages != null &&
                hitModelObj.swatchPrices?.promoMessages != ""
            ) {

                holder.promoMessageText.text =
                    Html.fromHtml(
                        hitModelObj.swatchPrices?.promoMessages
                            ?.replace("|", "<br>")
                            ?.replace("&amp", ""),
                        Html.FROM_HTML_MODE_COMPACT
                    )

                holder.promoMessageText.setHtmlTextWithBreaks(
                    hitModelObj.swatchPrices?.promoMessages
                )

            } else {
                holder.promoMessageText.text = ""
            }

        } else {

            // -----------------------------
            // DEFAULT PRICING
            // -----------------------------
            if (hitModelObj.cListPrice != null &&
                hitModelObj.price != null &&
                hitModelObj.cListPrice != hitModelObj.price
            ) {

                // When the list price differs from the sale price, the sale price goes in the
                // discount view and the list price is struck through in the price view. Example:
                // price 19.99 and cListPrice 39.99 show 19.99 and Comp. Value: 39.99.
                holder.discountPriceText.visibility = View.VISIBLE

                holder.discountPriceText.text =
                    AppSession.gePriceModel
                        ?.let {
                            GlobalFunctions.formatPrice(
                                hitModelObj.price, it, false
                            )
                        }
                        .toString()

                val compareValue =
                    AppSession.gePriceModel
                        ?.let {
                            GlobalFunctions.formatPrice(
                                hitModelObj.cListPrice,
                                it,
                                false
                            )
                        }

                // cListPrice was checked non-null in the condition above. A list price of zero or
                // less shows NA instead of a compare value.
                if (hitModelObj.cListPrice!! <= 0f) {
                    holder.priceText.text = "NA"
                } else {
                    setCompareValue(holder.priceText, compareValue)
                }

            } else {

                // When priceMax differs from price, both are formatted and shown as "price -
                // priceMax"; for example, 15.00 and 25.00 give the formatted "15.00 - 25.00".
                if (
                    hitModelObj.priceMax != null &&
                    hitModelObj.price != null &&
                    hitModelObj.priceMax != hitModelObj.price
                ) {

                    val price = AppSession.gePriceModel
                        ?.let {
                            GlobalFunctions.formatPrice(
                                hitModelObj.price, it, false
                            )
                        }
                        .toString()

                    val maxPrice = AppSession.gePriceModel
                        ?.let {
                            GlobalFunctions.formatPrice(
                                hitModelObj.priceMax, it, false
                            )
                        }

                    holder.priceText.text = "$price - $maxPrice"

                } else {

                    // A single price falls back from price to cListPrice, then to an empty string.
                    // A non-null list price of zero or less shows NA even when price is set.
                    val rangePrice =
                        if (hitModelObj.price != null) {
                            AppSession.gePriceModel
                                ?.let {
                                    GlobalFunctions.formatPrice(
                                        hitModelObj.price, it, false
                                    )
                                }
                                .toString()
                        } else if (hitModelObj.cListPrice != null) {
                            AppSession.gePriceModel
                                ?.let {
                                    GlobalFunctions.formatPrice(
                                        hitModelObj.cListPrice,
                                        it,
                                        false
                                    )
                                }
                                .toString()
                        } else {
                            ""
                        }

                    if (hitModelObj.cListPrice != null &&
                        hitModelObj.cListPrice!! <= 0f
                    ) {
                        holder.priceText.text = "NA"
                    } else {
                        holder.priceText.text = rangePrice
                    }
                }

                // These resets run for both the range and the single-price cases. They restore the
                // regular font and size, hide the discount view and clear the paint flags a
                // recycled view may still carry.
                holder.priceText.typeface =
                    context?.let {
                        ResourcesCompat.getFont(it, R.font.sofia_pro_regular)
                    }

                holder.discountPriceText.visibility = View.GONE

                holder.priceText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context?.resources?.getDimension(R.dimen._11ssp) ?: 11f
                )

                holder.priceText.paintFlags = 0
            }
        }

        // -----------------------------
        // COLOR SWATCHES
        // -----------------------------
        if (hitModelObj.multiColorList != null &&
            hitModelObj.multiColorList!!.size > 0
        ) {

            // Each bind builds a fresh horizontal swatch adapter with this adapter as its
            // ColorChangingListener. The !! requires a non-null context for any row that has
            // swatches.
            holder.colorRecycler.visibility = View.VISIBLE
            adapterColor =
                context?.let {
                    SwatchColorAdapter(
                        it,
                        this,
                        SwatchColorAdapter.SwatchViewType.PLP
                    )
                }!!

            holder.colorRecycler.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            // Change animations are turned off so swatch selection changes rebind in place without
            // a cross-fade.
            holder.colorRecycler.adapter = adapterColor
            (holder.colorRecycler.itemAnimator as SimpleItemAnimator)
                .supportsChangeAnimations = false

            hitModelObj.multiColorList?.let {
                if (it.isNotEmpty()) adapterColor.setSwatches(it)
            }

        } else {
            // INVISIBLE keeps the swatch row's space in the layout, unlike GONE, so tiles without
            // swatches keep the same height.
            holder.colorRecycler.visibility = View.INVISIBLE
        }

        // -----------------------------
        // SWATCH IMAGE + VIDEO STATE
        // -----------------------------
        if (hitModelObj.multiColorList != null &&
            hitModelObj.multiColorList!!.size > 0
        ) {

            // Every swatch flagged with isProductImgChanged overrides the image, the play button
            // visibility and the badge. changingColor flags one swatch at a time; if several were
            // flagged, the last one wins.
            hitModelObj.multiColorList?.forEach { swatch ->

                if (swatch.isProductImgChanged == true) {

                    context?.let {
                        Glide.with(it)
                            .load(swatch.imageUrl)
                            .into(holder.imageView)
                    }

                    holder.playButton.setVisible(
                        !swatch.videoUrl.isNullOrEmpty()
                    )

                    if (!swatch.productBadge.isNullOrEmpty()) {
                        holder.badgeText.text = swatch.productBadge
                        holder.badgeText.show()
                    } else {
                        holder.badgeText.hide()
                    }
                }
            }
        }

        // -----------------------------
        // PROGRESS BAR
        // -----------------------------
        if (hitModelObj.showPricingProgressBar == true) {
            holder.progressBar.visibility = View.VISIBLE
        } else {
            holder.progressBar.visibility = View.GONE
            // Turns a null flag into false, so the model holds a definite value after the bind.
            hitModelObj.showPricingProgressBar = false
        }

        // -----------------------------
        // PLAY CLICK
        // -----------------------------
        holder.playButton.setOnClickListener {

            // The lambda captures the bind-time position. The previous row's video is cleared
            // first so only one row plays; then this row is marked and rebound, which starts its
            // video in the video section.
            if (selectedPosition != -1) {
                clearPlayingVideo() // close previous player
            }

            hitModelObj.playVideo = true
            selectedPosition = position
            notifyItemChanged(position)
        }
    }

    /**
     * Stops playback and resets the shared video state. It drops the media source, clears the
     * playing row's playVideo flag, rebinds that row so its player hides, and sets
     * selectedPosition to -1. With nothing playing, it only stops the player, if one exists.
     */
    fun clearPlayingVideo() {
        if (::simpleExoPlayer.isInitialized) {
            simpleExoPlayer.get()?.stop()
        }
        mediaSource = null
        if (selectedPosition != -1) {
            listOptions[selectedPosition].playVideo = false
            // The row is notified before selectedPosition is reset; the rebind runs on a later
            // layout pass, so it already sees -1.
            notifyItemChanged(selectedPosition)
            selectedPosition = -1
        }
    }

    /**
     * Stops the shared player only when a source is already loaded. It then builds a new source
     * and player for videoUrl and attaches the player to this holder.
     */
    fun playVideo(holder: ProductViewHolder, videoUrl: String) {
        // Stop the current player before loading another video
        if (mediaSource != null) {
            simpleExoPlayer.get()?.stop()
            mediaSource = null
        }

        setupVideo(holder, videoUrl)
    }

    /**
     * Builds a progressive source for the URL and, when context is available, a fresh player via
     * preparePlayer. It then attaches the player to the holder's view with controls turned off.
     * The listeners added here close the video when playback ends or the surface is tapped.
     */
    fun setupVideo(holder: ProductViewHolder, videoUrl: String) {
        val dataSourceFactory = context?.let { DefaultDataSource.Factory(it) }
        mediaSource = dataSourceFactory?.let {
            ProgressiveMediaSource.Factory(it)
                .createMediaSource(MediaItem.fromUri(videoUrl))
        }

        val mediaSourceFactory = dataSourceFactory?.let { DefaultMediaSourceFactory(it) }
        val mediaSrc = mediaSource
        val mdiaSrcFactory = mediaSourceFactory
        // Both are null only when context is null, in which case no player is prepared.
        if (mediaSrc != null && mdiaSrcFactory != null) {
            preparePlayer(mdiaSrcFactory, mediaSrc)
        }

        // Display the player view
        val playerView = holder.playerView
        playerView.visibility = View.VISIBLE
        // The player is rebuilt for each video, so the listener added below belongs to this player
        // only.
        playerView.player = simpleExoPlayer.get()
        playerView.controllerAutoShow = false
        playerView.useController = false

        // CLOSE PLAYER WHEN VIDEO ENDS
        playerView.player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_ENDED) {
                    // Ending playback clears the shared state, and the next bind of that row hides
                    // its player.
                    clearPlayingVideo()
                }
                super.onPlaybackStateChanged(state)
            }
        })

        // CLOSE PLAYER ON TAP
        playerView.videoSurfaceView?.setOnClickListener {
            // A tap stops playback before clearPlayingVideo resets the row.
            simpleExoPlayer.get()?.stop()
            clearPlayingVideo()
        }
    }

    /**
     * Stops playback and resets the playing row. The player object itself is kept until
     * preparePlayer releases it while building the next one.
     */
    fun releasePlayer() {
        if (::simpleExoPlayer.isInitialized) {
            simpleExoPlayer.get()?.stop()
        }
        clearPlayingVideo()
    }

    /**
     * Releases any previous player and builds a new one with the given media source factory.
     * Decoder fallback lets a renderer try another decoder if the first fails to initialize. The
     * load control stops buffering at its size target even before its minimum buffer duration is
     * reached. The new player is stored only as a soft reference.
     */
    fun preparePlayer(
        dataSourceFactory: DefaultMediaSourceFactory,
        mediaSource: ProgressiveMediaSource
    ) {

        context?.let {
            // Release the previous player before building another one.
            if (::simpleExoPlayer.isInitialized) {
                simpleExoPlayer.get()?.release()
            }
            // Initialize the player.
            val exoPlayer = ExoPlayer.Builder(
                it, DefaultRenderersFactory(it).setEnableDecoderFallback(true)
            )
                .setLoadControl(DefaultLoadControl.Builder().setPrioritizeTimeOverSizeThresholds(false).build())
                .setMediaSourceFactory(dataSourceFactory)
                .build()

            // After this point the player is reached through the soft reference; the local
            // exoPlayer still holds it strongly until the block ends.
            simpleExoPlayer = SoftReference(exoPlayer)

            val simpleExoPlayer1 = simpleExoPlayer.get()
            if (simpleExoPlayer1 != null) {
                simpleExoPlayer1.setMediaSource(mediaSource)
                // seekTo(0) and playWhenReady are set before prepare, so the video starts from the
                // beginning as soon as enough of it is buffered.
                simpleExoPlayer1.seekTo(0)

                simpleExoPlayer1.playWhenReady = true
                // Match the player volume to the music stream volume
                val audioManager = it.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                audioManager?.let { manager ->
                    val volume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    simpleExoPlayer1.volume = volume.toFloat()
                }
                // Prepare the player.
                simpleExoPlayer1.prepare()
            }
        }
    }

    /**
     * Shows the retail minimum swatch price as a single regular-size price and hides the discount
     * view.
     */
    fun bindSinglePrice(
        holder: ProductViewHolder,
        model: HitsModel
    ) {
        holder.priceText.visibility = View.VISIBLE
        holder.discountPriceText.visibility = View.GONE

        holder.priceText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context?.resources?.getDimension(R.dimen._11ssp) ?: 11f
        )
        holder.priceText.text =
            AppSession.gePriceModel
                ?.let {
                    model.swatchPrices?.retailMinPrice?.let { price ->
                        GlobalFunctions.formatPrice(price, it, false)
                    }
                }
                .toString()
        holder.priceText.applyBoldFont()
        holder.priceText.typeface =
            context?.let {
                ResourcesCompat.getFont(it, R.font.sofia_pro_regular)
            }
    }

    /**
     * Same layout as bindSinglePrice, but shows the discounted minimum. It is reached when all
     * four swatch prices are equal, or when swatchPrices is null.
     */
    fun bindSwatchPriceSingle(
        holder: ProductViewHolder,
        model: HitsModel
    ) {
        holder.priceText.visibility = View.VISIBLE
        holder.discountPriceText.visibility = View.GONE

        holder.priceText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context?.resources?.getDimension(R.dimen._11ssp) ?: 11f
        )
        holder.priceText.text =
            AppSession.gePriceModel
                ?.let {
                    model.swatchPrices?.discountedMinPrice?.let { price ->
                        GlobalFunctions.formatPrice(price, it, false)
                    }
                }
                .toString()
        holder.priceText.applyBoldFont()
        holder.priceText.typeface =
            context?.let {
                ResourcesCompat.getFont(it, R.font.sofia_pro_regular)
            }
    }

    /**
     * Shows the discounted minimum in the discount view and the retail minimum as a struck-through
     * compare value. When the retail minimum is null or empty, the price view shows NA.
     */
    fun bindDiscountedPriceRange(
        holder: ProductViewHolder,
        model: HitsModel
    ) {
        holder.discountPriceText.visibility = View.VISIBLE
        holder.discountPriceText.text =
            AppSession.gePriceModel?.let {
                model.swatchPrices?.discountedMinPrice?.let { price ->
                    GlobalFunctions.formatPrice(price, it, false)
                }
            }.toString()

        val compareValue = AppSession.gePriceModel?.let {
            model.swatchPrices?.retailMinPrice?.let { price ->
                GlobalFunctions.formatPrice(price, it, false)
            }
        }.toString()

        if ((model.swatchPrices?.retailMinPrice?.length ?: 0) <= 0) {
            holder.priceText.text = "NA"
        } else {
            setCompareValue(holder.priceText, compareValue)
        }
    }

    /**
     * Shows the discounted minimum and maximum as "min - max". The caller's priceRange branch has
     * already set visibility and text size.
     */
    fun bindSwatchPriceRange(
        holder: ProductViewHolder,
        model: HitsModel
    ) {
        val price = AppSession.gePriceModel?.let {
            model.swatchPrices?.discountedMinPrice?.let { price ->
                GlobalFunctions.formatPrice(price, it, false)
            }
        }

        val maxPrice = AppSession.gePriceModel?.let {
            model.swatchPrices?.discountedMaxPrice?.let { price ->
                GlobalFunctions.formatPrice(price, it, false)
            }
        }

        holder.priceText.text = "$price - $maxPrice"
        holder.priceText.applyBoldFont()
    }

    // UTILITY FUNCTIONS //

    fun applyImageSizes(
        isChecked: Boolean,
        holder: ProductViewHolder
    ) {
        // isChecked carries the single-mode flag from onBindViewHolder. Single mode sizes the play
        // button from value_45 and other modes from value_24. Without a context, nothing changes.
        val resources = context?.resources ?: return
        val imageSize = if (isChecked) {
            resources.getDimension(R.dimen.value_45)
        } else {
            resources.getDimension(R.dimen.value_24)
        }

        // The layout params are changed in place, and the new size takes effect when the view is
        // next laid out.
        holder.playButton.layoutParams.apply {
            width = imageSize.toInt()
            height = imageSize.toInt()
        }
    }


    fun applyTextSizes(
        isChecked: Boolean,
        holder: ProductViewHolder
    ) {
        // Single mode sets the badge to 12sp with value_8 top and left margins. Other modes use
        // 10sp with a value_6 top margin and a value_11 left margin. setTextSize with a bare float
        // is read as sp.
        val resources = context?.resources ?: return
        val textSizeSp = if (isChecked) 12f else 10f
        holder.badgeText.setTextSize(textSizeSp)

        val marginTop = if (isChecked) {
            resources.getDimension(R.dimen.value_8)
        } else {
            resources.getDimension(R.dimen.value_6)
        }

        val marginLeft = if (isChecked) {
            resources.getDimension(R.dimen.value_8)
        } else {
            resources.getDimension(R.dimen.value_11)
        }

        // Margins are applied only when the badge sits in a RelativeLayout; the right and bottom
        // margins are set to zero.
        val layoutParams = holder.badgeText.layoutParams as? RelativeLayout.LayoutParams
        layoutParams?.setMargins(marginLeft.toInt(), marginTop.toInt(), 0, 0)
        holder.badgeText.layoutParams = layoutParams
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = ProductListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // Every tile click goes to onSwatchClick with the holder's position at the moment of the
        // click.
        return ProductViewHolder(binding)
            .attachClickListener { position, _ ->
                onSwatchClick(position)
            }
    }

    /**
     * Copies the given items into a new list, so later changes to the caller's list do not reach
     * the adapter, then rebinds every row.
     */
    fun updateList(list: List<HitsModel>) {
        listOptions = ArrayList()
        listOptions.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Handles a tap on a whole tile: it closes any video, then opens the product list. With a
     * swatch list, each selected swatch opens the list with its color name and sends
     * product_click, and if none is selected nothing opens. Without a swatch list, the row's
     * productColor is passed in the other color argument.
     */
    private fun onSwatchClick(position: Int) {
        clearPlayingVideo() // close video

        // -1 is the no-position value a holder reports once it is no longer in the adapter. A
        // position past the end is also ignored.
        if (position == -1 || position >= listOptions.size) return

        val item = listOptions[position]

        val matchList = item.multiColorList
        if (matchList != null) {
            for (found in matchList) {
                if (found.isSwatchSelected == true) {
                    context?.let {
                        ProductDetailCache.openSwatchProductList(
                            listOptions,
                            position,
                            found.colorName,
                            "",
                            it,
                            listName
                        )
                    }

                    trackProductClick(position, listOptions[position], found.colorName)
                }
            }
        } else {
            context?.let {
                ProductDetailCache.openSwatchProductList(
                    listOptions,
                    position,
                    "",
                    listOptions[position].productColor,
                    it,
                    listName
                )
            }

            trackProductClick(position, listOptions[position])
        }
    }


    /**
     * adapterPosition is read inside the click, so it reflects any moves or removals after the
     * holder was created.
     */
    private fun RecyclerView.ViewHolder.attachClickListener(
        event: (position: Int, viewType: Int) -> Unit
    ): RecyclerView.ViewHolder {
        itemView.setOnClickListener {
            event.invoke(adapterPosition, itemViewType)
        }
        return this
    }

    /**
     * Sends product_click with the row's prices. The price falls back from price to cListPrice to
     * 0, and the compare price from cListPrice to price to 0. Applied swatch prices replace them
     * with the discounted minimum and the retail maximum. The coupon discount is their difference,
     * formatted to two decimals; for example, 29.99 and 19.99 give 10.00.
     */
    fun trackProductClick(position: Int, hitsModel: HitsModel?, selectedColor: String? = null) {

        val item = hitsModel ?: return

        var price = item.price ?: item.cListPrice ?: 0f
        var compareAtPrice = item.cListPrice ?: item.price ?: 0f

        // Swatch price override
        var finalCompareAtPrice = (item.cListPrice ?: item.price).toString()

        // Each override needs the swatch prices applied and the checked string non-empty; a null
        // parse result becomes 0.
        if (item.isSwatchPriceSelected == true &&
            item.swatchPrices?.discountedMinPrice?.isNotEmpty() == true
        ) {
            price = item.swatchPrices?.discountedMinPrice?.parseFloatTrimmed ?: 0f
        }

        if (item.isSwatchPriceSelected == true &&
            item.swatchPrices?.discountedMaxPrice?.isNotEmpty() == true
        ) {
            compareAtPrice = item.swatchPrices?.retailMaxPrice?.parseFloatTrimmed ?: 0f
            finalCompareAtPrice = item.swatchPrices?.retailMaxPrice ?: ""
        }

        // abs keeps the discount non-negative when the compare price is below the sale price; for
        // example, 15 and 20 give 5.
        var couponDiscount = compareAtPrice - price
        if (couponDiscount < 0) {
            couponDiscount = kotlin.math.abs(couponDiscount)
        }

        // Most values are sent as single-element arrays. Promo codes are split on commas, so "A,B"
        // gives A and B. product_position is 1-based, and product_id joins the master or product
        // id with the first swatch's color code.
        TealiumTracker.trackEvent(
            "product_click",
            mapOf(
                "event_action" to AnalyticsEvent2.PRODUCT_CLICK.value,
                "event_category" to "ecommerce",
                "product_color" to arrayOf((selectedColor ?: item.productColor ?: "").lowercase()),

                "product_id" to arrayOf("${item.cMasterId ?: item.productId}-${item.multiColorList?.get(0)?.colorCode}"),
                "product_final_price" to arrayOf(price),
                "product_name" to arrayOf(item.productName),
                "product_original_price" to arrayOf(finalCompareAtPrice),
                "product_price" to arrayOf(compareAtPrice),
                "product_sku" to arrayOf(item.productId),

                "event_label" to "${item.productId} : ${item.productName}",
                "product_position" to arrayOf("${position + 1}"),
                "class_code" to arrayOf(item.cClassCode),
                "subclass_code" to arrayOf(item.cSubclassCode),
                "dept_code" to arrayOf(item.cDeptCode),
                "product_brand" to arrayOf(item.productBrand),
                "product_category" to arrayOf(item.productCategory1),
                "product_category2" to arrayOf(item.productCategory2),
                "product_category3" to arrayOf(item.productCategory3),
                "product_category4" to arrayOf(item.productCategory4),
                "product_category5" to arrayOf(item.productCategory5),
                "product_is_clearance" to arrayOf(item.isClearance),
                "product_primary_category" to arrayOf(item.productPrimaryCategory),
                "product_size" to arrayOf(item.productSize),
                "product_promo_code" to (item.promoCodes?.split(",") ?: emptyList()),
                "product_list" to arrayOf(listName),
                "product_carousel_selected" to arrayOf(item.selectedCarousel ?: ""),
                "product_coupon_discount" to arrayOf(String.format("%.2f", couponDiscount)),
                "product_coupon_promo" to item.promoCodes?.split(",")?.toTypedArray(),
                "product_subbrand" to arrayOf(item.cSubBrand ?: ""),
            )
        )

    }

    /**
     * Sends the swatch-click event. position picks the swatch whose color name goes in the label,
     * while product_id always uses the first swatch's color code. isSearch chooses between search
     * and category in the action.
     */
    fun trackColorSwatchClick(hitModelObj: HitsModel, position: Int) {

        TealiumTracker.trackEvent(
            AnalyticsEvent2.COLOR_SWATCH_CLICK.value,
            mapOf(
                "event_action" to "color swatch - ${if (isSearch == true) "search" else "category"}",
                "event_category" to "engagement",
                "device_type" to if (MyApplication.getInstance().isTablet) "tablet" else "mobile",
                "product_id" to "${hitModelObj.cMasterId ?: hitModelObj.productId}-" +
                        "${hitModelObj.multiColorList?.get(0)?.colorCode}",
                "is_tablet" to MyApplication.getInstance().isTablet,
                "is_mobile" to !MyApplication.getInstance().isTablet,
                "event_label" to " ${hitModelObj.multiColorList?.get(position)?.colorName} - ${hitModelObj.productSubcategory}"
            )
        )
    }

    /**
     * Handles a swatch choice: position indexes the row's multiColorList and adapterPosition
     * indexes the product row. Indexes 0 through 3 switch the tile to that swatch in place and
     * report the change. Higher indexes open the product list for whichever swatch is already
     * selected. The row's playVideo flag is cleared in both cases.
     */
    override fun changingColor(position: Int, adapterPosition: Int?) {
        if (adapterPosition != null && GlobalFunctions.isIndexValid(listOptions, adapterPosition)) {
            listOptions[adapterPosition].playVideo = false
            val arrList = listOptions[adapterPosition]
            if (position <= 3) {
                // All flags are cleared before the chosen swatch is flagged, so on this path a
                // single swatch drives the image, badge and video.
                arrList.multiColorList?.forEach { iterator ->
                    iterator.isSwatchSelected = false
                    iterator.isProductImgChanged = false
                }

                // The try covers indexing by position. An out-of-range index is caught and
                // printed, leaving every swatch flag cleared.
                try {
                    arrList.multiColorList?.let {
                        it[position]?.isProductImgChanged = true
                    }
                    arrList.multiColorList?.let {
                        it[position]?.isSwatchSelected = true
                    }

                    arrList.swatchSelectedIndex = position
                    notifyItemChanged(adapterPosition)
                    // The master id is used when non-empty, otherwise productId. This is the id
                    // reported with the color change.
                    val productId =
                        if (listOptions[adapterPosition].cMasterId != null && listOptions[adapterPosition].cMasterId?.isNotEmpty() == true)
                            listOptions[adapterPosition].cMasterId.toString()
                        else
                            listOptions[adapterPosition].productId.toString()

                    // Reports the product id, every color name, the chosen color name and the row
                    // to the listener given at construction.
                    colorAdapterListener.onColorChanged(
                        productId,
                        arrList.multiColorList?.map { it.colorName }?.toMutableList(),
                        arrList.multiColorList?.get(position)?.colorName,
                        adapterPosition
                    )
                    trackColorSwatchClick(arrList, position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                // No selection changes here. Each swatch already marked selected opens the product
                // list and sends product_click.
                arrList.multiColorList?.forEach { iterator ->
                    if (iterator.isSwatchSelected == true) {
                        context?.let {
                            ProductDetailCache.openSwatchProductList(
                                listOptions, adapterPosition,
                                iterator.colorName, "",
                                it,
                                listName
                            )
                            trackProductClick(adapterPosition, listOptions[adapterPosition])
                        }
                    }

                }
            }
        }
    }

    /**
     * Looks up the binding's views once per holder, so onBindViewHolder reads them from fields.
     */
    class ProductViewHolder(view: ProductListBinding) : RecyclerView.ViewHolder(view.root) {
        internal val titleText = view.tVProductTitle
        internal val priceText = view.tVPrice
        internal val imageView = view.layoutProductImage.imgViewProduct
        internal val imageProductView = view.layoutProductImage.imgViewProductView
        internal val discountPriceText = view.tVDiscountPrice
        internal val progressBar = view.pbPriceProgress
        internal val badgeText = view.layoutProductImage.badge
        internal val playerView = view.layoutProductImage.playerView
        internal val playButton: ImageView = view.layoutProductImage.imgPlay
        internal val colorRecycler = view.recyclerViewColor
        internal val promoMessageText = view.tVPromotionalMessage
        internal val onlineExclusiveText = view.tVOnlineExclusive
        internal val offerText = view.tVOffer
    }

    /**
     * A product image that fails to load clears the picture a recycled tile still shows, so the
     * tile's own background stands in its place.
     */
    class ProductImageListener(private val holder: ProductViewHolder) : RequestListener<Drawable> {
        /**
         * Returning true marks the failure as handled, so Glide does not pass it on to the target.
         * Clearing the drawable removes any picture left from an earlier binding.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            holder.imageView.setImageDrawable(null)
            return true
        }

        /**
         * Returning false lets Glide deliver the image to the target as usual.
         */
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean =
            false
    }
}
