/*
 * Shared notifier of String payloads using the default, always-enabled callback.
 */
package com.garnora.granifysdk.helpers

internal object ViewClosedNotifier : Notifier<String>()
