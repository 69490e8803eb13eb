/*
 * Picks the data API host, either a fixed one for Production or Staging or the string carried by
 * Custom, resolved through host().
 */
package com.melrifen.styliticsdata.config

sealed class DataApisHost {
    object Production: DataApisHost()
    object Staging: DataApisHost()
    data class Custom(val host: String): DataApisHost()

    companion object {
        fun host(dataApisHost: DataApisHost) = when(dataApisHost) {
            Production -> "data-api.example"
            Staging -> "data-api-staging.example"
            is Custom -> dataApisHost.host
        }
    }
}
