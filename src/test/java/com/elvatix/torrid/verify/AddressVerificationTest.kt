package com.elvatix.torrid.verify

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.binding.AddressFormBindingBase
import app.util.AppSession
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.payment.methodsShown
import com.elvatix.torrid.payment.typeAddress
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.CheckoutSignInFragment
import com.elvatix.torrid.view.fragments.CreateAddressFragment
import com.elvatix.torrid.view.fragments.InsiderCheckoutFragment
import com.elvatix.torrid.view.fragments.PaymentFragment
import com.elvatix.torrid.view.fragments.QASVerificationFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torrid.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The address check of the checkout's shipping step, for a guest who types her address: the
 * address-search stand-in verifies it against its known addresses; one it cannot match opens the
 * verification sheet, whose answer decides what goes on the basket.
 */
@RunWith(RobolectricTestRunner::class)
class AddressVerificationTest : WithShop() {

    @After
    fun newProcess() {
        Phone.newProcess()
        GlobalFunctions.storedVerificationFragment = null
    }

    private fun shopCall(method: String, path: String, body: String? = null): JsonObject =
        JsonParser.parseString(Shopper.shopCall(method, path, body)).asJsonObject

    /** The address on the basket's shipment, or null. */
    private fun shippingAddress() =
        shopCall("GET", "/baskets/${AppSession.basketId}").getAsJsonArray("shipments")[0].asJsonObject.getAsJsonObject("shipping_address")

    /** The bag's checkout, "continue as guest", and the shipping step's address form with her address typed in. */
    private fun guestTypesHerAddress(street: String, zip: String): Triple<FragmentActivity, InsiderCheckoutFragment, AddressFormBindingBase> {
        val bag = Shopper.guestBagWithTwoProducts().second
        val base = bag.requireActivity()
        Phone.tap(bag.requireView().findViewById<View>(R.id.btnCheckout))
        Phone.pumpUntil("the checkout sign-in", 60) { base.supportFragmentManager.findFragmentByTag("checkout_sign_in") is CheckoutSignInFragment }
        Phone.tap((base.supportFragmentManager.findFragmentByTag("checkout_sign_in") as CheckoutSignInFragment).binding.footerText)
        val checkout = Phone.open(Phone.nextAppScreen()) as FragmentActivity
        Phone.pumpUntil("the shipping step's basket") { "3 items" in Phone.shown(checkout) }
        val step = checkout.supportFragmentManager.fragments.filterIsInstance<InsiderCheckoutFragment>().first()
        Phone.tap(listOf(step.binding.layoutShipTo.txtChangeAddress, step.binding.layoutInsiderAddress.txtChangeAddress).first { it.isShown })
        Phone.pumpUntil("the address form") { step.childFragmentManager.fragments.any { it is CreateAddressFragment && it.view != null } }
        val form = step.childFragmentManager.fragments.filterIsInstance<CreateAddressFragment>().first().binding.contentBinding
        typeAddress(step, form, "Sam", "Guest", street, zip, "Austin", email = "sam@example.com")
        return Triple(checkout, step, form)
    }

    private fun sheet(checkout: FragmentActivity): QASVerificationFragment {
        Phone.pumpUntil("the verification sheet") {
            checkout.supportFragmentManager.fragments.any { it is QASVerificationFragment && it.view != null }
        }
        return checkout.supportFragmentManager.fragments.filterIsInstance<QASVerificationFragment>().first()
    }

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun anAddressTheCheckCannotMatchOpensTheSheetAndTheGuestKeepsHers() {
        val (checkout, step, _) = guestTypesHerAddress("9 Nowhere Rd", "78705")
        Phone.tap(step.binding.btnContinue)

        // The sheet asks her to confirm the address she typed; nothing is on the basket yet.
        val sheet = sheet(checkout)
        assertEquals("Confirm your house or building number", sheet.binding.tvTitle.text.toString())
        assertEquals(text(R.string.qas_incomplete_address_old), sheet.binding.tvMessage.text.toString())
        val entered = sheet.binding.tvEnteredAddress.text.toString()
        assertTrue(entered, "9 Nowhere Rd" in entered && "Austin" in entered && "78705" in entered)
        assertEquals(null, shippingAddress())
        // It reads top-down: what is asked, the address, the street number field, then the buttons.
        val tops = sheet.binding.run { listOf(tvTitle, tvMessage, tvEnteredAddress, tilStreetNumber, btnOriginalAddress, btnSubmit) }.map { IntArray(2).also(it::getLocationOnScreen)[1] }
        assertEquals(tops.toString(), tops.sorted(), tops)

        // She keeps hers: it goes on the basket, and the basket's shipping methods are offered.
        Phone.tap(sheet.binding.btnOriginalAddress)
        Phone.pumpUntil("the basket's shipping methods") { methodsShown(step) }
        val held = shippingAddress()
        assertEquals(listOf("9 Nowhere Rd", "Austin", "78705"), listOf("address1", "city", "postal_code").map { held[it].asString })
    }

    @Test
    fun aHouseNumberInDoubtMustBeGivenAndAMissingZipIsTheFormsToTell() {
        // Without a zip code the form shows its message, and no address check is asked.
        val (checkout, step, form) = guestTypesHerAddress("20 Oak Ave", "")
        val before = shop.requests().size
        Phone.tap(step.binding.btnContinue)
        Phone.pumpUntil("the zip code's message") { form.zipCodeError.visibility == View.VISIBLE }
        assertEquals(text(R.string.this_field_is_required_error_msg), form.zipCodeError.text.toString())
        assertTrue(shop.requests().let { it.subList(before, it.size) }.none { "experian/address/validate" in it })

        // Only the house number of "20 Oak Ave, 78701" is in doubt (the shop knows 200 Oak Ave there):
        // the sheet asks for it, and the address as typed cannot be kept.
        form.zipCode.setText("78701")
        Phone.tap(step.binding.btnContinue)
        val sheet = sheet(checkout)
        assertEquals(text(R.string.qas_incomplete_address), sheet.binding.tvMessage.text.toString())
        assertEquals(View.GONE, sheet.binding.btnOriginalAddress.visibility)
        assertEquals(View.VISIBLE, sheet.binding.tilStreetNumber.visibility)
        assertEquals(null, shippingAddress())

        // She taps the sheet's street number field, by its word, and types the street with its number; that street goes on the basket.
        val street = Shopper.withWord(sheet.requireView(), "Street number*")
        Phone.tap(street)
        (street as EditText).setText("200 Oak Ave")
        Phone.tap(sheet.binding.btnSubmit)
        Phone.pumpUntil("the basket's shipping methods") { methodsShown(step) }
        assertEquals(listOf("200 Oak Ave", "78701"), listOf("address1", "postal_code").map { shippingAddress()[it].asString })
        // Back from payment (its back icon), the step's address block shows the saved street, not the typed one.
        val payTag = checkout.getString(R.string.fragment_id_payment)
        Phone.pumpUntil("the payment step") { (checkout.supportFragmentManager.findFragmentByTag(payTag) as? PaymentFragment)?.view != null }
        Phone.tap((checkout.supportFragmentManager.findFragmentByTag(payTag) as PaymentFragment).binding.backPayIcon)
        Phone.pumpUntil("the shipping step again") { checkout.supportFragmentManager.findFragmentByTag(payTag) == null }
        assertEquals("200 Oak Ave", step.binding.layoutShippingAddress.txtAddressLine.text.toString())
    }
}
