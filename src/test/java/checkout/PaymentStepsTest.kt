/*
 * Drives PaymentViewModel as a signed-out guest and checks the events it emits on priceEvents.
 * Gift cards that cover the order total skip further payment, a first review click only patches
 * the basket, and a later one validates the billing fields.
 */
package checkout

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.util.AppSession
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.PaymentInstruments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentStepsTest {

    private val payment = PaymentViewModel()
    private val events = mutableListOf<String>()

    @Before
    fun listen() {
        AppSession.init(ApplicationProvider.getApplicationContext())
        // Each test runs as a guest; AppSession is set up first because it is a singleton store.
        AppSession.isLoggedIn = false
        CoroutineScope(Dispatchers.Unconfined).launch { payment.priceEvents.collect { events.add(it) } }
    }

    /**
     * A gift certificate instrument of the given amount, whose id is gc- followed by the amount.
     */
    private fun gift(amount: Float) = PaymentInstruments("", amount, "gc-$amount", "GIFT_CERTIFICATE", "", null, "", "")

    @Test
    fun giftCardsCoveringTheTotalGoStraightToReview() {
        // 30 plus 20 equals the total of 50, so only validated is emitted even though credit card
        // is chosen.
        payment.addItemResponse = AddItemResponse(orderTotal = 50f, paymentInstruments = arrayListOf(gift(30f), gift(20f)))
        payment.paymentMethod = "credit_card"

        runBlocking { payment.submitPayment() }

        assertEquals(listOf("validated"), events)
    }

    @Test
    fun firstReviewClickOnlyPatchesTheBasket() {
        payment.onReviewClicked()
        shadowOf(Looper.getMainLooper()).idle()

        // Without a cart there is no basket to patch.
        assertEquals(listOf("check billing address validated", "show_loader", "baseket_not_found"), events)
        assertTrue(payment.cardSaved)
    }

    @Test
    fun guestReviewStopsAtTheFirstMissingBillingField() {
        payment.addressViewModel = CreateAddressViewModel().apply {
            firstName.set("Ann")
            lastName.set("Lee")
            country.set("US")
            zipCodeState.set("Austin")
        }
        // With isReviewed true the click takes the billing-check path. Zip is the first field
        // reported missing, so the fields checked before it are set here.
        payment.isReviewed = true

        payment.onReviewClicked()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("check billing address validated", "payment_button_clicked", "zip code"), events)
    }
}
