/*
 * Draws one deal as a bordered Compose card: up to four text lines from the deal's TextItems, then
 * a row of its CTA buttons. DealText draws nothing for an item without a title, and colorOf turns
 * each CSS-style colour into a Compose Color, with a fallback. A button tap calls onButtonClick
 * with a copy of the deal whose ctaButtons holds just that button.
 */
package app.mimelor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvatix.torrid.model.DealBanner
import com.elvatix.torrid.model.TextItem

/** A colour given as "#RRGGBB" (or "#AARRGGBB"); anything else gives [default]. */
private fun colorOf(value: String?, default: Color): Color =
    runCatching { Color(android.graphics.Color.parseColor(value)) }.getOrDefault(default)

@Composable
private fun DealText(item: TextItem?) {
    val title = item?.title
    // A null item or an empty title draws nothing; past this check the item is known to be
    // non-null.
    if (title.isNullOrEmpty()) return
    // Only a font style equal to bold, ignoring case, is drawn bold; a missing or bad colour falls
    // back to black.
    Text(
        text = title,
        color = colorOf(item.titleColor, Color.Black),
        fontSize = item.titleFontSize.sp,
        fontWeight = if (item.titleFontStyle.equals("bold", true)) FontWeight.Bold else FontWeight.Normal,
        modifier = Modifier.padding(vertical = 2.dp)
    )
}

/**
 * One deal of the deals tab as a card: header, sub-headers and expiry line, then the buttons the
 * deal shows. A tap on a button hands on the deal, narrowed to that button, with its position.
 */
@Composable
fun DealBannerItem(deal: DealBanner, index: Int, onButtonClick: (DealBanner, Int) -> Unit) {
    // The first padding sits outside the border as a margin and the second inside it; swapping
    // their order would change the space the border encloses.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .border(1.dp, Color.LightGray, RoundedCornerShape(4.dp))
            .padding(16.dp)
    ) {
        DealText(deal.promoHeaderText)
        DealText(deal.subHeader)
        DealText(deal.promoSubHeader)
        // Only an expiry flag of true shows the expiry line; null counts as false.
        if (deal.isExpiry == true) DealText(deal.expireHeader)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(top = 8.dp)) {
            // A button is hidden only when isShow is false; null shows it.
            deal.ctaButtons.orEmpty().filter { it.isShow != false }.forEach { button ->
                Text(
                    text = button.title.orEmpty(),
                    color = colorOf(button.titleColor, Color.White),
                    fontSize = button.titleFontSize.sp,
                    modifier = Modifier
                        .background(colorOf(button.background, Color.Black), RoundedCornerShape(button.cornerRadius.dp))
                        .border(1.dp, colorOf(button.borderColor, Color.Transparent), RoundedCornerShape(button.cornerRadius.dp))
                        .clickable { onButtonClick(deal.copy(ctaButtons = listOf(button)), index) }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }
        }
    }
}
