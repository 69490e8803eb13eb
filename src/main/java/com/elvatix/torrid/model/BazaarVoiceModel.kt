/*
 * Groups four nullable strings: an environment, a client id and two API keys.
 */
package com.elvatix.torrid.model

data class BazaarVoiceModel(
    val environment: String?,
    val clientId: String?,
    val apiKeyConversations: String?,
    val apiKeyShopperAdvertising: String?,
)
