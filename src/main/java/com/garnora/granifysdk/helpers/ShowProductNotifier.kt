/*
 * Shared notifier carrying ShowProductHandler.ResultParams payloads to subscribers through
 * LiveData.
 */
package com.garnora.granifysdk.helpers

import com.garnora.granifysdk.campaigns.calltoaction.ShowProductHandler

internal object ShowProductNotifier : Notifier<ShowProductHandler.ResultParams>()
