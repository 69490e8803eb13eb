/*
 * Renders one centered horizontal promo row: a title, an optional promo-code pill and an optional
 * CTA button, each wrapped in its own Box. The title and pill widths are capped as fractions of
 * the screen width left after padding and gaps, so long text cannot push the CTA off screen. The
 * CTA click is passed on, with this row's index, to the caller's onCtaButtonClick.
 */
package app.mimelor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.elvatix.torrid.model.CtaButton
import com.elvatix.torrid.model.PromoBannerButton
import com.elvatix.torrid.model.TextItem
import java.util.UUID

@Composable
fun PromoBannerButtonRow(
    promoBannerButton: PromoBannerButton,
    index: Int,
    onCtaButtonClick: ((markAsRead: CtaButton, index: Int) -> Unit)
) {
    // A disabled banner emits nothing at all, not even the padded Row.
    if (!promoBannerButton.isEnable()) return

    // Available width = screen - horizontal padding(16*2) - gaps between items (8 + 16)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
    val horizontalPadding = 16.dp
    // For example, a 360dp wide screen gives 360 - 32 - 24 = 304dp of available width.
    val availableWidth = screenWidthDp - (horizontalPadding * 2) - (8.dp + horizontalPadding)

    // With 304dp available, the title may take at most 136.8dp and the pill at most 91.2dp. The
    // CTA has no cap and takes whatever width is left.
    val textMaxWidth = availableWidth * 0.45f
    val pillMaxWidth = availableWidth * 0.30f

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding, vertical = 0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // widthIn sets only a maximum, and wrapContentWidth lets a short title stay narrower than
        // that cap instead of stretching to it.
        Box(
            modifier = Modifier
                .widthIn(max = textMaxWidth)
                .wrapContentWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // A new random UUID becomes the item id on every recomposition. Alignment is forced to
            // center whatever the banner specifies.
            DynamicText(
                TextItem(
                    UUID.randomUUID().toString(),
                    title = promoBannerButton.title,
                    titleColor = promoBannerButton.titleColor,
                    titleFontSize = promoBannerButton.titleFontSize,
                    titleFontStyle = promoBannerButton.titleFontStyle,
                    titleTextAlignment = "center",
                    isPill = false
                ),
                showLooks = true
            )
        }

        //Spacing between next pill text
        if (promoBannerButton.promoCodePill != null) {
            // This 8dp gap is the 8dp already subtracted in availableWidth.
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                modifier = Modifier
                    .widthIn(max = pillMaxWidth)
                    .wrapContentWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The pill's cornerRadius rounds only its top-left and top-right corners. The
                // bottom corners are left to DynamicText's defaults.
                val pad = promoBannerButton.promoCodePill!!.cornerRadius!!
                DynamicText(
                    textItems = TextItem(
                        UUID.randomUUID().toString(),
                        title = promoBannerButton.promoCodePill!!.title,
                        titleColor = promoBannerButton.promoCodePill!!.titleColor,
                        titleFontSize = promoBannerButton.promoCodePill!!.titleFontSize,
                        titleFontStyle = promoBannerButton.promoCodePill!!.titleFontStyle,
                        titleTextAlignment = "center",
                        pillBackground = promoBannerButton.promoCodePill!!.background,
                        isPill = true,
                        topLeft = pad,
                        topRight = pad,
                        padding = PaddingValues(
                            horizontal = 8.dp,
                            vertical = 4.dp
                        )
                    ),
                    showLooks = true
                    )
                }
        }

        //Spacing before the CTA button
        if (promoBannerButton.ctaButton != null) {
            val promoCtaButton: CtaButton = promoBannerButton.ctaButton!!
            // This 16dp gap is the second horizontalPadding term subtracted in availableWidth.
            Spacer(modifier = Modifier.width(16.dp))
                Box(
                    modifier = Modifier.wrapContentWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The caller's callback and index are handed over unchanged, so the click
                    // handling lives in DealCtaButton.
                    DealCtaButton(
                        ctaButton = promoCtaButton,
                        onCtaButtonClick = onCtaButtonClick,
                        index = index,
                        false
                    )
                }
        }
    }
}
