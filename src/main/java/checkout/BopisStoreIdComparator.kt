package checkout

import com.elvatix.torrid.model.BopisItemsModel

/**
 * Orders BOPIS items by their cFromStoreId values via compareValues, so items from the same store sort
 * together.
 */
class BopisStoreIdComparator : Comparator<BopisItemsModel> {

   override fun compare(bopisItemOne: BopisItemsModel, bopisItemTwo: BopisItemsModel): Int {
       return  compareValues(
           bopisItemOne.cFromStoreId,
           bopisItemTwo.cFromStoreId
       )
   }
}
