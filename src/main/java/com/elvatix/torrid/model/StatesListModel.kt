/*
 * Holds four separate lists of StateUS entries: stateUS, stateCA, stateUSCA and state.
 */
package com.elvatix.torrid.model

import java.util.ArrayList

data class StatesListModel(
    val stateUS: ArrayList<StateUS>,
    val stateCA: ArrayList<StateUS>,
    val stateUSCA: ArrayList<StateUS>,
    val state: ArrayList<StateUS>
)
