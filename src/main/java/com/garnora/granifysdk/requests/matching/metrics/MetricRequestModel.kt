/*
 * Holds the continuous and session metrics to send, plus site, child-site and shopper identifiers
 * copied from state at construction, and turns itself into a JSONObject through its custom
 * serializer.
 */
package com.garnora.granifysdk.requests.matching.metrics

import com.garnora.granifysdk.metrics.Metric
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.requests.RequestEncoder
import com.garnora.granifysdk.requests.matching.metrics.serializers.MetricRequestModelSerializer
import com.garnora.granifysdk.state.State
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import org.json.JSONObject

@Serializable(with = MetricRequestModelSerializer::class)
internal class MetricRequestModel(private val state: State, val continuousMetrics: Collection<Metric>, val sessionMetrics: Collection<Metric>) {
    lateinit var siteId: SiteIdentifier
    var childSiteId: SiteIdentifier? = null
    lateinit var uuid: String

    init {
        state.runSynced {
            // Inside runSynced the bare siteId and childSiteId resolve to the synced scope's
            // values, so the qualifier is needed to assign this model's fields.
            this@MetricRequestModel.siteId = siteId
            this@MetricRequestModel.childSiteId = childSiteId
            uuid = shopper.uuid
        }
    }

    fun toJSONObject(): JSONObject {
        val encoder = RequestEncoder()
        // Encodes to a JSON string with MetricRequestModelSerializer, then parses that string into
        // an org.json object.
        val jsonElement = encoder.format.encodeToString(this)
        return JSONObject(jsonElement)
    }
}
