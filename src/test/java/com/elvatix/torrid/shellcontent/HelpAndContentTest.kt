package com.elvatix.torrid.shellcontent

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.ContactThanksFragment
import com.elvatix.torrid.view.fragments.ContactUsFragment
import com.elvatix.torrid.view.fragments.HomeFragment
import com.elvatix.torrid.view.fragments.HowCanWeHelpFragment
import com.elvatix.torrid.view.fragments.InformationFragment
import com.elvatix.torrid.view.fragments.WebViewFragment
import com.elvatix.torrid.view.fragments.WebViewWithSessionBridgeFragment
import com.torrid.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The help and content screens, run from the app's start against the stand-in shop: a signed-in
 * shopper opens "How can we help" from the account tab and writes to customer service; the
 * information sheets read the shop's help texts; web pages open on the shop's own host.
 */
@RunWith(RobolectricTestRunner::class)
class HelpAndContentTest : WithShop() {

    /** The visible view showing [text], or null. */
    private fun find(v: View, text: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text?.toString()?.trim().equals(text, ignoreCase = true)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun shown(base: BaseActivity, tagId: Int): Fragment? =
        base.supportFragmentManager.findFragmentByTag(base.getString(tagId))?.takeIf { it.isResumed && it.view != null }

    /** A signed-in shopper (the session since expired) starts the app and reaches the home tab. */
    private fun startSignedIn(): BaseActivity {
        val base = Shopper.janeSignedInBefore()
        // The shell navigates again once the expired session is signed in, then fetches the profile.
        Phone.pumpUntil("the home tab, signed in") {
            shown(base, R.string.fragment_id_home) is HomeFragment && BaseActivity.customerProfile != null
        }
        return base
    }

    /** Account tab → "How can we help" → "Email us": the contact form. */
    private fun openContactForm(base: BaseActivity): ContactUsFragment {
        Phone.tap(base.findViewById<View>(R.id.action_profile))
        val help = base.getString(R.string.how_can_we_help)
        Phone.pumpUntil("the account menu") { find(base.window.decorView, help) != null }
        Phone.tapFound { find(base.window.decorView, help)!!.parent as View }
        Phone.pumpUntil("the help screen") { shown(base, R.string.fragment_id_how_can_we_help) is HowCanWeHelpFragment }
        val helpScreen = shown(base, R.string.fragment_id_how_can_we_help)!!.requireView()
        listOf("Back", "Close").forEach { assertTrue(it, Shopper.withWord(helpScreen, it) is ImageButton) }
        Phone.tap(base.findViewById<View>(R.id.tvEmailUs))
        Phone.pumpUntil("the contact form") { shown(base, R.string.fragment_id_contact_us) is ContactUsFragment }
        return shown(base, R.string.fragment_id_contact_us) as ContactUsFragment
    }

    /** Picks [subject] in the subject sheet and types the form's fields. */
    private fun fillForm(base: BaseActivity, form: ContactUsFragment, subject: String, comment: String) {
        assertEquals(base.getString(R.string.select_subject), form.binding.secondaryButton.text.toString())
        Phone.tap(form.binding.secondaryButton)
        Phone.pumpUntil("the subject sheet") {
            (base.supportFragmentManager.findFragmentByTag("subject_chooser") as? DialogFragment)?.dialog?.window?.decorView
                ?.let { find(it, subject) } != null
        }
        val sheet = base.supportFragmentManager.findFragmentByTag("subject_chooser") as DialogFragment
        Phone.tap(find(sheet.dialog!!.window!!.decorView, subject)!!)
        Phone.pumpUntil("the chosen subject") { form.binding.notesInput.text.toString() == subject }
        (Shopper.withWord(form.requireView(), "First name*") as EditText).setText("Jane")
        (Shopper.withWord(form.requireView(), "Last name*") as EditText).setText("Shopper")
        (Shopper.withWord(form.requireView(), "Email*") as EditText).setText("jane@example.com")
        (Shopper.withWord(form.requireView(), "Confirm email*") as EditText).setText("jane@example.com")
        (Shopper.withWord(form.requireView(), "Comments*") as EditText).setText(comment)
        Shopper.tapText(form.requireView(), "SUBMIT")
    }

    @Test
    fun helpOpensAndTheContactFormReachesCustomerService() {
        val base = startSignedIn()
        var form = openContactForm(base)
        val labels = with(form.binding) { listOf(titleText, subtitleText, errorText, dividerView, helperText, captionText, linkText, hintText) }
        assertTrue("no error label shows before a check fails", labels.all { it.visibility == View.GONE })
        // The subject sheet's Close shuts it with no subject chosen.
        Phone.tap(form.binding.secondaryButton)
        val sheet = { base.supportFragmentManager.findFragmentByTag("subject_chooser") as? DialogFragment }
        Phone.pumpUntil("the subject sheet") { sheet()?.dialog?.isShowing == true }
        Phone.tapFound { Shopper.withWord(sheet()!!.dialog!!.window!!.decorView, "Close") }
        Phone.pumpUntil("the subject sheet closed") { sheet() == null }

        fillForm(base, form, "Order Status", "Where is my order 10001?")
        Phone.pumpUntil("the thanks screen") { shown(base, R.string.fragment_id_contact_thank) is ContactThanksFragment }
        assertTrue(Phone.shown(base).contains(base.getString(R.string.shell_acct_thank_you)))
        // The thanks' Close, an image with its art and word, leaves it for the form.
        val close = Shopper.withWord(shown(base, R.string.fragment_id_contact_thank)!!.requireView(), "Close") as ImageView
        assertNotNull(close.drawable)
        Phone.tap(close)
        Phone.pumpUntil("the contact form again") { shown(base, R.string.fragment_id_contact_us) is ContactUsFragment }
        form = shown(base, R.string.fragment_id_contact_us) as ContactUsFragment
        fillForm(base, form, "Returns & Exchanges", "How do I return a tee?")
        Phone.pumpUntil("the thanks screen") { shown(base, R.string.fragment_id_contact_thank) is ContactThanksFragment }

        val sent = shop.contactMessages()
        assertEquals(listOf("Order Status", "Returns & Exchanges"), sent.map { it["subject-line"].asString })
        assertEquals(listOf("Where is my order 10001?", "How do I return a tee?"), sent.map { it["comment"].asString })
        assertEquals("jane@example.com", sent[1]["email"].asString)

        // A form without its comment stops at the form's own check and sends nothing.
        base.onBackPressedDispatcher.onBackPressed()
        Phone.pumpUntil("the contact form again") { shown(base, R.string.fragment_id_contact_us) is ContactUsFragment }
        form = shown(base, R.string.fragment_id_contact_us) as ContactUsFragment
        fillForm(base, form, "Other", "")
        Phone.pumpUntil("the comment's error label") { form.binding.titleText.visibility == View.VISIBLE }
        assertEquals(base.getString(R.string.contact_us_field_required), form.binding.titleText.text.toString())
        assertFalse(shown(base, R.string.fragment_id_contact_thank) is ContactThanksFragment)
        assertEquals(2, shop.contactMessages().size)
        // The form's Back, an image with its art and word, leaves it for the help screen.
        val back = Shopper.withWord(form.requireView(), "Back") as ImageView
        assertNotNull(back.drawable)
        Phone.tap(back)
        Phone.pumpUntil("the help screen again") { shown(base, R.string.fragment_id_how_can_we_help) is HowCanWeHelpFragment }
    }

    /** The first web view under [v]. */
    private fun webView(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    // The sheet opens as the payment step's "?" beside the card's security code opens it.
    @Test
    fun theCvvSheetShowsTheShopsSecurityCodeText() {
        val base = startSignedIn()
        val sheet = InformationFragment("cvv")
        sheet.show(base.supportFragmentManager, base.getString(R.string.bottom_sheet_id))
        Phone.pumpUntil("the security code text") { sheet.isAdded && shadowOf(sheet.binding.webView).lastLoadData != null }
        val page = shadowOf(sheet.binding.webView).lastLoadData.data
        assertTrue(page, page.contains("Security Code") && page.contains("3-digit code on the back of your card"))
        assertFalse(page, page.contains("Shipping"))
        assertEquals(View.GONE, sheet.binding.loader.visibility)
    }

    // The bag's web checkout and the address sheet's session bridge open the shop's "cart" page as
    // their callers do; the pages are on the host the API calls go to, with the session's cookies.
    @Test
    fun webPagesOpenOnTheShopsOwnHost() {
        val base = startSignedIn()
        GlobalFunctions.openWebViewFragment(base, "cart")
        Phone.pumpUntil("the web page") {
            (base.supportFragmentManager.findFragmentByTag("web_view") as? WebViewFragment)?.view?.let { webView(it) } != null
        }
        val page = webView((base.supportFragmentManager.findFragmentByTag("web_view") as WebViewFragment).requireView())!!
        assertEquals(shop.rootUrl() + "cart", shadowOf(page).getLastLoadedUrl())

        val bridge = WebViewWithSessionBridgeFragment().apply {
            arguments = Bundle().apply { putString("url", GlobalFunctions.getWebUrl("cart")) }
        }
        base.supportFragmentManager.beginTransaction().replace(R.id.rlHomeWithNavBar, bridge, "bridge").commit()
        Phone.pumpUntil("the session bridge") { bridge.view != null }
        assertEquals(shop.rootUrl() + "cart", shadowOf(webView(bridge.requireView())!!).getLastLoadedUrl())
        // The page carries her session: the shop knows the page's session cookie as jane's (the app
        // may have been given a newer session since).
        val her = URL(shop.rootUrl() + "s/retailer/dw/shop/v21_10/customers/abcCustomer0001").openConnection() as HttpURLConnection
        her.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(shop.rootUrl() + "cart").orEmpty())
        assertTrue(her.inputStream.bufferedReader().readText().contains("jane@example.com"))
    }
}
