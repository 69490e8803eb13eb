package composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.mimelor.DealBannerItemContent
import app.mimelor.DetailsLinkItem
import com.elvatix.torrid.model.CtaButton
import com.elvatix.torrid.model.DealBanner
import com.elvatix.torrid.view.fragments.SaleClearanceFragment

/**
 * The deals of the deals tab, one card each (app.mimelor's DealBannerItem), then the link to the
 * deals' details. A tap on a button hands it on with the deal's position.
 */
@Composable
fun DealBannerList(fragment: Fragment, deals: List<DealBanner>, onButtonClick: (CtaButton, Int) -> Unit) {
    val itemContent = DealBannerItemContent(deals) { deal, index ->
        deal.ctaButtons?.firstOrNull()?.let { onButtonClick(it, index) }
    }
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        items(deals.size) { itemContent(this, it) }
        (fragment as? SaleClearanceFragment)?.let { item { DetailsLinkItem(it)(this) } }
    }
}

/** Grey cards standing in for the deals while they load. */
@Composable
fun ShimmerDealPlaceholderList() {
    Column(modifier = Modifier.fillMaxWidth()) {
        repeat(3) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .height(120.dp)
                    .background(Color(0xFFEEEEEE), RoundedCornerShape(4.dp))
            )
        }
    }
}
