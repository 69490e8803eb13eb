/*
 * Reacts to a page change in either the top or bottom pager of a shop-the-set loader. It refreshes
 * that pager's adapter and shows the selected cell's product details in the given layout. Then it
 * fires the loader's item and set callbacks for that side.
 */
package com.melrifen.ui.utils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.melrifen.styliticsdata.util.ShopTheSetActionItemPosition
import com.melrifen.ui.R

internal class ShopTheSetLoaderViewPagerListenerClosure(
    val viewPager: ViewPager2,
    val loader: ShopTheSetLoader,
    val constraintLayout: ConstraintLayout
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(selectedPosition: Int) {
        // The top pager is recognized by its view id, and any other pager is treated as the bottom
        // one.
        val position = if (viewPager.id == R.id.topProductsViewPager) {
            loader.topProductAdapter.notifyAdapter(loader.topProductsViewPager.currentItem)
            loader.setProductDetails(
                constraintLayout,
                loader.shopTheSetViewModel.topCellViewModelList()?.get(selectedPosition)
            )
            ShopTheSetActionItemPosition.TOP
        } else {
            loader.bottomProductAdapter.notifyAdapter(selectedPosition)
            loader.setProductDetails(
                constraintLayout,
                loader.shopTheSetViewModel.bottomCellViewModelList()?.get(selectedPosition)
            )
            ShopTheSetActionItemPosition.BOTTOM
        }
        loader.onItemView(position)
        loader.onSetView(position)
    }
}
