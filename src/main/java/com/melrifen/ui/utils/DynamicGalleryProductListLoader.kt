/*
 * Fills a view with a vertical product list for one outfit bundle. loadView finds the RecyclerView
 * and parent layout, stretches the layout to its parent, then asks ViewModelFactory for an item
 * view model. In that callback it attaches a GalleryProductListAdapter built on the view model and
 * gives the list a vertical LinearLayoutManager.
 */
package com.melrifen.ui.utils

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.ui.R
import com.melrifen.ui.adaptor.GalleryProductListAdapter
import com.melrifen.ui.model.OutfitBundleProductListConfig
import com.melrifen.ui.model.OutfitBundleProductListListener
import com.melrifen.ui.viewmodel.ViewModelFactory

internal class DynamicGalleryProductListLoader {

    fun loadView(
        context: Context,
        view: View,
        outfitBundle: OutfitBundle,
        productListConfig: OutfitBundleProductListConfig,
        outfitBundleProductListListener: OutfitBundleProductListListener? = null,
        viewId: String
    ) {
        val rvProductList = view.findViewById<RecyclerView>(R.id.rvMelrifenUIApi)
        val constraintLayout = view.findViewById<ConstraintLayout>(R.id.clParent)
        // The parent layout is resized before the view model is requested, independent of when the
        // callback runs.
        constraintLayout.matchParent()

        ViewModelFactory.getDynamicGalleryItemViewModel(
            outfitBundle = outfitBundle,
            productListConfig = productListConfig,
            listener = outfitBundleProductListListener,
            viewId = viewId
        ) {

            val adapter = GalleryProductListAdapter(it)
            rvProductList.let { recyclerView ->
                recyclerView.adapter = adapter
                // Vertical orientation, with reverseLayout false so items run top to bottom.
                recyclerView.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            }
        }
    }
}
