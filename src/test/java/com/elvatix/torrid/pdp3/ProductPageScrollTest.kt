package com.elvatix.torrid.pdp3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The product page scrolls below its toolbar: name, price and sizes are reached by scrolling, from the start. */
@RunWith(RobolectricTestRunner::class)
class ProductPageScrollTest : WithShop() {

    private fun onScreen(v: View) = v.isShown && v.getGlobalVisibleRect(Rect()) && v.height > 0

    /** The shopper swipes the page up, a little at a time, until the view shows. */
    private fun swipeUntilShown(pdp: ProductDetailFragment, v: View) {
        val page = pdp.binding!!.scrollView
        repeat(40) { if (!onScreen(v)) page.scrollBy(0, 60) }
        assertTrue(v.javaClass.simpleName + " reached", onScreen(v))
    }

    @Test
    fun theNamePriceAndSizesBelowTheScreenAreReachedByScrollingThePage() {
        val pdp = Shopper.openWithSizes(Shopper.startBrowsing(), "cami").also { Phone.look(1) }
        val b = pdp.binding!!
        val sizes = b.promoSection.recyclerPdpSize
        // The 400 px page holds the toolbar, the page and the add-to-bag bar; the sizes lie below.
        assertFalse("sizes before scrolling", onScreen(sizes))
        assertTrue("add to bag", onScreen(b.priceSection.leftContainer))

        // Down the page: the price, the name under the images, then the sizes.
        swipeUntilShown(pdp, b.variantSection.priceText)
        assertEquals("$ 29.90", b.variantSection.priceText.text.toString())
        swipeUntilShown(pdp, b.reviewSection.nameText)
        assertEquals("Lace Trim Cami Tee", b.reviewSection.nameText.text.toString())
        swipeUntilShown(pdp, sizes)
        // All three sizes side by side, the orderable ones first (size 1 is sold out).
        assertEquals(listOf("2", "3", "1"), Shopper.texts(sizes))
        // The toolbar and the add-to-bag bar stay where they were.
        assertTrue("back", onScreen(b.toolbarSection.navigationButton))
        assertTrue("add to bag", onScreen(b.priceSection.leftContainer))
    }

    @Test
    fun moreDetailsScrollsToTheWholeDescriptionAndTheBarFollowsTheScroll() {
        val pdp = Shopper.openWithSizes(Shopper.startBrowsing(), "cami").also { Phone.look(1) }
        val b = pdp.binding!!
        val description = b.priceText7
        assertFalse("description before", onScreen(description))

        // "More details" opens the whole description and scrolls the page to a little below its top
        // (a smooth scroll, which moves as the screen draws its frames).
        Phone.tap(b.addToBagButton)
        val frame = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
        Phone.pumpUntil("the description") { pdp.requireView().draw(frame); b.scrollView.scrollY == description.top + 40 }
        assertTrue("description", onScreen(description))
        assertEquals(Int.MAX_VALUE, description.maxLines)
        assertEquals("A stretch tee with a lace neckline. Machine wash cold.", description.text.toString())

        // At the foot of the page the add-to-bag bar shows; back at the top it gives way to the page.
        b.scrollView.scrollTo(0, b.scrollView.getChildAt(0).height)
        Phone.look(1)
        assertEquals(View.VISIBLE, b.priceSection.rootContainer.visibility)
        b.scrollView.scrollTo(0, 0)
        Phone.look(1)
        assertEquals(View.GONE, b.priceSection.rootContainer.visibility)
    }
}
