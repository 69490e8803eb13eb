/*
 * Checks that Gson maps a basket's snake_case JSON, with amounts in cents, onto
 * CreateBasketResponse's Float totals, including the totals inside each shipment.
 */
package com.elvatix.torrid.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class CreateBasketResponseTest {

    @Test
    fun basketAndShipmentTotalsWithCentsParse() {
        val json = """{"basket_id":"b1","product_total":29.9,"tax_total":2.47,"order_total":40.32,
            "shipments":[{"shipment_id":"me","product_total":29.9,"shipping_total":7.95,"tax_total":2.47}]}"""
        val basket = Gson().fromJson(json, CreateBasketResponse::class.java)
        // Both sides are boxed Floats, so the parsed 40.32 must round to exactly the same Float as
        // the literal.
        assertEquals(40.32f, basket.orderTotal)
        assertEquals(7.95f, basket.shipments!![0].shippingTotal)
    }
}
