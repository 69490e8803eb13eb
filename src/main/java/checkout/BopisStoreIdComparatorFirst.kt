/*
 * Orders BopisItemsModel entries by cFromStoreId ascending, with compareValues placing null ids
 * before non-null ones.
 */
package checkout

import com.elvatix.torrid.model.BopisItemsModel

class BopisStoreIdComparatorFirst : Comparator<BopisItemsModel> {
    override fun compare(first: BopisItemsModel, second: BopisItemsModel): Int =
        compareValues(first.cFromStoreId, second.cFromStoreId)
}
