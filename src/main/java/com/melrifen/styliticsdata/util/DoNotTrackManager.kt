/*
 * Reads and saves the do-not-track boolean in shared preferences under one fixed key.
 */
package com.melrifen.styliticsdata.util

object DoNotTrackManager {

    fun isDoNotTrackEnabled() = SharedPrefUtil.getBooleanFromPrefs(key = "melrifen.doNotTrack")

    fun saveDoNotTrack(value: Boolean) = SharedPrefUtil.saveToPrefs(key = "melrifen.doNotTrack", value = value)

}
