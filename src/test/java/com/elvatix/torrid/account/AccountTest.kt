/*
 * Robolectric tests that drive the account tab as a signed-in shopper, then check both the screen
 * and the shop's stored records. Each test first sets `base` through a Shopper entry point, then
 * taps through the screens. After each tap, Phone.pumpUntil runs the app until a condition holds,
 * and only then does the test assert. Most helpers read the fragment on top of `base`, so they
 * only work after janesAccount or accountSettings has run. The shop's customer data is shared by
 * the tests, so a test that changes it in a way the others would notice puts it back at its end.
 */
package com.elvatix.torrid.account

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppSession
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.StoreDetailsActivity
import com.elvatix.torrid.view.fragments.AccountOrderDetailsFragment
import com.elvatix.torrid.view.fragments.AccountSettingsFragment
import com.elvatix.torrid.view.fragments.CommuncationPrefFragment
import com.elvatix.torrid.view.fragments.MyOrdersListFragment
import com.elvatix.torrid.view.fragments.MyRewardsFragment
import com.elvatix.torrid.view.fragments.MyTorridCashFragment
import com.elvatix.torrid.view.fragments.ProfileFragment
import com.elvatix.torrid.view.fragments.ProfileWishListFragment
import com.torrid.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account tab's jobs, run from the launcher icon as jane, against the stand-in shop. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : WithShop() {

    /**
     * Runs after every test, failed or not, so no test carries over what Phone.forgetStores
     * clears.
     */
    @After
    fun newProcess() {
        Phone.forgetStores()
    }

    /**
     * Set only by janesAccount or accountSettings; top, tapText, rowsOf and back all read it and
     * throw UninitializedPropertyAccessException if called before either.
     */
    private lateinit var base: BaseActivity

    /**
     * The cast fails with ClassCastException if anything but the profile is on top when the
     * account opens.
     */
    private fun janesAccount(): ProfileFragment {
        base = Shopper.janesAccount()
        return top() as ProfileFragment
    }

    /**
     * Nullable, so callers that need a view write top()!! and fail at once if nothing is on top.
     */
    private fun top() = Shopper.top(base)

    /**
     * Searches only the top fragment's view; requireView throws if that fragment has no view yet.
     */
    private fun tapText(text: String) = Shopper.tapText(top()!!.requireView(), text)

    private fun accountSettings() {
        base = Shopper.janesAccountSettings()
    }

    /**
     * Collects texts depth-first in child order, treating any TextView (buttons and edit fields
     * included) as a leaf. For example, a row holding a group with TextViews "A" and "B" and an
     * ImageView gives ["A", "B"].
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    /**
     * Looks the list up inside the top fragment only, so a list hosted elsewhere is not found.
     */
    private fun rowsOf(listId: Int) = Shopper.rowsOf(top()!!.requireView().findViewById(listId))

    /** Scrolls a list to a row and taps it. */
    private fun tapRow(listId: Int, position: Int) {
        // The id must name a RecyclerView in the top fragment.
        val list = top()!!.requireView().findViewById<RecyclerView>(listId)
        // A RecyclerView binds holders only for rows near the visible area, so the row is scrolled
        // to before it is looked for.
        list.scrollToPosition(position)
        // findViewHolderForAdapterPosition stays null until a layout pass has placed the row,
        // hence the wait.
        Phone.pumpUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        // The holder is fetched again inside the lambda rather than kept, so the tap lands on
        // whatever view holds the row when tapFound runs.
        Phone.tapFound { list.findViewHolderForAdapterPosition(position)!!.itemView }
    }

    /**
     * Goes through the dispatcher, so registered callbacks such as the fragment back stack handle
     * it as they would the system Back.
     */
    private fun back() = base.onBackPressedDispatcher.onBackPressed()

    @Test
    fun accountHomeShowsJanesPointsAndOpensRewardsAndCash() {
        val profile = janesAccount().requireView()
        // A hidden overlay is taken as the profile having finished loading before its texts are
        // read.
        assertEquals(View.GONE, profile.findViewById<View>(R.id.loadingOverlay).visibility)
        assertTrue(Phone.shown(base).contains("250"))
        // Her last order with its date, as the shop gives it.
        Phone.pumpUntil("her last order's date") { Phone.shown(base).contains("Date: 11/20/2026") }
        // The failure message lists every shown text.
        assertTrue(Phone.shown(base).toString(), Phone.shown(base).none { it.startsWith("+-") })

        // The word is looked up in the profile view captured at the start, so this and the later
        // tap rely on that same view being on screen.
        Phone.tapFound { Shopper.withWord(profile, "My Rewards") }
        Phone.pumpUntil("my rewards") { top() is MyRewardsFragment }
        back()
        // Back must return to the profile before the second link can be tapped.
        Phone.pumpUntil("the account again") { top() is ProfileFragment }
        Phone.tapFound { Shopper.withWord(profile, "Torrid Cash") }
        Phone.pumpUntil("my cash") { top() is MyTorridCashFragment }
    }

    @Test
    fun theOrdersRowListsJanesOrderWithItsDateAndOpensItsDetail() {
        janesAccount()
        val rows = top()!!.requireView().findViewById<RecyclerView>(R.id.recyclerViewProfile)
        // Only rows already laid out are checked (childCount, not the adapter's count), and any
        // row text equal to "null" fails.
        assertTrue("no row reads null", (0 until rows.childCount).none { texts(rows.getChildAt(it)).contains("null") })
        tapText("Orders")
        // Both must hold in one pass: the orders list on top and the order number shown. This is
        // the only call here that passes 60 as a second argument.
        Phone.pumpUntil("jane's order listed", 60) { top() is MyOrdersListFragment && Phone.shown(base).contains("00009002") }
        assertTrue(Phone.shown(base).toString(), Phone.shown(base).contains("11/20/2026"))
        // A row's count shows only for an order of more than one product: none reads "+0".
        assertTrue(Phone.shown(base).toString(), Phone.shown(base).none { it == "+0" })

        // Taps adapter position 1, the second row; tapRow scrolls to it and waits for its holder
        // first.
        tapRow(R.id.rvRecycler, 1)
        Phone.pumpUntil("the order's detail") { top() is AccountOrderDetailsFragment && Phone.shown(base).contains("Georgette Tie Front Blouse") }
        // any with contains matches the amount inside a longer text, such as one that also carries
        // a currency sign.
        assertTrue(Phone.shown(base).toString(), Phone.shown(base).any { it.contains("61.84") })
        assertTrue(Phone.shown(base).toString(), Phone.shown(base).any { it.contains("11/20/2026") })
    }

    @Test
    fun communicationPreferencesAreReadAndChanged() {
        accountSettings()
        // Account settings has no SAVE of its own; the preferences' SAVE is theirs.
        assertTrue(Phone.shown(base).toString(), Phone.shown(base).none { it == "SAVE" })
        Phone.tapFound { Shopper.withWord(top()!!.requireView(), "Communication preferences") }
        Phone.pumpUntil("the preferences") { top() is CommuncationPrefFragment }
        // The lookups' results are discarded, so this line only runs withWord on each word.
        for (word in listOf("Back", "Close")) Shopper.withWord(top()!!.requireView(), word)
        assertTrue(Phone.shown(base).contains("All emails"))

        // A choice's mark, touched, selects its row. "Fewer emails" needs one of its choices: without one nothing is sent.
        fun mark(word: String, icon: Int) = (Shopper.withWord(top()!!.requireView(), word).parent as View).findViewById<ImageView>(icon)
        // A baseline count, so the later check proves the rejected save sent no PATCH, however
        // many were sent before.
        val patches = shop.requests().count { it.startsWith("PATCH") }
        Phone.touch(mark("Fewer emails", R.id.imgViewRadio))
        // runCatching turns a lookup that fails while the row is rebound into false, so the wait
        // keeps polling instead of failing.
        Phone.pumpUntil("fewer emails chosen") { runCatching { mark("Fewer emails", R.id.imgViewRadio).isSelected }.getOrDefault(false) }
        Phone.tap(base.findViewById<View>(R.id.btnSave))
        // Pauses through Phone.look before the message is read.
        Phone.look(1)
        assertTrue(Phone.shown(base).contains(base.getString(R.string.please_select_a_communication_preference)))
        // An unchanged count means the save without a sub-choice reached the shop with nothing.
        assertEquals(patches, shop.requests().count { it.startsWith("PATCH") })

        // The sub-choices' marks use the closeButton id, so mark is given that id here.
        Phone.touch(mark("Once a week", R.id.closeButton))
        Phone.tap(base.findViewById<View>(R.id.btnSave))
        Phone.pumpUntil("account settings again") { top() is AccountSettingsFragment }
        // Read back from the shop's own record, not the screen, so this checks what the save
        // actually stored.
        val jane = shop.customer("abcCustomer0001")
        assertEquals("fewer", jane.get("c_emailOptionSelected").asString)
        assertEquals("weekly", jane.get("c_fewerEmailSelected").asString)

        // Opened again, the preferences show the saved choice (its list scrolled to it).
        Phone.tapFound { Shopper.withWord(top()!!.requireView(), "Communication preferences") }
        Phone.pumpUntil("the preferences again") { top() is CommuncationPrefFragment }
        // Scrolls to position 1 so the sub-choice rows are bound before "Once a week" is looked
        // for.
        top()!!.requireView().findViewById<RecyclerView>(R.id.recyclerViewProfile).scrollToPosition(1)
        Phone.pumpUntil("the saved choice") { Phone.shown(base).contains("Once a week") }
        // Both the main choice and its sub-choice must come back selected.
        assertTrue(mark("Fewer emails", R.id.imgViewRadio).isSelected && mark("Once a week", R.id.closeButton).isSelected)
        // Their marks are drawn unlike the others', and the options stand one under another.
        fun drawn(word: String, icon: Int) = mark(word, icon).drawable.current.constantState
        // For a state-list drawable, current is the child for the present state, so unequal
        // constant states mean a selected mark is drawn differently from an unselected one.
        assertNotEquals(drawn("All emails", R.id.imgViewRadio), drawn("Fewer emails", R.id.imgViewRadio))
        assertNotEquals(drawn("Once a month", R.id.closeButton), drawn("Once a week", R.id.closeButton))
        val rows = top()!!.requireView().findViewById<RecyclerView>(R.id.recyclerViewProfile)
        fun rowTop(word: String) = (Shopper.withWord(rows, word).parent as View).top
        // A gap between two rows' tops smaller than the list's height places the first and last
        // options close enough to show together.
        assertTrue(Math.abs(rowTop("No emails") - rowTop("All emails")) < rows.height)
    }

    @Test
    fun paymentMethodsListAndSetTheDefault() {
        accountSettings()
        // Opens the payment methods screen on top of `base`; rowsOf then reads its lists.
        Shopper.paymentMethods(base)
        // Her other card, once its list has its row.
        Phone.pumpUntil("the other card") { rowsOf(R.id.rvOtherCards).getChildAt(0)?.let { row -> texts(row).any { it.endsWith("4444") } } == true }
        // Read again after the wait, so it is the list as it stands now, with its row laid out.
        val other = rowsOf(R.id.rvOtherCards)
        Phone.tapFound { Shopper.withWord(other.getChildAt(0), "Set as default") }
        // Polls the shop's record until the tapped card carries c_isDefault true.
        Phone.pumpUntil("the master card as default") { isDefault("janeMaster0002") }
        // The former default must lose the flag, so only one card stays default.
        assertEquals(false, isDefault("janeVisa0001"))
        // Its Back shows its art and, found by its word, closes it.
        val back = Shopper.withWord(top()!!.requireView(), "Back") as ImageView
        // Checks that the button has a drawable, not which one.
        assertTrue(back.drawable != null)
        Phone.tap(back)
        // Waits until anything but the payment methods screen is on top.
        Phone.pumpUntil("the wallet closed") { top() !is com.elvatix.torrid.view.fragments.PaymentMethodsFragment }
    }

    @Test
    fun storeSearchByZipListsTheNearestStoresFirst() {
        janesAccount()
        // The locator screen must be open before its list and search are used.
        val locator = Shopper.storeLocator(base)
        val list = Shopper.storeList(locator)
        // The names as the list shows them; none while its new rows are still to be laid out.
        fun names() = runCatching { Shopper.rowTexts(list, R.id.tVStoreName) }.getOrNull()
        Shopper.storeSearch(locator, "91107")
        // Exact list equality also checks the order, nearest first, and that no third store is
        // shown.
        Phone.pumpUntil("Pasadena first") { names() == listOf("Pasadena", "City of Industry") }
        // The miles button lists the radii; 10 miles searches the zip with it: Pasadena alone.
        Phone.tapFound { Shopper.withWord(locator.binding.root, "50 miles") }
        Phone.pumpUntil("the radii") { locator.binding.rvMiles.isShown }
        val radii = Shopper.rowsOf(locator.binding.rvMiles)
        // Child 1 of this list is "10 MILES", the row tapped next.
        assertEquals(listOf("5 MILES", "10 MILES", "25 MILES", "50 MILES", "100 MILES"), Shopper.texts(radii))
        Phone.tapFound { radii.getChildAt(1) }
        Phone.pumpUntil("Pasadena alone") { names() == listOf("Pasadena") }
        // The trailing & in each piece stops a longer value from matching; for example
        // "max_distance=100&" does not contain "max_distance=10&".
        assertEquals(true, asked("max_distance=10&").any { it.contains("postal_code=91107&") })
        // The button's label follows the chosen radius.
        assertEquals("10 miles", locator.binding.viewMilesButton.text.toString())
        Shopper.storeSearch(locator, "77056")
        // A second zip search replaces the list; here only one store is left.
        Phone.pumpUntil("Houston alone") { names() == listOf("Houston Galleria") }

        // The list's first row opens the store's detail, where it becomes my store.
        val detail = Shopper.makeMyStore(list, "Houston Galleria")
        // Making the store "my store" is checked through AppSession, not the screen.
        assertEquals("5201", AppSession.defaultStore?.id)
        // Its hours, about and events sections are closed until their first tap opens them.
        assertEquals(false, detail.binding.tvTimings.isShown || detail.binding.tvAboutThisStore.isShown || detail.binding.tvAtThisLocation.isShown)
        // Each section header is tapped exactly once; a second tap would be another toggle.
        for (word in listOf("Store hours", "About this store", "At this location")) Phone.tapFound { Shopper.withWord(detail.binding.root, word) }
        assertEquals(true, detail.binding.tvTimings.isShown && detail.binding.tvAboutThisStore.isShown && detail.binding.tvAtThisLocation.isShown)
        assertEquals("Mon-Sat 10am-9pm, Sun 11am-6pm", detail.binding.tvTimings.text.toString())

        // Opened again from the list, its Call dials the store's number and, with a maps app on the phone, Get directions opens it on the store's address.
        Phone.tapFound { list.getChildAt(0).findViewById<View>(R.id.tVStoreName) }
        // Opens the activity that the tap started, so its binding can be read.
        val again = Phone.open(Phone.nextScreen()) as StoreDetailsActivity
        Phone.pumpUntil("the store's detail again") { Phone.shown(again).contains("Houston Galleria") }
        Phone.tapFound { Shopper.withWord(again.binding.root, "Call") }
        // nextStartedActivity takes the next started intent off the shadow's record, so each check
        // reads the intent of the tap just before it.
        val call = shadowOf(again).nextStartedActivity
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        assertEquals(listOf(Intent.ACTION_DIAL, "tel:713-555-0201"), listOf(call.action, call.dataString))
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(again.packageManager).addActivityIfNotPresent(maps)
        // The filter needs CATEGORY_DEFAULT, because startActivity only resolves implicit intents
        // to activities whose filters declare it.
        shadowOf(again.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        Phone.tapFound { Shopper.withWord(again.binding.root, "Get directions") }
        val directions = shadowOf(again).nextStartedActivity
        // The directions intent must name the maps package explicitly.
        assertEquals(listOf(Intent.ACTION_VIEW, maps.packageName), listOf(directions.action, directions.`package`))
        // The destination is read from the daddr query parameter of the intent's URI; only its
        // start is checked.
        assertTrue(directions.dataString, directions.data!!.getQueryParameter("daddr")!!.startsWith("Houston Galleria,5085 Westheimer Rd"))
    }

    @Test
    fun editProfileSavesAndChecksAnEmptyFirstName() {
        accountSettings()
        // binding is nullable here; !! fails at once if the form has no view.
        val form = Shopper.editProfile(base).binding!!
        // Its top's Back and Close and the birthday's info show their art with their word.
        for (word in listOf("Back", "Close", "More information")) assertTrue(word, (Shopper.withWord(form.root, word) as android.widget.ImageView).drawable != null)

        // Update is off until the password is typed twice; then the emptied first name is checked.
        form.firstNameEditText.setText("")
        // The password is typed twice, which turns Update on.
        form.passwordEditText.setText("Password1!")
        form.confirmPasswordEditText.setText("Password1!")
        assertEquals("Update", base.findViewById<TextView>(R.id.btnUpdate).text.toString())
        Phone.tap(base.findViewById<View>(R.id.btnUpdate))
        // Waits for the error label to be shown and to mention the first name; an empty first name
        // is rejected before anything is sent.
        Phone.pumpUntil("the first-name error") { base.findViewById<TextView>(R.id.lblFirstNameError).let { it.isShown && it.text.contains("First Name") } }

        form.firstNameEditText.setText("Janet")
        form.lastNameEditText.setText("Doe")
        Phone.tap(base.findViewById<View>(R.id.btnUpdate))
        // The rename is checked on the shop's record, not on the screen.
        Phone.pumpUntil("jane renamed at the shop") { shop.customer("abcCustomer0001").get("first_name").asString == "Janet" }
        assertEquals("Doe", shop.customer("abcCustomer0001").get("last_name").asString)
    }

    @Test
    fun anAddressWithoutItsFirstNameIsNotSentThenWithItIsSavedToJanesAddresses() {
        accountSettings()
        // newAddressSheet returns a pair; only its second part, the sheet, is used here.
        val form = Shopper.newAddressSheet(base).second.binding.contentBinding
        form.lastName.setText("Shopper")
        form.phone.setText("5550101")
        // Fills the address part of the form, leaving the name fields as set above.
        Shopper.pickOakAve(form)

        // No first name: its message, and nothing sent.
        Phone.tapFound { Shopper.withWord(form.root, "SAVE") }
        Phone.pumpUntil("the first name's message") { form.lblFirstNameError.isShown && form.lblFirstNameError.text == "This field is required." }
        // Gives a request, had one been sent, time to reach the shop before the next checks.
        Phone.look(2)
        assertTrue(shop.requests().none { it.startsWith("POST") && it.contains("/addresses") })
        // Jane still has just her one stored address.
        assertEquals(1, shop.customer("abcCustomer0001").getAsJsonArray("addresses").size())

        form.firstName.setText("Jane")
        Phone.tapFound { Shopper.withWord(form.root, "SAVE") }
        // Waits on the shop's count, since the save is checked at the shop.
        Phone.pumpUntil("a second address at the shop") { shop.customer("abcCustomer0001").getAsJsonArray("addresses").size() == 2 }
        // The new address is expected after the existing one, at index 1.
        val added = shop.customer("abcCustomer0001").getAsJsonArray("addresses")[1].asJsonObject
        assertEquals(listOf("Jane", "200 Oak Ave"), listOf("first_name", "address1").map { added.get(it).asString })
        assertEquals(listOf("Austin", "TX", "78701"), listOf("city", "state_code", "postal_code").map { added.get(it).asString })
        // The book lists both.
        Phone.pumpUntil("both in the book") { Phone.shown(base).let { s -> s.any { it.startsWith("100 Main St") } && "200 Oak Ave" in s } }
    }

    @Test
    fun theWishListShowsJanesTwoItemsRemovesOneAndMovesOneToTheBag() {
        janesAccount()
        tapText("Wishlist")
        Phone.pumpUntil("the wish list") { top() is ProfileWishListFragment }
        // The count label reads "2 ITEMS" once both items have loaded.
        Phone.pumpUntil("two items") { Phone.shown(base).contains("2 ITEMS") }
        // A full list shows no Continue shopping.
        assertTrue(Phone.shown(base).none { it == "Continue shopping" })
        // Each row, as the screen lays the list out, names its product and prices it, as the shop's list gives them.
        Phone.pumpUntil("two rows shown") { rowsOf(R.id.wishlistRecycler).childCount == 2 }
        val first = texts(rowsOf(R.id.wishlistRecycler).getChildAt(0))
        // endsWith accepts the price behind any currency sign; any text containing "null" fails.
        assertTrue(first.toString(), first.contains("Relaxed Fit Crew Tee") && first.any { it.endsWith("24.50") } && first.none { it.contains("null") })
        // Removes the second row's item, leaving the tee.
        Phone.tapFound { Shopper.withWord(rowsOf(R.id.wishlistRecycler).getChildAt(1), "Remove") }
        Phone.pumpUntil("one item shown") { Phone.shown(base).contains("1 ITEMS") }
        // shopCall returns the raw body, so the items are checked by substring on their ids.
        val list = Shopper.shopCall("GET", "/customers/abcCustomer0001/product_lists")
        assertTrue(list, "janeWish0001" in list && "janeWish0002" !in list)

        // The one left moves to the bag.
        Phone.tapFound { Shopper.withWord(rowsOf(R.id.wishlistRecycler).getChildAt(0), "Add to bag") }
        // The basket is read from the shop by product id; exactly one tee must be in it.
        Phone.pumpUntil("the tee in the bag") { Shopper.basketQuantities()["10010001001"] == 1 }
    }

    @Test
    fun aRemoveAfterAnAddToBagDropsItsRowAndLeavesTheBagAsTheAddLeftIt() {
        janesAccount()
        tapText("Wishlist")
        Phone.pumpUntil("two rows shown") { top() is ProfileWishListFragment && rowsOf(R.id.wishlistRecycler).childCount == 2 }
        Phone.tapFound { Shopper.withWord(rowsOf(R.id.wishlistRecycler).getChildAt(0), "Add to bag") }
        Phone.pumpUntil("the tee in the bag") { Shopper.basketQuantities()["10010001001"] == 1 }
        // A snapshot of the basket after the add, compared once the remove is done.
        val bag = Shopper.basketQuantities()
        Phone.tapFound { Shopper.withWord(rowsOf(R.id.wishlistRecycler).getChildAt(1), "Remove") }
        Phone.pumpUntil("one item shown") { Phone.shown(base).contains("1 ITEMS") && rowsOf(R.id.wishlistRecycler).childCount == 1 }
        // Gives any basket request set off by the remove time to land before the comparison.
        Phone.look(2)
        // The remove must leave the basket exactly as the add left it.
        assertEquals(bag, Shopper.basketQuantities())
        assertTrue(texts(rowsOf(R.id.wishlistRecycler).getChildAt(0)).contains("Relaxed Fit Crew Tee"))
        // The shop as this class's other tests find it: her second item back in her list, the tee out of her bag.
        Shopper.shopCall("POST", "/customers/abcCustomer0001/product_lists/janeWishList01/items", """{"product_id":"10010002001"}""")
        // first throws NoSuchElementException if the tee is not in the basket; its item_id is what
        // the delete needs.
        val tee = com.google.gson.JsonParser.parseString(Shopper.shopCall("GET", "/baskets/" + AppSession.basketId)).asJsonObject
            .getAsJsonArray("product_items").map { it.asJsonObject }.first { it["product_id"].asString == "10010001001" }
        // Deletes only the tee's line, by item_id, from the current session's basket.
        Shopper.shopCall("DELETE", "/baskets/" + AppSession.basketId + "/items/" + tee["item_id"].asString)
    }

    /**
     * first throws if no card has this id, and asBoolean fails if the record has no c_isDefault
     * field, since Gson's get returns null for a missing key.
     */
    private fun isDefault(id: String) = shop.customer("abcCustomer0001").getAsJsonArray("payment_instruments")
        .map { it.asJsonObject }.first { it.get("payment_instrument_id").asString == id }.get("c_isDefault").asBoolean
}
