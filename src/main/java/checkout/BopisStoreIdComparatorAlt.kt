package checkout

import com.elvatix.torrid.model.BopisItemsModel
import iz.b_2

/**
 * Orders items by cFromStoreId through b_2.d, the same ordering as BopisStoreIdComparator.
 */
class BopisStoreIdComparatorAlt : Comparator<BopisItemsModel> {
    override fun compare(o1: BopisItemsModel, o2: BopisItemsModel): Int {
        return b_2.d(o1.cFromStoreId, o2.cFromStoreId)
    }
}
