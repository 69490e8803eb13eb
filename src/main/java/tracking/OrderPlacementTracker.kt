package tracking

import com.elvatix.torrid.model.OrderPlacedUpdatedModel
import com.elvatix.torrid.model.ProductItemsAddItem
import org.json.JSONObject

/** Helpers for the tracking data the app hands between screens. */
object OrderPlacementTracker {

    /** The bag's items as the product page last saw them after an add. */
    var cartItems: List<ProductItemsAddItem> = emptyList()
        private set

    fun updateCartItems(items: List<ProductItemsAddItem>) {
        cartItems = ArrayList(items)
    }

    /** A placed order empties the bag, so the items kept from the last add are dropped. */
    fun trackOrderPlaced(order: OrderPlacedUpdatedModel?) {
        if (order?.createPlaceOrderResponse?.orderNo != null) cartItems = emptyList()
    }

    /** The top-level keys of a JSON object with their values as text, e.g. an inbox message's preview data. */
    fun jsonToMap(json: String): Map<String, String> {
        val jsonObject = JSONObject(json)
        return jsonObject.keys().asSequence().associateWith { jsonObject.optString(it) }
    }
}
