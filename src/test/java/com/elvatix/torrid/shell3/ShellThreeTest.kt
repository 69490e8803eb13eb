/*
 * Drives the app from its start against the shop through helpers on Phone and Shopper, covering
 * sign-out, the deals tab and the empty bag. Each step waits on the UI with Phone.pumpUntil before
 * reading or tapping views, so assertions only run once the screen has settled. The two sign-out
 * tests share signOut, which needs the account tab's ProfileFragment on top and returns the
 * guest's main screen. composed reads Compose text from the view tree, because the deals tab draws
 * its texts through Compose.
 */
package com.elvatix.torrid.shell3

import android.view.View
import android.view.ViewGroup
import android.text.method.PasswordTransformationMethod
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.ui.capitalizeWord
import app.binding.LoginBindingBase
import app.util.AppSession
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.LoginActivity
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.view.fragments.GuestSignInFragment
import com.elvatix.torrid.view.fragments.ProfileFragment
import com.elvatix.torrid.view.fragments.SignOutFragment
import com.torrid.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the app's start: jane signs out on her account tab (the sign-in form then empty, or with remember me filled and ticked); the deals tab draws the shop's deals; the
 * empty bag shows no shipping "i" (it works only where the bag's shipping is shown).
 */
@RunWith(RobolectricTestRunner::class)
class ShellThreeTest : WithShop() {

    /**
     * Runs after every test, so the next test starts from the process state Phone.newProcess sets
     * up.
     */
    @After
    fun newProcess() = Phone.newProcess(session = true)

    /** Sign Out on her account tab, and on its sheet: the main screen, opened anew as a guest's. */
    private fun signOut(base: BaseActivity): BaseActivity {
        val signOut = base.getString(R.string.sign_out).capitalizeWord()
        val list = (Shopper.top(base) as ProfileFragment).requireView().findViewById<RecyclerView>(R.id.recyclerViewProfile)
        // Rows are bound only when on screen, so each position is scrolled to and pumped before
        // its texts are read; first throws if no row holds the sign-out word.
        val row = (0 until list.adapter!!.itemCount).first { i ->
            list.scrollToPosition(i)
            Phone.look(0)
            list.findViewHolderForAdapterPosition(i)?.itemView?.let { signOut in Shopper.texts(it) } == true
        }
        // The holder is looked up again at tap time, since the one seen during the scan may have
        // been recycled.
        Phone.tapFound { list.findViewHolderForAdapterPosition(row)!!.itemView }
        Phone.pumpUntil("the sign-out sheet") { base.supportFragmentManager.fragments.any { it is SignOutFragment && it.view?.isShown == true } }
        // Only runs after the wait above, so a SignOutFragment is known to be present.
        val sheet = base.supportFragmentManager.fragments.first { it is SignOutFragment } as SignOutFragment
        assertTrue(Shopper.texts(sheet.view).containsAll(listOf("Are you sure you want to sign out?", "SIGN OUT", "Stay signed in")))
        Phone.tap(sheet.binding.button)
        // Signing out starts a new screen; it is opened, cast to BaseActivity, and brought to its
        // home tab.
        return Shopper.homeTab(Phone.open(Phone.nextAppScreen()) as BaseActivity)
    }

    @Test
    fun janeSignsOutOnHerAccountTabAndTheMainScreenOpensAsAGuests() {
        // The main screen opens anew, a guest's.
        val guest = signOut(Shopper.janesAccount())
        Phone.look(2)
        // Checks every text shown on screen, not only the greeting, so no trace of her name
        // remains.
        assertFalse(Phone.shown(guest).any { it.contains("Jane") })
        assertFalse(AppSession.isLoggedIn)

        // Started anew: the sign-in form is empty, as jane left its "remember me" box unticked.
        Phone.close()
        Phone.newProcess()
        Phone.launch()
        val login = Phone.open(Phone.nextAppScreen()) as LoginActivity
        assertEquals(listOf("", ""), listOf(login.binding.edtEmail.text.toString(), login.binding.edtPass.text.toString()))
        assertFalse(login.binding.cbRememberMe.isChecked)
    }

    @Test
    fun janeWithRememberMeSignsOutToHerFilledFormWithTheBoxTickedAndThePasswordHidden() {
        val login = Shopper.signInScreen()
        // Remember me is ticked before signing in, so the stored credentials are what the later
        // forms show.
        Phone.tap(login.binding.cbRememberMe)
        Shopper.signIn(login, "jane@example.com", "Password1!")
        val base = Shopper.homeTab()
        Phone.look(1)
        Phone.tap(base.findViewById<View>(R.id.action_profile))
        // signOut casts the top fragment to ProfileFragment, so this waits for her greeting to
        // confirm that tab is up.
        Phone.pumpUntil("jane's greeting") { (Shopper.top(base) as? ProfileFragment)?.view?.findViewById<TextView>(R.id.welcomeText)?.text?.contains("Jane") == true }
        val guest = signOut(base)

        // The guest's account tab, and the sign-in screen started anew: her form, filled and ticked.
        fun filled(form: LoginBindingBase) {
            // The password and checkbox are checked only once the e-mail appears, because the form
            // may fill after it first shows.
            Phone.pumpUntil("her e-mail in the form") { form.edtEmail.text.toString() == "jane@example.com" }
            assertEquals("Password1!", form.edtPass.text.toString())
            assertTrue(form.cbRememberMe.isChecked)
            // A masking transformation means the filled password is still hidden.
            assertTrue(form.edtPass.transformationMethod is PasswordTransformationMethod)
        }
        Phone.look(1)
        Phone.tap(guest.findViewById<View>(R.id.action_profile))
        Phone.pumpUntil("the account tab's sign-in form") { Shopper.top(guest) is GuestSignInFragment }
        filled((Shopper.top(guest) as GuestSignInFragment).binding)
        Phone.close()
        Phone.newProcess()
        Phone.launch()
        filled((Phone.open(Phone.nextAppScreen()) as LoginActivity).binding)
    }

    /** The texts that the compose views under [root] draw. */
    private fun composed(root: View): List<String> {
        val out = ArrayList<String>()
        fun node(n: SemanticsNode) {
            // The unmerged tree keeps each node's own texts instead of texts merged into parents;
            // a node may hold several, and all are kept in depth-first order.
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
            n.children.forEach { node(it) }
        }
        fun walk(v: View) {
            // Only views that are Compose roots expose semantics; plain views are just walked for
            // their children.
            if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    @Test
    fun theDealsTabDrawsTheShopsDealsAndTheirDetailsLink() {
        val base = Shopper.startBrowsing()
        Phone.tap(base.findViewById<View>(R.id.action_deals))
        Phone.pumpUntil("the deals") { composed(base.window.decorView).contains("20% off your order") }
        assertTrue(composed(base.window.decorView).contains("Details"))
    }

    @Test
    fun theEmptyBagShowsNoShippingInfo() {
        val base = Shopper.startBrowsing()
        Phone.tap(base.findViewById<View>(R.id.action_cart))
        // Waits for the empty-bag layout so the check below does not pass merely because the bag
        // has not loaded.
        Phone.pumpUntil("the empty bag") { Shopper.find(base, CartFragment::class.java)?.view?.findViewById<View>(R.id.layoutEmptyCart)?.isShown == true }
        val info = Shopper.find(base, CartFragment::class.java)!!.binding.layoutOrderSummary.imgViewShippingInfo
        // isShown is false when the icon or any ancestor is not visible, so a hidden summary block
        // also passes.
        assertFalse(info.isShown)
    }
}
