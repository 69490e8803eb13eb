/*
 * Builds the outfit-level part of an engagement's tracking data from either an Outfit or an
 * OutfitBundle at a given position. The Outfit constructor carries sort label, boost and version.
 * The bundle constructor carries context type and, for Shop the Set, the bundle id as a context
 * item. trackingData emits only non-null values.
 */
package com.melrifen.styliticsdata.model.engagements

import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.tracking.engagements.Event
import com.melrifen.styliticsdata.tracking.engagements.ItemImageType

class OutfitTrackingInfo {
    private val id: Int?
    private val sortLabel: String?
    private val relativeBoost: String?
    private val versionId: Int?
    private val position: Int
    private val contextType: String?
    private val contextItemIds: Int?
    private val itemImageType: String?

    constructor(
        event: Event,
        outfit: Outfit,
        position: Int
    ) {
        id = outfit.id
        sortLabel = outfit.label
        relativeBoost = outfit.relativeBoost
        versionId = outfit.versionId
        this.position = position
        contextType = null
        contextItemIds = null
        // The image type is recorded only for VIEW events, and other events omit item_image_type.
        itemImageType = if (event == Event.VIEW) ItemImageType.LAYDOWN.value else null
    }

    constructor(
        event: Event,
        outfitBundle: OutfitBundle,
        position: Int,
        isShopTheSet: Boolean = false
    ) {
        id = outfitBundle.id
        sortLabel = null
        relativeBoost = null
        versionId = null
        this.position = position
        contextType = outfitBundle.contextType?.value
        // In Shop the Set the bundle's own id doubles as the context item, e.g. bundle 42 yields
        // outfit_id 42 and context_item_ids [42].
        contextItemIds = if (isShopTheSet) outfitBundle.id else null
        itemImageType = if (event == Event.VIEW) ItemImageType.LAYDOWN.value else null
    }

    fun trackingData(): Map<String, Any> {
        val data = mutableMapOf<String, Any>()
        id?.let {
            data["outfit_id"] = it
        }
        sortLabel?.let {
            data["sort_label"] = it
        }
        relativeBoost?.let {
            data["relative_boost"] = it
        }
        versionId?.let {
            data["outfit_version_id"] = it
        }
        data["outfit_position"] = position
        contextType?.let {
            data["context_type"] = it
        }
        contextItemIds?.let {
            // A single id is stored but sent as a one-element list.
            data["context_item_ids"] = listOf(it)
        }
        itemImageType?.let {
            data["item_image_type"] = it
        }

        return data
    }
}
