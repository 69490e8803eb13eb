package com.elvatix.torrid.catalog2

import adapters.RefinementAdapter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search's product list from the start: on screen, sorted, filtered by colour, its second page. */
@RunWith(RobolectricTestRunner::class)
class ProductListTest : WithShop() {

    /** The row at [position] of a list, scrolled to as a finger scrolls, as the screen lays it out. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        return Shopper.rowsOf(list).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The list of a typed search, once its products are there. */
    private fun searchList(base: BaseActivity, term: String): Pair<ProductListMasterFragment, RecyclerView> {
        val list = Shopper.searchList(base, term)
        val plp = Shopper.find(base, ProductListMasterFragment::class.java)!!
        return plp to list
    }

    /** Opens the refine sheet, taps the value with that label in the group, and taps "view items". */
    private fun refine(base: BaseActivity, plp: ProductListMasterFragment, group: String, label: String) {
        val sheet = Shopper.refineSheet(base, plp)
        val groups = sheet.binding.rvRefinements
        val items = (groups.adapter as RefinementAdapter).items
        val at = items.indexOfFirst { it.attributeId == group }
        if (!items[at].isExpanded) Phone.tapFound { (row(groups, at) as ViewGroup).getChildAt(0) }
        val values = (row(groups, at) as ViewGroup).getChildAt(1) as RecyclerView
        val value = items[at].values!!.indexOfFirst { it.label == label }
        Phone.tapFound { row(values, value) }
        assertTrue(sheet.binding.btnViewItems.isEnabled)
        Phone.tap(sheet.binding.btnViewItems)
        Phone.pumpUntil("the sheet closed") { !sheet.isAdded }
    }

    /** The product names of the rows the list shows first, after the list was refreshed. */
    private fun firstRows(list: RecyclerView) = (0 until minOf(list.adapter!!.itemCount, 4)).map { Shopper.texts(row(list, it)).last() }

    @Test
    fun theListFillsItsScreenAndScrollsOnToTheSecondPage() {
        val base = Shopper.startBrowsing()
        val (plp, list) = searchList(base, "tee")

        assertEquals(plp.requireView().width, list.width)
        assertTrue(list.height > 0 && list.getChildAt(0).width > 0 && list.getChildAt(0).height > 0)
        assertEquals(20, list.adapter!!.itemCount)
        list.scrollToPosition(19)
        list.scrollBy(0, 1000)
        Phone.pumpUntil("the second page") { list.adapter!!.itemCount == 22 }
        assertTrue(asked("NGAConnect-SearchBR").any { it.contains("start=20") })
    }

    @Test
    fun sortedHighToLowTheDearestTeesComeFirst() {
        val base = Shopper.startBrowsing()
        val (plp, list) = searchList(base, "tee")

        refine(base, plp, "sort", "Price High to Low")
        Phone.pumpUntil("the sorted list") { asked("srule=price-high-to-low").isNotEmpty() && firstRows(list).firstOrNull() == "Long Sleeve Layering Tee" }

        assertEquals(listOf("Long Sleeve Layering Tee", "Graphic Slub Tee"), firstRows(list).take(2))
    }

    @Test
    fun aColourFilterListsOnlyTheTeesInThatColour() {
        val base = Shopper.startBrowsing()
        val (plp, list) = searchList(base, "tee")

        refine(base, plp, "c_color", "Navy")
        Phone.pumpUntil("the filtered list") { asked("prefv2=Navy").isNotEmpty() && firstRows(list).firstOrNull() == "Lace Trim Cami Tee" }

        // Every tee but the crew tee (black and white) comes in navy.
        Phone.pumpUntil("the list's filter count") { Phone.shown(base).contains("Sort and filter (1)") }
        assertTrue(firstRows(list).none { it == "Relaxed Fit Crew Tee" })
        assertEquals(listOf("Lace Trim Cami Tee", "Everyday Pocket Tee"), firstRows(list).take(2))
        // The refine sheet again: its button counts the 21 navy tees.
        assertEquals("View 21 items", Shopper.refineSheet(base, plp).binding.btnViewItems.text.toString())
    }

    @Test
    fun aTappedChosenChipTakesItsColourOffTheChipsAndTheList() {
        val base = Shopper.startBrowsing()
        val (plp, list) = searchList(base, "tee")
        refine(base, plp, "c_color", "Black")
        refine(base, plp, "c_color", "Navy")
        Phone.pumpUntil("the black and navy list") { asked("prefv2=Black%7CNavy").isNotEmpty() && firstRows(list).firstOrNull() == "Relaxed Fit Crew Tee" }

        // The sheet's chips, Black and Navy: a tap on Black leaves Navy, and the list the navy tees.
        val sheet = Shopper.refineSheet(base, plp)
        Shopper.tapText(sheet.binding.tagsView, "Black")
        Phone.pumpUntil("the navy list") { asked("prefv2=Navy&").isNotEmpty() && firstRows(list).firstOrNull() == "Lace Trim Cami Tee" }
        assertEquals(listOf("Navy"), Shopper.texts(sheet.binding.tagsView))
        assertTrue(firstRows(list).none { it == "Relaxed Fit Crew Tee" })
    }
}
