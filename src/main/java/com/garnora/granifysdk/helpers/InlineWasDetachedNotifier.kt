/*
 * Holds a single process-wide Notifier instance whose payloads are Strings.
 */
package com.garnora.granifysdk.helpers

internal object InlineWasDetachedNotifier : Notifier<String>()
