package com.elvatix.torrid.leftout

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapters.RefinementAdapter
import app.ui2.ColorRefinementViewHolder
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The refine sheet's colour group: swatch rows (row_filter_color); a tapped swatch is the list's colour filter. */
@RunWith(RobolectricTestRunner::class)
class ColourRefinementTest : WithShop() {

    /** The row at [position] of a list, scrolled to as a finger scrolls, as the sheet lays it out. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        return Shopper.rowsOf(list).findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aSwatchTappedInTheRefineSheetBecomesTheListsColourFilter() {
        val base = Shopper.startBrowsing()
        Shopper.searchList(base, "tee")
        val plp = Shopper.find(base, ProductListMasterFragment::class.java)!!

        val sheet = Shopper.refineSheet(base, plp)
        val groups = sheet.binding.rvRefinements
        val group = (groups.adapter as RefinementAdapter).items.indexOfFirst { it.attributeId == "c_color" }
        Phone.tapFound { (row(groups, group) as ViewGroup).getChildAt(0) }
        val values = (row(groups, group) as ViewGroup).getChildAt(1) as RecyclerView
        // Of the two tees, only the cami comes in navy.
        val navy = (groups.adapter as RefinementAdapter).items[group].values!!.indexOfFirst { it.label == "Navy" }
        values.scrollToPosition(navy)
        val swatch = Shopper.rowsOf(values).findViewHolderForAdapterPosition(navy)
        assertTrue(swatch is ColorRefinementViewHolder)
        Phone.tap(swatch!!.itemView)
        assertTrue(sheet.binding.btnViewItems.isEnabled)
        Phone.tap(sheet.binding.btnViewItems)
        Phone.pumpUntil("the sheet closed") { !sheet.isAdded }

        Phone.pumpUntil("the list's filter count") { Phone.shown(base).contains("Sort and filter (1)") }
        // The shop was asked for the navy tees.
        assertTrue(asked("q=tee").toString(), asked("q=tee").any { it.contains("=c_color") && it.contains("=Navy") })
    }
}
