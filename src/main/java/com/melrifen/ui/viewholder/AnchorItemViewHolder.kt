/*
 * Binds one anchor product card for either the browsed or the purchased list held by
 * StyledForYouViewModel. bind chooses the cell list by context type, reads the anchor item details
 * at the adapter position, loads the product image, then runs productConfigs and outOfStockConfigs
 * in that order. productConfigs sets the card margins, highlights the card whose position equals
 * the view model's selected position, adjusts the outer margins of the first and last cards, and
 * fills the context line with a price for BROWSED or a "bought on" label for PURCHASED. Null
 * details still get the card styling, but the texts come out null or empty.
 */
package com.melrifen.ui.viewholder

import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.melrifen.ui.R
import com.melrifen.ui.model.AnchorItemDetails
import com.melrifen.ui.utils.Constants
import com.melrifen.ui.utils.StyledForYouContextType
import com.melrifen.ui.utils.Visibility
import com.melrifen.ui.utils.leftRightMargin
import com.melrifen.ui.utils.padding
import com.melrifen.ui.utils.rightMargin
import com.melrifen.ui.utils.updateDrawableBackgroundColor
import com.melrifen.ui.utils.verticalHorizontalMargin
import com.melrifen.ui.viewmodel.StyledForYouViewModel

internal class AnchorItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val imgProduct: AppCompatImageView = view.findViewById(R.id.imgProduct)
    private val tvProductName: AppCompatTextView = view.findViewById(R.id.tvProductName)
    private val tvContextName: AppCompatTextView = view.findViewById(R.id.tvContextName)
    private val llProductBack: LinearLayoutCompat = view.findViewById(R.id.llProductBack)
    private val anchorItemCard: MaterialCardView = view.findViewById(R.id.anchorItemCard)
    private val rlOutOfStock: RelativeLayout = view.findViewById(R.id.rlOutOfStock)
    private val tvOutOfStock: AppCompatTextView = view.findViewById(R.id.tvOutOfStock)
    private val clProductView: ConstraintLayout = view.findViewById(R.id.clProductView)

    /**
     * With null details the whole block is skipped, so the badge keeps whatever visibility it had
     * from an earlier binding of this recycled holder. Stocked items hide the badge, and all
     * others show it and style its background, padding and text.
     */
    private fun outOfStockConfigs(
        styledForYouViewModel: StyledForYouViewModel,
        anchorItemDetails: AnchorItemDetails?
    ) {
        anchorItemDetails?.let { item ->
            if (item.isStocked) {
                Visibility.gone(rlOutOfStock)
            } else {
                Visibility.visible(rlOutOfStock)
                val outOfStockConfigs = styledForYouViewModel.outOfStockConfigs()
                with(rlOutOfStock) {
                    updateDrawableBackgroundColor(outOfStockConfigs.badgeBackgroundColor)
                    val verticalSpace = outOfStockConfigs.badgeVerticalSpacing.padding(this)
                    val horizontalSpace = outOfStockConfigs.badgeHorizontalSpacing.padding(this)
                    // Horizontal spacing is applied to the left and right sides and vertical
                    // spacing to the top and bottom.
                    setPadding(horizontalSpace, verticalSpace, horizontalSpace, verticalSpace)

                }
                with(tvOutOfStock) {
                    setTextColor(ContextCompat.getColor(context, outOfStockConfigs.badgeFontColor))
                    typeface = ResourcesCompat.getFont(
                        context,
                        outOfStockConfigs.badgeFontFamilyAndWeight
                    )
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        outOfStockConfigs.badgeFontSize
                    )
                }
            }
        }
    }

    /**
     * Every call assigns layoutParams first with the gutter right margin, and the first-card and
     * last-card branches below may assign it again. Since each assignment replaces the previous
     * one, the last matching branch decides the margins: a lone card at position 0 that is also
     * the drawable last item ends with the last-item margins.
     */
    private fun productConfigs(
        styledForYouViewModel: StyledForYouViewModel,
        anchorItemDetails: AnchorItemDetails?,
        styledForYouContextType: StyledForYouContextType
    ) {
        val anchorItemConfigs = styledForYouViewModel.anchorItemConfigs()
        clProductView.verticalHorizontalMargin(
            vertical = anchorItemConfigs.cardPaddingVertical,
            horizontal = anchorItemConfigs.cardPaddingHorizontal
        )

        with(anchorItemCard) {
            llProductBack.setBackgroundColor(ContextCompat.getColor(context, anchorItemConfigs.itemBackgroundColor))
            layoutParams = anchorItemConfigs.cardGutterWidth.rightMargin(anchorItemCard)

            // The corner radius is a dp value turned into pixels, for example 12 at density 2.0
            // gives 24f.
            radius = anchorItemConfigs.itemCornerRadius * resources.displayMetrics.density

            // Only the selected card gets full opacity and a border whose width comes from the
            // size_2 dimension. All other cards drop to half opacity and have the border removed,
            // which also clears a stroke left over from an earlier binding.
            if (styledForYouViewModel.selectedPosition == adapterPosition) {
                llProductBack.alpha = 1f
                setStrokeColor(ContextCompat.getColor(context, anchorItemConfigs.selectedBorderColor))
                setStrokeWidth(resources.getDimension(R.dimen.size_2).toInt())
            } else {
                llProductBack.alpha = .5f
                setStrokeWidth(0)
            }

            // The first card swaps its left margin for the fixed horizontal margin so the row
            // starts away from the screen edge.
            if (adapterPosition == 0) {
                layoutParams = anchorItemCard.leftRightMargin(
                    left = Constants.CARD_HORIZONTAL_MARGIN,
                    right = anchorItemConfigs.cardGutterWidth
                )
            }

            // The first value is compared directly with adapterPosition, so it acts as the last
            // index; the end margin is applied only when the second value is also true.
            val (itemCount, canDraw) = styledForYouViewModel.lastItemPosition(styledForYouContextType)
            if (adapterPosition == itemCount && canDraw) {
                layoutParams = Constants.CARD_HORIZONTAL_MARGIN.rightMargin(anchorItemCard)
            }
        }
        with(tvContextName) {
            when (styledForYouContextType) {
                StyledForYouContextType.BROWSED -> {
                    // The price text becomes null when contextPrice is null. This branch sets no
                    // text color, so the color comes from the layout or from an earlier binding.
                    text = anchorItemDetails?.contextPrice?.let { productPrice ->
                        productPrice.priceToDisplay(
                            context,
                            resources.getString(R.string.currency_symbol),
                            anchorItemConfigs.priceConfigs
                        )
                    }
                    typeface = ResourcesCompat.getFont(
                        context,
                        anchorItemConfigs.priceConfigs.priceFontFamilyAndWeight
                    )
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        anchorItemConfigs.priceConfigs.priceFontSize
                    )
                }
                StyledForYouContextType.PURCHASED -> {
                    // Both a null and an empty contextName give an empty string; otherwise the
                    // text is the bought_on string, a space, and the name.
                    text = anchorItemDetails?.contextName?.let if1@{ contextName ->
                        return@if1 if (contextName.isEmpty()) "" else "${
                            resources.getString(R.string.bought_on)
                        } ${anchorItemDetails.contextName}"
                    } ?: ""
                    setTextColor(ContextCompat.getColor(context, anchorItemConfigs.contextNameFontColor))
                    typeface = ResourcesCompat.getFont(
                        context,
                        anchorItemConfigs.contextNameFontFamilyAndWeight
                    )
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        anchorItemConfigs.contextNameFontSize
                    )
                }
            }

        }

        with(tvProductName) {
            text = anchorItemDetails?.productName
            setTextColor(ContextCompat.getColor(context, anchorItemConfigs.productNameFontColor))
            typeface = ResourcesCompat.getFont(
                context,
                anchorItemConfigs.productNameFontFamilyAndWeight
            )
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                anchorItemConfigs.productNameFontSize
            )
            // Extra line spacing is given in sp, turned into pixels with the current display
            // metrics, and added with a multiplier of 1.
            setLineSpacing(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    anchorItemConfigs.productNameVerticalSpacing,
                    resources.displayMetrics
                ), 1f
            )
        }
    }

    fun bind(
        styledForYouViewModel: StyledForYouViewModel,
        styledForYouContextType: StyledForYouContextType
    ) {
        // The when covers both context types, so the details are null only when the chosen list is
        // null or holds no cell model at this position.
        val anchorItemDetails = when (styledForYouContextType) {
            StyledForYouContextType.BROWSED -> styledForYouViewModel.styledForYouBrowsedCellViewModel?.get(
                adapterPosition
            )?.anchorItemDetails()
            StyledForYouContextType.PURCHASED -> styledForYouViewModel.styledForYouPurchasedCellViewModel?.get(
                adapterPosition
            )?.anchorItemDetails()
        }
        with(imgProduct) {
            // When details are missing, a null URL is passed to Glide.
            Glide.with(this).load(anchorItemDetails?.baseImageUrl)
                .into(this)
        }
        // The product styling runs before the badge logic, and both receive the same possibly null
        // details.
        productConfigs(styledForYouViewModel, anchorItemDetails, styledForYouContextType)
        outOfStockConfigs(styledForYouViewModel, anchorItemDetails)
    }
}
