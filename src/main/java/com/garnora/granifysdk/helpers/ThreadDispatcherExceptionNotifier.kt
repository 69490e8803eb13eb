/*
 * Shared notifier relaying Exception payloads; the default callback never suppresses publishing.
 */
package com.garnora.granifysdk.helpers

internal object ThreadDispatcherExceptionNotifier : Notifier<Exception>()
