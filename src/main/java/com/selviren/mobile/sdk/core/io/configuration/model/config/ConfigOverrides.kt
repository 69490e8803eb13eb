package com.selviren.mobile.sdk.core.io.configuration.model.config

import com.selviren.mobile.sdk.api.KlarnaLoggingLevel
import com.selviren.mobile.sdk.core.integration.Integration
import com.selviren.mobile.sdk.core.io.configuration.AccessLevel
import com.selviren.mobile.sdk.core.util.UserSession
import com.selviren.mobile.sdk.core.util.toLowerCaseEN

/**
 * Checks the override against its app overrides
 * @param packageName - the package name of the app
 * @param version - the version of the app
 * @return true if the override applies to the app
 */
private fun ConfigOverride.matchesAppOverrides(packageName: String?, version: String?): Boolean {
    val overrides = condition?.appOverrides?.filterNotNull()
    if (overrides.isNullOrEmpty()) return true // If no app overrides are set, always apply
    return overrides.any { override ->
        val packageMatch = override.packageName?.toLowerCaseEN()?.equals(packageName?.toLowerCaseEN()) ?: true
        // A missing os matches any platform. Otherwise only "android", in any case, matches.
        val platformMatch = override.os?.toLowerCaseEN()?.equals("android") ?: true

        // A null version range matches any app version. The entries are OR'd, so one matching
        // entry is enough.
        packageMatch && platformMatch && (override.version?.includes(version) ?: true)
    }
}

/**
 * Checks the override against its os overrides
 * @param version - the version of the mobile os
 * @return true if the override applies to the os
 */
private fun ConfigOverride.matchesOsOverrides(version: String?): Boolean {
    val overrides = condition?.osOverrides?.filterNotNull()
    if (overrides.isNullOrEmpty()) return true // If no os overrides are set, always apply
    return overrides.any { override ->
        val platformMatch = override.name?.toLowerCaseEN()?.equals("android") ?: true

        platformMatch && (override.version?.includes(version) ?: true)
    }
}

/**
 * Checks the override against its sdk overrides
 * @param version - the version of the sdk
 * @return true if the override applies to the sdk
 */
private fun ConfigOverride.matchesSdkOverrides(version: String?): Boolean {
    val overrides = condition?.sdkOverrides?.filterNotNull()
    if (overrides.isNullOrEmpty()) return true // If no sdk overrides are set, always apply
    return overrides.any { override ->
        val platformMatch = override.os?.toLowerCaseEN()?.equals("android") ?: true

        platformMatch && (override.version?.includes(version) ?: true)
    }
}

/**
 * Checks the override against its integration overrides
 * @param integration - the integration in which the sdk is running
 * @return Boolean - true if the override applies to the given integration
 */
private fun ConfigOverride.matchesIntegrationOverrides(integration: Integration?): Boolean {
    val overrides = condition?.integrationOverrides?.filterNotNull()
    if (overrides.isNullOrEmpty()) return true // If no integration overrides are set, always apply
    val integrationName = integration?.name?.value
    // This is an exact, case-sensitive name match. A null integration never matches, because null
    // entries were filtered out.
    return overrides.any { it == integrationName }
}

/**
 * Filters overrides based on the current environment
 * @param packageName - the package name of the app
 * @param appVersion - the version of the app
 * @param osVersion - the version of the mobile os
 * @param sdkVersion - the version of the sdk
 * @param integration - the integration in which the sdk is running
 * @return list of overrides that apply
 */
internal fun ArrayList<ConfigOverride?>.getApplicableOverrides(
    packageName: String? = UserSession.getPackageName(),
    appVersion: String? = UserSession.getAppVersion(),
    osVersion: String? = UserSession.getOsVersion(),
    sdkVersion: String? = "2.7.1",
    integration: Integration?
): ArrayList<ConfigOverride> {
    // Null entries are dropped and the list keeps its order. The getters below take the first
    // value, so order decides priority.
    return filterNotNull().filterTo(ArrayList()) { configOverride ->
        try {
            val appMatch = configOverride.matchesAppOverrides(packageName, appVersion)
            val osMatch = configOverride.matchesOsOverrides(osVersion)
            val sdkMatch = configOverride.matchesSdkOverrides(sdkVersion)
            val integrationMatch = configOverride.matchesIntegrationOverrides(integration)

            // All four categories must match. Within a category, any single entry can match.
            listOf(appMatch, osMatch, sdkMatch, integrationMatch).all { it }
        } catch (e: Throwable) {
            // If matching throws, only this override is excluded. The rest of the list is still
            // filtered.
            false
        }
    }
}

/**
 * Get the console access value from the overrides if it exists
 * @return An optional privacy for console logs
 */
internal fun ArrayList<ConfigOverride?>.getConsoleAccessOverride(): AccessLevel? {
    // The first override that sets a value wins. Overrides without it are skipped, and an empty
    // list gives null.
    return mapNotNull { configOverride ->
        configOverride?.override?.console?.privacy
    }.firstOrNull()
}

/**
 * Get the console level value from the overrides if it exists
 * @return - An optional level for console logs
 */
internal fun ArrayList<ConfigOverride?>.getConsoleLevelOverride(): KlarnaLoggingLevel? {
    return mapNotNull { configOverride ->
        configOverride?.override?.console?.level
    }.firstOrNull()
}

/**
 * Get the analytics level value from the overrides if it exists
 * @return - An optional level for analytics logs
 */
internal fun ArrayList<ConfigOverride?>.getAnalyticsLevelOverride(): AnalyticsLogLevel? {
    return mapNotNull { configOverride ->
        configOverride?.override?.analytics?.level
    }.firstOrNull()
}

/**
 * Get a list of analytics events that should be force logged
 * @return - A list of events
 */
internal fun ArrayList<ConfigOverride?>.getAnalyticsForceLogEventsOverride(): List<String> {
    // Event lists from every override are joined in order. Duplicates are kept.
    return mapNotNull { configOverride ->
        configOverride?.override?.analytics?.forceLogEvents
    }.flatten()
}

/**
 * Get a list of analytics events that should be block-listed
 * @return - A list of events
 */
internal fun ArrayList<ConfigOverride?>.getAnalyticBlockEventsOverride(): List<String> {
    // Like force-log events, block lists from all overrides are concatenated, not prioritised.
    return mapNotNull { configOverride ->
        configOverride?.override?.analytics?.blockEvents
    }.flatten()
}

/**
 * Get the disabled value from the overrides if it exists
 * @return - An optional boolean indicating whether the SDK is disabled
 */
internal fun ArrayList<ConfigOverride?>.getDisabledOverride(): Boolean? {
    // The first explicit value wins, even if it is false.
    return mapNotNull { configOverride ->
        configOverride?.override?.disabled
    }.firstOrNull()
}

/**
 * Get the token timeout value from the overrides if it exists
 * @return - An optional tokenization timeout
 */
internal fun ArrayList<ConfigOverride?>.getTokenizationTimeoutOverride(): Int? {
    return mapNotNull { configOverride ->
        configOverride?.override?.signInWithKlarnaTokenizationTimeout
    }.firstOrNull()
}
