/*
 * Wraps a nullable EpRewards list so it can be passed through Android Parcels.
 */
package com.elvatix.torrid.model

import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
data class EpRewardsObj(
    var epRewards: ArrayList<EpRewards>?
) :
    Parcelable
