package com.melrifen.ui.adaptor

/**
 * ProductListAdapter interface to handle the click action
 */
interface IProductListAdapter {
    /**
     * API to handle clicks
     *
     * @param productId productId for the clicked item
     */
    fun notifyItemClicked(productId: Int)
}
