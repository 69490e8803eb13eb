/*
 * Binds one product cell of a dynamic gallery list. bind picks the cell view model at the holder's
 * adapter position, loads its image with Glide, sets the title, then applies styling from the
 * cell's configs through three private helpers. Config sizes are turned into pixels by display
 * density or SP conversion before they reach the views, and the layout params of the image and
 * price label are changed and reassigned. A click on the whole item goes to the cell view model
 * with the position read at click time.
 */
package com.melrifen.ui.viewholder

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melrifen.ui.R
import com.melrifen.ui.model.OutfitBundleProductListConfig
import com.melrifen.ui.viewmodel.DynamicGalleryItemCellViewModel
import com.melrifen.ui.viewmodel.DynamicGalleryProductListViewModel

internal class GalleryProductListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val imgItem: AppCompatImageView = view.findViewById(R.id.imgGalleryItem)
    private val tvTitle: AppCompatTextView = view.findViewById(R.id.tvItemTitle)
    private val tvSalePrice: AppCompatTextView = view.findViewById(R.id.tvItemSalePrice)
    private val clItemText: ConstraintLayout = view.findViewById(R.id.layutItemTextContent)

    /**
     * Sets the image view's background from a drawable resource id taken from the product list
     * config.
     */
    private fun imageBackgroundConfig(@DrawableRes configure: Int) {
        imgItem.setBackgroundResource(configure)
    }

    private fun itemTitleConfig(titleConfig: OutfitBundleProductListConfig.ItemName) {
        tvTitle.setTextColor(ContextCompat.getColor(tvTitle.context, titleConfig.fontColor))
        tvTitle.typeface = ResourcesCompat.getFont(tvTitle.context, titleConfig.fontFamilyAndWeight)
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleConfig.fontSize.toFloat())
        // Converts the configured spacing from SP to pixels, e.g. 4 sp at density 2 and font scale
        // 1 gives 8 px; setLineSpacing then adds this with multiplier 1, so each line grows by a
        // fixed amount.
        val verticalSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            titleConfig.verticalSpacing.toFloat(),
            tvTitle.resources.displayMetrics)
        tvTitle.setLineSpacing(verticalSpacing, 1f)
    }

    private fun salePriceLabelConfig(item: DynamicGalleryItemCellViewModel) {
        tvSalePrice.apply {
            val priceConfig = item.priceConfig()
            typeface = ResourcesCompat.getFont(context, priceConfig.priceFontFamilyAndWeight)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, priceConfig.priceFontSize.toFloat())
            text = item.priceUtility()
                .priceToDisplay(context,
                    tvSalePrice.context.resources.getString(R.string.currency_symbol),
                    priceConfig)

            (layoutParams as ViewGroup.MarginLayoutParams).run {
                // Spacing is scaled by density and truncated, e.g. 6 × 2.5 = 15 px. The cast above
                // throws unless the label's parent gives margin layout params, and reassigning
                // layoutParams makes the new margin apply.
                val getTopMargin = (priceConfig.priceVerticalSpacing * resources.displayMetrics.density).toInt()
                topMargin = getTopMargin
                layoutParams = this
            }
        }
    }

    fun bind(item: DynamicGalleryProductListViewModel?) {
        // A null item or null list leaves productItem null and skips all binding; a position past
        // the list's end throws from get.
        val productItem = (item?.getDynamicGalleryItemCellViewModelList())?.get(adapterPosition)

        productItem?.run {
            val bundleItem = galleryBundleItem

            Glide.with(imgItem).load(bundleItem.baseImageUrl).into(imgItem)
            tvTitle.text = bundleItem.name

            imageBackgroundConfig(productListConfig().imageBackground)
            itemTitleConfig(itemNameConfigs)
            salePriceLabelConfig(this)

            productListConfig().run {
                // The image gets left, top and bottom margins but no right margin, e.g.
                // paddingHorizontal 12 at density 3 gives 36 px; the cast below needs a
                // LinearLayout parent.
                val horizontalMargin = (paddingHorizontal * imgItem.resources.displayMetrics.density).toInt()
                val verticalMargin = (paddingVertical * imgItem.resources.displayMetrics.density).toInt()
                (imgItem.layoutParams as LinearLayout.LayoutParams).run {
                    setMargins(horizontalMargin, verticalMargin, 0, verticalMargin)
                    imgItem.layoutParams = this
                }

                // The text block uses paddingVertical only on top; its bottom padding is 0.
                val padding = (productDetailsPadding * clItemText.resources.displayMetrics.density).toInt()
                val vertical = (paddingVertical * clItemText.resources.displayMetrics.density).toInt()
                clItemText.setPadding(padding, vertical, padding, 0)
            }
        }

        // adapterPosition is read when the click happens, not at bind time; with a null
        // productItem the click does nothing.
        itemView.setOnClickListener {
            productItem?.onItemClick(it.context, adapterPosition)
        }
    }
}
