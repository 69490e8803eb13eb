/*
 * Turns a site's custom-values JSON object into a SiteCustomValues holder. The deserializer's
 * toModel hands each key to its own private parser and passes the results, in order, to the
 * constructor. Parsers share no state, so they can run in any order. Each one handles missing or
 * malformed input by returning null, an empty list or default objects. It logs through Logger the
 * values it has to drop. Enum-valued strings are matched without regard to case.
 */
package com.garnora.granifysdk.requests.granify.config

import com.garnora.granifysdk.campaigns.slider.SafeAreaOffsets
import com.garnora.granifysdk.campaigns.slider.sliderPositions.MinimumSize
import com.garnora.granifysdk.campaigns.slider.sliderPositions.MinimumSizes
import com.garnora.granifysdk.config.CloseButtonStyle
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.serializers.Deserializer
import java.math.BigDecimal
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Nullable fields mean the key was absent or unusable. When toModel builds the object,
 * disabledFeatures and safeAreaOffsets are empty lists rather than null, and minSliderSize always
 * holds a value.
 */
internal class SiteCustomValues(
  val closeButtonStyle: CloseButtonStyle?,
  val httpLogLevel: Level?,
  val consoleLogLevel: Level?,
  val disabledFeatures: ArrayList<DisabledFeature>,
  val minSliderSize: MinimumSizes?,
  val simpleMatchingGroups: Boolean?,
  val clearRestrictedOnTPV: Boolean?,
  val sliderShowCooldownIntervals: ArrayList<Int>?,
  val inlineAnimationDuration: Long?,
  val resetProductOnDupTPV: Boolean?,
  val allowDuplicatePageViewCalls: Boolean?,
  val pageScrapeOnResponseIntervals: ArrayList<Int>?,
  val safeAreaOffsets: ArrayList<SafeAreaOffsets>
) {

  class SiteCustomValuesDeserializer : Deserializer<SiteCustomValues> {
    override fun toModel(json: JSONObject): SiteCustomValues {
      val closeButtonStyle = this.parseButtonStyle(this.getOptionalVal(json, "closeButtonStyle") as? String)
      // The JSON key "logLevel" feeds the HTTP log level, while "consoleLogLevel" feeds the
      // console level.
      val httpLogLevel = this.parseLogLevel(this.getOptionalVal(json, "logLevel") as? String)
      val consoleLogLevel = this.parseLogLevel(this.getOptionalVal(json, "consoleLogLevel") as? String)
      val disabledFeatures = this.parseDisabledFeatures(json.optJSONArray("disabledFeatures"))
      val minSliderSize = this.parseMinSliderSize(json.optJSONObject("minWidgetSize"))
      val simpleMatchingGroups = this.parseSimpleMatchingGroups(json)
      val clearRestrictedOnTPV = this.parseClearRestrictedOnTPV(json)
      val cooldownIntervals = this.parseCooldownIntervals(json)
      val inlineAnimationDuration = this.parseInlineAnimationDuration(json)
      val resetProductOnDupTPV = this.parseResetProductOnDupTPV(json)
      val allowDuplicatePageViewCalls = this.parseAllowDuplicatePageViewCalls(json)
      val pageScrapeOnResponseIntervals = this.parsePageScrapeOnResponseIntervals(json.optJSONArray("pageScrapeOnResponseIntervals"))
      val safeAreaOffsets = this.parseSafeAreaOffsets(json)

      // The arguments are positional, so their order must match the constructor's parameter list
      // exactly.
      return SiteCustomValues(
        closeButtonStyle,
        httpLogLevel,
        consoleLogLevel,
        disabledFeatures,
        minSliderSize,
        simpleMatchingGroups,
        clearRestrictedOnTPV,
        cooldownIntervals,
        inlineAnimationDuration,
        resetProductOnDupTPV,
        allowDuplicatePageViewCalls,
        pageScrapeOnResponseIntervals,
        safeAreaOffsets
      )
    }

    private fun parseButtonStyle(input: String?): CloseButtonStyle? {
      if (input == null) return null

      // Compares the enum's identifier, not its name, after lowercasing both sides with
      // Locale.ROOT. An unknown string gives null after a warning, so the caller's default style
      // applies.
      val match: CloseButtonStyle? = CloseButtonStyle.values().find {
        it.identifier.lowercase(Locale.ROOT) == input.lowercase(Locale.ROOT)
      }

      if (match == null) {
        Logger.write("Unrecognized close button style \"$input\"; falling back to default style", Level.WARN)
      }

      return match
    }

    private fun parseLogLevel(input: String?): Level? {
      if (input == null) return null

      // Matches against the enum constant name, so "warn" or "Warn" both give Level.WARN.
      val match: Level? = Level.values().find { it.name.lowercase(Locale.ROOT) == input.lowercase(Locale.ROOT) }

      if (match == null) {
        Logger.write("Unrecognized log level \"$input\"; falling back to default log level", Level.WARN)
      }

      return match
    }

    /**
     * Each array element is handled in its own try block, so one bad entry is skipped without
     * losing the others. Duplicates are not removed: a name listed twice is added twice.
     */
    private fun parseDisabledFeatures(array: JSONArray?): ArrayList<DisabledFeature> {
      val disabledFeatures: MutableList<DisabledFeature> = mutableListOf()

      array?.let {
        (0 until it.length()).forEach { i ->
          try {
            val disabledFeature = it.getString(i)

            val match: DisabledFeature? = DisabledFeature.values().find {
              it.name.lowercase(Locale.ROOT) == disabledFeature.lowercase(Locale.ROOT)
            }

            if (match == null) {
              Logger.write("Unrecognized disabled feature \"$disabledFeature\"; value will be ignored.", Level.WARN)
            }

            match?.let { matchedFeature ->
              disabledFeatures.add(matchedFeature)
            }
          } catch (e: Exception) {
            Logger.write("Non-String value detected in disabledFeatures. Unable to parse, value will be ignored", Level.WARN)
          }
        }
      }

      // Copies the collected list into the ArrayList type the model field expects.
      return ArrayList(disabledFeatures)
    }

    /**
     * Only elements that are already Int survive the cast. For [30, "x", 2.5, 60] the result is
     * [30, 60], with one warning for each skipped element. A missing array gives an empty list
     * rather than null.
     */
    private fun parseCooldownIntervals(json: JSONObject) : ArrayList<Int> {
      val cooldownIntervals = json.optJSONArray("sliderShowCooldownIntervals")
      var cooldown = ArrayList<Int>()

      cooldownIntervals?.let {
        (0 until it.length()).forEach { i ->
          try {
            val cooldownInterval = it.get(i) as Int

            cooldown.add(cooldownInterval)
          } catch (e: Exception) {
            Logger.write("Non-Integer value detected in sliderShowCooldownIntervals. Unable to parse, value will be ignored", Level.WARN)
          }
        }
      }

      return cooldown
    }

    private fun parseInlineAnimationDuration(json: JSONObject): Long ? {
      // Accepts only BigDecimal or Int values; any other type gives null. getOptionalVal is called
      // again for the Int check when the BigDecimal cast fails.
      val duration: Float? = (this.getOptionalVal(json, "inlineAnimationDuration") as? BigDecimal)?. toFloat() ?: (this.getOptionalVal(json, "inlineAnimationDuration") as? Int)?. toFloat()

      // Scales by 1000 and truncates toward zero: 0.25 becomes 250 and 2 becomes 2000.
      return duration?.let {
        (it * 1000).toLong()
      }
    }

    private fun parseResetProductOnDupTPV(json: JSONObject): Boolean? {
      return (this.getOptionalVal(json, "resetProductOnDupTPV") as? Boolean)
    }

    private fun parseAllowDuplicatePageViewCalls(json: JSONObject): Boolean? {
      return (this.getOptionalVal(json, "allowDuplicatePageViewCalls") as? Boolean)
    }

    /**
     * Unlike the cooldown parser, a single non-Int element fails the whole list. [1, "a"] gives an
     * empty list and an error log. A missing array gives null.
     */
    private fun parsePageScrapeOnResponseIntervals(json: JSONArray?): ArrayList<Int>? {
      return json?.let {
        try {
          val pageScrapeOnResponseIntervals = arrayListOf<Int>()
          (0 until it.length()).forEach { i ->
            val interval = it.get(i) as Int
            pageScrapeOnResponseIntervals.add(interval)
          }

          pageScrapeOnResponseIntervals
        } catch (e: Exception) {
          Logger.write("CustomValues: Unable to parse list provided for key \"pageScrapeOnResponseIntervals\". Default will be used.", Level.ERROR)
          arrayListOf()
        }
      }
    }

    /**
     * An entry is kept only if it is an object whose "offsets" object has integer left, top, right
     * and bottom. Otherwise the whole entry is dropped and its index is logged.
     */
    private fun parseSafeAreaOffsets(json: JSONObject): ArrayList<SafeAreaOffsets> {
      val safeAreaOffsets = json.optJSONArray("safeAreaOffsets")
      val convertedOffsets = ArrayList<SafeAreaOffsets>()

      // Converts a JSON array to strings element by element. An exception here propagates to the
      // per-entry catch and discards that entry.
      fun jsonArrayToStringArray(array: JSONArray) : ArrayList<String> {
          var stringArray = ArrayList<String>()
          (0 until array.length()).forEach { i ->
              stringArray.add(array.getString(i))
          }
          return stringArray
      }

      safeAreaOffsets?.let {
        (0 until it.length()).forEach { i ->
          try {
            val jsonOffset = it.get(i) as JSONObject
            val jsonRectOffset = jsonOffset.getJSONObject("offsets")

            // Arguments go in left, top, right, bottom order to match the SliderMargins
            // constructor.
            val rectOffset = SliderMargins(
              jsonRectOffset.getInt("left"),
              jsonRectOffset.getInt("top"),
              jsonRectOffset.getInt("right"),
              jsonRectOffset.getInt("bottom")
            )

            // Absent filter arrays stay null rather than empty, so the SafeAreaOffsets consumer
            // can tell "no filter" from "empty filter".
            val orientations = jsonOffset.optJSONArray("orientation")?.let { jsonArrayToStringArray(it) }
            val pageTypes = jsonOffset.optJSONArray("pageType")?.let { jsonArrayToStringArray(it) }
            val deviceTypes = jsonOffset.optJSONArray("deviceType")?.let { jsonArrayToStringArray(it) }

            val safeAreaOffset = SafeAreaOffsets(
              rectOffset,
              orientations,
              pageTypes,
              deviceTypes
            )

            convertedOffsets.add(safeAreaOffset)

          } catch (e: Exception) {
            Logger.write("safeAreaOffset at position $i could not be parsed: $e ", Level.ERROR)
          }
        }
      }

      return convertedOffsets
    }

    private fun parseMinSliderSize(json: JSONObject?): MinimumSizes {
      return json?.let {
        try {
          // minWidth and minHeight are read as strings and converted with toFloat, so "120"
          // becomes 120.0f. A string that isn't a number throws and sends control to the catch.
          val tabletSize = it.optJSONObject("tablet")?.let { size ->
            MinimumSize(
              size.getString("minWidth").toFloat(),
              size.getString("minHeight").toFloat()
            )
          }

          val mobileSize = it.optJSONObject("mobile")?.let { size ->
            MinimumSize(
              size.getString("minWidth").toFloat(),
              size.getString("minHeight").toFloat()
            )
          }

          // This is a non-local return from parseMinSliderSize, so the fallback branch below runs
          // only when the key is absent or the catch yields null. A missing tablet or mobile block
          // falls back to a default MinimumSize for that device alone.
          return MinimumSizes(
            tabletSize ?: MinimumSize(),
            mobileSize ?: MinimumSize()
          )
        } catch (e: Exception) {
          Logger.write("Invalid widget minimum size value detected in minWidgetSize $it. Unable to parse, value will be ignored", Level.WARN)

          null
        }
      } ?: run {
        // This branch also runs after a parse failure, because the catch returns null into the
        // elvis. An invalid value therefore logs both this warning and the one above.
        Logger.write("No widget minimum sizes defined, using default values.", Level.WARN)

        // Always return a MinimumSizes object. If no usable value is provided, fall back to the
        // default values of a MinimumSizes instance.
        return MinimumSizes()
      }
    }

    private fun parseSimpleMatchingGroups(json: JSONObject): Boolean? {
      // Only a JSON boolean is accepted; a string such as "true" fails the cast and gives null.
      return (this.getOptionalVal(json, "simpleMatchingGroups") as? Boolean)
    }

    private fun parseClearRestrictedOnTPV(json: JSONObject): Boolean? {
      // Same rule as the other boolean flags: anything that isn't a JSON boolean gives null.
      return (this.getOptionalVal(json, "clearRestrictedOnTPV") as? Boolean)
    }
  }
}
