/*
 * Shared notifier typed Any, so any non-null value can signal.
 */
package com.garnora.granifysdk.helpers

internal object ShowCartNotifier : Notifier<Any>()
