/*
 * Wraps the shared Tracking object in an instance with three track overloads. Each passes its
 * event, subject, index or related items and optional extra data straight through to the matching
 * Tracking.track call.
 */
package com.melrifen.ui.tracking

import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitBundleItem
import com.melrifen.styliticsdata.model.OutfitItem
import com.melrifen.styliticsdata.tracking.engagements.Event

class TrackOutfitItems {
    fun track(event: Event, outfitItem: OutfitItem, index: Int, data: Map<String, Any>? = null) {
        Tracking.track(event, outfitItem, index, data)
    }

    /**
     * Item and attr may be null and are passed on as they are, together with the whole outfit.
     */
    fun track(event: Event, outfit: Outfit, item: OutfitItem?, attr: OutfitItem?, data: Map<String, Any>? = null) {
        Tracking.track(event, outfit, item, attr, data)
    }

    fun track(event: Event, outfitBundleItem: OutfitBundleItem, index: Int, data: Map<String, Any>? = null) {
        Tracking.track(event, outfitBundleItem, index, data)
    }

}
