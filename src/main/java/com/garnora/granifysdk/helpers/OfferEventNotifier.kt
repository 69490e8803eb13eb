/*
 * Shared notifier that broadcasts OfferEventInfo payloads to subscribed observers.
 */
package com.garnora.granifysdk.helpers

import com.garnora.granifysdk.models.OfferEventInfo

internal object OfferEventNotifier : Notifier<OfferEventInfo>()
