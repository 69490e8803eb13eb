package com.elvatix.torrid.catalog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import app.binding.AddressFormBindingBase
import app.util.AppSession
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.LoginActivity
import com.elvatix.torrid.view.activities.OnBoardingActivity
import com.elvatix.torrid.view.activities.SignUpActivity
import com.elvatix.torrid.view.activities.StoreDetailsActivity
import com.elvatix.torrid.view.activities.StoreLocationActivity
import com.elvatix.torrid.view.fragments.AccountSettingsFragment
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.view.fragments.CheckoutSignInFragment
import com.elvatix.torrid.view.fragments.CreateAddressFragment
import com.elvatix.torrid.view.fragments.EditProfileFragment
import com.elvatix.torrid.view.fragments.HomeFragment
import com.elvatix.torrid.view.fragments.MonetateFragment
import com.elvatix.torrid.view.fragments.NewFiltersFragment
import com.elvatix.torrid.view.fragments.PaymentMethodsFragment
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.ProfileFragment
import com.elvatix.torrid.view.fragments.SearchFragment
import com.elvatix.torrid.view.fragments.StoreListingFragment
import com.elvatix.torrid.view.fragments.UserAddressesFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.torrid.android.R
import java.net.HttpURLConnection
import java.net.URL

/** What a shopper does from the start: the sign-in screen, the home tab, a typed search, a basket, the account tab. */
object Shopper {

    /**
     * The sign-in screen from the launcher icon: on a first start past onboarding ("Not right now",
     * then "Skip"); a user whose earlier run the app recorded gets it at once. She looks at it
     * [look] s.
     */
    fun signInScreen(look: Int = 0): LoginActivity {
        Phone.launch()
        val first = Phone.open(Phone.nextScreen())
        if (first is OnBoardingActivity) {
            Phone.tap(first.binding.skipButton)
            Phone.pumpUntil("onboarding's second page") { first.binding.viewPager.currentItem == 1 }
            Phone.tap(first.binding.skipButton)
        }
        val login = if (first is LoginActivity) first else Phone.open(Phone.nextAppScreen()) as LoginActivity
        return login.also { Phone.look(look) }
    }

    fun signIn(login: LoginActivity, email: String, password: String) {
        (withWord(login.binding.root, "Email*") as EditText).setText(email)
        (withWord(login.binding.root, "Password*") as EditText).setText(password)
        Phone.tap(login.binding.btnSignIn)
    }

    /** The main screen the app opens next, once its home tab shows. */
    fun homeTab(base: BaseActivity = Phone.open(Phone.nextScreen()) as BaseActivity): BaseActivity {
        Phone.pumpUntil("the home tab") {
            (base.supportFragmentManager.findFragmentByTag(base.getString(R.string.fragment_id_home)) as? HomeFragment)?.view?.findViewById<View>(R.id.searchIcon) != null
        }
        return base
    }

    /** From the launcher icon to the home tab: a returning user who skips sign-in ("start browsing"). */
    fun startBrowsing() = homeTab(guestStart())

    /** "Join now" on the sign-in screen, then step one of sign-up filled in as a shopper types it. */
    fun signUpStepOne(email: String, phone: String, zip: String = "91001"): SignUpActivity {
        Phone.tap(signInScreen(1).binding.btnJoinNow)
        val signUp = (Phone.open(Phone.nextScreen()) as SignUpActivity).also { Phone.look(1) }
        val step = signUp.signUpStepFirstFragment.binding
        withWord(step.root, "Email*").requestFocus()
        email.forEach { (withWord(step.root, "Email*") as EditText).append(it.toString()) }
        Phone.look(2)
        withWord(step.root, "Phone*").requestFocus()
        (withWord(step.root, "Phone*") as EditText).setText(phone)
        withWord(step.root, "Zip/postal code*").requestFocus()
        (withWord(step.root, "Zip/postal code*") as EditText).setText(zip)
        return signUp
    }

