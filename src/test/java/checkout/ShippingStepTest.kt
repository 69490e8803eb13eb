/*
 * Checks how CheckoutViewModel2 sorts basket items by delivery type (BOPIS, STS, STH) and tests
 * for all-pickup and ship-to-store baskets. Also checks the zip check CreateAddressViewModel runs
 * on its own event flow.
 */
package checkout

import android.os.Looper
import com.elvatix.torrid.model.ProductItemsAddItem
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShippingStepTest {

    private val shipping = CheckoutViewModel2()

    /**
     * The items differ only in c_deliveryType; the id and quantity stay fixed.
     */
    private fun item(deliveryType: String) =
        Gson().fromJson("""{"product_id":"P1","c_deliveryType":"$deliveryType","quantity":1}""", ProductItemsAddItem::class.java)

    private fun collect(flow: MutableSharedFlow<String>): MutableList<String> {
        val seen = mutableListOf<String>()
        CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { seen.add(it) } }
        return seen
    }

    @Test
    fun inventoryCheckSplitsPickupAndShipToStoreItems() = runBlocking {
        // Trace: the two BOPIS items go to deliveryList, the STS item to storeItems, and the STH
        // item to neither. runBlocking waits for the call before the asserts.
        shipping.checkItemsInventory(listOf(item("BOPIS"), item("STS"), item("STH"), item("BOPIS")))

        assertEquals(2, shipping.deliveryList.size)
        assertEquals(1, shipping.storeItems.size)
        assertTrue(shipping.isInventoryChecked)
    }

    @Test
    fun basketIsAllPickupOnlyWhenEveryItemIsPickedUp() {
        assertTrue(shipping.areAllPickupItems(listOf(item("BOPIS"), item("BOPIS"))))
        assertFalse(shipping.areAllPickupItems(listOf(item("BOPIS"), item("STS"))))
        // An empty basket is not all pickup.
        assertFalse(shipping.areAllPickupItems(emptyList()))
    }

    @Test
    fun shipToStoreBasketNeedsNoHomeDelivery() {
        // True needs at least one STS item and no STH item: STS with BOPIS passes, while STS with
        // STH and BOPIS alone do not.
        assertTrue(shipping.isStsItemsAndOfProductType(listOf(item("STS"), item("BOPIS"))))
        assertFalse(shipping.isStsItemsAndOfProductType(listOf(item("STS"), item("STH"))))
        assertFalse(shipping.isStsItemsAndOfProductType(listOf(item("BOPIS"))))
    }

    @Test
    fun addressFormChecksItsZipOnItsOwnEvents() {
        val form = CreateAddressViewModel().apply { zipCode.set("123") }
        // The form emits on its own priceEvents, not on the checkout model's, and 123 is under
        // four characters.
        val events = collect(form.priceEvents)

        form.triggerZipValidation()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Zip code range must be in 4-10 ."), events)
    }
}
