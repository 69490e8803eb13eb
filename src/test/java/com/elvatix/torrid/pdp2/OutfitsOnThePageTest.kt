package com.elvatix.torrid.pdp2

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.recyclerview.widget.RecyclerView
import app.util.AppSession
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithOutfits
import com.elvatix.torrid.view.fragments.LookBookDetailsFragment
import com.elvatix.torrid.view.fragments.LookBookFragment
import com.elvatix.torrid.view.fragments.MelrifenFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The product page's outfits and the look book's (the outfit SDK against its stand-in), from jane's start. */
@RunWith(RobolectricTestRunner::class)
class OutfitsOnThePageTest : WithOutfits() {

    @Test
    fun theBlousesPageShowsTheOutfitThatHoldsItAndATappedItemOpensItsPage() {
        val base = Shopper.signInJane()
        // The outfit SDK's client comes with the keys that the signed-in start fetches.
        Phone.pumpUntil("the keys") { MyApplication.keysModelCache.melrifen != null }
        val pdp = Shopper.openFirst(base, "blouse")

        Phone.pumpUntil("the outfits' load") {
            outfits.recorded("engagements").any { it["event"].asString == "load" && it["item_number"]?.asString == "10020001" }
        }
        val load = outfits.recorded("engagements").last { it["event"].asString == "load" }
        assertTrue(load.toString(), load["outfit_id"].asInt == 9101)
        val outfit = pdp.childFragmentManager.findFragmentById(R.id.fragmentMelrifen) as MelrifenFragment

        // The outfit's other item, the jean, as drawn: a finger taps the middle of its name.
        Phone.pumpUntil("the jean in the outfit") { composeRoot(outfit.requireView())?.let { drawn(it, "Bombshell Skinny Jean") } != null }
        tap(composeRoot(outfit.requireView())!!, "Bombshell Skinny Jean")

        Phone.pumpUntil("the jean's page") { Shopper.find(base, ProductDetailFragment::class.java).let { it !== pdp && it?.binding?.reviewSection?.nameText?.text?.toString() == "Bombshell Skinny Jean" } }
        assertEquals("10040001002", Shopper.find(base, ProductDetailFragment::class.java)!!.requireArguments().getString("product_id"))
        assertTrue(asked("/products/10040001002").toString(), asked("/products/10040001002").isNotEmpty())

        // Its sizes show at once, as the page lays them out: each on one line, its button a
        // finger wide (48) and as high as the list; a size tapped, its add to bag puts that jean in the bag.
        val jean = Shopper.find(base, ProductDetailFragment::class.java)!!
        val sizes = jean.binding!!.promoSection.recyclerPdpSize
        Phone.pumpUntil("the jean's sizes") { sizes.isShown && (sizes.adapter?.itemCount ?: 0) > 0 }
        val rows = (0 until Shopper.rowsOf(sizes).childCount).map { sizes.getChildAt(it) }
        val word = { row: View -> row.findViewById<TextView>(R.id.selectSizeText) }
        assertEquals(listOf("14", "16", "18"), rows.map { word(it).text.toString() })
        assertTrue(rows.joinToString { "${word(it).text} ${it.width}x${it.height}" } + " in ${sizes.width}x${sizes.height}",
            rows.all { word(it).lineCount == 1 && it.width >= 48 && it.height == sizes.height && it.right <= sizes.width })
        Shopper.tapRow(jean.binding!!.promoSection.recyclerPdpSize, 1)
        Phone.pumpUntil("add to bag") { jean.binding!!.priceSection.leftContainer.isEnabled }
        Phone.tap(jean.binding!!.priceSection.leftContainer)
        Phone.pumpUntil("the jean in the bag") { !AppSession.basketId.isNullOrEmpty() && Shopper.basketQuantities()["10040001002"] == 1 }
    }

