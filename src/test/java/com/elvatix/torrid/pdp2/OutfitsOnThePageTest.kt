package com.elvatix.torrid.pdp2

import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithOutfits
import com.elvatix.torrid.view.fragments.MelrifenFragment
import com.torrid.android.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The product page's outfits (the outfit SDK against its stand-in), from jane's start. */
@RunWith(RobolectricTestRunner::class)
class OutfitsOnThePageTest : WithOutfits() {

    @Test
    fun theBlousesPageLoadsTheOutfitThatHoldsIt() {
        val base = Shopper.signInJane()
        // The outfit SDK's client comes with the keys that the signed-in start fetches.
        Phone.pumpUntil("the keys") { MyApplication.keysModelCache.melrifen != null }
        val pdp = Shopper.openFirst(base, "blouse")

        Phone.pumpUntil("the outfits' load") {
            outfits.recorded("engagements").any { it["event"].asString == "load" && it["item_number"].asString == "10020001" }
        }
        val load = outfits.recorded("engagements").last { it["event"].asString == "load" }
        assertTrue(load.toString(), load["outfit_id"].asInt == 9101)
        assertTrue(pdp.childFragmentManager.findFragmentById(R.id.fragmentMelrifen) is MelrifenFragment)
    }
}
