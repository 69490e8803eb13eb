/*
 * Holds helpers for grid image cells and outfit bundle items. addSpace picks per-position margins
 * for four-, five- or six-image layouts, halves the configured padding for them and applies them
 * scaled by screen density. configureImageView loads the item image, sets its background and wires
 * clicks to the product list screen and the cell view model. onClick and onView pass bundle item
 * events to listener callbacks, and only onClick has a fallback: opening the item's affiliate link
 * in a web view.
 */
package com.melrifen.ui.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.melrifen.ui.model.GridConfig
import com.melrifen.ui.model.Margins
import com.melrifen.ui.model.OutfitBundleInfo
import com.melrifen.ui.model.OutfitBundleItemInfo
import com.melrifen.ui.model.OutfitBundleProductListListener
import com.melrifen.ui.viewmodel.GridCellViewModel

internal fun ImageView.addSpace(
    imageCount: Int,
    index: Int,
    itemImage: GridConfig.ItemImage
) {
    // Each side gets half the configured padding, so padding 10 gives a space of 5.0.
    val space = itemImage.padding.toFloat() / 2

    // Any image count other than 4, 5 or 6 returns before setMargins, which leaves the existing
    // margins untouched.
    setMargins(
        when (imageCount) {
            4 -> getMarginsForFourImages(index, space)
            5 -> getMarginsForFiveImages(index, space)
            6 -> getMarginsForSixImages(index, space)
            else -> return
        }
    )
}

private fun View.setMargins(margins: Margins) {
    // Margins are treated as dp and multiplied by density, so 5 at density 2.0 becomes 10 px. The
    // cast throws if the parent's layout params lack margins.
    val scale = resources.displayMetrics.density
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(
            (margins.left * scale).toInt(),
            (margins.top * scale).toInt(),
            (margins.right * scale).toInt(),
            (margins.bottom * scale).toInt()
        )
        // Assigning the params back makes the view request a new layout, so the new margins take
        // effect.
        layoutParams = this
    }
}

/**
 * Any index outside the layout's positions gets zero margins, and the same holds for the five- and
 * four-image tables.
 */
private fun getMarginsForSixImages(index: Int, space: Float): Margins {
    return when (index) {
        0 -> Margins(top = space, bottom = space)
        1 -> Margins(top = space, bottom = space, right = space)
        2 -> Margins(top = space, right = space)
        3 -> Margins(bottom = space, left = space)
        4 -> Margins(bottom = space, left = space, right = space)
        5 -> Margins(left = space, right = space)
        else -> Margins()
    }
}

private fun getMarginsForFiveImages(index: Int, space: Float): Margins {
    return when (index) {
        0 -> Margins(top = space, bottom = space)
        1 -> Margins(top = space, right = space)
        2 -> Margins(bottom = space, left = space)
        3 -> Margins(bottom = space, left = space, right = space)
        4 -> Margins(left = space, right = space)
        else -> Margins()
    }
}

private fun getMarginsForFourImages(index: Int, space: Float): Margins {
    return when (index) {
        0 -> Margins(top = space, bottom = space)
        1 -> Margins(top = space, right = space)
        2 -> Margins(bottom = space, left = space)
        3 -> Margins(left = space, right = space)
        else -> Margins()
    }
}


internal fun ImageView.configureImageView(
    cellViewModel: GridCellViewModel,
    index: Int,
    rowIndex: Int
) {
    val gridConfig = cellViewModel.itemImageConfigs()
    val drawable = ContextCompat.getDrawable(
        context,
        gridConfig.backgroundColor
    )
    // The image is scaled with centerInside, so the whole item stays visible inside the view.
    Glide.with(this)
        .load(cellViewModel.itemImageUrl(rowIndex))
        .centerInside()
        .into(this)
    background = drawable
    setOnClickListener {
        // The view is disabled first, so a fast second tap cannot open the screen twice.
        ClickListenerUtils.preventMultipleClick(it)
        if (cellViewModel.shouldShowProductListScreen()) {
            ProductListScreenManager.openProductListScreen(
                it.context,
                cellViewModel.outfit,
                cellViewModel.productListScreenTemplate()
            )
        }
        // The view model is notified on every click, whether or not the product list screen
        // opened.
        cellViewModel.onClick(index, rowIndex)
    }
}

internal fun onClick(
    productListListener: OutfitBundleProductListListener?,
    context: Context,
    outfitBundleInfo: OutfitBundleInfo,
    outfitBundleItemInfo: OutfitBundleItemInfo
) {

    /*Launch the item click action given in the OutfitBundleProductListListener.onOutfitItemClick callback
    * if null then open the outfit item click with in the Web View in SDK */
    productListListener?.onOutfitItemClick?.let { onOutfitItemClick ->
        onOutfitItemClick(outfitBundleInfo, outfitBundleItemInfo)
    } ?: run {
        // When there is no listener callback and no affiliate link, the click does nothing.
        outfitBundleItemInfo.outfitBundleItem.affiliateLink?.let { link ->
            context.openWebView(link)
        }
    }
}

/**
 * Unlike onClick, this has no fallback, so a missing callback means the view event is dropped.
 */
internal fun onView(
    productListListener: OutfitBundleProductListListener?,
    outfitBundleInfo: OutfitBundleInfo,
    outfitBundleItemInfo: OutfitBundleItemInfo
) {

    /*Launch the Item view action given in the OutfitBundleProductListListener.onOutfitItemView callback
    * if null then do nothing*/
    productListListener?.onOutfitItemView?.invoke(outfitBundleInfo, outfitBundleItemInfo)
}
