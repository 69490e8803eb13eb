/*
 * Binds one product image in a shop-the-set carousel, for either the top or the bottom product
 * row. bind uses the view type to pick that row's cell view model at this holder's position and
 * loads its base image with Glide. It then calls productConfigs, which sizes the image from the
 * carousel config and dims it unless this position is the row's selected position.
 */
package com.melrifen.ui.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melrifen.ui.R
import com.melrifen.ui.utils.ShopTheSetViewType
import com.melrifen.ui.utils.toPixelSize
import com.melrifen.ui.viewmodel.ShopTheSetViewModel

internal class ShopTheSetViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val imgProduct: AppCompatImageView = view.findViewById(R.id.imgProductForVp)

    private fun productConfigs(
        shopTheSetViewModel: ShopTheSetViewModel,
        shopTheSetViewType: ShopTheSetViewType,
    ) = imgProduct.run {

        // Any view type other than TOP_PRODUCT_VIEW reads the bottom row's selection.
        val selectedPosition = when (shopTheSetViewType) {
            ShopTheSetViewType.TOP_PRODUCT_VIEW -> shopTheSetViewModel.topProductSelectedPosition
            else -> shopTheSetViewModel.bottomProductSelectedPosition
        }

        val carousel = shopTheSetViewModel.shopTheSetInfo.shopTheSetConfig.carousel

        // Size.
        layoutParams = carousel.imageSize.toPixelSize(context, layoutParams)

        // Only the selected cell is fully opaque. For example, if the selection is 2, the holder
        // at position 2 gets 1.0 and every other holder gets 0.25. Alpha is set only here, so a
        // cell changes only when bind runs again.
        alpha = if (selectedPosition == adapterPosition) 1.0f else 0.25f
    }

    fun bind(
        shopTheSetViewModel: ShopTheSetViewModel,
        shopTheSetViewType: ShopTheSetViewType,
    ) {

        // A null list gives a null cell model, so Glide is handed a null model. A non-null list
        // expects adapterPosition to be a valid index.
        val shopTheSetCellViewModel = when (shopTheSetViewType) {
            ShopTheSetViewType.TOP_PRODUCT_VIEW -> shopTheSetViewModel.topProductCellViewModelList?.get(
                adapterPosition)
            ShopTheSetViewType.BOTTOM_PRODUCT_VIEW -> shopTheSetViewModel.bottomProductCellViewModelList?.get(
                adapterPosition)
        }

        Glide.with(imgProduct)
            .load(shopTheSetCellViewModel?.baseImageUrl())
            .into(imgProduct)

        productConfigs(shopTheSetViewModel, shopTheSetViewType)
    }
}
