/*
 * Chooses how a product list is built for an outfit. Each template variant carries its own
 * settings, and load passes the view and outfit to the loader for that variant.
 */
package com.melrifen.ui.utils

import android.content.Context
import android.view.View
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.ui.model.ProductListConfig

sealed class ProductListTemplate {

    /**
     * Both fields have defaults, so Standard() gives the default config and no listener.
     */
    class Standard(
        val productListConfig: ProductListConfig = ProductListConfig(),
        val productListListener: ProductListListener? = null
    ) : ProductListTemplate()

    companion object {
        fun load(context: Context, view: View, outfit: Outfit, productListTemplate: ProductListTemplate) {
            when (productListTemplate) {
                is Standard -> StandardProductListLoader().loadView(context, view, outfit, productListTemplate)
            }
        }
    }
}
