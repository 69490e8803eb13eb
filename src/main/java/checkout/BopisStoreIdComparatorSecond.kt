/*
 * Gives the same ascending cFromStoreId order as BopisStoreIdComparatorFirst, so either sorts a
 * list identically.
 */
package checkout

import com.elvatix.torrid.model.BopisItemsModel

class BopisStoreIdComparatorSecond : Comparator<BopisItemsModel> {
    override fun compare(a: BopisItemsModel, b: BopisItemsModel): Int =
        compareValues(a.cFromStoreId, b.cFromStoreId)
}
