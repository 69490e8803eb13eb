/*
 * Binds one outfit card in a styled-for-you list. bind takes the outfit at adapterPosition from
 * the shared cell view model. It then styles the card, loads the outfit image, styles the footer
 * call-to-action and the similar-items badge, and wires the call-to-action click. Styling comes
 * from config objects on the shared cell view model. The image, badge visibility and click target
 * come from the per-position outfit model.
 */
package com.melrifen.ui.viewholder

import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melrifen.ui.R
import com.melrifen.ui.utils.ClickListenerUtils
import com.melrifen.ui.utils.Visibility
import com.melrifen.ui.utils.ProductListScreenManager
import com.melrifen.ui.utils.padding
import com.melrifen.ui.utils.updateDrawableBackgroundColor
import com.melrifen.ui.viewmodel.StyledForYouCellViewModel

internal class StyledForYouOutfitsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val cardView: CardView = view.findViewById(R.id.cardView)
    private val imgBundle: AppCompatImageView = view.findViewById(R.id.imgBundle)
    private val tvShopThisLook: AppCompatTextView = view.findViewById(R.id.tvShopThisLook)
    private val clFooter: ConstraintLayout = view.findViewById(R.id.clFooter)
    private val rlSimilarItems: RelativeLayout = view.findViewById(R.id.rlSimilarItems)
    private val tvSimilarItems: AppCompatTextView = view.findViewById(R.id.tvSimilarItems)

    /**
     * When the view model or its bottom label config is null, nothing is touched, so the footer
     * and text keep whatever styling they already had.
     */
    private fun bottomLabelConfigs(cellViewModel: StyledForYouCellViewModel?) {

        cellViewModel?.bottomLabelConfigs()?.let { bottomLabel ->

            clFooter.run {
                // backgroundColor is a color resource ID, resolved against this view's context,
                // not an ARGB value.
                setBackgroundColor(
                    getColor(
                        context, bottomLabel.backgroundColor
                    )
                )

                // Padding.
                val density = resources.displayMetrics.density
                // Paddings are dp values scaled by density and truncated to whole pixels. For
                // example, 5 at density 2.75 gives 13.75, which becomes 13 px.
                val horizontal = (bottomLabel.paddingHorizontal * density).toInt()
                val vertical = (bottomLabel.paddingVertical * density).toInt()
                setPadding(horizontal, vertical, horizontal, vertical)
            }

            tvShopThisLook.run {
                // The font fields are font resource IDs for ResourcesCompat.getFont, and the color
                // fields are color resource IDs.
                text = bottomLabel.ctaTitle

                // Typeface.
                typeface = ResourcesCompat.getFont(context, bottomLabel.fontFamilyAndWeight)

                // Color.
                setTextColor(
                    getColor(
                        context, bottomLabel.fontColor
                    )
                )

                // Size.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, bottomLabel.fontSize)

                // ctaBackgroundColor is passed as a drawable resource ID, so it is resolved with
                // getDrawable rather than getColor.
                background = getDrawable(
                    context, bottomLabel.ctaBackgroundColor
                )

                // Padding.
                val density = resources.displayMetrics.density
                val horizontal = (bottomLabel.ctaPaddingHorizontal * density).toInt()
                val vertical = (bottomLabel.ctaPaddingVertical * density).toInt()
                setPadding(horizontal, vertical, horizontal, vertical)
            }
        }
    }

    /**
     * Visibility follows isSimilarItemAvailable alone. The badge styling applies only when a badge
     * config also exists.
     */
    private fun similarItemsBadgeConfigs(
        cellViewModel: StyledForYouCellViewModel?,
        isSimilarItemAvailable: Boolean,
    ) {

        // The badge is made visible even when similarItemsConfigs is null, in which case it keeps
        // its previous styling.
        if (isSimilarItemAvailable) {
            cellViewModel?.similarItemsConfigs()?.let { similarItem ->

                rlSimilarItems.run {
                    // Padding.
                    val vertical = similarItem.badgeVerticalSpacing.padding(this)
                    // The same spacing goes on both sides of each axis.
                    val horizontal = similarItem.badgeHorizontalSpacing.padding(this)
                    setPadding(horizontal, vertical, horizontal, vertical)

                    updateDrawableBackgroundColor(similarItem.badgeBackgroundColor)
                }

                tvSimilarItems.run {

                    // Color.
                    setTextColor(
                        getColor(
                            context, similarItem.badgeFontColor
                        )
                    )

                    // Typeface.
                    typeface = ResourcesCompat.getFont(context, similarItem.badgeFontFamilyAndWeight)

                    // Size.
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, similarItem.badgeFontSize)
                }
            }

            Visibility.visible(rlSimilarItems)

        } else {
            // Setting the badge to gone removes it from layout. This matters because a recycled
            // holder may have shown the badge for a previous outfit.
            Visibility.gone(rlSimilarItems)
        }
    }

    /**
     * The corner radius is dp times density and stays a float. For example, 8 at density 3 gives
     * 24f.
     */
    private fun widgetConfigs(cellViewModel: StyledForYouCellViewModel?) {

        cellViewModel?.widgetConfigs()?.let { config ->

            cardView.run {
                // Corner radius.
                radius = config.cornerRadius * resources.displayMetrics.density

                // Background color.
                setCardBackgroundColor(
                    getColor(
                        context, config.backgroundColor
                    )
                )
            }
        }
    }

    fun bind(cellViewModel: StyledForYouCellViewModel?) {

        // adapterPosition indexes the outfit list. If the view model or the list is null, the
        // image URL is null and the badge step below is skipped.
        val styledForYouOutfitsViewModel = cellViewModel?.styledForYouOutfitsViewModelList?.get(adapterPosition)
        val transparentImageUrl = styledForYouOutfitsViewModel?.imageUrl

        // Card styling is applied before the image load and label styling.
        widgetConfigs(cellViewModel)

        Glide.with(imgBundle)
            .load(transparentImageUrl)
            .into(imgBundle)

        // Bottom Label Configs.
        bottomLabelConfigs(cellViewModel)

        // Similar Items Badge Configs.
        styledForYouOutfitsViewModel?.run {
            // Runs only for a non-null outfit model. Otherwise the badge keeps its state from an
            // earlier bind.
            similarItemsBadgeConfigs(
                cellViewModel, isSimilarItemAvailable()
            )
        }

        // The listener reads adapterPosition when clicked, not when bound, while
        // styledForYouOutfitsViewModel is captured at bind time.
        tvShopThisLook.setOnClickListener {

            // On Outfit click CTA.
            cellViewModel?.onOutfitClickCTA(adapterPosition)

            // Prevent the multiple same click.
            ClickListenerUtils.preventMultipleClick(it)

            // The product list screen opens only when the outfit has a bundle and the display flag
            // is true. Otherwise a click only fires the callback and the multiple-click guard.
            if (styledForYouOutfitsViewModel?.outfitBundle() != null && styledForYouOutfitsViewModel.shouldDisplayProductList()) {
                ProductListScreenManager.openOutfitBundleProductListScreen(
                    it.context,
                    styledForYouOutfitsViewModel.outfitBundle(),
                    styledForYouOutfitsViewModel.outfitBundleProductListScreenConfig()
                )
            }
        }
    }
}
