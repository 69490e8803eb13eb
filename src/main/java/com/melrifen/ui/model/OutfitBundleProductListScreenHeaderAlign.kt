/*
 * Maps each header alignment to an android.view.Gravity constant, exposed through value.
 */
package com.melrifen.ui.model

import android.view.Gravity

enum class OutfitBundleProductListScreenHeaderAlign(val value: Int) {
    TOP(Gravity.TOP),
    CENTER(Gravity.CENTER_VERTICAL)
}
