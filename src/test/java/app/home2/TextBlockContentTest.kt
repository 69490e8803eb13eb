/*
 * Builds HomeContent values and checks the width and height that TextBlockContent and
 * BaselineTextBlockContent report. It also checks the type and placement fields they rewrite on
 * the content object passed in.
 */
package app.home2

import com.elvatix.torrid.model.apmlience.HomeContent
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home text-block slots normalise the CMS sizes before the delegates lay them out. */
class TextBlockContentTest {

    @Test
    fun overlayTextBlockUpToFullWidthIsScaledToHalf() {
        val content = HomeContent(textBlockWidth = "80%")
        assertEquals("50", TextBlockContent(content).textBlockWidth)
        assertEquals(TextBlockWidthType.SCALED.value, content.textBlockWidthType)

        // Above 100% the integer part is kept, so 120.7 gives 120, and the width type already
        // given stays "x".
        val wide = HomeContent(textBlockWidth = "120.7%", textBlockWidthType = "x")
        assertEquals("120", TextBlockContent(wide).textBlockWidth)
        assertEquals("x", wide.textBlockWidthType)
    }

    @Test
    fun bannerHeightKeepsOnlyItsDigits() {
        val content = HomeContent(bannerHeight = "300px")
        assertEquals("300", TextBlockContent(content).getContent()?.bannerHeight)
    }

    @Test
    fun baselineTextBlockTakesTheFullWidthCentred() {
        val content = HomeContent(textBlockWidth = "40%", textBlockPlacement = "left")
        // The baseline slot ignores both the 40% width and the left placement it was given.
        assertEquals("100", BaselineTextBlockContent(content).textBlockWidth)
        assertEquals(TextBlockWidthType.BASELINE.value, content.textBlockWidthType)
        assertEquals(TextAlignment.CENTER.value, content.textBlockPlacement)
    }
}