    /** From the launcher icon to the home tab, jane signed in on the sign-in screen. */
    fun signInJane(): BaseActivity {
        signIn(signInScreen(), "jane@example.com", "Password1!")
        return homeTab()
    }

    /** Jane's sign-in, then her account tab once it greets her. */
    fun janesAccount(): BaseActivity {
        val base = signInJane()
        Phone.look(1)
        Phone.tap(base.findViewById<View>(R.id.action_profile))
        Phone.pumpUntil("jane's greeting") { (top(base) as? ProfileFragment)?.view?.findViewById<TextView>(R.id.welcomeText)?.text?.contains("Jane") == true }
        return base
    }

    /** Jane's account tab, then its "Account Settings". */
    fun janesAccountSettings(): BaseActivity {
        val base = janesAccount()
        tapText(top(base)!!.requireView(), "Account Settings")
        Phone.pumpUntil("account settings") { top(base) is AccountSettingsFragment }
        return base
    }

    /** The address sheet, once its form is there. */
    fun addressSheet(base: BaseActivity): CreateAddressFragment {
        Phone.pumpUntil("the address sheet") { base.supportFragmentManager.fragments.any { it is CreateAddressFragment && it.isAdded && it.bindingInitialized } }
        return base.supportFragmentManager.fragments.last { it is CreateAddressFragment } as CreateAddressFragment
    }

    /** From jane's account settings: her address book, its "add", the form filled in (200 Oak Ave, Austin, picked from the shop's suggestions) and saved. */
    fun addAddress(base: BaseActivity): UserAddressesFragment {
        val (book, sheet) = newAddressSheet(base)
        val form = sheet.binding.contentBinding
        form.firstName.setText("Jane")
        form.lastName.setText("Shopper")
        form.phone.setText("5550101")
        pickOakAve(form)
        Phone.tapFound { withWord(form.root, "SAVE") }
        return book
    }

    /** From jane's account settings: her address book, then its "add": the address sheet. */
    fun newAddressSheet(base: BaseActivity): Pair<UserAddressesFragment, CreateAddressFragment> {
        Phone.tapFound { withWord(top(base)!!.requireView(), "Manage addresses") }
        Phone.pumpUntil("the address book") { top(base) is UserAddressesFragment }
        Phone.look(1)
        val book = top(base) as UserAddressesFragment
        Phone.tapFound { withWord(book.requireView(), "Add new address") }
        return book to addressSheet(base)
    }

    /** The street 200 Oak Ave typed into the address form; the address suggested for it, picked, fills the city, state and zip (Austin, TX 78701). */
    fun pickOakAve(form: AddressFormBindingBase) {
        form.searchInput.requestFocus()
        form.searchInput.setText("200 Oak Ave")
        Phone.pumpUntil("the suggestions") { (form.recyclerViewPlaces.adapter?.itemCount ?: 0) > 0 }
        tapRow(form.recyclerViewPlaces, 0)
        Phone.pumpUntil("the suggestion in the form") { form.zipCode.text.toString() == "78701" }
    }

    /**
     * Jane, signed in before: she signed in on the sign-in screen on an earlier start (which keeps
     * her credentials and customer id in the phone's preferences), the app was closed and its
     * process ended; then she taps the launcher icon.
     */
    fun janeSignedInBefore(): BaseActivity {
        signInJane()
        Phone.close()
        Phone.newProcess()
        Phone.launch()
        return Phone.open(Phone.nextAppScreen()) as BaseActivity
    }

    /**
     * A new shopper's start as a guest: the sign-in screen (onboarding seen before), then "start
     * browsing" as soon as the start's guest session has its token.
     */
    fun guestStart(): BaseActivity {
        val login = signInScreen()
        Phone.guestSessionReady()
        Phone.tap(login.binding.btnStartBrowsing)
        return Phone.open(Phone.nextScreen()) as BaseActivity
    }

