package com.selviren.mobile.sdk.core.io.common

/**
 * Represents a locale with a language and region component.
 *
 * @property language The language component of the locale.
 * @property region The region component of the locale.
 */
internal data class Locale(
    private val language: String,
    private val region: String
) {
    companion object {
        /**
         * Marks a missing region; toTag drops it, so from("en").toTag() is "en" and "en-US"
         * round-trips unchanged.
         */
        private const val WILDCARD = "*"
        private const val SEPARATOR = "-"

        /**
         * Creates a Locale object from the provided string.
         *
         * @param string The locale string in the format of `language` or `language-REGION`.
         * @return The Locale object parsed from the string or null if the string format is invalid.
         */
        fun from(string: String?): Locale? {
            // Null, empty and whitespace-only input all give null rather than a Locale.
            if (string.isNullOrBlank()) return null

            val parts = string.split(SEPARATOR)

            // "en-US-x" is rejected; "en-" splits to ["en", ""], so its blank region becomes the
            // wildcard.
            if (parts.size > 2) return null

            val language = parts[0]
            val region = parts.getOrNull(1)?.takeIf { it.isNotBlank() } ?: WILDCARD

            return Locale(language, region)
        }
    }

    /**
     * Returns the language name of the locale.
     *
     * @return The language name of the locale.
     */
    fun getLanguageName(): String {
        return language
    }

    /**
     * Returns the region name of the locale.
     *
     * @return The region name of the locale.
     */
    fun getRegionName(): String {
        return region
    }

    /**
     * Returns a string representation of the locale in the format of `language` or `language-REGION`.
     *
     * If the region is a wildcard, the separator is omitted.
     *
     * @return The string representation of the locale.
     */
    fun toTag() =
        "$language${if (region == WILDCARD) "" else "$SEPARATOR$region"}"

    override fun toString(): String {
        return "Locale(language=$language, region=$region)"
    }
}
