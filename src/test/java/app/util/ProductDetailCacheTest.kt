/*
 * Checks how ProductDetailCache turns product-detail data into swatches, per-fit image lists, size
 * and inseam options per colour, and sister styles. The cache is a singleton that each build call
 * fills and the getters read, so it is reset before every test.
 */
package app.util

import com.elvatix.torrid.model.ProductDetailAttributeImageSwatch
import com.elvatix.torrid.model.ProductDetailAttributeValues
import com.elvatix.torrid.model.ProductDetailAttributes
import com.elvatix.torrid.model.ProductDetailDataImagegroup
import com.elvatix.torrid.model.ProductDetailImages
import com.elvatix.torrid.model.ProductDetailVariants
import com.elvatix.torrid.model.ProductDetailVariationValues
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** Needs the app's knot (ProductDetailCache opens the product page): listed with it. */
class ProductDetailCacheTest {

    /**
     * Builds a colour attribute whose values are all selectable and whose swatch link is the value
     * with sw- in front.
     */
    private fun colorAttr(vararg values: Pair<String, String>) = ProductDetailAttributes(
        null, "color", "Color",
        values.map { (value, name) -> ProductDetailAttributeValues(null, null, value, name, true, ProductDetailAttributeImageSwatch(null, "sw-$value")) }
    )

    /**
     * Builds an image group of one view type; a non-null colour adds a variation attribute whose
     * value and name are both that colour, and null leaves the group without one.
     */
    private fun group(view: String, color: String?, vararg links: String) = ProductDetailDataImagegroup(
        null, view, links.map { ProductDetailImages(link = it) }, color?.let { listOf(colorAttr(it to it)) }
    )

    @Before
    fun empty() = ProductDetailCache.reset()

    @Test
    fun swatchesAndImagesPerFitComeFromTheColourAttribute() {
        // Trace: colour 001 has two groups, a1 and a2 and then b1, and the colourless group holds
        // d1. Swatches follow the attribute order, Black then Red, and Black's image is the first
        // link of its first group, a1. A lookup for black in lowercase still finds Black.
        ProductDetailCache.buildColorSwatches(
            listOf(group("large", "001", "a1", "a2"), group("large", "001", "b1"), group("large", null, "d1")),
            listOf(colorAttr("001" to "Black", "002" to "Red")),
            null
        )
        assertEquals(listOf("Black", "Red"), ProductDetailCache.swatchModels.map { it.colorName })
        assertEquals("a1", ProductDetailCache.swatchModels[0].imageUrl)
        assertEquals("sw-002", ProductDetailCache.swatchModels[1].swatchUrl)
        // by name or value; the second fit has its own group, a missing fit falls back to the first,
        // a colour without images to the product's own
        assertEquals(listOf("b1"), ProductDetailCache.getImagesForFit("black", 1)!!.map { it.link })
        assertEquals(listOf("a1", "a2"), ProductDetailCache.getImagesForFit("001", 5)!!.map { it.link })
        assertEquals(listOf("d1"), ProductDetailCache.getImagesForFit("Red", 0)!!.map { it.link })
        assertEquals(listOf("d1"), ProductDetailCache.getDefaultImagesForFit(0).map { it.link })
    }

    @Test
    fun sizesAndInseamsAreKeptPerColour() {
        // Each variant is colour 001 with the given size, inseam and orderability.
        val variant = { size: String, inseam: String, orderable: Boolean ->
            ProductDetailVariants(null, null, orderable, 10f, "p-$size-$inseam", ProductDetailVariationValues("001", size, inseam, null, null, null))
        }
        ProductDetailCache.buildSizeInseamModels(
            listOf(variant("10", "S", true), variant("12", "R", false)),
            listOf(colorAttr("001" to "Black"))
        )
        // The map is keyed by the colour's name in lowercase and also by its value, and both keys
        // give the same lists.
        val (sizes, inseams) = ProductDetailCache.getSizeInseamByColor()["black"]!!
        assertEquals(listOf("10", "12"), sizes.map { it.layoutType })
        assertEquals(listOf("S", "R"), inseams.map { it.layoutType })
        assertEquals(false, sizes[1].isOrderable)
        assertEquals(sizes, ProductDetailCache.getSizeInseamByColor()["001"]!!.first)
    }

    @Test
    fun sisterStylesPairRelatedValuesWithTheirItems() {
        // Trace: the selected style comes first with no item; Petite and Tall follow with their
        // surrounding spaces dropped, each paired by position with P1 and T1.
        ProductDetailCache.setSisterStyles("Regular", "Petite, Tall", "P1,T1")
        val styles = ProductDetailCache.getSisterStyles()
        assertEquals(listOf("Regular", null, null), styles.map { it.styleValueSelected })
        assertEquals(listOf(null, "Petite", "Tall"), styles.map { it.styleValueUnSelected })
        assertEquals(listOf(null, "P1", "T1"), styles.map { it.extendedItemId })
    }
}
