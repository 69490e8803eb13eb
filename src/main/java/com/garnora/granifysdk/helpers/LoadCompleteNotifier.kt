/*
 * Holds another process-wide Notifier instance, also typed to String payloads.
 */
package com.garnora.granifysdk.helpers

internal object LoadCompleteNotifier : Notifier<String>()
