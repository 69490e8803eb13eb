/*
 * Runs the outfits example in a Robolectric activity against a local server. It configures the
 * data client, sets the UI view as the activity's content at a height of 900 px, asks for the
 * outfits of one item and waits for the callback while idling the main looper. It then checks the
 * list's item count and laid-out rows, and taps the first outfit, which opens a product list
 * fragment. Finally it closes that fragment with the button found by its "Close" text.
 */
package com.melrifen.ui

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.melrifen.styliticsdata.MelrifenData
import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.model.MelrifenConfig
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.network.NetworkResponse
import com.melrifen.ui.example.OutfitsExample
import com.melrifen.ui.view.ProductListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.melrifen.MelrifenServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OutfitsExampleTest {

    @Test
    fun theExampleFillsTheOutfitViewFromTheStandIn() {
        val server = MelrifenServer.start(0)
        System.setProperty("melrifen.server", server.rootUrl())
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // The AppCompat theme is set before the view is built from the activity.
            activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            ConfigManager.initializeConfig(null)
            MelrifenData.configure(activity.application, MelrifenConfig(clientName = "torrid"))
            val view = MelrifenUIApi(activity, Robolectric.buildAttributeSet().build())
            // The fixed height of 900 lets the RecyclerView lay out rows, which the childCount
            // check below needs.
            activity.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 900))
            var result: NetworkResponse<Outfits>? = null

            OutfitsExample.show(view, "11005") { result = it }
            val deadline = System.currentTimeMillis() + 10_000
            // The wait ends after 10 s even without a result. The assertion that follows then
            // fails instead of hanging.
            while (result == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(result is NetworkResponse.Success)
            val list = view.findViewById<RecyclerView>(R.id.rvMelrifenUIApi)!!
            // Item 11005 is in outfits 9002 and 9003
            assertEquals(2, list.adapter?.itemCount)
            // itemCount counts the outfits in the adapter, while childCount greater than zero
            // shows that rows were actually laid out.
            assertTrue(list.childCount > 0)

            // A tapped outfit opens its product list, a row for each of its items.
            Phone.tapFound { list.getChildAt(0) }
            // Idling lets the fragment transaction started by the tap complete, so the fragment
            // can be found.
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ProductListFragment>().single().requireView()
            // The sheet nests another of the same UI view under rvProductList, and its inner list
            // holds the outfit's items.
            val items = sheet.findViewById<MelrifenUIApi>(R.id.rvProductList).findViewById<RecyclerView>(R.id.rvMelrifenUIApi)
            assertTrue(items.adapter!!.itemCount > 0 && items.childCount > 0)
            // Its Close, by its word, closes it.
            Phone.tapFound { Shopper.withWord(sheet, "Close") }
            shadowOf(Looper.getMainLooper()).idle()
            // Once closed, no ProductListFragment is left in the activity's fragment manager.
            assertTrue(activity.supportFragmentManager.fragments.none { it is ProductListFragment })
        } finally {
            System.clearProperty("melrifen.server")
            server.stop()
        }
    }
}
