/*
 * Builds the JSON body of a match request from SDK configuration and shopper, session and page
 * state. The companion create reads that state inside one state.runSynced block and throws
 * IllegalStateException when no page is present. The constructor derives visitDuration from the
 * page start time. Callers then fill optional fields directly or through addMatchingGroup and
 * withSiteStateData, and finally call buildRequest, which runs a ModelMutator over the model
 * before it is encoded and parsed into a JSONObject.
 */
package com.garnora.granifysdk.requests.matching.match

import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.featureTracking.TouchStatistics
import com.garnora.granifysdk.models.Cart
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.ShopperId
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.models.SiteStateData
import com.garnora.granifysdk.models.WishList
import com.garnora.granifysdk.mutators.ModelMutator
import com.garnora.granifysdk.requests.RequestEncoder
import com.garnora.granifysdk.requests.matching.match.serializers.MatchRequestModelSerializer
import com.garnora.granifysdk.state.State
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import java.util.Date
import org.json.JSONObject

/**
 * Encoding goes through this custom serializer, so it decides which properties reach the JSON and
 * under what keys.
 */
@Serializable(MatchRequestModelSerializer::class)
internal class MatchRequestModel private constructor(
    val sdkConfig: SDKConfiguration,
    var startTime: Date,
    var currentTime: Date,
    val uuid: String,
    var forceMatchCampaign: String? = null,
    val siteId: SiteIdentifier,
    var childSiteId: SiteIdentifier?
) {

    var cartContents: Cart? = null
    var entryPage: String? = null
    var entryPageType: String? = null
    var matchingGroup: MatchingGroup? = null
    /**
     * Read from sdkConfig once, at construction.
     */
    val protocolVersion: Int = sdkConfig.protocolVersion
    val codeVersion: String = sdkConfig.codeVersion
    var newSessionAck: Boolean? = null
    var sessionId: Long? = null
    var siteStateData: SiteStateData? = null
    var resetSession: Boolean? = null
    var wishList: WishList? = null
    var pageType: String? = null
    var path: String? = null
    var mouseStatistics: TouchStatistics? = null
    var scrollDistance: Int? = null
    var scrollTop: Int? = null
    var scrollDepth: Double? = null
    var visitDuration: Double? = null
    var siteShopperId: ShopperId? = null

    init {
        // If the page started at the current millisecond, visitDuration stays null.
        this.visitDuration = calculateVisitDuration(currentTime, startTime)
    }

    private fun applyMutations(mutator: ModelMutator<MatchRequestModel>) {
        mutator.invokeAllMutations(this)
    }

    // Seconds elapsed between the two dates, or null when there is no difference.
    private fun calculateVisitDuration(currentTime: Date, startTime: Date): Double? {
        // A start of 10000 ms and a current time of 12500 ms give 2500 / 1000.0 = 2.5 seconds.
        val timeDiff = (currentTime.time - startTime.time) / 1000.0
        return if (timeDiff == 0.0) null else timeDiff
    }

    fun addMatchingGroup(group: MatchingGroup?) {
        // Without a groupAssignmentProvider, matchingGroup is left unchanged, even when a non-null
        // group is passed.
        sdkConfig.groupAssignmentProvider?.let { provider ->
            this.matchingGroup = group ?: provider.invoke()
        }
    }

    /**
     * The mutator changes this instance in place, so calling buildRequest again reapplies it to
     * the already mutated model.
     */
    fun buildRequest(requestMutator: ModelMutator<MatchRequestModel>) =
        apply { applyMutations(requestMutator) }
            .toJSONObject()

    fun toJSONObject() = JSONObject(RequestEncoder().format.encodeToString(this))

    companion object {
        fun create(sdkConfig: SDKConfiguration, state: State): MatchRequestModel {
            var matchRequestModel: MatchRequestModel? = null
            var errorMessage = "missing required values"
            var startTime: Date? = null
            var currentTime = Date()
            // currentTime is taken again once the page is found, so both times are read inside the
            // same block.
            state.runSynced {
                val shopper = shopper
                val uuid = shopper.uuid
                val session = session
                val forceMatchCampaign = session?.forceMatchCampaign

                page?.let {
                    startTime = it.startTime
                    currentTime = Date()
                } ?: run {
                    errorMessage = "Page Info not present"
                }
                startTime?.let {
                    matchRequestModel = MatchRequestModel(
                        sdkConfig,
                        startTime = it,
                        currentTime = currentTime,
                        uuid = uuid,
                        forceMatchCampaign = forceMatchCampaign,
                        siteId, childSiteId
                    )
                }
            }

            // Only a missing page sets a specific error message here.
            return matchRequestModel ?: throw IllegalStateException(
                "Unable to create Match Request, $errorMessage"
            )
        }
    }

    fun withSiteStateData(lambda: (SiteStateData) -> Unit) {
        // The new instance is stored before the lambda runs, so whatever the lambda sets on it
        // stays on the model.
        val data = (siteStateData ?: SiteStateData()).also { siteStateData = it }
        lambda(data)
    }
}
