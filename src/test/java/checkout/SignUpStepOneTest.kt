/*
 * Checks the first step of SignUpViewModel: the profile built from email, phone and zip, when the
 * button is enabled, and the format message for each field. All of these are read from
 * priceEvents, collected before each action.
 */
package checkout

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignUpStepOneTest {

    private fun collect(flow: MutableSharedFlow<String>): MutableList<String> {
        val seen = mutableListOf<String>()
        CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { seen.add(it) } }
        return seen
    }

    /**
     * Terms default to accepted, so each case changes only one thing.
     */
    private fun form(email: String?, phone: String?, zip: String?, terms: Boolean = true) =
        SignUpViewModel().apply {
            this.email.set(email)
            this.phone.set(phone)
            zipCode.set(zip)
            termsAccepted = terms
        }

    @Test
    fun createAccountCarriesEmailPhoneAndZipIntoTheRequest() {
        val viewModel = form("ann@example.com", "555-010-0100", "90210")
        val events = collect(viewModel.priceEvents)

        viewModel.createAccount()
        shadowOf(Looper.getMainLooper()).idle()

        val profile = viewModel.inputModel.profile!!
        assertEquals("ann@example.com", profile.email)
        // The email doubles as the login.
        assertEquals("ann@example.com", profile.login)
        // Dashes are stripped: 555-010-0100 becomes 5550100100.
        assertEquals("5550100100", profile.phoneHome)
        // The zip goes into the postalCode of the first address.
        assertEquals("90210", profile.addresses!![0].postalCode)
        assertEquals(listOf("create_account_clicked", "account_placed"), events)
    }

    @Test
    fun buttonIsEnabledOnlyWithValidFieldsAndAcceptedTerms() {
        val complete = form("ann@example.com", "5550100100", "90210")
        val noTerms = form("ann@example.com", "5550100100", "90210", terms = false)
        val badEmail = form("ann@", "5550100100", "90210")
        val noZip = form("ann@example.com", "5550100100", null)
        // Each form gets its own collector, started before any button update.
        val events = listOf(complete, noTerms, badEmail, noZip).map { collect(it.priceEvents) }

        listOf(complete, noTerms, badEmail, noZip).forEach { it.updateButtonState() }
        shadowOf(Looper.getMainLooper()).idle()

        // Only the complete form enables the button; missing terms, a bad email or a null zip each
        // disable it.
        assertEquals(
            listOf(listOf("enable_button"), listOf("disable_button"), listOf("disable_button"), listOf("disable_button")),
            events
        )
    }

    @Test
    fun shortPhoneAndMalformedEmailAreReportedForTheirOwnField() {
        // 555-0100 has 7 digits, too few for a phone number.
        val viewModel = form("ann@", "555-0100", "90210")
        val events = collect(viewModel.priceEvents)

        viewModel.validateFieldFormat("Email")
        viewModel.validateFieldFormat("Phone")
        shadowOf(Looper.getMainLooper()).idle()

        // One Email check gives one message while one Phone check gives two, and the test expects
        // exactly that count.
        assertEquals(
            listOf(
                "Please provide a valid Email.",
                "Please enter a valid phone number.",
                "Please enter a valid phone number."
            ),
            events
        )
    }
}
