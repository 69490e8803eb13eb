/*
 * Logs, at info level, that an empty set-contact request list cannot be sent.
 */
package app.inapp.actions

import logging.AppLogger

internal object LogEmptyRequestsAction : () -> Unit {
    override fun invoke() {
        AppLogger.info("Cannot send an empty list of set contact requests")
    }
}
