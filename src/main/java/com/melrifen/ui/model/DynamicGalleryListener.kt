package com.melrifen.ui.model

import com.melrifen.styliticsdata.model.OutfitBundle

/**
 * A carrier of optional callback functions which can be received in Dynamic Galleries.
 */
data class DynamicGalleryListener(
    val onView: ((OutfitBundle) -> Unit)? = null,
    val onClick: ((OutfitBundle) -> Unit)? = null
)
