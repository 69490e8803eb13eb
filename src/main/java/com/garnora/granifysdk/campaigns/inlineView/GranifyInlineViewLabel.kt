package com.garnora.granifysdk.campaigns.inlineView

import com.garnora.granifysdk.serializers.Deserializer
import org.json.JSONObject

/**
 * Names a GranifyInlineView by a set of key/value pairs (for example page and slot). A label the
 * campaign asks for matches a view's label when the view's label holds every pair it names.
 */
data class GranifyInlineViewLabel(val values: Map<String, String>) {
    fun matches(label: GranifyInlineViewLabel): Boolean =
        values.all { (key, value) -> label.values[key] == value }

    override fun toString(): String = JSONObject(values).toString()

    internal class GranifyInlineViewLabelDeserializer : Deserializer<GranifyInlineViewLabel> {
        override fun toModel(json: JSONObject): GranifyInlineViewLabel =
            GranifyInlineViewLabel(json.keys().asSequence().associateWith { json.get(it).toString() })
    }
}
