/*
 * Binds one outfit into a RecyclerView card in one of two modes. When mix-and-match is enabled for
 * the outfit's request and the outfit has coordinates, one image per displayed item is laid into
 * relativeLayout, and each can be tapped to swap in a replacement. Otherwise a single outfit image
 * is loaded into imgOutfit. After either branch, bind styles the card background, top label,
 * bottom label and shop-the-model badge from the template's ClassicConfig. displayedItems keeps
 * the current per-item list so tap handlers can look up and replace the item at their index.
 * setSizeToViews sizes the card and both image containers and does not depend on bind.
 */
package com.melrifen.ui.viewholder

import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melrifen.styliticsdata.mnm.ExperienceConfigManager
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.ui.R
import com.melrifen.ui.TopLabelView
import com.melrifen.ui.mnm.MixAndMatchManager
import com.melrifen.ui.model.ClassicConfig
import com.melrifen.ui.model.DisplayedItem
import com.melrifen.ui.utils.applyDimens
import com.melrifen.ui.utils.hasCoords
import com.melrifen.ui.utils.oldAndNewItemIds
import com.melrifen.ui.utils.OutfitsTemplate
import com.melrifen.ui.utils.Visibility
import com.melrifen.ui.view.ItemImageView

/**
 * @suppress
 */
