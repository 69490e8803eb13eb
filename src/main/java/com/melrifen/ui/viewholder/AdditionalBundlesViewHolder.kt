/*
 * Binds one outfit-bundle card in a RecyclerView. bind looks up the cell view model at the
 * holder's adapter position in OlpViewModel, loads its bundle image with Glide, then styles the
 * card and the footer call-to-action from that cell's config values. Spacing and radius values in
 * the configs are multiplied by display density to get pixels, while font sizes are applied in sp.
 * Tapping the footer text and tapping the whole card lead to different OlpViewModel and cell
 * calls.
 */
package com.melrifen.ui.viewholder

import android.util.TypedValue
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melrifen.ui.R
import com.melrifen.ui.model.OutfitLandingPageConfigs
import com.melrifen.ui.utils.ClickListenerUtils
import com.melrifen.ui.utils.ProductListScreenManager
import com.melrifen.ui.viewmodel.AdditionalBundlesCellViewModel
import com.melrifen.ui.viewmodel.OlpViewModel

internal class AdditionalBundlesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val tvShopThisLook: AppCompatTextView = view.findViewById(R.id.tvShopThisLookOlp)
    private val imgBundle: AppCompatImageView = view.findViewById(R.id.imgOutfitBundle)
    private val clFooter: ConstraintLayout = view.findViewById(R.id.clFooterOlp)
    private val cardView: CardView = view.findViewById(R.id.cardViewOlp)
    private val outfitCardLayout: ConstraintLayout = view.findViewById(R.id.cvOutfitCardLayout)

    /**
     * Styles the footer strip and its call-to-action text from one label config. Each dp value is
     * multiplied by density and truncated by toInt, so 16 at density 2.0 gives 32 px, and 1.5 at
     * density 1.5 gives 2.25, which becomes 2.
     */
    private fun bottomLabelConfigs(additionalBundlesCellViewModel: AdditionalBundlesCellViewModel) {
        val bottomLabelConfig = additionalBundlesCellViewModel.bottomLabelConfig()

        clFooter.setBackgroundColor(ContextCompat.getColor(clFooter.context, bottomLabelConfig.backgroundColor))

        val scale = clFooter.resources.displayMetrics.density
        // These vars are reused below for the text's own padding, so the footer padding must be
        // applied before they are overwritten.
        var padding = (bottomLabelConfig.paddingHorizontal * scale).toInt()
        var paddingVertical = (bottomLabelConfig.paddingVertical * scale).toInt()
        clFooter.setPadding(padding, paddingVertical, padding, paddingVertical)

        tvShopThisLook.text = bottomLabelConfig.ctaTitle
        tvShopThisLook.typeface =
            ResourcesCompat.getFont(tvShopThisLook.context, bottomLabelConfig.fontFamilyAndWeight)
        tvShopThisLook.setTextColor(ContextCompat.getColor(tvShopThisLook.context, bottomLabelConfig.fontColor))
        tvShopThisLook.setTextSize(TypedValue.COMPLEX_UNIT_SP, bottomLabelConfig.fontSize)
        tvShopThisLook.setBackgroundResource(bottomLabelConfig.ctaBackgroundColor)

        padding = (bottomLabelConfig.ctaPaddingHorizontal * scale).toInt()
        paddingVertical = (bottomLabelConfig.ctaPaddingVertical * scale).toInt()
        tvShopThisLook.setPadding(padding, paddingVertical, padding, paddingVertical)
    }

    /**
     * Only the card's background color and corner radius come from this config; the radius stays a
     * float pixel value, for example 8 at density 3.0 gives 24f.
     */
    private fun widgetConfigs(additionalBundlesCellViewModel: AdditionalBundlesCellViewModel) {
        val widgetConfig: OutfitLandingPageConfigs.OutfitCard = additionalBundlesCellViewModel.widgetConfigs()
        val scale = cardView.resources.displayMetrics.density
        cardView.setCardBackgroundColor(ContextCompat.getColor(cardView.context, widgetConfig.backgroundColor))
        cardView.radius = widgetConfig.cornerRadius * scale
    }

    fun bind(olpViewModel: OlpViewModel) {
        // When the list is null or holds null at this position, nothing is loaded or restyled, but
        // both click listeners are still attached below.
        val additionalBundles: AdditionalBundlesCellViewModel? =
            olpViewModel.additionalBundlesCellViewModel?.get(adapterPosition)
        additionalBundles?.let {
            with(imgBundle) {
                Glide.with(this).load(it.bundleUrl).into(this)
            }
            widgetConfigs(it)
            bottomLabelConfigs(it)
        }

        // The cell captured at bind time handles the click, while adapterPosition is read again
        // when the click happens; the product list screen opens only when the cell allows it.
        tvShopThisLook.setOnClickListener {
            ClickListenerUtils.preventMultipleClick(it)
            additionalBundles?.let { bundle ->
                bundle.onOutfitClickCTA(adapterPosition)
                if (bundle.shouldDisplayProductList()) {
                    ProductListScreenManager.openOutfitBundleProductListScreen(
                        tvShopThisLook.context,
                        bundle.outfitBundle(),
                        bundle.outfitBundleProductListScreenConfig()
                    )
                }
            }
        }

        // A tap anywhere on the card only reports the current position to OlpViewModel and opens
        // no screen itself.
        itemView.setOnClickListener {
            olpViewModel.onAdditionalBundleOutfitClick(adapterPosition)
        }
    }

    /**
     * Uses the position supplied by the caller, not adapterPosition.
     */
    fun onOutfitView(olpViewModel: OlpViewModel, position: Int) {
        olpViewModel.onAdditionalBundleOutfitView(position)
    }
}
