/*
 * Checks that ForgotPasswordViewModel rejects a blank or malformed email with a message on
 * priceEvents that follows the click event.
 */
package checkout

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordStepTest {

    /**
     * Each call gets a new view model, with its collector started before the click, so each list
     * holds only that call's events.
     */
    private fun send(email: String?): List<String> {
        val viewModel = ForgotPasswordViewModel()
        viewModel.email.set(email)
        val seen = mutableListOf<String>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.priceEvents.collect { seen.add(it) } }
        viewModel.onSendPasswordClicked()
        shadowOf(Looper.getMainLooper()).idle()
        return seen
    }

    @Test
    fun blankOrMalformedEmailIsRejectedBeforeAnyRequest() {
        // Whitespace alone counts as blank; ann@ has no domain and fails the format.
        assertEquals(listOf("send_password_clicked", "Email is required."), send("   "))
        assertEquals(listOf("send_password_clicked", "Please provide a valid Email."), send("ann@"))
    }
}
