package com.melrifen.styliticsdata

import android.annotation.SuppressLint
import android.app.Application
import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.logger.LogType
import com.melrifen.styliticsdata.logger.Logger
import com.melrifen.styliticsdata.mnm.ExperienceConfigManager
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.model.ReplacementItems
import com.melrifen.styliticsdata.model.MelrifenConfig
import com.melrifen.styliticsdata.model.engagements.EngagementsTrackingInfo
import com.melrifen.styliticsdata.model.galleries.GalleryBundles
import com.melrifen.styliticsdata.model.olp.OutfitLandingPage
import com.melrifen.styliticsdata.model.purchase.PurchasedItems
import com.melrifen.styliticsdata.model.shoptheset.ShopTheSet
import com.melrifen.styliticsdata.model.styledforyou.StyledForYou
import com.melrifen.styliticsdata.network.NetworkResponse
import com.melrifen.styliticsdata.repository.Repository
import com.melrifen.styliticsdata.util.DeviceMetricsManager
import com.melrifen.styliticsdata.util.DoNotTrackManager
import com.melrifen.styliticsdata.util.OutfitTemplate
import com.melrifen.styliticsdata.util.OutfitsDataManager
import com.melrifen.styliticsdata.util.MelrifenCrashLogger

/**
 * A class of methods to configure and use Melrifen DataSDK
 */
