/*
 * Holds the widget, item, account, locale, price-format, instance and abGroup values for one
 * outfit request and its response, all as mutable nullable properties that can be filled in after
 * construction.
 */
package com.melrifen.styliticsdata.model

import com.melrifen.styliticsdata.tracking.engagements.WidgetType
import com.melrifen.styliticsdata.util.WidgetSubtype

/**
 * Every property except pdpItemRemoteId has a null default, so a caller must pass only that one,
 * and may pass null.
 */
data class OutfitReqResTrackingInfo(
    var widgetType: WidgetType? = null,
    var widgetSubtype: WidgetSubtype? = null,
    var itemNumber: String? = null,
    var pdpItemRemoteId: String?,
    var accountId: Int? = null,
    var itemId: Int? = null,
    var isMnmDisabled :Boolean? = null,
    var locale: String? = null,
    var priceRounding : String? = null,
    var priceHideDoubleZeroCents: String? = null,
    var instanceId: String? = null,
    var abGroup: String? = null
)
