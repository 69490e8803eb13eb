/*
 * Tests two checks on a cart line: which delivery type getBopisStsOOSDelivery keeps once inventory
 * is known, and when isItemOOS reports the line out of stock. Every case is built through item,
 * which fixes the other fields, so only the delivery type, the inventory and cATS change. Pickup
 * and ship-to-store keep their type while either stock count reads as a number above zero.
 * Ship-to-home moves to pickup, then ship-to-store, according to the availability flags.
 */
package com.elvatix.torrid.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ProductItemsAddItemTest {

    /**
     * cATS defaults to 0f, so a case that doesn't pass it has no stock on the line.
     */
    private fun item(deliveryType: String?, inventory: CheckInventory?, ats: Float? = 0f) = ProductItemsAddItem(
        productId = "100", cDeliveryType = deliveryType, checkInventory = inventory, cATS = ats,
        cSubBrand = null, productCategory1 = null, productCategory2 = null,
        productCategory3 = null, productCategory4 = null, productCategory5 = null
    )

    @Test
    fun pickupItemWithoutStoreStockLosesItsDeliveryType() {
        assertEquals("", item("BOPIS", CheckInventory(atc = "0", ats = "")).getBopisStsOOSDelivery())
    }

    @Test
    fun pickupAndShipToStoreKeepTheirTypeWhileEitherCountHasStock() {
        assertEquals("BOPIS", item("BOPIS", CheckInventory(atc = "0", ats = "2")).getBopisStsOOSDelivery())
        assertEquals("STS", item("STS", CheckInventory(atc = "1.5", ats = "0")).getBopisStsOOSDelivery())
        // A count that isn't a number, such as "n/a", counts as no stock, and with ats at "0" the
        // type is dropped.
        assertEquals("", item("STS", CheckInventory(atc = "n/a", ats = "0")).getBopisStsOOSDelivery())
    }

    @Test
    fun shipToHomeMovesToPickupThenShipToStoreElseEmpty() {
        assertEquals("BOPIS", item("STH", CheckInventory(isAvailableForPickup = "true", isAvailableForShipToStore = "true")).getBopisStsOOSDelivery())
        assertEquals("STS", item("STH", CheckInventory(isAvailableForShipToStore = "true")).getBopisStsOOSDelivery())
        // Only the exact "true" counts as available: "TRUE" leaves neither option, so the result
        // is empty.
        assertEquals("", item("STH", CheckInventory(isAvailableForPickup = "TRUE")).getBopisStsOOSDelivery())
    }

    @Test
    fun withoutInventoryOrTypeTheStoredTypeComesBack() {
        assertEquals("BOPIS", item("BOPIS", null).getBopisStsOOSDelivery())
        // With no delivery type the result is null rather than an empty string, even when an
        // inventory is present.
        assertNull(item(null, CheckInventory()).getBopisStsOOSDelivery())
    }

    @Test
    fun nonPickupItemIsOutOfStockWhenItsAtsTruncatesToZero() {
        // 0.7 truncates to 0, so this line is out of stock. 1f stays in stock, a null cATS is not
        // counted as out of stock, and the BOPIS line with zero is not flagged.
        assertTrue(item("STH", null, ats = 0.7f).isItemOOS())
        assertFalse(item("STH", null, ats = 1f).isItemOOS())
        assertFalse(item("STH", null, ats = null).isItemOOS())
        assertFalse(item("BOPIS", null, ats = 0f).isItemOOS())
    }
}
