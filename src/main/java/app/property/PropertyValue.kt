/*
 * Models a property as one of five typed cases, each exposing its payload as value and passing
 * that same object up as rawValue.
 */
package app.property

import org.json.JSONArray
import org.json.JSONObject

sealed class PropertyValue(val rawValue: Any) {
  abstract val value: Any

  data class StringProperty(override val value: String) : PropertyValue(value)
  data class BooleanProperty(override val value: Boolean) : PropertyValue(value)
  data class JSONArrayProperty(override val value: JSONArray) : PropertyValue(value)
  data class JSONObjectProperty(override val value: JSONObject) : PropertyValue(value)
  data class NumericProperty(override val value: Double) : PropertyValue(value) {
    /**
     * Int is widened to Double, so NumericProperty(3) equals NumericProperty(3.0).
     */
    constructor(value: Int) : this(value.toDouble())
  }
}
