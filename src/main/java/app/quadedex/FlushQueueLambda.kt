/*
 * When invoked, asks the manager's security use case to update the JWT. SendWithoutJwtLambda uses
 * it as its post action.
 */
package app.quadedex

import contactordersync.ContactOrderManager

class FlushQueueLambda(private val outer: ContactOrderManager) : () -> Unit {
    override fun invoke() {
        outer.sdkSecurityUseCase.updateJwt()
    }
}
