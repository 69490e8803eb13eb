/*
 * Picks the tracking API host from Production, Staging or a Custom string, and ConfigManager falls
 * back to Production when none is configured.
 */
package com.melrifen.styliticsdata.config

sealed class TrackingApisHost {
    object Production: TrackingApisHost()
    object Staging: TrackingApisHost()
    data class Custom(val host: String): TrackingApisHost()

    companion object {
        fun host(trackingApisHost: TrackingApisHost) = when(trackingApisHost) {
            Production -> "tracking.example"
            Staging -> "tracking-staging.example"
            is Custom -> trackingApisHost.host
        }
    }
}
