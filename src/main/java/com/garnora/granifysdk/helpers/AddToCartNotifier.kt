/*
 * Holds a single process-wide Notifier instance whose payloads may be of any type.
 */
package com.garnora.granifysdk.helpers

internal object AddToCartNotifier : Notifier<Any>()
