/*
 * Implements each LoyaltyActions call by wrapping its argument, together with this view model, in
 * the matching action object and passing it to the inherited launch.
 */
package loyalty

import a10.ObserveState
import a10.RequestMc
import a10.SendAction
import a10.SendMcId
import ee.BaseRepository

class LoyaltyViewModel : BaseRepository(), LoyaltyActions{
    override fun sendMcId(mcID: String) {
    launch(SendMcId(this,mcID))
    }
    override fun sendAction(function: () -> Unit) {
    launch(SendAction(this,function))
    }

    override fun requestMc(mcID: String) {
    launch(RequestMc(this,mcID))
    }

    override fun observeState(function:  (Any?) -> Unit) {

    launch(ObserveState(this,function))
}
}
