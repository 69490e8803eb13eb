/*
 * Reads every cart order with its items by joining the order and item tables on ORDER_ID, then
 * folds the flat result rows back into one CartRow per order. Each cursor row carries one item
 * plus a copy of its order's columns. The first row for an order builds the CartOrder and CartRow,
 * and later rows with the same order id append their item to it. The finished list is handed to
 * consumer on the Main dispatcher, and the cursor is closed afterwards.
 */
package app.cart

import app.collections.CollectionUtils
import app.contacts.ContactOrderRepository
import app.mapper.CartItemMapper
import app.order.Address2
import app.order.CartOrder
import app.order.CartRow
import app.properties.PropertiesConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Queries all cart orders and their items from the cart database of [dbProvider].
 *
 * Results are delivered to [consumer] on the Main dispatcher.
 *
 * No-op when the cart database is `null`.
 */
suspend fun queryCartOrders(dbProvider: ContactOrderRepository, consumer: (List<CartRow>) -> Unit) {
    // A null cartDatabase means consumer is never called.
    dbProvider.cartDatabase?.let {

        // The inner join drops orders that have no item rows. Ordering by the order table's _id
        // returns all rows of the order with _id 1 before any row of _id 2. ORDER_ID is selected
        // from both tables, but the join makes the two values equal, so reading either gives the
        // same id.
        val cartOrderQuery = "SELECT contactcartorder._id, MC_ID, MC_TAP_TIME,contactcartorder.ORDER_ID, STATUS, STORE_ID,CUSTOMER_ID, PURCHASE_DATE, SHIPPING_NAME,SHIPPING_ADDRESS, SHIPPING_CITY, SHIPPING_STATE,SHIPPING_POSTAL_CODE, SHIPPING_COUNTRY, BILLING_NAME,BILLING_ADDRESS, BILLING_CITY, BILLING_STATE,BILLING_POSTAL_CODE, BILLING_COUNTRY, TAX,SHIPPING_AND_HANDLING, contactcartorder.PROPERTIES as orderProperties, PRODUCT_ID,NAME, SKU, CATEGORY,URL, DESCRIPTION, QTY,ITEM_PRICE, SALE_PRICE, TIMESTAMP,ATTR, IMAGES, contactordercartitems.PROPERTIES,contactordercartitems.ORDER_ID FROM contactcartorder INNER JOIN contactordercartitems ON contactcartorder.ORDER_ID = contactordercartitems.ORDER_ID ORDER BY contactcartorder._id ASC"


        val cursor = it.readableDatabase.rawQuery(
            cartOrderQuery,
            null
        )
        // The try opens right after rawQuery, so the finally closes the cursor whether the mapping
        // or the consumer throws.
        try {

        val cartRows: ArrayList<CartRow> = arrayListOf()
        // An empty result skips the loop, and consumer still receives an empty list.
        if (cursor.moveToFirst()) {
            // Column indexes are resolved once, on the first row, and reused for every later row.
            val mcIdColumnIndex = cursor.getColumnIndex("MC_ID")
            val mcIdTapTimeColumnIndex = cursor.getColumnIndex("MC_TAP_TIME")
            val orderIdColumnIndex = cursor.getColumnIndex("ORDER_ID")
            val statusColumnIndex = cursor.getColumnIndex("STATUS")
            val storeIdColumnIndex = cursor.getColumnIndex("STORE_ID")
            val customerIdColumnIndex = cursor.getColumnIndex("CUSTOMER_ID")
            val purchaseDateColumnIndex = cursor.getColumnIndex("PURCHASE_DATE")
            val shippingNameColumnIndex = cursor.getColumnIndex("SHIPPING_NAME")
            val shippingAddressColumnIndex = cursor.getColumnIndex("SHIPPING_ADDRESS")
            val shippingCityColumnIndex = cursor.getColumnIndex("SHIPPING_CITY")
            val shippingStateColumnIndex = cursor.getColumnIndex("SHIPPING_STATE")
            val shippingPostalCodeColumnIndex = cursor.getColumnIndex("SHIPPING_POSTAL_CODE")
            val shippingCountryColumnIndex = cursor.getColumnIndex("SHIPPING_COUNTRY")
            val billingNameColumnIndex = cursor.getColumnIndex("BILLING_NAME")
            val billingAddressColumnIndex = cursor.getColumnIndex("BILLING_ADDRESS")
            val billingCityColumnIndex = cursor.getColumnIndex("BILLING_CITY")
            val billingStateColumnIndex = cursor.getColumnIndex("BILLING_STATE")
            val billingPostalCodeColumnIndex = cursor.getColumnIndex("BILLING_POSTAL_CODE")
            val billingCountryColumnIndex = cursor.getColumnIndex("BILLING_COUNTRY")
            val taxColumnIndex = cursor.getColumnIndex("TAX")
            val shippingAndHandlingColumnIndex = cursor.getColumnIndex("SHIPPING_AND_HANDLING")
            // The order's PROPERTIES column is aliased in the query so it stays apart from the
            // item table's PROPERTIES column.
            val propertiesColumnIndex = cursor.getColumnIndex("orderProperties")
            var orderExist = false
            do {
                // Rows of an already collected order only add their item to it
                for (cartRow in cartRows) {
                    if (cartRow.order.orderId == cursor.getString(orderIdColumnIndex)) {
                        // Items are copied into a new mutable list, this row's item is added, and
                        // the list is assigned back, since order.items is replaced rather than
                        // changed in place.
                        val allItems = cartRow.order.items.toMutableList()
                        allItems.add(CartItemMapper.fromCursor(cursor))
                        cartRow.order.items = allItems
                        orderExist = true
                    }
                    else {
                        orderExist = false
                    }
                }

                if (!orderExist) {
                    // Order-level columns are read only from the first row seen for an order. The
                    // same columns on its later rows are ignored.
                    val order = CartOrder(
                        orderId = cursor.getString(orderIdColumnIndex),
                        status = cursor.getString(statusColumnIndex),
                        storeId = cursor.getString(storeIdColumnIndex),
                        customerId = cursor.getString(customerIdColumnIndex),
                        shipping = Address2(
                            name = cursor.getString(shippingNameColumnIndex),
                            address = cursor.getString(shippingAddressColumnIndex),
                            city = cursor.getString(shippingCityColumnIndex),
                            state = cursor.getString(shippingStateColumnIndex),
                            postalCode = cursor.getString(shippingPostalCodeColumnIndex),
                            country = cursor.getString(shippingCountryColumnIndex)
                        ),
                        billing = Address2(
                            name = cursor.getString(billingNameColumnIndex),
                            address = cursor.getString(billingAddressColumnIndex),
                            city = cursor.getString(billingCityColumnIndex),
                            state = cursor.getString(billingStateColumnIndex),
                            postalCode = cursor.getString(billingPostalCodeColumnIndex),
                            country = cursor.getString(billingCountryColumnIndex)
                        ),
                        items = CollectionUtils.itemsOf(CartItemMapper.fromCursor(cursor))
                    ).withTax(
                        cursor.getDouble(taxColumnIndex)
                    ).withShippingAndHandling(
                        cursor.getDouble(shippingAndHandlingColumnIndex)
                    ).withProperties(
                        PropertiesConverter.getProperties(cursor.getString(propertiesColumnIndex))
                    )
                    order.withPurchaseDate(cursor.getString(purchaseDateColumnIndex))

                    val cartRow = CartRow(
                        "",
                        "",
                        marketingCloudUserId = cursor.getString(mcIdColumnIndex),
                        marketingCloudTapTime = cursor.getString(mcIdTapTimeColumnIndex),
                        order = order
                    )

                    // New orders are appended, so cartRows follows the cursor's _id order.
                    cartRows.add(cartRow)
                }
            } while (cursor.moveToNext())
        }
        // Delivery happens inside the try, before the cursor is closed, and only the consumer call
        // switches to Main.
        withContext(Dispatchers.Main) { consumer(cartRows) }
        } finally {
            cursor.close()
        }
    }
}
