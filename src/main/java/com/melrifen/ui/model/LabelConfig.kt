/*
 * Holds optional styling for a label; each null field carries no value.
 */
package com.melrifen.ui.model

import com.melrifen.ui.utils.TopLabelPosition

/**
 * Only position has a non-null default, and it is a var, so it can be changed after construction
 * while every other field stays fixed.
 */
data class LabelConfig(
    val fontFamilyAndWeight: Int? = null,
    val fontSize: Float? = null,
    val fontColor: Int? = null,
    val background: Int? = null,
    val paddingVertical: Float? = null,
    val paddingHorizontal: Float? = null,
    val iconAndTitleSpacing: Float? = null,
    val icon: Int? = null,
    val iconColor: Int? = null,
    var position: TopLabelPosition = TopLabelPosition.TOP_RIGHT,
    val animation: Int? = null,
    val backgroundAfterAnimation: Int? = null,
)
