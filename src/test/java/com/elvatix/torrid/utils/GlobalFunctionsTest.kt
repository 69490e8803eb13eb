/*
 * Exercises GlobalFunctions' helpers under Robolectric with a plain Application, so AppSession can
 * be initialised from a real context. Most tests call formatting and checking helpers that depend
 * only on their arguments. The header and sign-out tests go through the shared AppSession: they
 * initialise it and write the cookie and token first, because those helpers read that state.
 */
package com.elvatix.torrid.utils

import androidx.test.core.app.ApplicationProvider
import app.util.AppSession
import com.elvatix.torrid.model.GePriceModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GlobalFunctionsTest {

    /**
     * Euro model: the symbol goes after the price with no space, dots group thousands, and a comma
     * marks decimals.
     */
    private val euro = GePriceModel(
        currencySymbol = "€", currencySymbolSpace = false, currencySymbolBeforePrice = false,
        thousandSeparator = ".", decimalSeparator = ","
    )

    @Test
    fun priceUsesDollarFormatByDefault() {
        // A default GePriceModel puts "$" and a space before the price, groups with commas, and
        // keeps two decimals, so 1234.5f gives "$ 1,234.50".
        assertEquals("$ 1,234.50", GlobalFunctions.formatPrice(1234.5f, GePriceModel()))
    }

    @Test
    fun priceFollowsTheModelsSymbolAndSeparators() {
        // 1234567.891 rounds to .89, is grouped 1.234.567 with a comma before the decimals, and
        // takes "€" at the end with no space.
        assertEquals("1.234.567,89€", GlobalFunctions.formatPrice(1234567.891, euro))
        // A String price is parsed first, and "0.125" shows as 0.13, so the tie at the third
        // decimal rounds up.
        assertEquals("$ 0.13", GlobalFunctions.formatPrice("0.125", GePriceModel()))
        assertEquals("$ 5.00", GlobalFunctions.formatPrice(-5, GePriceModel()))
    }

    @Test
    fun roundOffDropsDecimalsOfWholeAmountsOnly() {
        // roundOff drops ".00" only when the amount has no fraction: 10 becomes "$ 10", while 10.5
        // still shows "10.50".
        assertEquals("$ 10", GlobalFunctions.formatPrice(10f, GePriceModel(), roundOff = true))
        assertEquals("$ 10.50", GlobalFunctions.formatPrice(10.5f, GePriceModel(), roundOff = true))
    }

    @Test
    fun unreadablePriceShowsZero() {
        // A null price and a string that does not parse both fall back to zero, shown with two
        // decimals.
        assertEquals("$ 0.00", GlobalFunctions.formatPrice(null, GePriceModel()))
        assertEquals("$ 0.00", GlobalFunctions.formatPrice("n/a", GePriceModel()))
    }

    @Test
    fun headersCarryTheSessionUnlessOffline() {
        // The session is initialised with the test application's context before any of its values
        // are written.
        AppSession.init(ApplicationProvider.getApplicationContext())
        AppSession.sessionCookie = "dwsid=abc"
        AppSession.saveAuthToken("Bearer t")

        // Online headers carry the session cookie as "Cookie" and the saved token as
        // "Authorization".
        val online = GlobalFunctions.getRequestHeaders(false)
        assertEquals("dwsid=abc", online["Cookie"])
        assertEquals("Bearer t", online["Authorization"])

        // With offline true, the Cookie header is left out, but the token and a User-Agent ending
        // in userAgentSuffix are still sent.
        val offline = GlobalFunctions.getRequestHeaders(true)
        assertFalse(offline.containsKey("Cookie"))
        assertEquals("Bearer t", offline["Authorization"])
        assertTrue(offline["User-Agent"]!!.endsWith(GlobalFunctions.userAgentSuffix))
    }

    @Test
    fun passwordRulesEachCheckOneKindOfCharacter() {
        // "Secret1!" has eight characters and one upper, lower, digit and special character, so
        // every rule passes.
        val password = "Secret1!"
        assertTrue(GlobalFunctions.isPasswordLengthValid(password))
        assertTrue(GlobalFunctions.hasUppercase(password) && GlobalFunctions.hasLowercase(password))
        assertTrue(GlobalFunctions.hasDigit(password) && GlobalFunctions.hasSpecialChar(password))

        // Each failing password lacks exactly one kind of character, or is only five long, so only
        // the matching check fails.
        assertFalse(GlobalFunctions.isPasswordLengthValid("Sec1!"))
        assertFalse(GlobalFunctions.hasUppercase("secret1!"))
        assertFalse(GlobalFunctions.hasDigit("Secret!!"))
        assertFalse(GlobalFunctions.hasSpecialChar("Secret11"))
    }

    @Test
    fun contactDetailsAreChecked() {
        // An email surrounded by spaces is accepted. A phone number with punctuation passes when
        // it has ten digits, and the seven-digit one is refused.
        assertTrue(GlobalFunctions.isValidEmail(" shopper@mail.example "))
        assertFalse(GlobalFunctions.isValidEmail("shopper@"))
        assertTrue(GlobalFunctions.isValidPhone("(555) 123-4567"))
        assertFalse(GlobalFunctions.isValidPhone("555-1234"))
        // Ten digits are split 3-3-4 with dashes.
        assertEquals("555-123-4567", GlobalFunctions.formatPhoneNumber("5551234567"))
    }

    @Test
    fun cardNumbersAreGroupedAndMasked() {
        // Sixteen digits are grouped in fours. Masking drops the dashes and replaces every digit
        // but the last four with '*'.
        assertEquals("4111 1111 1111 1111", GlobalFunctions.formatCardNumber("4111111111111111"))
        assertEquals("************1111", GlobalFunctions.maskCardNumber("4111-1111-1111-1111"))
    }

    @Test
    fun countryCodeBecomesItsFlag() {
        // A two-letter code, lowercase included, becomes its pair of regional indicator symbols; a
        // three-letter code gives an empty string.
        assertEquals("\uD83C\uDDFA\uD83C\uDDF8", GlobalFunctions.countryCodeToFlagEmoji("us"))
        assertEquals("", GlobalFunctions.countryCodeToFlagEmoji("USA"))
    }

    @Test
    fun signOutEndsTheSessionAndKeepsRememberedCredentials() {
        AppSession.init(ApplicationProvider.getApplicationContext())
        AppSession.saveAuthToken("Bearer abc")
        AppSession.sessionCookie = "dwsid=1"
        AppSession.isLoggedIn = true
        AppSession.saveCredentials("a@b.example", "Secret1!")
        AppSession.isRememberMeEnabled = true

        // The first sign-out runs while remember-me is on. It must come before remember-me is
        // turned off, because it checks that the saved credentials survive.
        GlobalFunctions.logoutUser(ApplicationProvider.getApplicationContext(), false)

        assertEquals(null, AppSession.authToken)
        assertEquals("", AppSession.sessionCookie)
        assertFalse(AppSession.isLoggedIn)
        assertTrue(AppSession.isSessionExpired())
        assertTrue(AppSession.hasSavedCredentials())

        // With remember-me off, the same sign-out also deletes the saved credentials.
        AppSession.isRememberMeEnabled = false
        GlobalFunctions.logoutUser(ApplicationProvider.getApplicationContext(), false)
        assertFalse(AppSession.hasSavedCredentials())
    }
}
