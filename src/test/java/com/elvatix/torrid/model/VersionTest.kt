/*
 * Checks that Version compares dotted numeric strings part by part, filling missing parts with
 * zero, and rejects a string with letters when it is built.
 */
package com.elvatix.torrid.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionTest {

    @Test
    fun installedVersionBelowMinimumComparesLower() {
        // Parts compare as numbers, so 9 is below 10 and 5.9.3 comes out lower than 5.10.
        assertTrue(Version("5.9.3").compareTo(Version("5.10")) < 0)
    }

    @Test
    fun partsCompareNumericallyAndMissingPartsCountAsZero() {
        assertTrue(Version("1.10") > Version("1.9"))
        assertEquals(0, Version("1.2").compareTo(Version("1.2.0")))
        assertTrue(Version("2") > Version("1.99.99"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun versionWithLettersIsRejected() {
        Version("1.2-beta")
    }
}
