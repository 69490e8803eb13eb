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
 * A four-item look is two by two: the anchor and the third item on the left, the second and fourth
 * on the right. A five-item look splits by ratiosFive, any other by ratiosFour: the first two
 * fractions are the widths of the two columns, the rest the heights of the items of a column. Each
 * look is twice cardHeight tall (fourItemHeight, a square, leaves a card with its name, price and
 * SWAP no room). A corner height given above 0.dp replaces the computed one.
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
    val lookHeight = cardHeight * 2
    // A single item has the look to itself, at most itemCardWidth wide.
    val leftWidth = if (look.size == 1) containerWidth.coerceAtMost(itemCardWidth) else containerWidth * ratios[0]
    val rightHeights = ratios.drop(2).ifEmpty { listOf(1f) }
    val left = if (look.size == 4) listOf(0, 2) else listOf(0)
    val right = (1 until look.size) - left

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

    @Composable
    fun ItemColumn(items: List<Int>, width: Dp) {
        val shares = items.indices.map { rightHeights[it % rightHeights.size] }
        Column(modifier = Modifier.width(width)) {
            items.forEachIndexed { row, itemIndex ->
                val given = when (itemIndex) {
                    0 -> topLeftH
                    1 -> topRightH
                    look.size - 1 -> bottomRightH
                    else -> bottomLeftH
                }
                ItemCard(itemIndex, if (given > 0.dp) given else lookHeight * (shares[row] / shares.sum()), Modifier.fillMaxWidth())
            }
        }
    }

    Row(modifier = Modifier.width(containerWidth).height(lookHeight)) {
        ItemColumn(left, leftWidth)
        if (right.isNotEmpty()) ItemColumn(right, containerWidth - leftWidth)
    }
}
