package checkout

import com.elvatix.torrid.model.BopisItemsModel
import iz.b_2

/**
 * Orders BOPIS items by their cFromStoreId values via b_2.d, so items from the same store sort
 * together.
 */
class BopisStoreIdComparator : Comparator<BopisItemsModel> {

   override fun compare(bopisItemOne: BopisItemsModel, bopisItemTwo: BopisItemsModel): Int {
       return  b_2.d(
           bopisItemOne.cFromStoreId,
           bopisItemTwo.cFromStoreId
       )
   }
}
