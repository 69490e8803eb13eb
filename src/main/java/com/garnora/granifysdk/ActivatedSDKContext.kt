package com.garnora.granifysdk

import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.mutators.ModelMutator
import com.garnora.granifysdk.periodic.MatchQueuer
import com.garnora.granifysdk.periodic.MetricRequestQueuer
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.requests.granify.config.SiteConfigurationRequester
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel
import com.garnora.granifysdk.requests.matching.offerEvents.OfferEventQueuer
import com.garnora.granifysdk.state.State

/**
 * ActivatedSDKContext is a data class that holds the components of an activated SDK.
 *
 * @property state the state of the SDK session
 * @property sdkConfiguration the SDK configuration
 * @property matchRequestMutator ModelMutator of the match request model
 * @property volleyRequester VolleyRequester for network requests
 * @property matchQueuer MatchQueuer for queuing match requests
 * @property metricRequestQueuer MetricRequestQueuer for queuing metric requests
 * @property siteConfigRequester SiteConfigurationRequester for requesting the site configuration
 * @property offerEventQueuer OfferEventQueuer for queuing offer events
 */
internal data class ActivatedSDKContext(
        val state: State,
        val sdkConfiguration: SDKConfiguration,
        val matchRequestMutator: ModelMutator<MatchRequestModel>,
        val volleyRequester: VolleyRequester,
        val matchQueuer: MatchQueuer,
        val metricRequestQueuer: MetricRequestQueuer,
        val siteConfigRequester: SiteConfigurationRequester,
        val offerEventQueuer: OfferEventQueuer
)
