package checkout

import com.elvatix.torrid.model.CheckInventory

/**
 * Receives the store inventory that an inventory check found: the items of a check from the
 * product page, or the pick-up items of the order under review.
 */
interface CartActionListener {
    fun setInventoryItems(inventoryItems: ArrayList<CheckInventory>) {}

    fun setBopisInventory(inventory: ArrayList<CheckInventory>?) {}
}
