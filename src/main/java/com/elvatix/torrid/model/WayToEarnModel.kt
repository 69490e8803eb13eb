package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * img holds an Int, which is read as a resource id when displayed.
 */
@StabilityInferred(parameters = 0)
data class WayToEarnModel(
    var img:Int,
    var title:String,
    var description:String)
