/*
 * Fills a layout's product list for one outfit and scrolls the list when an item is clicked.
 * loadView finds the list and parent views and attaches a vertical list adapter. It passes itself
 * to that adapter, so the adapter can call back notifyItemClicked.
 */
package com.melrifen.ui.utils

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.ui.R
import com.melrifen.ui.adaptor.IProductListAdapter
import com.melrifen.ui.adaptor.ProductListAdapter

internal class StandardProductListLoader : IProductListAdapter {

    /**
     * Set by loadView. Until then, notifyItemClicked does nothing because of the safe calls.
     */
    private var rvMelrifenUIApi: RecyclerView? = null

    fun loadView(context: Context, view: View, outfit: Outfit, productListTemplate: ProductListTemplate.Standard) {
        rvMelrifenUIApi = view.findViewById(R.id.rvMelrifenUIApi)
        val clParent: ConstraintLayout = view.findViewById(R.id.clParent)
        clParent.matchParent()

        val productListAdapter =
            ProductListAdapter(outfit, productListTemplate, productListTemplate.productListListener, this)

        rvMelrifenUIApi?.adapter = productListAdapter
        rvMelrifenUIApi?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvMelrifenUIApi?.isVerticalScrollBarEnabled = productListTemplate.productListConfig.showScrollBar
    }

    override fun notifyItemClicked(selectedItem: Int) {
        // Scrolls just enough to bring the clicked position into view.
        rvMelrifenUIApi?.scrollToPosition(selectedItem)
    }
}
