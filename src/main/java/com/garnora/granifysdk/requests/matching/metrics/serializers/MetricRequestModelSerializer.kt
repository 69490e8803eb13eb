/*
 * Turns a MetricRequestModel into the MetricRequest JSON shape. It copies the model into a
 * serializable surrogate and lets the surrogate's generated serializer write it. The descriptor is
 * taken from that same surrogate, so the shape it declares matches what serialize writes.
 */
package com.garnora.granifysdk.requests.matching.metrics.serializers

import com.garnora.granifysdk.metrics.Metric
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.requests.matching.metrics.MetricRequestModel
import com.garnora.granifysdk.serializers.SerializerOnly
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a metrics request: whose counts they are and the counts themselves.
 */
internal object MetricRequestModelSerializer : SerializerOnly<MetricRequestModel> {
    override val descriptor: SerialDescriptor = MetricRequestSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: MetricRequestModel) {
        // Both metric collections are copied into lists with toList, so whatever Iterable the
        // model holds is written as an ordered array under continuous and session.
        val surrogate = MetricRequestSurrogate(
            siteId = value.siteId,
            childSiteId = value.childSiteId,
            uuid = value.uuid,
            continuous = value.continuousMetrics.toList(),
            session = value.sessionMetrics.toList()
        )
        encoder.encodeSerializableValue(MetricRequestSurrogate.serializer(), surrogate)
    }

    @Serializable
    @SerialName("MetricRequest")
    data class MetricRequestSurrogate(
        @SerialName("site_id") val siteId: SiteIdentifier,
        @SerialName("csid") val childSiteId: SiteIdentifier? = null,
        val uuid: String,
        val continuous: List<Metric>,
        val session: List<Metric>
    )
}
