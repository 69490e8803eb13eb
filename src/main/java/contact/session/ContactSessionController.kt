/*
 * Implements the contact session contract by wrapping each request and its callback in an action
 * object, with this controller passed in, and handing that action to the inherited launch.
 */
package contact.session

import repository.BaseRepository
import contact.request.UnsetContactRequest
import contact.action.ClearContactAction
import contact.action.LogoutCachedContactAction
import contact.action.UnsetContactAction

internal class ContactSessionController : BaseRepository(), ContactSessionContract {

    override fun clearContact(function: () -> Unit) {
        launch(action = ClearContactAction(this, function))
    }

    override fun unsetContact(
        unsetContactRequest: UnsetContactRequest,
        function: () -> Unit
    ) {
        launch(action = UnsetContactAction(this, unsetContactRequest, function))
    }

    /**
     * This listener receives a Throwable, unlike the other two callbacks.
     */
    override fun logoutCachedContact(onCachedContactLogoutListener: (Throwable) -> Unit) {
        launch(action = LogoutCachedContactAction(this, onCachedContactLogoutListener))
    }
}
