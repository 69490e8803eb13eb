/*
 * Writes one cart row to the cart database: one order row in contactcartorder, then one row per
 * item in contactordercartitems, linked through ORDER_ID. The inserts and the onDone call run on
 * whatever dispatcher the caller uses, with no switch to Main.
 */
package app.cart

import android.content.ContentValues
import app.contacts.ContactOrderRepository
import app.mapper.CartItemMapper
import app.order.CartRow
import app.properties.PropertiesConverter

/**
 * Inserts a single [CartRow] (order + items) into the cart database of [dbProvider].
 *
 * No-op when the cart database is `null`.
 */
suspend fun insertCartOrder(dbProvider: ContactOrderRepository, cartRow: CartRow, onDone: (() -> Unit)?) {

    // When cartDatabase is null, nothing is written and onDone is not called.
    dbProvider.cartDatabase?.let {
        val contentValues = ContentValues()
        val order = cartRow.order

        // "contactCart" setup
        cartRow.marketingCloudUserId?.let { contentValues.put("MC_ID", it) }
        // The marketing cloud fields are put only when non-null, so missing values leave those
        // columns out of the insert.
        cartRow.marketingCloudTapTime?.let {  contentValues.put("MC_TAP_TIME", it) }

        // "cartOrder" setup
        contentValues.put("ORDER_ID", order.orderId)
        contentValues.put("STATUS", order.status)
        contentValues.put("STORE_ID", order.storeId)
        contentValues.put("CUSTOMER_ID", order.customerId)
        contentValues.put("PURCHASE_DATE", order.purchaseDate)
        contentValues.put("SHIPPING_NAME", order.shipping.name)
        contentValues.put("SHIPPING_ADDRESS", order.shipping.address)
        contentValues.put("SHIPPING_CITY", order.shipping.city)
        contentValues.put("SHIPPING_STATE", order.shipping.state)
        contentValues.put("SHIPPING_POSTAL_CODE", order.shipping.postalCode)
        contentValues.put("SHIPPING_COUNTRY", order.shipping.country)
        contentValues.put("BILLING_NAME", order.billing.name)
        contentValues.put("BILLING_ADDRESS", order.billing.address)
        contentValues.put("BILLING_CITY", order.billing.city)
        contentValues.put("BILLING_STATE", order.billing.state)
        contentValues.put("BILLING_POSTAL_CODE", order.billing.postalCode)
        contentValues.put("BILLING_COUNTRY", order.billing.country)
        order.tax?.let { tax-> contentValues.put("TAX", tax) }
        order.shippingAndHandling?.let { contentValues.put("SHIPPING_AND_HANDLING", it) }
        // Properties are stored as the string form of the serialized value, which queryCartOrders
        // reads back through PropertiesConverter.getProperties.
        order.properties?.let { properties-> contentValues.put("PROPERTIES", PropertiesConverter.serialize(properties).toString()) }

        // The order row goes in before its items, and the returned row id is not used.
        it.writableDatabase.insert("contactcartorder", null, contentValues)

        // "cartItem" setup
        order.items.forEach { item ->
            val cartItemsContentValues = CartItemMapper.toContentValues(item).apply {
                // ORDER_ID is put after the mapper's values, so it overrides any ORDER_ID the
                // mapper set and ties the item to this order for the query's join.
                put("ORDER_ID", order.orderId)
            }
            it.writableDatabase.insert("contactordercartitems", null, cartItemsContentValues)
        }

        onDone?.invoke()

    }
}
