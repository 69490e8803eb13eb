/*
 * Shows one strip of shop-the-set product images, either top or bottom depending on the view type.
 * Item counts and the selected position are held in ShopTheSetViewModel. At construction the
 * adapter registers with TemplateRefreshObservable under the view model's viewId, so refresh calls
 * push new template data and config into the view model and redraw the strip. notifyAdapter
 * records a selection for this strip's type and redraws.
 */
package com.melrifen.ui.adaptor

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melrifen.styliticsdata.model.shoptheset.ShopTheSet
import com.melrifen.ui.R
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.ShopTheSetViewType
import com.melrifen.ui.utils.TemplateRefreshObservable
import com.melrifen.ui.utils.TemplateRefreshObserver
import com.melrifen.ui.viewholder.ShopTheSetViewHolder
import com.melrifen.ui.viewmodel.ShopTheSetViewModel

internal class ShopTheSetAdapter(
    private val shopTheSetViewModel: ShopTheSetViewModel,
    private val shopTheSetViewType: ShopTheSetViewType,
) : RecyclerView.Adapter<ShopTheSetViewHolder>(), TemplateRefreshObserver {
    init {
        TemplateRefreshObservable.register(shopTheSetViewModel.viewId, this)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ShopTheSetViewHolder {
        return ShopTheSetViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_shop_the_set_product_image, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: ShopTheSetViewHolder,
        position: Int,
    ) {
        // The position is not passed here; every holder receives the whole view model and the
        // strip type.
        holder.bind(shopTheSetViewModel, shopTheSetViewType)
    }

    override fun getItemCount(): Int {
        // The when has no else branch, so adding a ShopTheSetViewType value without a case here
        // fails to compile.
        return when (shopTheSetViewType) {
            ShopTheSetViewType.TOP_PRODUCT_VIEW -> shopTheSetViewModel.topProductsSize
            ShopTheSetViewType.BOTTOM_PRODUCT_VIEW -> shopTheSetViewModel.bottomProductsSize
        }
    }

    override fun refresh(templateData: ShopTheSet?, config: IWidgetConfig?) {
        shopTheSetViewModel.updateWidgetDetails(templateData, config)
        // The view model is updated before the redraw, so the item count and bindings read the new
        // data.
        notifyDataSetChanged()
    }

    fun notifyAdapter(position: Int) {
        // Any type other than the top view goes to the bottom selection.
        if (shopTheSetViewType == ShopTheSetViewType.TOP_PRODUCT_VIEW) {
            shopTheSetViewModel.topProductSelectedPosition(position)
        } else {
            shopTheSetViewModel.bottomProductSelectedPosition(position)
        }
        // Every row is rebound, so all rows reflect the newly selected position.
        notifyDataSetChanged()
    }
}
