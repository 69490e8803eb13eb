package com.elvatix.torrid.globale

import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.util.AppSession
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.view.fragments.HomeFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.torrid.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Shopping from another country (Global-e) against the shop stand-in, which also stands in for
 * Global-e (stubs/server/globale): the menu's country row, the country chosen, its currency on
 * the product list and page, and the bag's checkout through Global-e's page.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalETest : WithShop() {

    @After
    fun newProcess() {
        shop.approvePayments(false)
    }

    /** What the page's browser does: fetches [url] (a form posted when [form] is given). */
    private fun browse(url: String, form: Map<String, String>? = null): String {
        val c = URL(url).openConnection() as HttpURLConnection
        if (form != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.outputStream.use { out -> out.write(form.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }.toByteArray()) }
        }
        return c.inputStream.use { String(it.readBytes()) }
    }

    @Test
    fun aShopperInCanadaChoosesHerCountryOnTheMenuAndChecksOutThroughGlobalEsPage() {
        val base = Shopper.signInJane()
        // The start resolves the shopper's country once the lists are loaded: the US.
        Phone.pumpUntil("the country lists") { AppSession.countryCode == "US" }

        // The menu's country row shows the chosen country; tapped, it offers Global-e's countries.
        Phone.tap(base.findViewById<View>(R.id.action_menu))
        Phone.pumpUntil("the menu") { base.findViewById<RecyclerView>(R.id.rvMenu) != null }
        val menu = base.findViewById<RecyclerView>(R.id.rvMenu)
        // The country row comes last in the menu.
        val countryRow = {
            val last = menu.adapter!!.itemCount - 1
            menu.scrollToPosition(last)
            Shopper.texts(Shopper.rowsOf(menu).findViewHolderForAdapterPosition(last)?.itemView).joinToString(" ")
        }
        Phone.pumpUntil("the menu's country row") { (menu.adapter?.itemCount ?: 0) > 1 && countryRow().endsWith("United States") }
        Shopper.tapRow(menu, menu.adapter!!.itemCount - 1)
        val picker = { ShadowDialog.getShownDialogs().lastOrNull { it is AlertDialog && it.isShowing } as AlertDialog? }
        Phone.pumpUntil("the country picker") { picker() != null }
        val countries = picker()!!.listView
        val canada = (0 until countries.adapter.count).first { countries.adapter.getItem(it).toString() == "Canada" }
        countries.performItemClick(countries.adapter.getView(canada, null, countries), canada, canada.toLong())
        Phone.pumpUntil("Canada on the menu") { countryRow().endsWith("Canada") }

        // Prices now show in Canadian dollars, as the shop's rules for CAD write them.
        Phone.tap(base.findViewById<View>(R.id.action_home))
        Phone.look(1)
        val list = Shopper.searchList(base, "blouse")
        assertTrue(Shopper.texts(list).toString(), Shopper.texts(list).any { it.startsWith("C$ ") })
        Shopper.backHome(base)
        var pagePrice = ""
        val bag = Shopper.bagWithTwoProducts(base) {
            pagePrice = Shopper.find(base, ProductDetailFragment::class.java)!!.binding!!.variantSection.priceText.text.toString()
        }
        assertTrue(pagePrice, pagePrice.startsWith("C$ "))

        // The bag's checkout opens Global-e's page for the basket's cart token.
        Phone.tap(bag.requireView().findViewById<View>(R.id.btnCheckout))
        val page = bag.requireView().findViewById<WebView>(R.id.webViewCheckout)
        Phone.pumpUntil("Global-e's checkout page", 60) { shadowOf(page).lastLoadedUrl?.contains("globale/checkout?cartToken=") == true }
        val url = shadowOf(page).lastLoadedUrl
        // The page fills the bag's screen, over the bag.
        val container = bag.requireView().findViewById<View>(R.id.webViewContainer)
        Phone.pumpUntil("the page over the bag") { container.isShown && page.isShown && container.height == bag.requireView().height }
        val form = browse(url)
        assertTrue(form, form.contains("Georgette Tie Front Blouse"))

        // The shopper pays on the page; its script hands the order to the app's Android interface.
        shop.approvePayments(true)
        val placed = browse(Regex("action=\"([^\"]+)\"").find(form)!!.groupValues[1], mapOf(
            "country" to "CA", "email" to "jane@example.com", "firstName" to "Jane", "lastName" to "Doe",
            "address1" to "100 Queen St W", "city" to "Toronto", "zip" to "M5H 2N2"))
        val handBack = Regex("onCheckoutConfirmation\\((\".*\")\\);").find(placed)!!.groupValues[1]
        val android = shadowOf(page).getJavascriptInterface("Android")
        android.javaClass.getMethod("onCheckoutConfirmation", String::class.java).invoke(android, Gson().fromJson(handBack, String::class.java))

        // The bag shows the Global-e logo over an emptied bag; the shop holds the order in CAD.
        Phone.pumpUntil("the order handed back") { bag.requireView().findViewById<View>(R.id.torridLogoGE).isShown && AppSession.basketId.isNullOrEmpty() }
        // The page's "Continue shopping" (its button's call on the Android interface): the tabs are back, the bag
        // tab shows the empty bag and the home tab the home.
        val next = Regex("onclick=\"window\\.Android\\.(\\w+)\\('([^']*)'\\)\">Continue shopping<").find(placed)!!.groupValues
        android.javaClass.getMethod(next[1], String::class.java).invoke(android, next[2])
        Phone.pumpUntil("the tabs") { base.findViewById<View>(R.id.bottomBar).isShown }
        Phone.tap(base.findViewById<View>(R.id.action_cart))
        Phone.pumpUntil("the empty bag") { (Shopper.top(base) as? CartFragment)?.view?.findViewById<View>(R.id.layoutEmptyCart)?.isShown == true }
        Phone.tap(base.findViewById<View>(R.id.action_home))
        Phone.pumpUntil("the home tab") { Shopper.top(base) is HomeFragment }
        val orderNo = JsonParser.parseString(Gson().fromJson(handBack, String::class.java)).asJsonObject.getAsJsonObject("details").get("MerchantOrderID").asString
        val order = shop.order(orderNo)!!
        assertEquals("CAD", order.get("c_geCurrencyCode").asString)
        assertEquals(3, order.getAsJsonArray("product_items").sumOf { it.asJsonObject.get("quantity").asInt })
    }
}
