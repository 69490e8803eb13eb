/*
 * Checks computePriceRange against a sale price of 19.99, a list price of 39.99 and a product
 * price of 24.99, with and without a promo message and a clearance flag.
 */
package checkout

import com.elvatix.torrid.model.PriceDetails
import com.elvatix.torrid.model.ProductDetailData
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductDetailPriceRangeTest {

    private val viewModel = ProductDetailViewModel()

    /**
     * A null promo writes JSON null; otherwise the promo is written as a quoted string.
     */
    private fun prices(promo: String?) = Gson().fromJson(
        """{"applicablePromoMsgs":${promo?.let { "\"$it\"" }},"salePrice":{"price":19.99},"listPrice":{"price":39.99}}""",
        PriceDetails::class.java
    )

    /**
     * Writing the flag unquoted lets null reach the field as null.
     */
    private fun product(clearance: Boolean?) = Gson().fromJson(
        """{"price":24.99,"c_isClearance":$clearance}""", ProductDetailData::class.java
    )

    @Test
    fun clearanceItemWithoutPromoRangesFromSaleToListPrice() {
        // The pair comes back as (to, from).
        assertEquals(Pair(39.99f, 19.99f), viewModel.computePriceRange(prices(null), product(true)))
    }

    @Test
    fun promoMessagesDecideTheEndsForRegularAndClearanceItems() {
        // A regular item without a promo shows the sale price at both ends; with a promo, it shows
        // the list price at both.
        assertEquals(Pair(19.99f, 19.99f), viewModel.computePriceRange(prices(null), product(false)))
        assertEquals(Pair(39.99f, 39.99f), viewModel.computePriceRange(prices("10% off"), product(false)))
        // A clearance item with a promo runs from the product price of 24.99 up to the list price
        // of 39.99.
        assertEquals(Pair(39.99f, 24.99f), viewModel.computePriceRange(prices("10% off"), product(true)))
    }

    @Test
    fun unknownClearanceFlagLeavesBothEndsEmpty() {
        assertEquals(Pair(null, null), viewModel.computePriceRange(prices(null), product(null)))
    }
}
