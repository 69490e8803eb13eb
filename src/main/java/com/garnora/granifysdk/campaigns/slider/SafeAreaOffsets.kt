package com.garnora.granifysdk.campaigns.slider

import android.content.res.Configuration
import android.os.Parcelable
import com.garnora.granifysdk.models.DeviceType
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.SliderMargins
import kotlinx.parcelize.Parcelize

/**
 * Extra slider margins, in dp, from the site configuration. They apply where every list that is
 * given names the current orientation ("portrait"/"landscape"), page type and device type; a list
 * left out matches anything.
 */
@Parcelize
class SafeAreaOffsets(
    val sliderMargins: SliderMargins?,
    val orientations: ArrayList<String>?,
    val pageTypes: ArrayList<String>?,
    val deviceTypes: ArrayList<String>?
) : Parcelable {
    fun isValid(orientation: Int?, pageType: PageType?, deviceType: DeviceType?): Boolean {
        val orientationName = when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> "portrait"
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            else -> null
        }
        return matches(orientations, orientationName) &&
            matches(pageTypes, pageType?.description) &&
            matches(deviceTypes, deviceType?.identifier)
    }

    private fun matches(allowed: List<String>?, value: String?): Boolean =
        allowed == null || allowed.any { it.equals(value, ignoreCase = true) }
}
