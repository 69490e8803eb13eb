package com.elvatix.torrid.pdp2

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.torrid.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The product page's room on the screen and its wish-list heart, from the start. */
@RunWith(RobolectricTestRunner::class)
class ProductPageRoomTest : WithShop() {

    private fun onScreen(v: View) = v.isShown && v.getGlobalVisibleRect(Rect())

    @Test
    fun theToolbarLeavesRoomForThePageBelowIt() {
        val pdp = Shopper.openWithSizes(Shopper.startBrowsing(), "cami")
        Phone.look(1)
        val b = pdp.binding!!
        // Before, the toolbar's back button took the whole height and all below it lay off the screen.
        assertTrue("back", onScreen(b.toolbarSection.navigationButton))
        assertTrue("search", onScreen(b.toolbarSection.actionButton))
        assertTrue("add to bag", onScreen(b.priceSection.leftContainer))
    }

    @Test
    fun aColourSwatchWhoseImageIsNotThereShowsItsPlaceholder() {
        val pdp = Shopper.openWithSizes(Shopper.startBrowsing(), "cami")
        val colours = pdp.binding!!.colorRecycler
        colours.scrollToPosition(0)
        val swatch = Shopper.rowsOf(colours).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.imgViewColor)
        // The swatch's image host is not reached: no image, the placeholder shape behind it.
        assertNull(swatch.drawable)
        assertTrue(swatch.isShown && swatch.width > 0 && swatch.height > 0)
        assertTrue(swatch.background != null)
    }

    @Test
    fun aTappedHeartPutsTheChosenSizeIntoJanesWishList() {
        val base = Shopper.signInJane()
        val pdp = Shopper.openWithSizes(base, "cami")
        val sizes = pdp.binding!!.promoSection.recyclerPdpSize
        Phone.tapFound { Shopper.withWord(pdp.requireView(), "Wishlist") }
        Phone.look(1)
        // No size chosen: the page's own message, and nothing is posted.
        assertEquals(pdp.getString(R.string.please_select_size_to_add_to_wishlist), pdp.binding!!.priceText3.text.toString())
        assertTrue(shop.requests().none { it.startsWith("POST") && it.contains("product_lists") })
        Shopper.tapRow(sizes, 1)
        Phone.look(1)
        Phone.tapFound { Shopper.withWord(pdp.requireView(), "Wishlist") }
        Phone.pumpUntil("the add told") { pdp.binding!!.priceText3.text.toString() == pdp.getString(R.string.added_to_your_wishlist) }
        Phone.pumpUntil("the wish list read back") { base.wishlist.customerProductListItems.any { it.productId == pdp.productID } }
        val size = Shopper.texts(sizes.findViewHolderForAdapterPosition(1)!!.itemView).first()
        assertEquals("1001000200$size", pdp.productID)
        assertEquals(1, shop.requests().count { it.startsWith("POST") && it.contains("product_lists/janeWishList01/items") })
        assertEquals(3, base.wishlist.customerProductListItems.size)
        // Tapped again, the filled heart takes the size out; nothing is added again.
        Phone.tapFound { Shopper.withWord(pdp.requireView(), "Wishlist") }
        Phone.pumpUntil("the item taken out") { shop.requests().any { it.startsWith("DELETE") && it.contains("product_lists/janeWishList01/items/") } }
        assertEquals(1, shop.requests().count { it.startsWith("POST") && it.contains("product_lists/janeWishList01/items") })
    }
}
