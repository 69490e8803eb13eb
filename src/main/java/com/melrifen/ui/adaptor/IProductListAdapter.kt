package com.melrifen.ui.adaptor

/**
 * ProductListAdapter interface to handle the click action
 */
interface IProductListAdapter {
    /**
     * API to handle clicks
     *
     * @param position list position of the clicked item
     */
    fun notifyItemClicked(position: Int)
}
