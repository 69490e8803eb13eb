package app.mimelor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.elvatix.torrid.model.DealBanner

/**
 * Renders the deal banner at the given position; nothing is shown for a missing banner.
 */
class DealBannerItemContent(
    private val deals: List<DealBanner?>,
    private val itemContent: (DealBanner, Int) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        // Throws for an index outside deals; a null entry renders nothing.
        val deal = deals[index]
        if (deal != null) {
            // Keyed on deal, so a different banner at this position replaces the remembered one.
            val banner = remember(deal) { deal }
            DealBannerItem(banner, index, itemContent)
        }
    }
}
