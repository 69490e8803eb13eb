/*
 * Acts on country codes emitted by a flow. emit forwards each value to collectCountry, which posts
 * showHomepage to the main looper after 10 ms; showHomepage navigates to the Homepage screen for
 * any non-US code.
 */
package com.elvatix.torrid.MyApplication

import android.os.Handler
import android.os.Looper
import com.elvatix.torrid.utils.GlobalFunctions
import kotlinx.coroutines.flow.FlowCollector

object CountryCollector : FlowCollector<String?> {
    fun showHomepage(countryCode: String) {

        // Empty codes are ignored here, and null values never arrive, since they are dropped by
        // value?.let.
        if (countryCode.isEmpty()) {
            return
        }
        if (countryCode != "US") {

            //Local homepage
            GlobalFunctions.navigateToScreen(MyApplication.appContext, "Homepage")

        }
    }

    suspend fun collectCountry(value: String?) {
        // A null killSwitchModel makes this expression null, which is not false, so nothing is
        // scheduled.
        if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == false) {
            value?.let {
                // Handle the country on the main thread after a short delay
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        showHomepage(it)
                    }, 10
                )
            }
        }
    }

    override suspend fun emit(value: String?) {
        return collectCountry(value)
    }
}
