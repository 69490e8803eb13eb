/*
 * Checks the address checks in CheckoutViewModel and CreateAddressViewModel through the messages
 * they emit on shared flows. A missing zip, city or country is reported on countryEvents, and zip
 * length and Canadian format errors on priceEvents. Each test subscribes before acting and idles
 * the main looper, so posted emissions arrive before the assertions.
 */
package checkout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class AddressValidationTest {

    private val checkout = CheckoutViewModel()

    /**
     * Runs the collector on Dispatchers.Unconfined so it subscribes at once, before the calls
     * under test emit anything; the returned list fills as events arrive.
     */
    private fun collect(flow: MutableSharedFlow<String>): MutableList<String> {
        val seen = mutableListOf<String>()
        CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { seen.add(it) } }
        return seen
    }

    private fun form(zip: String? = null, city: String? = null, country: String? = null, code: String = "US") =
        CreateAddressViewModel().apply {
            zipCode.set(zip)
            // The City field is read from zipCodeState.
            zipCodeState.set(city)
            this.country.set(country)
            countryCode = code
        }

    @Test
    fun missingZipCityAndCountryAreEachReportedUnderTheirField() {
        val events = collect(checkout.countryEvents)
        val empty = form()

        // True means the field is missing, and each call also emits that field's message.
        assertTrue(checkout.validateFormField(empty, "ZipCode", checkout))
        assertTrue(checkout.validateFormField(empty, "City", checkout))
        assertTrue(checkout.validateFormField(empty, "Country", checkout))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("zip_code_required", "city_required", "country_required"), events)
    }

    @Test
    fun filledFieldsAreNotMissing() {
        val events = collect(checkout.countryEvents)
        val filled = form(zip = "90210", city = "Beverly Hills", country = "United States")

        assertFalse(checkout.validateFormField(filled, "ZipCode", checkout))
        assertFalse(checkout.validateFormField(filled, "City", checkout))
        assertFalse(checkout.validateFormField(filled, "Country", checkout))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun zipOutsideFourToTenCharactersIsOutOfRange() {
        val events = collect(checkout.priceEvents)

        // Trace: 3 characters is under 4 and 11 is over 10, so both report; 12345-6789 is exactly
        // 10 characters with the hyphen, so it passes.
        form(zip = "123").validateAddressZip(checkout)
        form(zip = "12345678901").validateAddressZip(checkout)
        form(zip = "12345-6789").validateAddressZip(checkout)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Zip code range must be in 4-10 .", "Zip code range must be in 4-10 ."), events)
    }

    @Test
    fun canadianPostalCodeNeedsLetters() {
        val events = collect(checkout.priceEvents)

        // With country code CA, the digits-only 123456 fails the format, while K1A0B1 passes
        // without its middle space.
        form(zip = "123456", code = "CA").validateAddressZip(checkout)
        form(zip = "K1A0B1", code = "CA").validateAddressZip(checkout)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Postal code must be in A9A 9A9 format."), events)
    }
}
