package app.mimelor

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

/**
 * The image of an outfit card: a spinner while the image loads or while a swap for the card is
 * running, the image otherwise.
 */
@Composable
internal fun SubcomposeAsyncImageScope.AsyncImageLoadingContent(isSwapped: Boolean, context: Context) {
    if (isSwapped || painter.state is AsyncImagePainter.State.Loading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        }
    } else {
        SubcomposeAsyncImageContent()
    }
}

/**
 * One look of the row, one container wide: the anchor (the look's first item, or the one
 * getSwapItem gives when the look has none) on the left, the other items stacked on the right.
 * A five-item look splits by ratiosFive, any other by ratiosFour: the first two fractions are the
 * widths of the two columns, the rest the heights of the right-hand items. A four-item look is
 * fourItemHeight tall, the others twice cardHeight. A corner height given above 0.dp replaces the
 * computed one.
 */
@Composable
internal fun LookItemContent(
    index: Int,
    containerWidth: Dp,
    looks: List<List<OutfitItem>>,
    itemCardWidth: Dp,
    ratiosFive: List<Float>,
    fourItemHeight: Dp,
    topLeftH: Dp,
    bottomLeftH: Dp,
    topRightH: Dp,
    bottomRightH: Dp,
    ratiosFour: List<Float>,
    getSwapItem: (Int) -> OutfitItem?,
    cardHeight: Dp,
    onSwap: (Int, Int, String) -> Unit,
    onLookChange: (Int, List<OutfitItem>) -> Unit,
    onProductClick: (String) -> Unit,
    isSwappedState: Map<Pair<Int, Int>, Boolean>,
) {
    val look = looks.getOrNull(index).orEmpty().ifEmpty { listOfNotNull(getSwapItem(index)) }
    if (look.isEmpty()) return
    val ratios = if (look.size == 5) ratiosFive else ratiosFour
    val lookHeight = if (look.size == 4) fourItemHeight else cardHeight * 2
    // A single item has the look to itself, at most itemCardWidth wide.
    val leftWidth = if (look.size == 1) containerWidth.coerceAtMost(itemCardWidth) else containerWidth * ratios[0]
    val rightHeights = ratios.drop(2).ifEmpty { listOf(1f) }
    val shares = (1 until look.size).map { rightHeights[(it - 1) % rightHeights.size] }

    @Composable
    fun ItemCard(itemIndex: Int, height: Dp, modifier: Modifier) {
        OutfitItemCardResponsive(
            item = look[itemIndex],
            cardHeight = height,
            imageHeight = height,
            modifier = modifier,
            onSwap = { target -> onSwap(index, itemIndex, target) },
            onProductClick = onProductClick,
            isAnchor = itemIndex != 0,
            isSwapped = isSwappedState[index to itemIndex] == true,
            index = itemIndex
        )
    }

    Row(modifier = Modifier.width(containerWidth).height(lookHeight)) {
        Column(modifier = Modifier.width(leftWidth)) {
            ItemCard(0, if (topLeftH > 0.dp) topLeftH else lookHeight, Modifier.fillMaxWidth())
        }
        if (look.size > 1) {
            Column(modifier = Modifier.width(containerWidth - leftWidth)) {
                for (itemIndex in 1 until look.size) {
                    val share = shares[itemIndex - 1] / shares.sum()
                    val given = when (itemIndex) {
                        1 -> topRightH
                        look.size - 1 -> bottomRightH
                        else -> bottomLeftH
                    }
                    ItemCard(itemIndex, if (given > 0.dp) given else lookHeight * share, Modifier.fillMaxWidth())
                }
            }
        }
    }
}
