/*
 * Orders BopisItemsModel items by ascending cFromStoreId; compareValues sorts any null ids first.
 */
package checkout

import com.elvatix.torrid.model.BopisItemsModel

class StoreIdComparator2 : Comparator<BopisItemsModel> {
    override fun compare(o1: BopisItemsModel, o2: BopisItemsModel): Int {
        return compareValues(o1.cFromStoreId, o2.cFromStoreId);
    }
}
