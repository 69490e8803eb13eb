/*
 * Checks how ProductListViewModel2 marks swatches on list hits and matches refinements, building
 * the hits from JSON with Gson.
 */
package checkout

import com.elvatix.torrid.model.HitsModel
import com.elvatix.torrid.model.RefinementValuesModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductListSwatchTest {

    private val viewModel = ProductListViewModel2()

    private fun hit(json: String) = Gson().fromJson(json, HitsModel::class.java)

    @Test
    fun firstSwatchIsShownWhenTheListHasNoChoiceYet() {
        // Two swatches and no choice yet: the first gets selected with its image flag set, and the
        // total count of 2 is copied onto each swatch.
        val product = hit("""{"c_multicolor":[{"colorName":"Red"},{"colorName":"Blue"}],"c_total_swatch_count":2}""")
        viewModel.updateSwatches(listOf(product))
        val (red, blue) = product.multiColorList!!
        assertEquals(true, red.isSwatchSelected)
        assertEquals(true, red.isProductImgChanged)
        assertEquals(false, blue.isSwatchSelected)
        assertEquals(2, blue.cTotalSwatchCount)
    }

    @Test
    fun aChosenSwatchStaysAndASavedIndexBlocksTheDefault() {
        // Blue is already chosen, so updateSwatches leaves it; the next hit has only a saved
        // index.
        val chosen = hit("""{"c_multicolor":[{"colorName":"Red"},{"colorName":"Blue","isSwatchSelected":true}]}""")
        val saved = hit("""{"c_multicolor":[{"colorName":"Red"}],"swatchSelectedIndex":1}""")
        viewModel.updateSwatches(listOf(chosen, saved))
        assertEquals(true, chosen.multiColorList!![1].isSwatchSelected)
        // A saved index of 1 stops the first swatch from being selected and is stored on it as
        // plpItemSelected.
        assertEquals(false, saved.multiColorList!![0].isSwatchSelected)
        assertEquals(1, saved.multiColorList!![0].plpItemSelected)
    }

    @Test
    fun refinementsAreMatchedByLabelOnceAListIsSet() {
        val size = RefinementValuesModel(label = "XL", value = "4")
        // Before any list is set the answer is null. After that, matching goes by label only,
        // since value 4 and value other still match.
        assertNull(viewModel.containsRefinement(size))
        viewModel.refinementLiveData.value = mutableListOf()
        assertEquals(false, viewModel.containsRefinement(size))
        viewModel.refinementLiveData.value = mutableListOf(RefinementValuesModel(label = "XL", value = "other"))
        assertEquals(true, viewModel.containsRefinement(size))
    }
}