internal class ClassicViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val imgOutfit: AppCompatImageView = view.findViewById(R.id.imgOutfit)

    private val imgShopTheModel: AppCompatImageView = view.findViewById(R.id.imgShopTheModel)

    private val cardLayout: ConstraintLayout = view.findViewById(R.id.item)

    private val tvBottomLabel: AppCompatTextView = view.findViewById(R.id.tvBottomLabel)

    private val topLabelView: TopLabelView = view.findViewById(R.id.tvTopLabel)

    /**
     * Container for the per-item images that ItemImageView.load adds in mix-and-match mode; bind
     * shows it only on that path.
     */
    val relativeLayout: RelativeLayout = view.findViewById(R.id.relativeLayout)

    /**
     * Current items in mix-and-match mode, in the order their images were loaded. Click handlers
     * read and overwrite entries by that index, so a swap changes what the next tap on the same
     * image starts from. The whole list is replaced on each addViewsDynamically call, and it
     * becomes null if the manager returns null.
     */
    private var displayedItems: MutableList<DisplayedItem?>? = mutableListOf()

    private fun addViewsDynamically(
        outfit: Outfit,
        classic: OutfitsTemplate.Classic,
        adapterPosition: Int,
    ) {
        // Nothing is loaded when outfit.id is null; the converted id is the value passed to
        // onItemSwap.
        outfit.id?.toInt()?.also { outfitId ->
            displayedItems =
                MixAndMatchManager.itemsToDisplayFor(outfit)?.toMutableList()
            // Loads one image per displayed item, null entries included. Each click handler
            // captures its loop index, so it keeps pointing at the same slot of displayedItems
            // after swaps replace the element there.
            displayedItems?.forEachIndexed { index, displayedItem ->
                ItemImageView.load(relativeLayout, displayedItem, adapterPosition) { imageView ->
                    if (classic.isItemSwapEnabled) {
                        // Tapping an item replaces it with the next item to display
                        imageView.setOnClickListener { view ->
                            (displayedItems?.get(index))?.let { displayedItem ->
                                MixAndMatchManager.nextItemToDisplay(
                                    outfit,
                                    displayedItem.outfitItemId,
                                    displayedItem.replacementItemId,
                                )?.let {
                                    // The manager records the swap first. The listener then
                                    // receives the old and new ids, derived from the item being
                                    // replaced and its replacement.
                                    MixAndMatchManager.swapped(it, outfit)
                                    displayedItem.oldAndNewItemIds(it).also { (old, new) ->
                                        classic.classicListener?.onItemSwap?.invoke(
                                            outfitId, old, new,
                                        )
                                    }
                                    // Storing the replacement in the slot makes the next tap on
                                    // this image ask for the item after the new one, not after the
                                    // original.
                                    displayedItems?.set(index, it)
                                    // Only the image source changes; the view and its click
                                    // listener stay in place.
                                    Glide.with(view).load(it.imageUrl).into(imageView)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun bottomLabelConfig(config: ClassicConfig) {
        val labelConfig = config.bottomLabel
        tvBottomLabel.typeface = ResourcesCompat.getFont(
            tvBottomLabel.context, labelConfig.fontFamilyAndWeight,
        )
        tvBottomLabel.setTextColor(ContextCompat.getColor(tvBottomLabel.context, labelConfig.fontColor))
        tvBottomLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelConfig.fontSize)
        tvBottomLabel.setBackgroundResource(labelConfig.background)
        tvBottomLabel.text = labelConfig.title
        if (labelConfig.showUnderLine) {
            tvBottomLabel.paintFlags = tvBottomLabel.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        // Config paddings are in dp and are converted to px with the display density, truncated by
        // toInt. For example, 8 dp at density 2.75 gives 22 px.
        val paddingHorizontal =
            (labelConfig.paddingHorizontal * tvBottomLabel.resources.displayMetrics.density).toInt()
        val paddingVertical =
            (labelConfig.paddingVertical * tvBottomLabel.resources.displayMetrics.density).toInt()
        tvBottomLabel.setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical,
        )
        val bottomSpacing =
            (labelConfig.bottomSpacing * tvBottomLabel.resources.displayMetrics.density).toInt()
        val layoutParams = tvBottomLabel.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin is a fixed 5 raw pixels and is not scaled by density. The bottom margin
        // is bottomSpacing converted from dp.
        layoutParams.setMargins(0, 5, 0, bottomSpacing)
        tvBottomLabel.layoutParams = layoutParams
    }

    /**
     * Mutates and returns the view's existing MarginLayoutParams. The top margin becomes
     * widgetTopSpacing converted from dp to px, and the other three margins are zeroed. The caller
     * assigns the result back so the view picks up the change.
     */
    private fun layoutParams(
        view: View,
        widgetTopSpacing: Float,
    ): ViewGroup.MarginLayoutParams {
        val topSpacing = (widgetTopSpacing * view.resources.displayMetrics.density).toInt()
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, topSpacing, 0, 0)
        return layoutParams
    }

    private fun shopTheModelConfig(config: ClassicConfig, outfit: Outfit) {
        val shopTheModel = config.shopTheModel
        // A null or false onModelImage hides the badge, so a recycled holder does not keep the
        // badge from an earlier outfit.
        outfit.onModelImage?.also { onModelImage ->
            if (onModelImage) {
                // The badge size is converted from dp with density, and its gravity comes from the
                // configured position, inside FrameLayout params.
                val density = imgShopTheModel.resources.displayMetrics.density
                val logoWidth = (shopTheModel.width * density).toInt()
                val logoHeight = (shopTheModel.height * density).toInt()
                val layoutParams = FrameLayout.LayoutParams(logoWidth, logoHeight)
                layoutParams.gravity = shopTheModel.position.value
                imgShopTheModel.layoutParams = layoutParams

                Glide.with(imgShopTheModel.context)
                    .load(shopTheModel.name)
                    .into(imgShopTheModel)
                Visibility.visible(imgShopTheModel)
            } else {
                Visibility.gone(imgShopTheModel)
            }
        } ?: Visibility.gone(imgShopTheModel)
    }

    private fun topLabelConfig(
        config: ClassicConfig,
        outfit: Outfit,
    ) {
        // Without a label style the method returns early, so topLabelView keeps the visibility
        // left by an earlier bind.
        val labelStyle = ExperienceConfigManager.getLabelStyle() ?: return
        // With no label the view is INVISIBLE rather than GONE, so it keeps its space. If the
        // label exists but getConfig returns null, the visibility is left unchanged, because the
        // elvis branch runs only when outfit.label is null.
        outfit.label?.also { labelMap ->
            config.topLabel.getConfig(labelStyle)?.also {
                // The config object returned by getConfig is mutated to carry the template's
                // position before it is loaded.
                it.position = config.topLabelPosition
                topLabelView.load(it, labelMap)
                topLabelView.visibility = View.VISIBLE
            }
        } ?: kotlin.run {
            topLabelView.visibility = View.INVISIBLE
        }
    }

    private fun widgetConfig(config: ClassicConfig) {
        cardLayout.setBackgroundResource(config.widgetBackground)
    }

    fun bind(
        outfit: Outfit,
        outfitsTemplate: OutfitsTemplate.Classic,
        adapterPosition: Int,
    ) {
        // Mix-and-match counts as enabled only when info exists for the outfit's requestId and its
        // flag is true. Missing info falls back to the single-image path.
        val isMixAndMatchEnabled =
            MixAndMatchManager.getMixAndMatchManagerInfo(requestId = outfit.requestId)?.isMixAndMatchEnabled == true
        if (isMixAndMatchEnabled && outfit.hasCoords()) {
            addViewsDynamically(outfit, outfitsTemplate, adapterPosition)
            with(Visibility) {
                visible(relativeLayout)
                gone(imgOutfit)
            }
            relativeLayout.layoutParams = layoutParams(relativeLayout, outfitsTemplate.classicConfig.widgetTopSpacing)
        } else {
            // Prefers the transparent image and falls back to the plain imageUrl.
            Glide.with(imgOutfit).load(outfit.transparentImageUrl ?: outfit.imageUrl).into(imgOutfit)
            with(Visibility) {
                gone(relativeLayout)
                visible(imgOutfit)
            }
            imgOutfit.layoutParams =
                layoutParams(imgOutfit, outfitsTemplate.classicConfig.widgetTopSpacing)
        }

        // These styling steps run after either branch, so every rebind resets the labels and badge
        // for the new outfit.
        widgetConfig(config = outfitsTemplate.classicConfig)
        topLabelConfig(
            config = outfitsTemplate.classicConfig,
            outfit = outfit,
        )
        bottomLabelConfig(config = outfitsTemplate.classicConfig)
        shopTheModelConfig(config = outfitsTemplate.classicConfig, outfit = outfit)
    }

    fun setSizeToViews(
        collageDimens: Pair<Int, Int>,
        productContainerDimens: Pair<Int, Int>,
    ) {
        // The card gets the collage size, while both image containers get the product container
        // size, so either display mode is already sized.
        cardLayout.applyDimens(collageDimens)
        relativeLayout.applyDimens(productContainerDimens)
        imgOutfit.applyDimens(productContainerDimens)
    }
}