class MelrifenData {
    companion object {
        
        /**
         * It used for configuring Melrifen DataSDK for the first time.
         *
         * @param application: android.app.Application
         * @param config: MelrifenConfig
         */
        @SuppressLint("StaticFieldLeak")
        fun configure(application: Application, config: MelrifenConfig) {
            // Configuration is one-shot: a second call throws instead of reconfiguring, so hosts
            // must call this exactly once, typically from Application.onCreate.
            if (!ConfigManager.isConfigured()) {
                // Dealing with initialize Config
                ConfigManager.initializeConfig(config, application)
                // Dealing with crash logging
                MelrifenCrashLogger.initialize()
                // Crash logging is initialized before any further setup so that failures in the
                // following steps can be captured.
                DeviceMetricsManager.sendDeviceMetrics()
                // Dealing with client change and persisted data
                ConfigManager.handleIfDifferentClient()
                // Fetch experience config
                ExperienceConfigManager.fetch()
                // Print the configuration in debug logs
                Logger.logger?.log(message = "SDK Configuration $config", logType = LogType.DEBUG)
            } else {
                // The error is logged before being thrown so it is recorded even if the caller
                // swallows the exception.
                val error = RuntimeException("Already configured, can\u2019t be initialized again.")
                Logger.logger?.log(
                        message = "Already configured, can\u2019t be initialized again.",
                        throwable = Throwable(),
                        logType = LogType.ERROR
                )
                throw error
            }
        }
        
        /**
         * This API changes the langauge and country together.
         *
         * @param locale: String (e.g. en-US)
         */
        fun updateGlobalLocale(locale: String?) {
            // Locale updates require a prior configure call; otherwise this throws a
            // RuntimeException after logging it.
            if (ConfigManager.isConfigured()) {
                // A null locale is passed through unchanged to ConfigManager.
                ConfigManager.updateLocale(locale)
            } else {
                val error = RuntimeException("Data SDK isn't configured yet.")
                Logger.logger?.log(
                        message = "Data SDK isn't configured yet.",
                        throwable = Throwable(),
                        logType = LogType.ERROR
                )
                throw error
            }
        }

        /**
         * This API is used for updating the customer profile ID.
         *
         * @param customerProfileId profile id of the customer
         */
        fun updateCustomerProfileId(customerProfileId: String?) {
            // Same precondition as the locale update: throws if configure has not run yet.
            if (ConfigManager.isConfigured()) {
                ConfigManager.updateCustomerProfileId(customerProfileId)
            } else {
                val error = RuntimeException("Data SDK isn't configured yet.")
                Logger.logger?.log(
                        message = "Data SDK isn't configured yet.",
                        throwable = Throwable(),
                        logType = LogType.ERROR
                )
                throw error
            }
        }
        
        /**
         * This API returns outfits of categories associated
         * with the provided identifiers.
         *
         * @param params: Map<String, Any>
         * @param completion: NetworkResponse<Outfits>
         */
        suspend fun outfits(
                params: Map<String, Any>,
                sendAnalyticsCall: Boolean = false,
                completion: (NetworkResponse<Outfits>) -> Unit
        ) {
            // An empty client name fails fast with an exception rather than issuing a request, so
            // this throws instead of reporting through the completion.
            if (ConfigManager.clientName().isEmpty()) {
                val error = RuntimeException("Client name should not be empty.")
                throw error
            }
            // The completion is forwarded the repository result unchanged; sendAnalyticsCall defaults to
            // false for a first-page request.
            Repository.outfits(params, sendAnalyticsCall) { result ->
                completion(result)
            }
        }
        
        /**
         * This API fetches dynamic gallery bundles.
         *
         * @param parameters: Map<String, Any>
         * @param completion: NetworkResponse<GalleryBundles>
         */
        suspend fun dynamicGalleries(
                parameters: Map<String, Any>,
                completion: (NetworkResponse<GalleryBundles>) -> Unit
        ) {
            // Throws before any request when the client name is empty; the completion is not
            // invoked in that case.
            if (ConfigManager.clientName().isEmpty()) {
                val error = RuntimeException("Client name should not be empty.")
                throw error
            }
            Repository.dynamicGalleries(parameters) { result ->
                completion(result)
            }
        }
        
        /**
         * This API fetches the list of replacement items.
         *
         * @param params: Map<String, Any>
         * @param completion: NetworkResponse<ReplacementItems>
         */
        suspend fun replacements(
                params: Map<String, Any>,
                completion: (NetworkResponse<ReplacementItems>) -> Unit
        ) {
            // Unlike outfits and galleries, this call performs no client name check before
            // delegating.
            Repository.replacements(params) { result ->
                completion(result)
            }
        }
        
        /**
         * This API fetches the Outfit Landing Page of the given outfit identifier.
         *
         * @param parameters: Map<String, Any>
         * @param completion: NetworkResponse<OutfitLandingPage>
         */
        suspend fun outfitLandingPage(
                outfitId: Int,
                parameters: Map<String, Any>,
                completion: (NetworkResponse<OutfitLandingPage>) -> Unit
        ) {
            // Throws before delegating when the client name is empty, so the completion never
            // runs.
            if (ConfigManager.clientName().isEmpty()) {
                val error = RuntimeException("Client name should not be empty.")
                throw error
            }
            Repository.outfitLandingPage(outfitId, parameters) { result ->
                completion(result)
            }
        }
        
        /**
         * This API fetches Shop the Set data.
         *
         * @param parameters: Map<String, Any>
         * @param completion: NetworkResponse<ShopTheSet>
         */
        suspend fun shopTheSet(
                parameters: Map<String, Any>,
                completion: (NetworkResponse<ShopTheSet>) -> Unit
        ) {
            // Throws before delegating when the client name is empty.
            if (ConfigManager.clientName().isEmpty()) {
                val error = RuntimeException("Client name should not be empty.")
                throw error
            }
            Repository.shopTheSet(parameters) { result ->
                completion(result)
            }
        }
        
        /**
         * This API fetches a list of Styled for You data
         *
         * @param completion: NetworkResponse<StyledForYou>
         */
        suspend fun styledForYou(
                parameters: Map<String, Any>,
                completion: (NetworkResponse<StyledForYou>) -> Unit
        ) {
            // Throws before delegating when the client name is empty.
            if (ConfigManager.clientName().isEmpty()) {
                val error = RuntimeException("Client name should not be empty.")
                throw error
            }
            Repository.styledForYou(parameters) { result ->
                completion(result)
            }
        }
        
        /**
         * This API sends the crashes data
         *
         * @param parameters: Map<String, Any>
         * @param completion: NetworkResponse<Unit>
         */
        internal suspend fun crashes(
                parameters: Map<String, Any>,
                completion: (NetworkResponse<Unit>) -> Unit
        ) {
            // Internal to the module; it sends crash data and performs no configuration or client
            // name check.
            Repository.crashes(parameters) { result ->
                completion(result)
            }
        }

        /**
         * This API sends the engagements data
         *
         * @param eventsTrackingInfo Data model that contains all the required fields
         * @param completion OPTIONAL: It can be used to take further actions.
         */
        suspend fun engagements(
                eventsTrackingInfo: EngagementsTrackingInfo,
                completion: ((NetworkResponse<Unit>) -> Unit)? = null
        ) {
            // The completion is optional; when it is null the result is discarded.
            Repository.engagements(eventsTrackingInfo) { result ->
                completion?.invoke(result)
            }
        }
        
        /**
         * This API sends purchase data from host
         *
         * @param purchases: PurchasedItems Model
         */
        suspend fun purchases(
                purchases: PurchasedItems,
                completion: ((NetworkResponse<Unit>) -> Unit)? = null
        ) {
            // No client name check here; a null completion drops the result.
            Repository.purchases(purchases) { result ->
                completion?.invoke(result)
            }
        }

        /**
         * This API is responsible to see if outfit was displayed on the UX SDK (or not).
         *
         * @param outfits we get from Data SDK.
         * @param outfitTemplate that host chooses as the display type.
         *
         * @return outfits count displayed in the UX SDK
         */
        fun outfitsCountDisplayedByUxSdk(
                outfits: Outfits,
                outfitTemplate: OutfitTemplate
        ): Int {
            // Pure delegation to OutfitsDataManager; the count depends on the chosen template, not
            // only on the number of outfits.
            return OutfitsDataManager.outfitsCountDisplayedByUxSdk(outfits, outfitTemplate)
        }
        
        /**
         * Available without a prior configure call, since it does not check configuration state.
         */
        fun doNotTrack(flag: Boolean) {
            DoNotTrackManager.saveDoNotTrack(flag)
        }
    }
}
