/*
 * Wraps a site identifier and validates it in init, throwing IllegalArgumentException unless it
 * has exactly five characters, all letters or digits.
 */
package com.garnora.granifysdk.models

import com.garnora.granifysdk.serializers.SiteIdentifierSerializer
import kotlinx.serialization.Serializable

/**
 * Dedicated type that represents site identifiers.
 *
 * `identifier` must be an alphanumeric string of 5 characters
 */

@Serializable(with = SiteIdentifierSerializer::class)
class SiteIdentifier @Throws(IllegalArgumentException::class) constructor(internal val identifier: String) {

    private fun validateLength(identifier: String) {
        require(identifier.length == 5) { "Site identifier must be a 5 character string, was ${identifier.length} characters" }
    }

    private fun validateAlphanumeric(identifier: String) {
        for (c in identifier) {
            // isLetterOrDigit accepts any Unicode letter or digit, not only ASCII, so accented
            // letters or non-Latin digits pass.
            require(c.isLetterOrDigit()) { "Site identifier must be an alphanumeric string, was \"$identifier\"" }
        }
    }

    init {
        // Length is checked first, so a wrong-length value reports its length rather than its
        // content.
        validateLength(identifier)
        validateAlphanumeric(identifier)
    }

    override fun toString(): String {
        return "SiteIdentifier(identifier=$identifier)"
    }

}
