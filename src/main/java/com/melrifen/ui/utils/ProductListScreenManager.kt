/*
 * Tracks open product list bottom sheets by request id and opens the two kinds of product list
 * screen. The map lets a later dismissProductListScreen close the sheet saved under that id and
 * then forget it. Both open methods get an Activity from the given context, build the fragment
 * through its newInstance and show it on that activity's supportFragmentManager. Neither open
 * method puts the fragment in the map; that is left to saveProductListInstance.
 */
package com.melrifen.ui.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.ui.model.OutfitBundleProductListScreenConfig
import com.melrifen.ui.view.DynamicGalleryProductListFragment
import com.melrifen.ui.view.ProductListFragment

object ProductListScreenManager {
    /**
     * A second save under the same id replaces the earlier entry without dismissing it.
     */
    private val productListViewInstanceMap = mutableMapOf<String, BottomSheetDialogFragment>()

    fun saveProductListInstance(requestId: String, productList: BottomSheetDialogFragment) {
        productListViewInstanceMap[requestId] = productList
    }

    fun dismissProductListScreen(requestId: String) {
        // An unknown id does nothing. dismissAllowingStateLoss lets the dismiss go through even
        // after the activity has saved its state.
        productListViewInstanceMap[requestId]?.dismissAllowingStateLoss()
        removeProductListInstance(requestId)
    }

    fun removeProductListInstance(requestId: String) {
        if (productListViewInstanceMap.containsKey(requestId)) {
            productListViewInstanceMap.remove(requestId)
        }
    }

    fun openProductListScreen(
        context: Context,
        outfit: Outfit,
        productListScreenTemplate: ProductListScreenTemplate?
    ) {
        // Only Standard opens a screen; a null template or any other variant does nothing.
        when (productListScreenTemplate) {
            is ProductListScreenTemplate.Standard -> {
                // Unwrap one ContextWrapper layer to reach the hosting activity
                val requiredContext =
                    if (context !is Activity && context is ContextWrapper) context.baseContext else context
                val productList: BottomSheetDialogFragment? =
                    ProductListFragment.newInstance(
                        outfit,
                        productListScreenTemplate.productListScreenConfig
                    )
                // Throws ClassCastException when the context, after at most one unwrap, is not a
                // FragmentActivity.
                val supportFragmentManager = (requiredContext as FragmentActivity).supportFragmentManager
                productList?.show(supportFragmentManager, productList.tag)
            }
            else -> {

            }
        }
    }

    fun openOutfitBundleProductListScreen(
        context: Context,
        outfitBundle: OutfitBundle,
        productListScreenConfig: OutfitBundleProductListScreenConfig
    ) {
        // Unwrap one ContextWrapper layer to reach the hosting activity
        val requiredContext =
            if (context !is Activity && context is ContextWrapper) context.baseContext else context
        val productList = DynamicGalleryProductListFragment.newInstance(
            outfitBundle,
            productListScreenConfig
        )
        // The same cast applies here, so a context that does not resolve to a FragmentActivity
        // fails before the fragment is shown.
        val supportFragmentManager = (requiredContext as FragmentActivity).supportFragmentManager
        productList.show(supportFragmentManager, productList.tag)
    }
}
