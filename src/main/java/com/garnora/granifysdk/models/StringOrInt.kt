package com.garnora.granifysdk.models

import com.garnora.granifysdk.serializers.StringOrIntSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Sealed class representing either a String or Int value
 * This class provides a type-safe way to handle values that can be either
 * String or Int without losing type information
 * 
 * The sealed class ensures that only the defined subclasses (StringWrapper and IntWrapper)
 * can be created, providing exhaustive when expressions
 */
@Serializable(with = StringOrIntSerializer::class)
sealed class StringOrInt {
    /**
     * Wrapper for String values
     * Provides string-specific behavior including toString() customization
     * 
     * @property string The wrapped string value
     */
    class StringWrapper(val string: String): StringOrInt() {
        /**
         * Private, so the limit applies only to this wrapper's text output.
         */
        private companion object {
            /**
             * Maximum length for string representation
             * Strings longer than this will be truncated with ellipsis
             */
            const val MAX_TO_STRING_LEN: Int = 100
        }

        /**
         * Returns an abbreviated version of the string
         * If string length exceeds MAX_TO_STRING_LEN, truncates and adds "..."
         * 
         * @return Abbreviated string representation
         */
        private fun abbreviated(): String {
            // Strictly greater: a string of exactly 100 chars is returned whole. For 150 chars,
            // the result is the first 100 plus "...", 103 chars in all.
            if (string.length > MAX_TO_STRING_LEN) {
                // show max to string length then ellipses
                return string.take(MAX_TO_STRING_LEN).plus("...")
            }
            // Short and empty strings come back unchanged.
            return string
        }

        /**
         * Custom toString implementation that returns the abbreviated string
         * @return Abbreviated string representation
         */
        override fun toString(): String {
            // Only display text is shortened. The full value stays in string, so serialization and
            // other readers of the field see every character.
            return abbreviated()
        }
    }
    /**
     * Wrapper for Int values
     * Provides integer-specific behavior
     * 
     * @property int The wrapped integer value
     */
    class IntWrapper(val int: Int): StringOrInt() {
        /**
         * Custom toString implementation that returns the integer as a string
         * @return String representation of the integer
         */
        override fun toString(): String {
            // An Int's text has at most 11 chars, e.g. "-2147483648", so no truncation is needed.
            return int.toString()
        }
    }


}
