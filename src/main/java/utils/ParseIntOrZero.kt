package utils

/**
 * Stock counts arrive as text; a null, empty or unparsable value counts as zero, and "12.7" yields 12.
 */
fun parseIntOrZero(value: String?): Int = value?.trim()?.toFloatOrNull()?.toInt() ?: 0
