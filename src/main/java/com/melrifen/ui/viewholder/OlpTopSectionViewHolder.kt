package com.melrifen.ui.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.melrifen.ui.R
import com.melrifen.ui.adaptor.OlpOutfitItemsAdapter
import com.melrifen.ui.utils.removeItemDecoration
import com.melrifen.ui.utils.leftRightMargin
import com.melrifen.ui.utils.setPadding
import com.melrifen.ui.utils.verticalHorizontalMargin
import com.melrifen.ui.utils.verticalSpacing
import com.melrifen.ui.utils.Visibility
import com.melrifen.ui.view.RecyclerViewItemDecoration
import com.melrifen.ui.viewmodel.OlpViewModel

/**
 * Header of the outfit page. It holds the outfit card, the optional description and a nested grid
 * of the outfit's items.
 */
internal class OlpTopSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val imgOutfitBackground: AppCompatImageView = view.findViewById(R.id.imgOutfitBackground)
    private val imgOutfit: AppCompatImageView = view.findViewById(R.id.imgOutfit)
    private val outfitCardView: MaterialCardView = view.findViewById(R.id.outfitCardView)
    private val tvOutfitInfo: AppCompatTextView = view.findViewById(R.id.tvOutfitInfo)
    private val rvOutfitItems: RecyclerView = view.findViewById(R.id.rvOutfitItems)
    private val llOutfitCard: LinearLayoutCompat = view.findViewById(R.id.llOutfitCard)

    /**
     * Configures the card, then the description, then the grid. The view notification fires on
     * every bind, so recycling this holder reports the outfit again.
     */
    fun bind(olpViewModel: OlpViewModel) {

        this.configureOutfitCard(olpViewModel)
        this.configureOutfitDescription(olpViewModel)
        this.configureOutfitItemsGrid(olpViewModel)

        // Notify the view model that the outfit was viewed
        olpViewModel.onBundleOutfitView()

        // Tap event
        outfitCardView.setOnClickListener { olpViewModel.onBundleOutfitClick() }
    }


    /**
     * Card height is screen width minus the horizontal card padding on both sides, converted to
     * pixels. For example, 1080 px width, 16 dp padding and density 3 give 1080 - 96 = 984 px.
     */
    private fun configureOutfitCard(olpVM: OlpViewModel) {

        // Configure outfit image
        val imageUrl = olpVM.getOutfitImageUrl()
        Glide.with(this.imgOutfit).load(imageUrl).into(this.imgOutfit)

        // Get image configs
        val imageConfig = olpVM.outfitImageConfigs()

        // Setup image background
        this.imgOutfitBackground.apply {

            // Image background color
            this.setBackgroundResource(imageConfig.backgroundColor)

            // Set BG image of outfit
            Glide.with(imgOutfitBackground).load(imageConfig.backgroundImageUrl).into(imgOutfitBackground)
        }

        // Get the screen width
        val screenHeight = this.outfitCardView.resources.displayMetrics.widthPixels

        // Subtract the horizontal card padding on both sides so the card height matches its width
        val cardHeight = screenHeight.toFloat() - (imageConfig.cardPaddingHorizontal * this.outfitCardView.resources.displayMetrics.density * 2)

        this.outfitCardView.apply {
            // Set Olp Outfit cardview height in pixels
            layoutParams.height = cardHeight.toInt()
            // Set corner radius in pixel
            this.radius = imageConfig.cardBorderRadius * this.resources.displayMetrics.density
            // set background of card view
            this.setCardBackgroundColor(ContextCompat.getColor(this.context, imageConfig.cardBackgroundColor))
        }


        // Vertical spacing around the outfit image comes from the image configs' paddingVertical.
        imageConfig.paddingVertical.verticalSpacing(this.imgOutfit)

        // Get card padding
        val cardVerticalHorizontalPadding = imageConfig.cardPaddingVertical to imageConfig.cardPaddingHorizontal

        // Set card margin vertical, horizontal, top, bottom - here margin is symmetric
        this.llOutfitCard.apply {
            // This replaces llOutfitCard's layout params entirely, so any earlier width or height
            // set on them is lost.
            layoutParams = verticalHorizontalMargin(cardVerticalHorizontalPadding.first, cardVerticalHorizontalPadding.second)
        }
    }

    /**
     * An empty description hides the text view with gone, so it takes no space. Non-empty text
     * restores visibility, because a recycled holder may have been hidden before.
     */
    private fun configureOutfitDescription(olpVM: OlpViewModel) {
        // Get outfit description configs
        val outfitDescriptionConfigs = olpVM.outfitDescriptionConfigs()


        this.tvOutfitInfo.apply {

            if (outfitDescriptionConfigs.text.isNotEmpty()) {
                // Set description text
                this.text = outfitDescriptionConfigs.text
                // Set description paddings: horizontal on both sides, no top padding, bottom padding
                setPadding(outfitDescriptionConfigs.paddingHorizontal, outfitDescriptionConfigs.paddingHorizontal, 0F, outfitDescriptionConfigs.paddingBottom)
                // Set text size
                this.setTextSize(outfitDescriptionConfigs.fontSize.toFloat())
                // Set font family and weight
                this.typeface = ResourcesCompat.getFont(this.context, outfitDescriptionConfigs.fontFamilyAndWeight)
                // Set font color
                this.setTextColor(ContextCompat.getColor(this.context, outfitDescriptionConfigs.fontColor))
                Visibility.visible(this)
            } else {
                Visibility.gone(this)
            }
        }
    }

    /**
     * A new adapter is created on every bind, so the grid always reflects the view model passed
     * in.
     */
    private fun configureOutfitItemsGrid(olpViewModel: OlpViewModel) {
        // Resources
        val display = rvOutfitItems.resources.displayMetrics
        val pixelRatio = display.density

        // Configs
        val itemsConfigs = olpViewModel.itemsConfigs()

        // Set side padding
        this.rvOutfitItems.leftRightMargin(itemsConfigs.paddingOutsideHorizontal, itemsConfigs.paddingOutsideHorizontal)
        // Set adapter
        this.rvOutfitItems.apply {
            adapter = OlpOutfitItemsAdapter(olpViewModel)
        }

        // Item margins
        val space = (itemsConfigs.paddingInsideHorizontal * pixelRatio).toInt()
        // Config spacing is in dp and is converted to whole pixels by truncation. For example, 8
        // dp at density 2.625 gives 21 px.
        val margin = (itemsConfigs.paddingInsideVertical * pixelRatio).toInt()
        // Add item margins
        this.rvOutfitItems.removeItemDecoration()
        this.rvOutfitItems.addItemDecoration(RecyclerViewItemDecoration(space, margin))
    }

}
