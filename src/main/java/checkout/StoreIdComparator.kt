/*
 * Orders BopisItemsModel items by cFromStoreId using natural string order, and null store ids sort
 * before all non-null ids.
 */
package checkout

import com.elvatix.torrid.model.BopisItemsModel

class StoreIdComparator : Comparator<BopisItemsModel> {
    override fun compare(o1: BopisItemsModel, o2: BopisItemsModel): Int {
        val cFromStoreId: String? = o1.cFromStoreId
        val cFromStoreId2: String? = o2.cFromStoreId
        return compareValues(cFromStoreId, cFromStoreId2)
    }
}
