package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred
import java.util.ArrayList

/**
 * The list is not nullable, so a model always carries a list, which may be empty.
 */
@StabilityInferred(parameters = 0)
data class ContinentListModel(
    val continentList: ArrayList<ContinentModel>
)
