/*
 * Pairs a grid configuration with an optional listener; gridConfig can be reassigned later.
 */
package com.melrifen.ui.model

import com.melrifen.ui.utils.GridListener

data class GridInfo constructor(
    var gridConfig: GridConfig = GridConfig(),
    val gridListener: GridListener? = null
)
