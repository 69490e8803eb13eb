/*
 * Turns the three widget-supplied JSON layout strings into one WidgetDefinedSliderLayoutSet, or
 * null. Each string is parsed on its own, and a JSONException, whether from malformed text or a
 * missing required field such as width, is logged and yields null. The set is all-or-nothing:
 * parsing runs portrait, then landscape, then tablet, and stops at the first failure, so the later
 * strings are never parsed.
 */
package com.garnora.granifysdk.campaigns.slider.widgetDefinedSliderLayout

import android.content.Context
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import org.json.JSONException
import org.json.JSONObject

internal class WidgetDefinedLayoutParser {
    companion object {
        /**
         * Only JSONException is caught here; any other exception from the deserializer passes to
         * the caller.
         */
        private fun parseLayoutString(layoutJson: String, context: Context): WidgetDefinedSliderLayout? {
            return try {
                val jsonObject = JSONObject(layoutJson)
                WidgetDefinedSliderLayout.WidgetDefinedSliderLayoutDeserializer(context).toModel(jsonObject)
            } catch (e: JSONException) {
                Logger.write("Unable to parse widget-defined layout. Invalid layout JSON provided by widget.", Level.ERROR)
                null
            }
        }

        fun parseLayoutStrings(portraitString: String,
                               landscapeString: String,
                               tabletString: String,
                               context: Context): WidgetDefinedSliderLayoutSet? {

            val portraitLayout = parseLayoutString(portraitString, context) ?: return null
            val landscapeLayout = parseLayoutString(landscapeString, context) ?: return null
            val tabletLayout = parseLayoutString(tabletString, context) ?: return null

            return WidgetDefinedSliderLayoutSet(portraitLayout, landscapeLayout, tabletLayout)
        }
    }
}
