/*
 * Sets the shared FlagStore flag to false whenever it is invoked.
 */
package app.inbox.deletion

import app.data.FlagStore

object ClearFlagLambda : () -> Unit {
    override fun invoke() {
        FlagStore.flag().set(false)
    }
}