    @Test
    fun theMockNeckTeesFourItemLookShowsEachItemsNameAndPriceAboveItsSwapAndItsNextArrowTheSecondLook() {
        val base = Shopper.signInJane()
        Phone.pumpUntil("the keys") { MyApplication.keysModelCache.melrifen != null }
        val pdp = Shopper.openFirst(base, "mock neck")
        val outfit = pdp.childFragmentManager.findFragmentById(R.id.fragmentMelrifen) as MelrifenFragment
        Phone.pumpUntil("the look of outfit 9001") { composeRoot(outfit.requireView())?.let { drawn(it, "Knit Cardigan Sale Edition") } != null }
        val look = composeRoot(outfit.requireView())!!

        // Each item beside the anchor reads its name, price and SWAP; its name and price drawn whole, each a
        // line high (the SWAP under them shows in NATIVE drawing; this mode's lines are too tall for the card).
        val texts = (look as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).filter { it.config.contains(SemanticsProperties.Text) }
        val lineHeight = drawn(look, "Mock Neck Tee")!!.size.height
        for ((name, price) in listOf("Challis Maxi Dress" to "$79.90", "Mock Neck Tee" to "$27.50", "Knit Cardigan Sale Edition" to "$19.90")) {
            val card = texts.indexOfFirst { it.config[SemanticsProperties.Text].any { t -> t.text == name } }.let { texts.subList(it, it + 3) }
            assertEquals(listOf(name, price, "SWAP"), card.map { it.config[SemanticsProperties.Text].joinToString { t -> t.text } })
            assertTrue(card.joinToString { "${it.boundsInWindow}" }, card.take(2).all { it.size.height == lineHeight })
        }

        // The tee's second look (9102, the tee with the jean) stands behind the next arrow.
        assertTrue(drawn(look, "Look 1/2") != null)
        tap(look, "Next look")
        Phone.pumpUntil("the second look") { drawn(look, "Look 2/2") != null }
        assertEquals(listOf("Look 2/2", "Bombshell Skinny Jean", "$69.90", "SWAP"),
            look.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } })
    }

    @Test
    fun theMockNeckTeesOutfitInTheLookBookSwapsTheTeeForAnotherShopProductWhoseShopOpensItsPage() {
        val base = Shopper.signInJane()
        Phone.pumpUntil("the keys") { MyApplication.keysModelCache.melrifen != null }
        Shopper.openFromMenu(base, "LOOK BOOK")
        val lookBook = { base.supportFragmentManager.findFragmentByTag(base.getString(R.string.fragment_id_brand_home_screen)) as? LookBookFragment }
        Phone.pumpUntil("the look book") { lookBook()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }
        Shopper.tapRow(lookBook()!!.requireView().findViewById(R.id.recyclerView), 0)
        val details = { lookBook()!!.childFragmentManager.findFragmentByTag(base.getString(R.string.fragment_id_look_book_details)) as? LookBookDetailsFragment }
        Phone.pumpUntil("outfit 9001's sheet") { details()?.view?.findViewById<RecyclerView>(R.id.recViewItems)?.findViewHolderForAdapterPosition(2) != null }
        val tee = { details()!!.requireView().findViewById<RecyclerView>(R.id.recViewItems).findViewHolderForAdapterPosition(2)!!.itemView }
        assertTrue(Shopper.texts(tee()).toString(), Shopper.texts(tee()).containsAll(listOf("Mock Neck Tee", "$27.50")))

        // (The product page's SWAP under each card has no room in this mode's tall lines; it swaps the card to the
        // same replacement, drawn natively.) The tee's options: the Split Neck Tee, picked, stands in its row at
        // its price, and its Shop opens its page.
        Phone.tapFound { tee().findViewById<View>(R.id.tVOptions) }
        Phone.pumpUntil("the tee's options") { tee().findViewById<RecyclerView>(R.id.recReplacementItems).let { it.isShown && it.childCount == 1 } }
        Phone.tapFound { tee().findViewById<RecyclerView>(R.id.recReplacementItems).getChildAt(0) }
        Phone.pumpUntil("the split neck tee in the row") { Shopper.texts(tee()).containsAll(listOf("Split Neck Tee", "$28.50")) }
        Phone.tapFound { tee().findViewById<View>(R.id.tVShop) }
        Phone.pumpUntil("the split neck tee's page") { Shopper.find(base, ProductDetailFragment::class.java)?.binding?.reviewSection?.nameText?.text?.toString() == "Split Neck Tee" }
        assertEquals("10010017001", Shopper.find(base, ProductDetailFragment::class.java)!!.requireArguments().getString("product_id"))
    }

    /** The view that Compose draws into, under [root]. */
    private fun composeRoot(root: View): View? = when {
        root is RootForTest -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { composeRoot(root.getChildAt(it)) }
        else -> null
    }

    /** The drawn node that reads or is described as [name], once it has a size. */
    private fun drawn(view: View, name: String): SemanticsNode? =
        (view as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).firstOrNull { node ->
            (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == name } == true || node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(name) == true) &&
                node.size.width > 0 && node.size.height > 0
        }

    /** A finger down and up at the middle of that node, as the window hands the touch to the view. */
    private fun tap(view: View, name: String) {
        val at = drawn(view, name)!!.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
