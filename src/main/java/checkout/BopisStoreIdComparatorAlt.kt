package checkout

import com.elvatix.torrid.model.BopisItemsModel

/**
 * Orders items by cFromStoreId through compareValues, the same ordering as BopisStoreIdComparator.
 */
class BopisStoreIdComparatorAlt : Comparator<BopisItemsModel> {
    override fun compare(o1: BopisItemsModel, o2: BopisItemsModel): Int {
        return compareValues(o1.cFromStoreId, o2.cFromStoreId)
    }
}
