/*
 * Fetches a site's configuration with a blocking GET request and turns the reply into a
 * SiteConfiguration. The URL is built from the host and the site identifier. The reply is parsed
 * by the response model's deserializer, and messages from the requester are passed to Logger.
 * loadSynchronous throws when either the model or the configuration comes back null, and
 * tryLoadSynchronous turns any such failure into null.
 */
package com.garnora.granifysdk.requests.granify.config

import com.garnora.granifysdk.config.SiteConfiguration
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.requests.JsonGetRequestDetails
import com.garnora.granifysdk.requests.JsonRequestDetails
import com.garnora.granifysdk.requests.VolleyRequester

internal class SiteConfigurationRequester(
    private val siteId: SiteIdentifier,
    private val configHost: String,
    private val volleyRequester: VolleyRequester,
) {
    private fun buildUrl(identifier: SiteIdentifier): String {
        return "$configHost/api/config/${identifier.identifier}"
    }

    /**
     * A null result means no model was produced, and loadSynchronous treats that as failure.
     */
    private fun makeSynchronousRequest(): SiteConfigurationResponseModel? {
        return volleyRequester.sendRequest(
            requestDetails(),
            SiteConfigurationResponseModel.ConfigurationResponseDeserializer(),
            { message, logLevel -> Logger.write(message, logLevel = logLevel) },
        )
    }

    private fun requestDetails(): JsonRequestDetails {
        return JsonGetRequestDetails(url = buildUrl(siteId))
    }

    fun loadSynchronous(): SiteConfiguration {
        val siteConfigurationResponseModel: SiteConfigurationResponseModel? =
            makeSynchronousRequest()

        if (siteConfigurationResponseModel != null) {
            val siteConfiguration: SiteConfiguration? =
                SiteConfiguration.fromResponseModel(siteConfigurationResponseModel)

            if (siteConfiguration != null) {
                return siteConfiguration
            }
        }

        // Reached both when the request yields no model and when fromResponseModel rejects it.
        throw Exception("Failed to load configuration for site ${siteId.identifier}")
    }

    /**
     * Catches every Exception, including any thrown by the request or the deserializer, so callers
     * get null instead.
     */
    fun tryLoadSynchronous(): SiteConfiguration? {
        return try {
            loadSynchronous()
        } catch (e: Exception) {
            null
        }
    }
}
