package com.elvatix.torrid.account2

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.catalog.Shopper.rowsOf
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.AccountOrderDetailsFragment
import com.elvatix.torrid.view.fragments.AccountSettingsFragment
import com.elvatix.torrid.view.fragments.AddPaymentMethodFragment
import com.elvatix.torrid.view.fragments.FindOrderErrorFragment
import com.elvatix.torrid.view.fragments.MyRewardsFragment
import com.elvatix.torrid.view.fragments.MyTorridCashFragment
import com.elvatix.torrid.view.fragments.OrderLookUpFragment
import com.elvatix.torrid.view.fragments.ProfileFragment
import com.elvatix.torrid.view.fragments.SelectSizeFragment
import com.elvatix.torrid.view.fragments.StoresLocationFragment
import com.elvatix.torrid.view.fragments.WebViewFragment
import com.torrid.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import com.elvatix.torrid.start.PlayServicesShadows
import com.google.android.gms.maps.internal.CreatorImpl
import playservices.PlayServices
import org.robolectric.RobolectricTestRunner

/** The account's remaining jobs, run from the launcher icon as jane, against the stand-in shop. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadows.Location::class, PlayServicesShadows.Geocoding::class])
class AccountJobsTest : WithShop() {

    @org.junit.Before
    fun playServices() = Phone.playServices()

    @After
    fun newProcess() {
        Phone.forgetStores()
    }

    private lateinit var base: BaseActivity

    private fun janesAccount() {
        base = Shopper.janesAccount()
    }

    private fun top() = Shopper.top(base)

    private fun accountSettings() {
        base = Shopper.janesAccountSettings()
    }

    private fun addressSheet() = Shopper.addressSheet(base)

    private fun addresses() = shop.customer("abcCustomer0001").getAsJsonArray("addresses").map { it.asJsonObject }

    @Test
    fun anAddressIsEditedMadeTheDefaultAndTheOldOneDeleted() {
        accountSettings()
        val book = Shopper.addAddress(base)
        Phone.pumpUntil("two addresses at the shop") { addresses().size == 2 }

        // The new address is listed under the default one; its sheet saves the edit as the default.
        val rows = book.binding!!.addressesRecycler
        Phone.pumpUntil("the new address listed") { rowsOf(rows).childCount == 1 }
        Phone.tapFound { rows.getChildAt(0) }
        val form = addressSheet().binding.contentBinding
        assertEquals("200 Oak Ave", form.searchInput.text.toString())
        form.searchInput.setText("210 Oak Ave")
        Phone.tapFound { Shopper.withWord(form.root, "Make this my default address") }
        Phone.tapFound { Shopper.withWord(form.root, "SAVE") }
        Phone.pumpUntil("the edit at the shop") { addresses()[1].get("address1").asString == "210 Oak Ave" }
        assertEquals(listOf(false, true), addresses().map { it.get("preferred").asBoolean })
        Phone.pumpUntil("the new default shown") { book.binding!!.tVAddress.text.startsWith("210 Oak Ave") }

        // The old home address, now among the others, is removed from its sheet.
        Phone.pumpUntil("the old address listed") { rowsOf(rows).childCount == 1 && (rows.getChildAt(0).findViewById<TextView>(R.id.tVAddress)).text == "100 Main St" }
        assertEquals(true, Shopper.texts(rows.getChildAt(0)).contains("626-555-0100"))
        Phone.tapFound { rows.getChildAt(0) }
        Phone.tap(addressSheet().requireView().findViewById<View>(R.id.tvRemoveAddress))
        Phone.pumpUntil("one address left at the shop") { addresses().size == 1 }
        assertEquals("210 Oak Ave", addresses()[0].get("address1").asString)
        Phone.pumpUntil("no other addresses listed") { rowsOf(rows).childCount == 0 }

        // Another address added after the delete is kept.
        fun addAnother(phone: String) {
            Phone.tapFound { Shopper.withWord(book.requireView(), "Add new address") }
            val again = addressSheet().binding.contentBinding
            listOf(again.firstName to "Jane", again.lastName to "Shopper", again.phone to phone).forEach { (field, text) -> field.setText(text) }
            Shopper.pickOakAve(again)
            Phone.tapFound { Shopper.withWord(again.root, "SAVE") }
        }
        addAnother("5550102")
        Phone.pumpUntil("two addresses at the shop again") { addresses().size == 2 }
        Phone.pumpUntil("the new address listed") { rowsOf(rows).childCount == 1 }
        // With one more, the other addresses stand one under another, each row as high as its address.
        addAnother("5550103")
        Phone.pumpUntil("two other addresses listed") { rows.adapter?.itemCount == 2 }
        assertEquals(2, rowsOf(rows).childCount)
        assertEquals(true, rows.getChildAt(1).top - rows.getChildAt(0).top < rows.height)
        // Each added address's row shows its name.
        assertEquals(listOf("Jane Shopper", "Jane Shopper"), (0..1).map { rows.getChildAt(it).findViewById<TextView>(R.id.tVName).text.toString() })
        // The default address's area, by its word, holds its texts and opens its edit.
        val area = Shopper.withWord(book.requireView(), "Edit default address")
        assertEquals(true, Shopper.texts(area).any { it.startsWith("210 Oak Ave") })
        Phone.tap(area)
        assertEquals("210 Oak Ave", addressSheet().binding.contentBinding.searchInput.text.toString())
    }

    @Test
    fun aCanadianAddressIsAddedWithItsProvince() {
        accountSettings()
        val before = addresses().size
        val (book, sheet) = Shopper.newAddressSheet(base)
        val form = sheet.binding.contentBinding
        fun pick(button: View, tag: String, row: String) {
            Phone.tap(button)
            Phone.pumpUntil("$row in the $tag") { Shopper.texts((base.supportFragmentManager.findFragmentByTag(tag) as? SelectSizeFragment)?.view).contains(row) }
            Shopper.tapText((base.supportFragmentManager.findFragmentByTag(tag) as SelectSizeFragment).binding.recyclerView, row)
            Phone.pumpUntil("the $tag closed") { base.supportFragmentManager.findFragmentByTag(tag) == null }
        }
        pick(form.countryButton, "country_chooser", "CANADA")
        Phone.pumpUntil("Canada in the form") { form.country.text.toString() == "CANADA" }
        assertEquals("Province*", form.txtState.hint.toString())
        pick(form.stateButton, "state_chooser", "ALBERTA")
        Phone.pumpUntil("Alberta in the form") { form.stateName.text.toString() == "Alberta" }
        listOf(form.firstName to "Jane", form.lastName to "Shopper", form.phone to "4035550100", form.searchInput to "1 Stephen Ave",
            form.zipCodeState to "Calgary", form.zipCode to "T2P 1J9").forEach { (field, text) -> field.setText(text) }
        Phone.tapFound { Shopper.withWord(form.root, "SAVE") }
        Phone.pumpUntil("the address at the shop") { addresses().size == before + 1 }
        assertEquals(listOf("CA", "AB"), listOf("country_code", "state_code").map { addresses().last().get(it).asString })
        // Reopened from her book, the form shows Canada and the province's label, as picking Canada does.
        val rows = book.binding!!.addressesRecycler
        fun row() = (0 until rowsOf(rows).childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tVAddress).text == "1 Stephen Ave" }
        Phone.pumpUntil("the address listed") { row() != null }
        Phone.tapFound { row()!! }
        val reopened = addressSheet().binding.contentBinding
        assertEquals(listOf("CANADA", "Province*", "Alberta"), listOf(reopened.country.text, reopened.txtState.hint, reopened.stateName.text).map { it.toString() })
        // The other tests of the class find jane's addresses as they were.
        Shopper.shopCall("DELETE", "/customers/abcCustomer0001/addresses/" + addresses().last().get("address_id").asString)
    }

    @Test
    fun aCardIsAddedFromThePaymentMethods() {
        accountSettings()
        Shopper.paymentMethods(base)
        fun cards() = shop.customer("abcCustomer0001").getAsJsonArray("payment_instruments")
        val before = cards().size()
        Phone.tapFound { Shopper.withWord(top()!!.requireView(), "Add credit card") }
        Phone.pumpUntil("the add-card sheet") { base.supportFragmentManager.fragments.any { it is AddPaymentMethodFragment && it.isResumed } }
        val sheet = base.supportFragmentManager.fragments.first { it is AddPaymentMethodFragment } as AddPaymentMethodFragment
        val form = sheet.binding
        // Each card kind's area, its radio and label inside it, takes a tap: the Torrid card's (no expiry), then the other card's.
        Phone.tapFound { Shopper.withWord(sheet.requireView(), "Torrid Credit Card") }
        assertEquals(View.GONE, form.inputExpiryDate.visibility)
        Phone.tapFound { Shopper.withWord(sheet.requireView(), "Credit card") }
        assertEquals(View.VISIBLE, form.inputExpiryDate.visibility)
        // A Mastercard: name, number and expiry typed key by key, the expiry as its field formats it.
        Phone.tap(form.clearPasswordButton)
        form.edtNameOnCard.setText("Jane Shopper")
        type(form.edtCardNumber, "5105105105105100")
        // An expired date first: leaving its field, the form says so and Save stays off.
        type(form.edtExpiryDate, "0324")
        form.edtNameOnCard.requestFocus()
        Phone.pumpUntil("the expired card's message") { form.lblExpiryDateError.isShown }
        assertEquals(base.getString(R.string.add_card_expired_validation), form.lblExpiryDateError.text.toString())
        assertEquals(false, form.submitButton.isEnabled)
        // Month 00 of a later year: the form says the date is not valid and Save stays off.
        form.edtExpiryDate.setText("")
        type(form.edtExpiryDate, "0029")
        form.edtNameOnCard.requestFocus()
        Phone.pumpUntil("the invalid date's message") { form.lblExpiryDateError.text.toString() == base.getString(R.string.add_card_expiry_validation) }
        assertEquals(false, form.submitButton.isEnabled)
        form.edtExpiryDate.setText("")
        type(form.edtExpiryDate, "0929")
        assertEquals("09/29", form.edtExpiryDate.text.toString())
        Phone.pumpUntil("save enabled") { form.submitButton.isEnabled }
        assertEquals("SAVE", form.submitButton.text.toString())
        Phone.tap(form.submitButton)
        Phone.pumpUntil("one more card at the shop") { cards().size() == before + 1 }
        val card = cards()[before].asJsonObject.getAsJsonObject("payment_card")
        assertEquals("Jane Shopper", card.get("holder").asString)
        assertEquals(listOf(9, 2029), listOf(card.get("expiration_month").asInt, card.get("expiration_year").asInt))
        // Added as the default: shown as such, the cards before it among the others.
        Phone.pumpUntil("the new default card") { Phone.shown(base).any { it.endsWith("5100") } && rowsOf(base.findViewById(R.id.rvOtherCards)).childCount == before }
        // Back in account settings: the new card, the one last added.
        base.onBackPressedDispatcher.onBackPressed()
        Phone.pumpUntil("account settings with the new card") { top() is AccountSettingsFragment && Phone.shown(base).any { it.endsWith("5100") } }
    }

    /** Types [keys] into a field one key at a time, where its cursor is, as a keyboard does. */
    private fun type(field: TextView, keys: String) {
        field.requestFocus()
        keys.forEach { key -> (field.editableText).insert(field.selectionStart.coerceAtLeast(0), key.toString()) }
    }

    /** The shop's answer to jane's sign-in with this password: its status and token. */
    private fun signIn(password: String): Pair<Int, String?> {
        val http = java.net.URL(System.getProperty("shop.root") + "s/retailer/dw/shop/v21_10/customers/auth").openConnection() as java.net.HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString("jane@example.com:$password".toByteArray()))
        http.outputStream.use { it.write("""{"type":"credentials"}""".toByteArray()) }
        return http.responseCode to http.getHeaderField("Authorization")
    }

    /** Puts jane's first password back at the shop, for the other jobs of this class. */
    private fun restorePassword(token: String) {
        val http = java.net.URL(System.getProperty("shop.root") + "s/retailer/dw/shop/v21_10/customers/abcCustomer0001/password").openConnection() as java.net.HttpURLConnection
        http.requestMethod = "PUT"
        http.doOutput = true
        http.setRequestProperty("Authorization", token)
        http.outputStream.use { it.write("""{"current_password":"Newpass2@","password":"Password1!"}""".toByteArray()) }
        assertEquals(200, http.responseCode)
    }

    @Test
    fun thePasswordIsChangedFromEditProfile() {
        accountSettings()
        val form = Shopper.editProfile(base).binding!!
        // The new password and its confirmation are hidden as they are typed.
        assertEquals(true, listOf(form.passwordEditText, form.confirmPasswordEditText).all { it.transformationMethod is android.text.method.PasswordTransformationMethod })
        form.passwordEditText.setText("Newpass2@")
        form.confirmPasswordEditText.setText("Newpass2@")
        Phone.tap(base.findViewById<View>(R.id.btnUpdate))
        Phone.pumpUntil("account settings again") { top() is AccountSettingsFragment }
        val (status, token) = signIn("Newpass2@")
        assertEquals(200, status)
        assertEquals(401, signIn("Password1!").first)
        restorePassword(token!!)
    }

    @Test
    fun aGuestLooksUpAnOrderTheShopHoldsAndOneItDoesNot() {
        // A guest in a new process (the other jobs signed jane in): "start browsing" once the
        // start's guest session is ready.
        Phone.newProcess(session = true)
        val login = Shopper.signInScreen()
        Phone.guestSessionReady()
        Phone.tap(login.binding.btnStartBrowsing)
        base = Shopper.homeTab(Phone.open(Phone.nextScreen()) as BaseActivity)
        Phone.look(1)
        Phone.tap(base.findViewById<View>(R.id.action_profile))
        Phone.pumpUntil("the guest's orders link") { base.findViewById<View>(R.id.navOrders)?.isShown == true }
        Phone.tapFound { Shopper.withWord(top()!!.requireView(), "Orders") }
        Phone.pumpUntil("the order lookup") { top() is OrderLookUpFragment }
        val form = (top() as OrderLookUpFragment).binding

        fun lookUp(orderNo: String) {
            (Shopper.withWord(form.root, "Order number*") as EditText).setText(orderNo)
            (Shopper.withWord(form.root, "Order email*") as EditText).setText("sam@example.com")
            Phone.pumpUntil("the button enabled") { form.submitButton.isEnabled }
            assertEquals("FIND", (form.submitButton as TextView).text.toString())
            Phone.tap(form.submitButton)
        }
        lookUp("00009999")
        Phone.pumpUntil("the not-found sheet") { base.supportFragmentManager.fragments.any { it is FindOrderErrorFragment && it.isResumed } }
        val notFound = base.supportFragmentManager.fragments.first { it is FindOrderErrorFragment } as FindOrderErrorFragment
        assertEquals(true, Shopper.texts(notFound.requireView()).contains(base.getString(R.string.shell_acct_order_not_found)))
        Phone.tapFound { Shopper.withWord(notFound.requireView(), "Close") }
        Phone.pumpUntil("the sheet closed") { base.supportFragmentManager.fragments.none { it is FindOrderErrorFragment } }

        lookUp("00009001")
        Phone.pumpUntil("the order's detail") { top() is AccountOrderDetailsFragment }
        Phone.pumpUntil("its item") { Phone.shown(base).contains("Relaxed Fit Crew Tee") }
        assertEquals(true, Phone.shown(base).any { it.contains("40.32") })
    }

    @Test
    fun storeSearchWithNoStoreAnEmptyZipTheMapTabAndMyLocation() {
        janesAccount()
        val locator = Shopper.storeLocator(base)
        val list = Shopper.storeList(locator)
        // A text of each row as the list shows them; none while its new rows are still to be laid out.
        fun rows(id: Int) = runCatching { Shopper.rowTexts(list, id) }.getOrNull()
        fun names() = rows(R.id.tVStoreName)
        fun search(zip: String) = Shopper.storeSearch(locator, zip)
        // The shopper waits for the list the screen opens with before searching.
        Phone.pumpUntil("the first list") { names()?.isNotEmpty() == true }

        // A zip with no store near it: the list empties and the screen says so.
        search("10001")
        Phone.pumpUntil("the no-store message") { locator.binding.lblSearchError.isShown && names()?.isEmpty() == true }
        assertEquals(locator.getString(R.string.no_stores_found_near, "10001"), locator.binding.lblSearchError.text.toString())

        // No zip: every store the shop answers, each row with its address.
        search("")
        Phone.pumpUntil("every store") { names()?.size == 3 }
        assertEquals(false, locator.binding.lblSearchError.isShown)
        val addresses = rows(R.id.tvStoreAddress)!!
        assertEquals(true, addresses.none { it.contains("null") })
        assertEquals(true, addresses.any { it.startsWith("18501 Gale Ave") && it.endsWith("City of Industry, CA 91748") })

        // The map tab: the stores' markers on the map that Play services gives.
        Phone.tap(locator.binding.includedLayout.tabLayout.getTabAt(1)!!.view)
        Phone.pumpUntil("the stores' markers") { CreatorImpl.maps.lastOrNull()?.markers?.size == 3 }
        assertEquals(setOf(33.994, 34.149, 29.739), CreatorImpl.maps.last().markers.map { it.position.latitude }.toSet())
        Phone.tap(locator.binding.includedLayout.tabLayout.getTabAt(0)!!.view)

        // "Use my location" first asks for the location permission; once allowed, the phone's
        // position (Pasadena) lists the stores near it, nearest first.
        PlayServices.position = android.location.Location("fused").apply { latitude = 34.1478; longitude = -118.1445 }
        PlayServices.place = android.location.Address(java.util.Locale.US).apply { locality = "Pasadena"; adminArea = "CA"; postalCode = "91107"; countryCode = "US" }
        assertEquals("Use my location", locator.binding.useLocationButton.text.toString())
        Phone.tap(locator.binding.useLocationButton)
        Phone.pumpUntil("the permission asked") { org.robolectric.Shadows.shadowOf(locator).lastRequestedPermission != null }
        assertEquals(true, org.robolectric.Shadows.shadowOf(locator).lastRequestedPermission.requestedPermissions.contains(android.Manifest.permission.ACCESS_FINE_LOCATION))
        org.robolectric.Shadows.shadowOf(locator.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        Phone.tap(locator.binding.useLocationButton)
        Phone.pumpUntil("the stores near the phone") { names() == listOf("Pasadena", "City of Industry") }
        assertEquals("91107", locator.binding.etSearch.text.toString())
    }

    @Test
    fun janesRewardsAndCashFromTheAccountAndTheCashInfoPage() {
        janesAccount()
        val profile = top()!!.requireView()
        Phone.tapFound { Shopper.withWord(profile, "My Rewards") }
        Phone.pumpUntil("my rewards with jane's points") { top() is MyRewardsFragment && Phone.shown(base).contains("500 points for your next reward") }
        // The reward's expiry reads as the shop gives it.
        Phone.pumpUntil("the reward's expiry") { Phone.shown(base).contains("Hurry! At least one reward expires on 1/31/2027.") }
        // The tier's line: what is left to spend for the next tier by the shop's deadline.
        Phone.pumpUntil("the spend line") { Phone.shown(base).contains("Spend $ 250 by 03/31/2027 to reach LOYALIST") }
        // The tiers by name, each with its star, her $250 over the Loyalist bar, a bar filled 250 of its 500.
        assertEquals(listOf("TORRID INSIDER", "$250", "TORRID LOYALIST", "TORRID VIP"), Phone.shown(base).filter { it.startsWith("TORRID ") || it == "$250" })
        val tier = top()!!.requireView()
        assertEquals(true, listOf(R.id.insiderStar, R.id.loyalistStar, R.id.vipStar).all { tier.findViewById<android.widget.ImageView>(it).drawable != null })
        val bar = tier.findViewById<android.widget.ProgressBar>(R.id.loyalistProgressBar)
        assertEquals(listOf(false, 250, 500), listOf(bar.isIndeterminate, bar.progress, bar.max))
        // The tier's benefits, the shop's content asset.
        Phone.pumpUntil("the benefits") {
            top()!!.requireView().findViewById<android.webkit.WebView>(R.id.wVTierData)
                ?.let { org.robolectric.Shadows.shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("Member benefits") } == true
        }
        // Learn more, by its word, opens the rewards' about page; its Close closes it.
        Phone.tapFound { Shopper.withWord(top()!!.requireView(), "Learn more") }
        Phone.pumpUntil("the rewards' about page") { base.supportFragmentManager.fragments.any { it is WebViewFragment && it.isResumed } }
        val about = base.supportFragmentManager.fragments.first { it is WebViewFragment } as WebViewFragment
        assertEquals(true, about.requireArguments().getString("url")!!.endsWith("-rewards.html"))
        Phone.tapFound { Shopper.withWord(about.requireView(), "Close") }
        Phone.pumpUntil("the about page closed") { base.supportFragmentManager.fragments.none { it is WebViewFragment } }
        Phone.tapFound { Shopper.withWord(top()!!.requireView(), "Back") }
        Phone.pumpUntil("the account again") { top() is ProfileFragment }

        Phone.tapFound { Shopper.withWord(profile, "Torrid Cash") }
        Phone.pumpUntil("my cash: her $25 card") { top() is MyTorridCashFragment && Phone.shown(base).contains("$25 Torrid Cash") }
        // The card's dates as the shop gives them.
        assertEquals(true, Phone.shown(base).containsAll(listOf("Issued 11/1/2026", "Now thru 1/31/2027")))
        // Her balance at the top, once its count-up has run.
        Phone.look(1)
        assertEquals("$25", top()!!.requireView().findViewById<TextView>(R.id.tvTorridCashAmount).text.toString())
        Phone.tapFound { Shopper.withWord(top()!!.requireView(), "More information") }
        Phone.pumpUntil("the cash info page") { base.supportFragmentManager.fragments.any { it is WebViewFragment && it.isAdded } }
        val page = base.supportFragmentManager.fragments.first { it is WebViewFragment }
        assertEquals(true, page.requireArguments().getString("url")!!.endsWith("-cash.html"))
    }

    @Test
    fun theStoreSetAsMineIsShownOnTheMenu() {
        janesAccount()
        val locator = Shopper.storeLocator(base)
        // The menu's store banner named no store before.
        assertEquals("", base.findViewById<TextView>(R.id.tvStoreName).text.toString())
        val list = Shopper.storeList(locator)
        fun first() = rowsOf(list).getChildAt(0)?.findViewById<TextView>(R.id.tVStoreName)?.text?.toString()
        Phone.pumpUntil("the first list") { first() != null }
        Shopper.storeSearch(locator, "91107")
        Phone.pumpUntil("Pasadena first") { first() == "Pasadena" }
        Shopper.makeMyStore(list, "Pasadena")
        Phone.pumpUntil("my store on the menu's banner") { base.findViewById<TextView>(R.id.tvStoreName)?.text == "Pasadena" }
        // The locator opened again lists my store first, ticked.
        val locatorAgain = Shopper.storeLocator(base)
        val again = Shopper.storeList(locatorAgain)
        Phone.pumpUntil("my store first, ticked") {
            rowsOf(again).getChildAt(0)?.let { it.findViewById<TextView>(R.id.tVStoreName).text == "Pasadena" && it.findViewById<android.widget.CompoundButton>(R.id.imgSelection).isChecked } == true
        }
        // Its map tab has my store's marker with the other store's.
        Phone.tap(locatorAgain.binding.includedLayout.tabLayout.getTabAt(1)!!.view)
        Phone.pumpUntil("my store's marker") { CreatorImpl.maps.last().markers.map { it.position.latitude }.toSet() == setOf(34.149, 33.994) }
        // Its Back, found by its word, closes it.
        Phone.tapFound { Shopper.withWord(locatorAgain.binding.root, "Back") }
        Phone.pumpUntil("the locator closed") { locatorAgain.isFinishing }
    }

    /** The finger on the list at (x, y) in the list (down, moved or up); the screen drawn as it goes. */
    private fun touch(list: RecyclerView, action: Int, x: Float, y: Float, time: Long) {
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val e = android.view.MotionEvent.obtain(time, time, action, at[0] + x, at[1] + y, 0)
        e.offsetLocation(-at[0].toFloat(), -at[1].toFloat())
        list.dispatchTouchEvent(e)
        e.recycle()
        frames(list, 3)
    }

    /** The list drawn frame by frame, as the screen shows it while its rows move. */
    private fun frames(list: RecyclerView, n: Int) {
        val screen = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888))
        repeat(n) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); list.draw(screen) }
    }

    @Test
    fun aCardIsDeletedBySwipingItsRow() {
        accountSettings()
        Shopper.paymentMethods(base)
        val list = base.findViewById<RecyclerView>(R.id.rvOtherCards)
        Phone.pumpUntil("the other card") { list.childCount == 1 && list.height > 0 }
        val row = list.getChildAt(0)
        // The finger swipes the row where it sees it: the page first scrolls it into view.
        row.requestRectangleOnScreen(android.graphics.Rect(0, 0, row.width, row.height), true)
        frames(list, 3)
        val y = row.top + row.height / 2f
        // Swiped left, the row shows its delete button at its right end; a tap there asks to confirm.
        var t = android.os.SystemClock.uptimeMillis()
        touch(list, android.view.MotionEvent.ACTION_DOWN, 300f, y, t)
        for (k in 1..10) touch(list, android.view.MotionEvent.ACTION_MOVE, 300f - 28f * k, y, t + 16L * k)
        touch(list, android.view.MotionEvent.ACTION_UP, 20f, y, t + 176)
        frames(list, 30)
        t = android.os.SystemClock.uptimeMillis()
        touch(list, android.view.MotionEvent.ACTION_DOWN, row.width - 120f, y, t)
        touch(list, android.view.MotionEvent.ACTION_UP, row.width - 120f, y, t + 40)
        Phone.pumpUntil("the confirmation") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnConfirm) != null }
        Phone.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm))
        Phone.pumpUntil("the master card gone from the shop") { shop.customer("abcCustomer0001").getAsJsonArray("payment_instruments").size() == 1 }
        assertEquals("janeVisa0001", shop.customer("abcCustomer0001").getAsJsonArray("payment_instruments")[0].asJsonObject.get("payment_instrument_id").asString)
        Phone.pumpUntil("no other card listed") { list.adapter?.itemCount == 0 }
    }
}
