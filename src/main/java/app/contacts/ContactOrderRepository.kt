/*
 * Each operation wraps its arguments and callback in a lambda object passed to launchInScope, so
 * callers get results only through those callbacks.
 */
package app.contacts

import app.cart.ClearCartTablesLambda
import app.cart.InsertCartOrderLambda
import app.cart.QueryCartOrdersLambda
import app.model.CartRow
import app.repository.BaseRepository

class ContactOrderRepository : BaseRepository(), ContactOrderRepositoryApi {
  /**
   * The listener receives a nullable list of nullable rows, so both levels need null handling.
   */
  override fun fetchCachedQuadeDex(onCashedQuadeDexListener: (List<CartRow?>?) -> Unit) {
    launchInScope(QueryCartOrdersLambda(this, onCashedQuadeDexListener))
  }

    override fun refreshQuadeDex(onDone: (() -> Unit)?) {
    launchInScope(ClearCartTablesLambda(this, onDone))
  }

  override fun submitContactOrder(contactOrderRequest: CartRow, onDone: (() -> Unit)?) {
    launchInScope(InsertCartOrderLambda(this, contactOrderRequest, onDone))
  }
}
