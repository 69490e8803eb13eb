/*
 * Wraps a non-null list of country-to-continent code pairs for one model object.
 */
package com.elvatix.torrid.model

import java.util.ArrayList

data class ContinentListModel(
    val continentList: ArrayList<ContinentModel>
)
