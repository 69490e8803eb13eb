/*
 * Runs once a ShopTheSet view model is ready and wires the loader's top and bottom pagers. It
 * builds one adapter per pager and installs the page-change and item listeners. It then fires the
 * first item and set callbacks. Last, it registers the loader for refreshes under the view id.
 */
package com.melrifen.ui.utils

import com.melrifen.styliticsdata.util.ShopTheSetActionItemPosition
import com.melrifen.ui.adaptor.ShopTheSetAdapter
import com.melrifen.ui.viewmodel.ShopTheSetViewModel

internal class ShopTheSetLoaderLoadClosure1x1(
    private val loader: ShopTheSetLoader,
    private val viewId: String
) :
    (ShopTheSetViewModel) -> Unit {
    override fun invoke(viewModel: ShopTheSetViewModel) {

        val shopTheSetViewModel = viewModel
        // The adapters are also stored on the loader, because its page-change callbacks read them
        // later.
        loader.topProductAdapter = ShopTheSetAdapter(shopTheSetViewModel, ShopTheSetViewType.TOP_PRODUCT_VIEW)
        loader.topProductsViewPager.adapter = loader.topProductAdapter

        loader.bottomProductAdapter = ShopTheSetAdapter(shopTheSetViewModel, ShopTheSetViewType.BOTTOM_PRODUCT_VIEW)
        loader.bottomProductsViewPager.adapter = loader.bottomProductAdapter
        loader.shopTheSetViewUpdate()
        loader.viewPagerListener(loader.topProductsViewPager, loader.topIncludedView)
        loader.viewPagerListener(loader.bottomProductsViewPager, loader.bottomIncludedView)

        loader.shopTheSetItemListener(loader.topIncludedView)
        loader.shopTheSetItemListener(loader.bottomIncludedView)

        loader.onItemView(ShopTheSetActionItemPosition.TOP)
        loader.onItemView(ShopTheSetActionItemPosition.BOTTOM)
        loader.onSetView(ShopTheSetActionItemPosition.TOP)
        TemplateRefreshObservable.register(viewId, loader)
    }
}
