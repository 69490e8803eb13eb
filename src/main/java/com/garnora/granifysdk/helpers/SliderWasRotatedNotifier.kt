/*
 * Shared notifier that publishes String payloads to all subscribed observers.
 */
package com.garnora.granifysdk.helpers

internal object SliderWasRotatedNotifier : Notifier<String>()