    /** A call to the shop's API with the app's own token, as the app makes it; the answer's text. */
    fun shopCall(method: String, path: String, body: String? = null): String {
        val c = URL(System.getProperty("shop.root") + "s/retailer/dw/shop/v21_10" + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", AppSession.authToken)
        c.setRequestProperty("Content-Type", "application/json")
        if (body != null) {
            c.doOutput = true
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }

    fun field(json: String, name: String) = Regex("\"$name\":\"([^\"]+)\"").find(json)!!.groupValues[1]

    /** What the shop's basket holds, by product: its quantity. */
    fun basketQuantities(): Map<String, Int> = (JsonParser.parseString(shopCall("GET", "/baskets/" + AppSession.basketId)).asJsonObject
        .getAsJsonArray("product_items") ?: JsonArray()).associate { it.asJsonObject["product_id"].asString to it.asJsonObject["quantity"].asInt }

    /** On the product page: the first colour, the size at [size], then add to bag [times] times, each once the shop holds it. */
    fun addFromPage(pdp: ProductDetailFragment, size: Int, times: Int = 1) {
        tapRow(pdp.requireView().findViewById(R.id.colorRecycler), 0)
        Phone.look(1)
        tapRow(pdp.binding!!.promoSection.recyclerPdpSize, size)
        Phone.look(1)
        repeat(times) { n ->
            val before = if (AppSession.basketId.isNullOrEmpty()) 0 else basketQuantities().values.sum()
            // The bar's add to bag.
            Phone.tap(pdp.binding!!.priceSection.leftContainer)
            Phone.pumpUntil("add ${n + 1}") { !AppSession.basketId.isNullOrEmpty() && basketQuantities().values.sum() == before + 1 }
            Phone.look(1)
        }
    }

    /** Back, as the phone's back key, until the home tab is the screen's top again. */
    fun backHome(base: BaseActivity) {
        Phone.pumpUntil("the home tab again") {
            top(base) is HomeFragment || run { base.onBackPressedDispatcher.onBackPressed(); Phone.look(1); false }
        }
    }

    /**
     * On the home tab a moment (a signed-in start settles its session there), then as a shopper
     * does: the tee (size 1) added twice and the blouse once from their product pages, [more] on
     * the basket so made, then the bag tab with both lines.
     */
    fun bagWithTwoProducts(base: BaseActivity, more: (String) -> Unit = {}): CartFragment {
        Phone.look(3)
        addFromPage(openWithSizes(base, "crew"), size = 1, times = 2)
        backHome(base)
        addFromPage(openWithSizes(base, "blouse"), size = 0)
        more(AppSession.basketId!!)
        val bag = bagTab(base)
        Phone.pumpUntil("the bag's items") {
            bag.view?.findViewById<RecyclerView>(R.id.cartRecycler)?.let { (it.adapter?.itemCount ?: 0) >= 2 && it.findViewHolderForAdapterPosition(0) != null } == true
        }
        return bag
    }

    /** 2 tees and 1 blouse, shipped home, as the product page's add-to-bag posts them. */
    const val TWO_PRODUCTS = "[{\"product_id\":\"10010001002\",\"quantity\":2,\"c_deliveryType\":\"STH\",\"c_fromStoreId\":\"\"}," +
        "{\"product_id\":\"10020001001\",\"quantity\":1,\"c_deliveryType\":\"STH\",\"c_fromStoreId\":\"\"}]"

    /** A new shopper browsing as a guest puts two products in the basket, then opens the bag tab. */
    fun guestBagWithTwoProducts(): Pair<BaseActivity, CartFragment> {
        val base = homeTab(guestStart())
        return base to bagWithTwoProducts(base)
    }

    /** Taps the home tab's search icon, types the term and presses the keyboard's search key. */
    fun search(base: BaseActivity, term: String): SearchFragment {
        Phone.tap(find(base, HomeFragment::class.java)!!.requireView().findViewById<View>(R.id.searchIcon))
        return typeSearch(base, term)
    }

    /** Searches the term and waits for the product list's products. */
    fun searchList(base: BaseActivity, term: String): RecyclerView {
        search(base, term)
        Phone.pumpUntil("the product list") { find(base, ProductListMasterFragment::class.java)?.view != null }
        val list = find(base, ProductListMasterFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.productRecycler)
        Phone.pumpUntil("the products") { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    /** Searches the term and opens the first product of the list, once its name shows. */
    fun openFirst(base: BaseActivity, term: String): ProductDetailFragment {
        tapRow(searchList(base, term), 0)
        Phone.pumpUntil("the product page") { find(base, ProductDetailFragment::class.java)?.binding?.reviewSection?.nameText?.text?.isNotEmpty() == true }
        return find(base, ProductDetailFragment::class.java)!!
    }

    /** [openFirst], once the product's sizes are there. */
    fun openWithSizes(base: BaseActivity, term: String) = openFirst(base, term).also { pdp ->
        Phone.pumpUntil("the sizes") { (pdp.binding!!.promoSection.recyclerPdpSize.adapter?.itemCount ?: 0) > 0 }
    }

    /** The screen's top fragment: the last visible one that is no dialog. */
    fun top(base: FragmentActivity): Fragment? = base.supportFragmentManager.fragments.lastOrNull { it !is DialogFragment && it.isVisible }

    /** Taps the clickable view that holds that text, under [root], as the screen stands once its queued work has run (as [Phone.tap] looks). */
    fun tapText(root: View, text: String) = Phone.tapFound {
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var v: View? = found.first { it.isShown }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!
    }

    /** The shown view under [root] whose word is [word]: a field by its hint or its box's label (one with no hint by its text), a button, box or switch by its text, an image button or a tap area by its description. */
    fun withWord(root: View, word: String): View {
        fun wordOf(v: View) = when (v) {
            is com.google.android.material.textfield.TextInputLayout -> v.hint
            is EditText -> v.hint ?: v.text
            is TextView -> v.text
            else -> v.contentDescription
        }?.toString()?.trim()
        fun walk(v: View): View? {
            if (!v.isShown) return null
            if (wordOf(v).equals(word, ignoreCase = true)) return (v as? com.google.android.material.textfield.TextInputLayout)?.editText ?: v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        return walk(root) ?: error("no view shows \"$word\"")
    }

    /** The newest fragment of that class anywhere in the activity, child fragments included. */
    fun <T : Fragment> find(activity: FragmentActivity, type: Class<T>): T? {
        fun walk(fm: FragmentManager): T? {
            for (f in fm.fragments.reversed()) {
                if (type.isInstance(f)) return type.cast(f)
                if (f.isAdded) walk(f.childFragmentManager)?.let { return it }
            }
            return null
        }
        return walk(activity.supportFragmentManager)
    }

    /** The visible texts under a view. */
    fun texts(v: View?): List<String> {
        val out = ArrayList<String>()
        fun walk(x: View) {
            if (x.visibility != View.VISIBLE) return
            if (x is TextView && !x.text.isNullOrBlank()) out.add(x.text.toString().trim())
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        v?.let { walk(it) }
        return out
    }

    /** The text shown just after [word] in [shown]: its amount (none when the word is not shown). */
    fun beside(shown: List<String>, word: String) = shown.indexOf(word).takeIf { it >= 0 }?.let { shown.getOrNull(it + 1) }

    /** A list with its rows as the screen lays them out, once the queued work (a scroll's layout) has run. */
    fun rowsOf(list: RecyclerView) = list.also { shadowOf(Looper.getMainLooper()).idle() }

    /** The text of the view [id] in each row of a list, each row scrolled into view in turn. */
    fun rowTexts(list: RecyclerView, id: Int) = (0 until (list.adapter?.itemCount ?: 0)).map { i ->
        list.scrollToPosition(i)
        Phone.pumpUntil("the list's row $i") { rowsOf(list).findViewHolderForAdapterPosition(i) != null }
        list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    /** The recommendations that [host] shows in its [container], once the shop's have come. */
    fun recommendations(host: Fragment, container: Int): RecyclerView {
        val list = { (host.childFragmentManager.findFragmentById(container) as? MonetateFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerViewRecommendedList) }
        Phone.pumpUntil("the recommendations") { (list()?.adapter?.itemCount ?: 0) > 0 }
        return list()!!
    }

    /** The first of the recommendations names [name]; tapped, its product page opens. */
    fun firstRecommendationOpens(base: BaseActivity, list: RecyclerView, name: String) {
        list.scrollToPosition(0)
        val first = texts(rowsOf(list).findViewHolderForAdapterPosition(0)!!.itemView)
        org.junit.Assert.assertTrue(first.toString(), name in first)
        tapRow(list, 0)
        Phone.pumpUntil("$name's page") { find(base, ProductDetailFragment::class.java)?.binding?.reviewSection?.nameText?.text?.toString() == name }
    }

    /** Taps the row at that position of a list, scrolled to it until it shows (a list that restores its scroll as its data comes moves away from it). */
    fun tapRow(list: RecyclerView, position: Int) {
        Phone.pumpUntil("the list's row $position") { list.findViewHolderForAdapterPosition(position)?.itemView?.isShown == true || run { list.scrollToPosition(position); false } }
        Phone.tapFound { list.findViewHolderForAdapterPosition(position)!!.itemView }
    }

    /** On the home tab: scrolls to "Shop by Category" and taps its first banner, "Tops". */
    fun tapTopsBanner(base: BaseActivity) = tapHomeBanner(base, 1)

    /** The first banner of the home slot's row [at] (0 the hero, "New Arrivals"; 1 "Shop by Category"), tapped. */
    fun tapHomeBanner(base: BaseActivity, at: Int) {
        val home = { base.findViewById<RecyclerView>(R.id.recyclerViewAmplience) }
        Phone.pumpUntil("the home banners") { (home()?.adapter?.itemCount ?: 0) >= 2 }
        home().scrollToPosition(at)
        Phone.pumpUntil("the row's banners") { home().findViewHolderForAdapterPosition(at) != null }
        val row = home().findViewHolderForAdapterPosition(at)!!.itemView.findViewById<RecyclerView>(R.id.recyclerViewHomeList)
        Phone.pumpUntil("its first banner") { row.findViewHolderForAdapterPosition(0) != null }
        Phone.tapFound { row.findViewHolderForAdapterPosition(0)!!.itemView }
    }

    /** The product list that opened, once it has products: the words its rows show, each row scrolled into view in turn. */
    fun listedNames(base: BaseActivity): List<String> {
        val list = { find(base, ProductListMasterFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.productRecycler) }
        Phone.pumpUntil("the list's products") { (list()?.adapter?.itemCount ?: 0) > 0 }
        return (0 until list()!!.adapter!!.itemCount).flatMap { i ->
            list()!!.scrollToPosition(i)
            Phone.pumpUntil("the list's row $i") { rowsOf(list()!!).findViewHolderForAdapterPosition(i) != null }
            texts(list()!!.findViewHolderForAdapterPosition(i)!!.itemView)
        }
    }

    /** A signed-in shopper's home tab once its content came: the header's promo line it shows (the content home page's, one a page), over the home slot's rows. */
    fun signedInHome(base: BaseActivity): List<String> {
        val header = { base.findViewById<RecyclerView>(R.id.recyclerViewHeader) }
        val slots = { base.findViewById<RecyclerView>(R.id.recyclerViewAmplience)?.adapter?.itemCount ?: 0 }
        Phone.pumpUntil("the home's promo lines and slots") { header()?.isShown == true && texts(header()).isNotEmpty() && slots() >= 2 }
        return texts(header())
    }

    /** [tapTopsBanner], then the Tops list once its search icon shows. */
    fun topsList(base: BaseActivity): ProductListMasterFragment {
        tapTopsBanner(base)
        Phone.pumpUntil("the Tops list") { find(base, ProductListMasterFragment::class.java)?.binding?.btnSearch?.isShown == true }
        return find(base, ProductListMasterFragment::class.java)!!
    }

    /** On the search screen, once it shows: types the term and presses the keyboard's search key. */
    fun typeSearch(base: BaseActivity, term: String): SearchFragment {
        Phone.pumpUntil("the search screen") { find(base, SearchFragment::class.java)?.view != null }
        val search = find(base, SearchFragment::class.java)!!
        val input = search.requireView().findViewById<EditText>(R.id.searchInput)
        input.setText(term)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return search
    }

    /** From the search screen a list's own search opened: [typeSearch], then a new list (not [from]) once it has products. */
    fun searchFromList(base: BaseActivity, from: ProductListMasterFragment, term: String): RecyclerView {
        typeSearch(base, term)
        Phone.pumpUntil("the searched list") { find(base, ProductListMasterFragment::class.java).let { it != null && it !== from && it.view != null } }
        val list = find(base, ProductListMasterFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.productRecycler)
        Phone.pumpUntil("its products") { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    /** The list's "Sort and filter" (with its count once refined): the refine sheet, once its groups are there. */
    fun refineSheet(base: BaseActivity, plp: ProductListMasterFragment): NewFiltersFragment {
        tapText(plp.requireView(), base.getString(R.string.sort_and_filter))
        Phone.pumpUntil("the refine sheet") { find(base, NewFiltersFragment::class.java)?.view != null }
        val sheet = find(base, NewFiltersFragment::class.java)!!
        Phone.pumpUntil("the refinements") { (sheet.binding.rvRefinements.adapter?.itemCount ?: 0) > 0 }
        return sheet
    }

    /** Opens the row's product page and waits until its colours are shown. */
    fun openRow(base: BaseActivity, list: RecyclerView, row: Int): ProductDetailFragment {
        val before = find(base, ProductDetailFragment::class.java)
        tapRow(list, row)
        Phone.pumpUntil("the product page") {
            val pdp = find(base, ProductDetailFragment::class.java)
            pdp != null && pdp !== before && (pdp.view?.findViewById<RecyclerView>(R.id.colorRecycler)?.adapter?.itemCount ?: 0) > 0
        }
        return find(base, ProductDetailFragment::class.java)!!
    }

    /** Opens the menu tab and taps the row with [title], scrolling to it as the user would. */
    fun openFromMenu(base: BaseActivity, title: String) {
        Phone.tap(base.findViewById<View>(R.id.action_menu))
        val rv = { base.findViewById<RecyclerView>(R.id.rvMenu) }
        Phone.pumpUntil("the menu's categories") { (rv()?.adapter?.itemCount ?: 0) > 6 }
        val at = { (0 until rv().adapter!!.itemCount).firstOrNull { i ->
            rv().scrollToPosition(i)
            Phone.look(0)
            rv().findViewHolderForAdapterPosition(i)?.itemView?.let { title in texts(it) } == true
        } }
        Phone.pumpUntil("the row $title") { at() != null }
        Phone.tapFound { rv().findViewHolderForAdapterPosition(at()!!)!!.itemView }
    }

    /** The bag's checkout: the checkout's sign-in sheet, once it is resumed. */
    fun checkoutSignIn(base: FragmentActivity, bag: CartFragment): CheckoutSignInFragment {
        Phone.tap(bag.requireView().findViewById<View>(R.id.btnCheckout))
        Phone.pumpUntil("the checkout sign-in", 60) { base.supportFragmentManager.findFragmentByTag("checkout_sign_in") is CheckoutSignInFragment }
        val sheet = base.supportFragmentManager.findFragmentByTag("checkout_sign_in") as CheckoutSignInFragment
        Phone.pumpUntil("the sign-in sheet") { sheet.isResumed }
        return sheet
    }

    /** The bottom bar's bag, tapped: the bag tab, once its view is there. */
    fun bagTab(base: FragmentActivity): CartFragment {
        Phone.tap(base.findViewById<View>(R.id.action_cart))
        val bagTag = base.getString(R.string.fragment_id_cart)
        Phone.pumpUntil("the bag tab") { (base.supportFragmentManager.findFragmentByTag(bagTag) as? CartFragment)?.view != null }
        return base.supportFragmentManager.findFragmentByTag(bagTag) as CartFragment
    }

    /** Account settings' "Edit Profile": its form. */
    fun editProfile(base: BaseActivity): EditProfileFragment {
        Phone.tapFound { withWord(top(base)!!.requireView(), "Edit profile") }
        Phone.pumpUntil("edit profile") { top(base) is EditProfileFragment }
        return top(base) as EditProfileFragment
    }

    /** Account settings' payment methods, once jane's default card (ending 1111) shows. */
    fun paymentMethods(base: BaseActivity) {
        Phone.tapFound { withWord(top(base)!!.requireView(), "Manage payments") }
        Phone.pumpUntil("the default card") { top(base) is PaymentMethodsFragment && Phone.shown(base).any { it.endsWith("1111") } }
    }

    /** The menu tab's store banner, tapped: the store locator. */
    fun storeLocator(base: BaseActivity): StoreLocationActivity {
        Phone.tap(base.findViewById<View>(R.id.action_menu))
        Phone.pumpUntil("the menu's store banner") { base.findViewById<View>(R.id.storeLocator)?.isShown == true }
        Phone.tapFound { withWord(find(base, com.elvatix.torrid.view.fragments.MenuFragment::class.java)!!.requireView(), "Find a store") }
        return Phone.open(Phone.nextScreen()) as StoreLocationActivity
    }

    /** The store locator's list of stores. */
    fun storeList(locator: StoreLocationActivity): RecyclerView =
        locator.supportFragmentManager.fragments.first { it is StoreListingFragment }.requireView().findViewById(R.id.recyclerView)

    /** The zip typed into the store locator's search field, and the keyboard's search key. */
    fun storeSearch(locator: StoreLocationActivity, zip: String) {
        locator.binding.etSearch.setText(zip)
        locator.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** The locator list's first row, [name]: its detail, where it becomes my store. */
    fun makeMyStore(list: RecyclerView, name: String): StoreDetailsActivity {
        Phone.tapFound { list.getChildAt(0).findViewById<View>(R.id.tVStoreName) }
        val detail = Phone.open(Phone.nextScreen()) as StoreDetailsActivity
        Phone.pumpUntil("the store's detail") { Phone.shown(detail).contains(name) }
        Phone.tap(detail.binding.rbSelection)
        Phone.pumpUntil("my store") { AppSession.defaultStore?.name == name }
        return detail
    }

    /**
     * [openFirst] for [term], then the page's part of that [type] in [container], once its list
     * [list] has rows ([what] names it).
     */
    fun <T : Fragment> pagePart(base: BaseActivity, term: String, container: Int, type: Class<T>, list: Int, what: String): Pair<ProductDetailFragment, T> {
        val pdp = openFirst(base, term)
        Phone.pumpUntil(what) {
            val part = pdp.childFragmentManager.findFragmentById(container)?.takeIf { type.isInstance(it) }
            (part?.view?.findViewById<RecyclerView>(list)?.adapter?.itemCount ?: 0) > 0
        }
        return pdp to type.cast(pdp.childFragmentManager.findFragmentById(container))!!
    }
}
