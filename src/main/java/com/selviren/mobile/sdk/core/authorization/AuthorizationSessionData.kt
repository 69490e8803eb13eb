package com.selviren.mobile.sdk.core.authorization

import com.selviren.mobile.sdk.core.util.RandomUtil

/**
 * codeVerifier is the only mutable field, so it can be set after the session data is built.
 */
internal data class AuthorizationSessionData(
    val clientId: String?,
    val scope: String?,
    val market: String?,
    val locale: String?,
    val redirectUrl: String?,
    val funnelId: String?,
    val nonce: String?,
    val state: String?,
    val authorizationClientType: AuthorizationClientType,
    var codeVerifier: String?
) {

    companion object {

        /**
         * Merges the given [scope] with the [defaultScopes].
         * Each of the [defaultScopes] is appended to the trimmed [scope] unless the scope already contains it.
         *
         * This will default to the [defaultScopes] only if [scope] is null or blank.
         *
         * @param scope the scope entered by the integrator. Could be null, empty or non-empty
         * @param defaultScopes the default scopes, could be empty
         *
         * @return the merged scope, separated by spaces
         */
        fun mergeScopes(scope: String?, defaultScopes: List<String>): String {
            // If the scope is null or blank, default to the default scopes.
            if (scope.isNullOrBlank()) {
                // An empty defaults list gives an empty string here.
                return defaultScopes.joinToString(" ", transform = { it.trim() })
            }

            // Example: scope " a b " with defaults ["c", "a"] gives "a b c", because "a" is
            // already present.
            var mergedScopes = scope.trim()
            if (defaultScopes.isNotEmpty()) {
                defaultScopes
                    .forEach { scope ->
                        val cleanScope = scope.trim()
                        // This compares whole words of the merged string, so a default that
                        // appears only inside a longer scope word is still appended.
                        if (!mergedScopes.split(Regex("\\s+")).contains(cleanScope)) {
                            mergedScopes = mergedScopes.plus(" $cleanScope")
                        }
                    }
            }
            return mergedScopes
        }

        /**
         * Every call draws two separate random UUIDs, one for the nonce and one for the state, so
         * no two sessions share them. The code verifier starts as null.
         */
        fun from(
            clientId: String?,
            scope: String?,
            defaultScopes: List<String>,
            market: String?,
            locale: String?,
            redirectUrl: String?,
            funnelId: String?,
            authorizationClientType: AuthorizationClientType
        ) = AuthorizationSessionData(
            clientId,
            mergeScopes(scope, defaultScopes),
            market,
            locale,
            redirectUrl,
            funnelId,
            RandomUtil.UUID().toString(),
            RandomUtil.UUID().toString(),
            authorizationClientType,
            null
        )
    }
}
