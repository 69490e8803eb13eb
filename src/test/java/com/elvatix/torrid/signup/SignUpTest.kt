package com.elvatix.torrid.signup

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.elvatix.torrid.view.fragments.AccountSettingsFragment
import com.elvatix.torrid.view.fragments.AddPaymentMethodFragment
import com.elvatix.torrid.view.fragments.CommuncationPrefFragment
import com.elvatix.torrid.view.fragments.PaymentMethodsFragment
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.ProfileFragment
import com.elvatix.torrid.view.fragments.SelectSizeFragment
import com.torrid.android.R
import app.auth.AuthManager
import app.network.ResponseListener
import androidx.recyclerview.widget.RecyclerView
import app.util.AppSession
import binding.FragmentSignUpStepSecondBinding
import com.elvatix.torrid.model.CreateAddressInputModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.SignUpSFCCResponseModel
import com.elvatix.torrid.model.CustomerAddresses
import com.elvatix.torrid.model.SignUp
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.SignUpActivity
import com.elvatix.torrid.view.fragments.signUp.CreateNewAccountConfirmationFragment
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Sign-up from the sign-in screen's "Join now" through its three steps to a new account at the
 * stand-in shop, the checkout's sign-in sheet after the session ran out, and the new shopper's profile,
 * wallet and e-mail preferences.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpTest : WithShop() {

    /** Step one's Continue, once the e-mail check lets it be tapped: step two. */
    private fun continueToStepTwo(signUp: SignUpActivity): FragmentSignUpStepSecondBinding {
        val one = signUp.signUpStepFirstFragment.binding
        Phone.pumpUntil("the checked email") { one.submitButton.isEnabled }
        Shopper.tapText(signUp.signUpStepFirstFragment.requireView(), "CONTINUE")
        Phone.pumpUntil("step two") { signUp.binding.viewPager.currentItem == 1 }
        return signUp.signUpStepSecondFragment.binding
    }

    /** Step two filled in as a shopper types it, then Continue. */
    private fun stepTwo(two: FragmentSignUpStepSecondBinding, password: String) {
        Shopper.withWord(two.root, "Back") // its Back, by its word
        (Shopper.withWord(two.root, "First name*") as EditText).setText("Nora")
        (Shopper.withWord(two.root, "Last name*") as EditText).setText("Quinn")
        (Shopper.withWord(two.root, "Password*") as EditText).setText(password)
        Shopper.tapText(two.root, "CONTINUE")
    }

    /** Join now, then steps one and two filled in as a shopper types them. */
    private fun stepsOneAndTwo(email: String, password: String, zip: String = "91001"): SignUpActivity {
        val signUp = Shopper.signUpStepOne(email, "5550198765", zip)
        stepTwo(continueToStepTwo(signUp), password)
        Phone.pumpUntil("step three") { signUp.binding.viewPager.currentItem == 2 }
        return signUp
    }

    /** Step three for a zip the shop has no city for: the address typed in, the state last, then "Sign up". */
    private fun stepThree(signUp: SignUpActivity) {
        val three = signUp.signUpStepThirdFragment.binding
        Phone.pumpUntil("the zip from step one") { three.addressInput.text.toString() == "91001" }
        (Shopper.withWord(three.root, "City*") as EditText).setText("Altadena")
        (Shopper.withWord(three.root, "Street address*") as EditText).setText("12 Elm Street")
        // The state from SELECT STATE's list, as a finger picks it; the e-mail box stands ticked.
        Phone.tapFound { Shopper.withWord(three.root, "SELECT STATE") }
        Phone.pumpUntil("the state list") { (signUp.supportFragmentManager.findFragmentByTag("country_chooser") as? SelectSizeFragment)?.isResumed == true }
        val states = signUp.supportFragmentManager.findFragmentByTag("country_chooser")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        Shopper.tapRow(states, Shopper.rowTexts(states, R.id.tVTitle).indexOf("CALIFORNIA"))
        Phone.pumpUntil("the picked state") { three.lastNameInput.text.toString() == "CALIFORNIA" }
        assertTrue((Shopper.withWord(three.root, "Yes, email me offers and news") as CheckBox).isChecked)
        Phone.pumpUntil("the sign-up button") { three.cancelButton.isEnabled }
        assertEquals("SIGN UP", three.cancelButton.text.toString())
        Phone.tap(three.cancelButton)
    }

    /** Step three's "Sign up", then the confirmation's "Shop now": the home tab. */
    private fun shopNow(signUp: SignUpActivity): BaseActivity {
        stepThree(signUp)
        lateinit var confirmation: CreateNewAccountConfirmationFragment
        Phone.pumpUntil("the confirmation") {
            signUp.supportFragmentManager.fragments.filterIsInstance<CreateNewAccountConfirmationFragment>()
                .firstOrNull()?.also { confirmation = it }?.isResumed == true
        }
        Phone.tap(confirmation.binding.shopNowButton)
        return Shopper.homeTab(Phone.open(Phone.nextScreen()) as BaseActivity)
    }

    /** A shopper who has just joined (JOIN NOW) as Nora, then her account tab's "Account Settings". */
    private fun newShoppersSettings(email: String): BaseActivity {
        val base = shopNow(stepsOneAndTwo(email, "Welcome12!"))
        Phone.tap(base.findViewById<View>(R.id.action_profile))
        Phone.pumpUntil("her greeting") { (Shopper.top(base) as? ProfileFragment)?.view?.findViewById<TextView>(R.id.welcomeText)?.text?.contains("Nora") == true }
        Shopper.tapText(Shopper.top(base)!!.requireView(), "Account Settings")
        Phone.pumpUntil("account settings") { Shopper.top(base) is AccountSettingsFragment }
        return base
    }

    @Test
    fun aNewCustomerSignsUpAndIsSignedIn() {
        // Jane's e-mail first: the shop knows it, and Continue stays off.
        val signUp = Shopper.signUpStepOne("jane@example.com", "5550198765")
        val one = signUp.signUpStepFirstFragment.binding
        Phone.pumpUntil("the known-email message") { one.lblEmailError.visibility == View.VISIBLE }
        assertTrue(one.lblEmailError.text.startsWith("You’re already an Insider!"))
        assertFalse(one.submitButton.isEnabled)
        // A new e-mail typed over it: once the shop has checked it, Continue can be tapped.
        Shopper.withWord(one.root, "Email*").requestFocus()
        (Shopper.withWord(one.root, "Email*") as EditText).setText("nora.quinn@example.com")
        val two = continueToStepTwo(signUp)

        // A password too short once: the step says why and stays.
        stepTwo(two, "Ab3!xy")
        Phone.pumpUntil("the password message") { two.errorText.text.isNotEmpty() }
        assertEquals("Password must be 8 characters or more.", two.errorText.text.toString())
        assertEquals(1, signUp.binding.viewPager.currentItem)
        (Shopper.withWord(two.root, "Password*") as EditText).setText("Welcome12!")
        Phone.tap(two.continueButton)
        Phone.pumpUntil("step three") { signUp.binding.viewPager.currentItem == 2 }
        assertEquals("", two.errorText.text.toString())

        val base = shopNow(signUp)

        val customer = shop.customer(AppSession.customerId)
        assertEquals("nora.quinn@example.com", customer.get("login").asString)
        assertEquals("Nora", customer.get("first_name").asString)
        assertEquals("Quinn", customer.get("last_name").asString)
        // The sign-up sent the state she picked (its code) and the ticked box's all e-mails.
        assertTrue(synchronized(shop.sent) { shop.sent.any { it.startsWith("POST") && "/customers?" in it && "\"state_code\":\"CA\"" in it } })
        assertEquals(1, asked("NGAConnect-CreateEpsilonProfile?byMail=true").size)
        assertTrue(AppSession.isLoggedIn)
        assertEquals("Welcome12!", AppSession.userPassword)

        // Her account tab: no orders yet, and no error where they would be.
        Phone.tap(base.findViewById<View>(R.id.action_profile))
        Phone.pumpUntil("her greeting") { (Shopper.top(base) as? ProfileFragment)?.view?.findViewById<TextView>(R.id.welcomeText)?.text?.contains("Nora") == true }
        Phone.pumpUntil("her recent orders read") { base.findViewById<View>(R.id.lastOrdersProgress).visibility != View.VISIBLE }
        assertFalse(Phone.shown(base).contains(base.getString(R.string.we_encountered_unexpected_error_please_try_again)))
        // Her wish list is empty: Continue shopping shows, and opens the new arrivals.
        Shopper.tapText(Shopper.top(base)!!.requireView(), "Wishlist")
        Phone.pumpUntil("her empty wish list") { Phone.shown(base).contains("Continue shopping") }
        Phone.tapFound { Shopper.withWord(Shopper.top(base)!!.requireView(), "Continue shopping") }
        Phone.pumpUntil("the new arrivals") { Shopper.top(base) is ProductListMasterFragment }
    }

    @Test
    fun aShopperBackFromStepsTwoAndThreePicksAStateAndSignsUp() {
        // Step two's Back to step one, then CONTINUE twice: step three is drawn again.
        val signUp = Shopper.signUpStepOne("back.again@example.com", "5550198765", "91001")
        val two = continueToStepTwo(signUp)
        Phone.tapFound { Shopper.withWord(two.root, "Back") }
        Phone.pumpUntil("step one again") { signUp.binding.viewPager.currentItem == 0 }
        stepTwo(continueToStepTwo(signUp), "Welcome12!")
        Phone.pumpUntil("step three") { signUp.binding.viewPager.currentItem == 2 }
        // Step three's Back to step two, whose CONTINUE leads to step three again.
        Phone.tapFound { Shopper.withWord(signUp.signUpStepThirdFragment.binding.root, "Back") }
        Phone.pumpUntil("step two again") { signUp.binding.viewPager.currentItem == 1 }
        Shopper.tapText(signUp.signUpStepSecondFragment.binding.root, "CONTINUE")
        Phone.pumpUntil("step three again") { signUp.binding.viewPager.currentItem == 2 }
        shopNow(signUp)
        assertEquals("back.again@example.com", shop.customer(AppSession.customerId).get("login").asString)
    }

    @Test
    fun theAddressSavedAtSignUpHasTheStatePickedFromTheList() {
        shopNow(stepsOneAndTwo("state.picked@example.com", "Welcome12!"))
        val address = shop.customer(AppSession.customerId).getAsJsonArray("addresses").single().asJsonObject
        assertEquals("12 Elm Street", address.get("address1").asString)
        assertEquals("CA", address.get("state_code").asString)
    }

    @Test
    fun aZipTheShopKnowsFillsTheCityAndState() {
        val signUp = stepsOneAndTwo("pasadena.shopper@example.com", "Welcome12!", "91107")
        val three = signUp.signUpStepThirdFragment.binding
        Phone.pumpUntil("the city and state of 91107") {
            three.firstNameInput.text.toString() == "Pasadena" && three.lastNameInput.text.toString() == "CALIFORNIA"
        }
        assertFalse(three.cancelButton.isEnabled)
        (Shopper.withWord(three.root, "Street address*") as EditText).setText("100 Main St")
        Phone.pumpUntil("the sign-up button") { three.cancelButton.isEnabled }
    }

    @Test
    fun theKeyboardsDoneInAnEmptyZipSaysTheZipIsRequired() {
        val signUp = Shopper.signUpStepOne("no.zip.yet@example.com", "5550198765", "")
        val one = signUp.signUpStepFirstFragment.binding
        (Shopper.withWord(one.root, "Zip/postal code*") as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
        Phone.pumpUntil("the zip's error") { one.lblErrorZipCode.visibility == View.VISIBLE }
        assertEquals(signUp.getString(R.string.this_field_is_required_error_msg), one.lblErrorZipCode.text.toString())
    }

    @Test
    fun theStateListsCloseShutsItWithNoStatePicked() {
        val signUp = stepsOneAndTwo("closes.the.list@example.com", "Welcome12!")
        val three = signUp.signUpStepThirdFragment.binding
        Phone.tapFound { Shopper.withWord(three.root, "SELECT STATE") }
        Phone.pumpUntil("the state list") { (signUp.supportFragmentManager.findFragmentByTag("country_chooser") as? SelectSizeFragment)?.isResumed == true }
        Phone.tapFound { Shopper.withWord(signUp.supportFragmentManager.findFragmentByTag("country_chooser")!!.requireView(), "Close") }
        Phone.pumpUntil("the list closed") { signUp.supportFragmentManager.findFragmentByTag("country_chooser") == null }
        assertEquals("", three.lastNameInput.text.toString())
    }

    @Test
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun theShopTurnsAwayALoginTakenMeanwhileAndTheScreenSaysWhy() {
        val signUp = stepsOneAndTwo("twice@example.com", "Welcome12!")
        // The same address signs up from another device while this shopper types her address.
        val other = SignUp.SignUpInputModel(
            SignUp.SignUpInputModel.Profile("", "Other", "Ann", arrayListOf(), "5550100000", "twice@example.com", "twice@example.com"),
            "Another12!"
        )
        val done = AtomicReference<Result<CustomApiResult<SignUpSFCCResponseModel>>?>()
        GlobalScope.launch(Dispatchers.IO) {
            val home = CustomerAddresses(true, "", "Pasadena", "3 Oak Road", "Other", "US", "5550100000", "91101", "CA", "Ann", "home")
            done.set(AuthManager.getInstance().signUp(other, CreateAddressInputModel(listOf(home)), "false", ResponseListener {}))
        }
        Phone.pumpUntil("the other sign-up") { done.get() != null }

        stepThree(signUp)
        Phone.pumpUntil("the shop's message") { ShadowToast.getTextOfLatestToast() != null }
        // The app's own words for the shop's LoginAlreadyInUseException.
        assertEquals("An account with this email already exists.", ShadowToast.getTextOfLatestToast())
        assertFalse(signUp.supportFragmentManager.fragments.any { it is CreateNewAccountConfirmationFragment })
        val first = done.get()!!.getOrThrow().apiResponse!!.signUp!!.customerId
        assertEquals("Ann", shop.customer(first).get("first_name").asString)
    }

    @Test
    // The app's session clock (AppSession's System.currentTimeMillis) reads the phone's clock, which the test moves on.
    @Config(instrumentedPackages = ["app.util"])
    fun theCheckoutSheetSignsJaneInAfterTheSessionRanOut() {
        val (base, bag) = Shopper.guestBagWithTwoProducts()

        // Half an hour on the phone's clock: the guest's session ran out meanwhile. Then the bag's checkout.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30))
        val sheet = Shopper.checkoutSignIn(base, bag)

        (Shopper.withWord(sheet.binding.root, "Email address *") as EditText).setText("jane@example.com")
        (Shopper.withWord(sheet.binding.root, "Password*") as EditText).setText("Password1!")
        val before = shop.requests().size
        Phone.tap(sheet.binding.btnSignIn)
        Phone.pumpUntil("jane signed in") { AppSession.isLoggedIn && AppSession.customerId == "abcCustomer0001" }
        // The run-out session renewed first (a guest token), then jane's own sign-in.
        val sent = shop.requests().drop(before)
        assertEquals(sent.toString(), 2, sent.count { it.startsWith("POST") && it.contains("/customers/auth") })
    }

    @Test
    fun aNewShopperUpdatesHerName() {
        val base = newShoppersSettings("nora.name@example.com")
        // She gave no birthday (the field is off for her): Update goes through all the same.
        val form = Shopper.editProfile(base).binding!!
        form.firstNameEditText.setText("Norah")
        form.passwordEditText.setText("Welcome12!")
        form.confirmPasswordEditText.setText("Welcome12!")
        Phone.tap(base.findViewById<View>(R.id.btnUpdate))
        Phone.pumpUntil("her new name at the shop") { shop.customer(AppSession.customerId).get("first_name").asString == "Norah" }
        // The shop still holds no birthday for her.
        assertTrue(shop.customer(AppSession.customerId).get("birthday").isJsonNull)
    }

    @Test
    fun aNewShopperAddsACardFromHerEmptyWallet() {
        val base = newShoppersSettings("nora.card@example.com")
        Phone.tapFound { Shopper.withWord(Shopper.top(base)!!.requireView(), "Manage payments") }
        Phone.pumpUntil("her empty wallet") { Shopper.top(base) is PaymentMethodsFragment && Phone.shown(base).contains(base.getString(R.string.no_saved_payment_methods)) }
        Phone.tap(base.findViewById<View>(R.id.addCardButton))
        Phone.pumpUntil("the add-card sheet") { base.supportFragmentManager.fragments.any { it is AddPaymentMethodFragment && it.isResumed } }
        val form = (base.supportFragmentManager.fragments.first { it is AddPaymentMethodFragment } as AddPaymentMethodFragment).binding
        Phone.tap(form.clearPasswordButton)
        form.edtNameOnCard.setText("Nora Quinn")
        form.edtCardNumber.requestFocus()
        "5105105105105100".forEach { form.edtCardNumber.append(it.toString()) }
        form.edtExpiryDate.requestFocus()
        "0929".forEach { form.edtExpiryDate.append(it.toString()) }
        Phone.pumpUntil("save enabled") { form.submitButton.isEnabled }
        Phone.tap(form.submitButton)
        Phone.pumpUntil("her card at the shop") { shop.customer(AppSession.customerId).getAsJsonArray("payment_instruments").size() == 1 }
        Phone.pumpUntil("her card shown") { Phone.shown(base).any { it.endsWith("5100") } }
    }

    @Test
    fun aNewShopperSeesAndSavesHerPreferences() {
        val base = newShoppersSettings("nora.prefs@example.com")
        Phone.tapFound { Shopper.withWord(Shopper.top(base)!!.requireView(), "Communication preferences") }
        Phone.pumpUntil("her preferences") { Shopper.top(base) is CommuncationPrefFragment && Phone.shown(base).contains("All emails") }
        // The sign-up's box was ticked: all e-mails, chosen already, and SAVE can be tapped.
        assertTrue(base.findViewById<View>(R.id.btnSave).isEnabled)
        Shopper.tapRow(base.findViewById(R.id.recyclerViewProfile), 2) // "No emails"
        Phone.tap(base.findViewById<View>(R.id.btnSave))
        Phone.pumpUntil("account settings again") { Shopper.top(base) is AccountSettingsFragment }
        assertEquals("none", shop.customer(AppSession.customerId).get("c_emailOptionSelected").asString)
    }
}
