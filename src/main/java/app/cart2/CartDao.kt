package app.cart2

import com.elvatix.torrid.model.ProductItemsAddItem

/** The guest bag's table, cart_products, as Room would declare it; [CartProductDao] implements it. */
interface CartDao {
    fun deleteByItemId(itemId: String?)
    fun insertAll(cartProducts: List<ProductItemsAddItem>)
    fun getAll(): List<ProductItemsAddItem>
    fun deleteAll()
}
