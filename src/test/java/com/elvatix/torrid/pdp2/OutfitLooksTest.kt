package com.elvatix.torrid.pdp2

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithOutfits
import com.elvatix.torrid.view.fragments.MelrifenFragment
import com.google.gson.JsonParser
import com.torrid.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The product page's outfit carousel with more than one look, paged by its arrows. */
@RunWith(RobolectricTestRunner::class)
class OutfitLooksTest : WithOutfits() {

    @Test
    fun theMockNeckTeesSecondLookShowsAfterTheNextArrow() {
        // The look book holds the tee in one outfit (9001); the stand-in is fed a second: the tee with the jean.
        outfits.addOutfit(JsonParser.parseString("""{"id": 9102, "image_url": "https://images.example/outfit-9102.jpg", "items": [
            {"item_id": 515, "remote_id": "10010016", "name": "Mock Neck Tee", "price_localized": "$27.50", "other_client_item_ids": {"variant_id": "10010016001"}},
            {"item_id": 512, "remote_id": "10040001", "name": "Bombshell Skinny Jean", "price_localized": "$69.90", "other_client_item_ids": {"variant_id": "10040001002"}}]}""").asJsonObject)
        val base = Shopper.signInJane()
        Phone.pumpUntil("the keys") { MyApplication.keysModelCache.melrifen != null }
        val pdp = Shopper.openFirst(base, "mock neck")
        val outfit = pdp.childFragmentManager.findFragmentById(R.id.fragmentMelrifen) as MelrifenFragment
        Phone.pumpUntil("the first of two looks") { composeRoot(outfit.requireView())?.let { drawn(it, "Look 1/2") } != null }
        val looks = composeRoot(outfit.requireView())!!

        tap(looks, "Next look")
        Phone.pumpUntil("the second look") { drawn(looks, "Look 2/2") != null }
        assertEquals(listOf("Look 2/2", "Bombshell Skinny Jean", "$69.90", "SWAP"),
            (looks as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } })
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
