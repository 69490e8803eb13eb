/*
 * Serializes a match request by copying the model into a flat surrogate and encoding that with the
 * surrogate's generated serializer. The surrogate's SerialNames set the wire field names,
 * including short ones such as s, mg, ssd and ssid. Times go in as the Long from their time
 * property, and the matching group as its group id. Every other value passes through as it is.
 */
package com.garnora.granifysdk.requests.matching.match.serializers

import com.garnora.granifysdk.featureTracking.TouchStatistics
import com.garnora.granifysdk.models.Cart
import com.garnora.granifysdk.models.ShopperId
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.models.SiteStateData
import com.garnora.granifysdk.models.WishList
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel
import com.garnora.granifysdk.serializers.SerializerOnly
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a /match request. Unset values are left out of the body.
 */
internal object MatchRequestModelSerializer : SerializerOnly<MatchRequestModel> {
    /**
     * The descriptor is the surrogate's, so the format sees the same shape that serialize writes.
     */
    override val descriptor: SerialDescriptor = MatchRequestSurrogate.serializer().descriptor

    /**
     * Only encoding is supported; the SerializerOnly base provides no way to read a request back.
     */
    override fun serialize(encoder: Encoder, value: MatchRequestModel) {
        // Each model field sent must be copied here. A field added to the model but not here never
        // reaches the body.
        val surrogate = MatchRequestSurrogate(
            siteId = value.siteId,
            childSiteId = value.childSiteId,
            uuid = value.uuid,
            protocolVersion = value.protocolVersion,
            codeVersion = value.codeVersion,
            startTime = value.startTime.time,
            currentTime = value.currentTime.time,
            visitDuration = value.visitDuration,
            sessionId = value.sessionId,
            newSessionAck = value.newSessionAck,
            resetSession = value.resetSession,
            matchingGroup = value.matchingGroup?.groupId,
            forceMatchCampaign = value.forceMatchCampaign,
            entryPage = value.entryPage,
            entryPageType = value.entryPageType,
            path = value.path,
            pageType = value.pageType,
            cartContents = value.cartContents,
            siteStateData = value.siteStateData,
            wishList = value.wishList,
            mouseStatistics = value.mouseStatistics,
            scrollDistance = value.scrollDistance,
            scrollTop = value.scrollTop,
            scrollDepth = value.scrollDepth,
            siteShopperId = value.siteShopperId
        )
        // The surrogate's serializer does the actual writing.
        encoder.encodeSerializableValue(MatchRequestSurrogate.serializer(), surrogate)
    }

    /**
     * site_id, uuid, the two versions and the two times have no default and are always written.
     * Every other field defaults to null.
     */
    @Serializable
    @SerialName("MatchRequest")
    data class MatchRequestSurrogate(
        @SerialName("site_id") val siteId: SiteIdentifier,
        @SerialName("csid") val childSiteId: SiteIdentifier? = null,
        val uuid: String,
        @SerialName("protocol_version") val protocolVersion: Int,
        @SerialName("code_version") val codeVersion: String,
        @SerialName("start_time") val startTime: Long,
        @SerialName("current_time") val currentTime: Long,
        @SerialName("visit_duration") val visitDuration: Double? = null,
        @SerialName("s") val sessionId: Long? = null,
        @SerialName("nss_ack") val newSessionAck: Boolean? = null,
        @SerialName("reset_session") val resetSession: Boolean? = null,
        @SerialName("mg") val matchingGroup: Int? = null,
        @SerialName("force_match_campaign") val forceMatchCampaign: String? = null,
        @SerialName("entry_page") val entryPage: String? = null,
        @SerialName("entry_page_type") val entryPageType: String? = null,
        val path: String? = null,
        @SerialName("page_type") val pageType: String? = null,
        @SerialName("cart") val cartContents: Cart? = null,
        @SerialName("ssd") val siteStateData: SiteStateData? = null,
        @SerialName("wish_list") val wishList: WishList? = null,
        @SerialName("mouse_statistics") val mouseStatistics: TouchStatistics? = null,
        @SerialName("scroll_distance") val scrollDistance: Int? = null,
        @SerialName("scroll_top") val scrollTop: Int? = null,
        @SerialName("scroll_depth") val scrollDepth: Double? = null,
        @SerialName("ssid") val siteShopperId: ShopperId? = null
    )
}
