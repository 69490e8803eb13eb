package com.elvatix.torrid.utils

import android.view.View
import app.ui.hide as hideView
import app.ui.parseNumericPrice
import app.ui.show as showView

/** Java-style entry points for helpers that stand as extensions and top-level functions. */
object AppUtils {

    fun show(view: View) = view.showView()

    fun hide(view: View) = view.hideView()

    /** Reads an amount such as "$12.50" as 12.5; text without a number gives 0. */
    fun toFloatValue(value: String): Float = value.parseNumericPrice()

    fun storeCustomerNo(customerNo: String) = com.elvatix.torrid.utils.storeCustomerNo(customerNo)
}
