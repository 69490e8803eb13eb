/*
 * Checks how extractUTMParams turns a link's utm_ pairs into UtmParams. Both the query and the
 * part after # are read, and the query's value wins where both give one. Empty or value-less pairs
 * become null, and percent-encoding and plus signs are decoded.
 */
package com.elvatix.torrid.model

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtmParamsTest {

    @Test
    fun readsUtmValuesFromTheDeepLinkQuery() {
        val params = extractUTMParams(Uri.parse("torrid://home?utm_source=email&utm_medium=push&utm_campaign=spring+sale"))
        // The plus in "spring+sale" decodes to a space, and the two fields the link doesn't carry
        // stay null.
        assertEquals(UtmParams("email", "push", "spring sale", null, null), params)
    }

    @Test
    fun queryWinsOverFragmentAndFragmentFillsTheRest() {
        val params = extractUTMParams(Uri.parse("https://x.test/p?utm_source=query#/deals?utm_source=frag&utm_theme=red"))
        assertEquals("query", params.utmSource)
        assertEquals("red", params.utmTheme)
    }

    @Test
    fun emptyValuesAndPairsWithoutEqualsSignAreDropped() {
        val params = extractUTMParams(Uri.parse("torrid://home?utm_source=&utm_medium&utm_content=a"))
        assertNull(params.utmSource)
        assertNull(params.utmMedium)
        assertEquals("a", params.utmContent)
    }

    @Test
    fun encodedValuesAreDecodedOnce() {
        val params = extractUTMParams(Uri.parse("torrid://home?utm_campaign=50%25off%2Bmore"))
        // %25 and %2B decode to % and +, and the decoded + is kept as it is instead of turning
        // into a space.
        assertEquals("50%off+more", params.utmCampaign)
    }
}
