/*
 * Holds optional callbacks for context clicks, anchor item clicks and views, and outfit clicks,
 * call-to-action clicks and views. Each one defaults to null, so callers set only the events they
 * handle.
 */
package com.melrifen.ui.model

import com.melrifen.styliticsdata.model.styledforyou.StyledForYouContextItem

data class StyledForYouListener(
    val onContextClick: ((
        /** Context title */
        contextTitle: String,

        /** List of Context Items */
        contetxItems: List<StyledForYouContextItem>
    ) -> Unit)? = null,
    val onAnchorItemClick: ((contextItemInfo: ContextItemInfo) -> Unit)? = null,
    val onAnchorItemView: ((contextItemInfo: ContextItemInfo) -> Unit)? = null,
    val onOutfitClick: ((outfit: OutfitBundleInfo) -> Unit)? = null,
    val onOutfitClickCTA: ((marketLocale: OutfitBundleInfo) -> Unit)? = null,
    val onOutfitView: ((OutfitBundleInfo) -> Unit)? = null
)
