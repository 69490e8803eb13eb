/*
 * Parses a dotted numeric version string and orders versions segment by segment as integers.
 */
package com.elvatix.torrid.model

class Version(inputVersion: String) : Comparable<Version> {
    /**
     * Only digits separated by single dots pass, so "1.2.3" is accepted while "1.2a" or "1."
     * throws.
     */
    val version: String = if (inputVersion.matches("[0-9]+(\\.[0-9]+)*".toRegex())) {
        inputVersion
    } else {
        throw IllegalArgumentException("Invalid version format")
    }

    override fun compareTo(other: Version): Int {
        val thisParts = split(this)
        val thatParts = split(other)
        val length = Math.max(thisParts.size, thatParts.size)

        // Missing segments count as 0, so "1.2" equals "1.2.0", and "1.10" ranks above "1.9"
        // numerically.
        for (i in 0 until length) {
            val thisPart = if (i < thisParts.size) Integer.parseInt(thisParts[i]) else 0
            val thatPart = if (i < thatParts.size) Integer.parseInt(thatParts[i]) else 0
            if (thisPart < thatPart) return -1
            if (thisPart > thatPart) return 1
        }
        return 0
    }

    private fun split(v: Version): List<String> = v.version.split(".")

}
