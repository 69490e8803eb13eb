package com.selviren.mobile.sdk.core.integration

import com.selviren.mobile.sdk.core.util.RandomUtil

/**
 * Data class holding identifiers for a Klarna integration session and component.
 *
 * This includes:
 * - A **session ID**
 * - A **component ID**
 *
 * @property sessionId ID for the session
 * @property componentId ID for the component instance
 */
data class IntegrationIdentifiers(
    val sessionId: String?,
    val componentId: String?
) {
    companion object {
        /**
         * Generates a new pair of unique identifiers: one for the session and one for the component.
         *
         * @return A new [IntegrationIdentifiers] instance with fresh UUIDs.
         */
        fun generate(): IntegrationIdentifiers {
            // The two UUIDs come from separate calls, so sessionId and componentId are independent
            // values.
            return IntegrationIdentifiers(
                sessionId = RandomUtil.UUID().toString(),
                componentId = RandomUtil.UUID().toString()
            )
        }

        /**
         * Creates an [IntegrationIdentifiers] instance where both sessionId and componentId
         * are the same unique value.
         *
         * @return A new [IntegrationIdentifiers] with identical sessionId and componentId.
         */
        fun generateIdenticalIdentifiers(): IntegrationIdentifiers {
            // One UUID fills both fields, so sessionId always equals componentId.
            val uniqueId = RandomUtil.UUID().toString()
            return IntegrationIdentifiers(
                sessionId = uniqueId,
                componentId = uniqueId
            )
        }

        /**
         * Generates a new [IntegrationIdentifiers] instance with the provided session ID
         * and a newly generated component ID.
         *
         * @param sessionId The existing session ID to reuse. If null, the resulting `sessionId` will also be null.
         * @return A new [IntegrationIdentifiers] instance with the given `sessionId` and a fresh UUID for `componentId`.
         */
        fun generateWithSessionId(sessionId: String?): IntegrationIdentifiers {
            // A null sessionId passes through unchanged. componentId is always fresh, so
            // identifiers built from the same sessionId share it but never share a componentId.
            return IntegrationIdentifiers(
                sessionId = sessionId,
                componentId = RandomUtil.UUID().toString()
            )
        }
    }
}
