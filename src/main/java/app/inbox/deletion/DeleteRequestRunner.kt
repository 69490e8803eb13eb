/*
 * Builds a ConditionalStep and runs it. Its predicate checks that the contact is non-null, its ok
 * step asks the manager to prepare a delete request with the retry count, and its extra step is
 * ClearFlagLambda.
 */
package app.inbox.deletion

import app.contact.ContactIdentity
import app.inbox2.DeleteInboxMessageUseCase
import app.session.ConditionalStep

class DeleteRequestRunner(
    private val manager: DeleteInboxMessageUseCase,
) : (ContactIdentity?, Int) -> Unit {

    override fun invoke(contact: ContactIdentity?, retryCount: Int) {
        ConditionalStep(
            predicate = { contact != null },
            ok = { manager.prepareDeleteRequest(contact, retryCount) },
            extra = ClearFlagLambda,
        ).run()
    }
}
