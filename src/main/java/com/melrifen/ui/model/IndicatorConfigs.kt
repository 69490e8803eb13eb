/*
 * Holds styling for a row of indicator dots; colors and dot size default to resource ids, while
 * paddings and the dot count are plain numbers.
 */
package com.melrifen.ui.model

import android.annotation.SuppressLint
import com.melrifen.ui.R

/**
 * Resource ids are stored in plain Int fields, so lint's resource-type checks are suppressed.
 */
@SuppressLint("ResourceType")
data class IndicatorConfigs(
    val unselectedColor: Int = R.color.grid_unselected_dot_color,
    val selectedColor: Int = R.color.grid_selected_dot_color,
    val paddingVertical: Float = 10f,
    val paddingHorizontal: Float = 8f,
    val indicatorCount: Int = 10,
    val indicatorSize: Int = R.dimen.size_8,
)
