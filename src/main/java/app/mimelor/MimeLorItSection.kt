/*
 * Shows outfit looks as a horizontal, snapping carousel with a "Look n/total" header and
 * previous/next arrows. The current page comes from the shared LazyListState: its first visible
 * index, clamped into range and wrapped in derived state. The arrows launch animated scrolls from
 * the composable's coroutine scope, and swipes move the same state, so the header and arrow
 * enablement follow either kind of navigation. Each look's content is built through
 * buildLookItems, which hands sizes and callbacks to LookItemContent for every index.
 * OutfitItemCardResponsive draws one item card, with name, prices and a SWAP button for anchor
 * cards, and an image that can be tapped.
 */
package app.mimelor

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPositionInLayout
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.torrid.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Entry point of the look carousel; looks holds one list of OutfitItem per page, and all callbacks
 * are passed down to the per-look content rather than used here.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MimeLorItSectionResponsive(
    looks: List<List<OutfitItem>>,
    modifier: Modifier = Modifier,
    previousIconRes: Int,
    nextIconRes: Int,
    onSwap: (index: Int, itemIndex: Int, target: String) -> Unit,
    onProductClick: (String) -> Unit,
    isSwappedState: Map<Pair<Int, Int>, Boolean> = emptyMap(),
    getSwapItem: (Int) -> OutfitItem? = { null },
    onLookChange: (itemIndex: Int, switchLooks: List<OutfitItem>) -> Unit = { _: Int, _: List<OutfitItem> ->  }
) {
    // Empty looks render nothing, and every later step can rely on itemsCount being at least 1, so
    // itemsCount - 1 is a valid last index.
    if (looks.isEmpty()) return

    val cardHeight = 240.dp
    val itemsCount = looks.size

    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // The snap position lambda always returns 0, so a fling settles with an item's leading edge at
    // the start of the viewport, keeping one look aligned as the current page.
    val snapBehavior =
        rememberSnapFlingBehavior(SnapLayoutInfoProvider(listState, SnapPositionInLayout { _, _, _, _, _ -> 0 }))

    // BoxWithConstraints supplies maxWidth, from which every card size below is derived, so the
    // layout adapts to the width the parent gives it.
    BoxWithConstraints(
        modifier = modifier
            .wrapContentHeight()
            .padding(end = 16.dp)
    ) {
        val containerWidth = maxWidth
        val spacing = 8.dp
        // Half of the width left after one gap, e.g. a 360dp container gives (360 - 8) / 2 =
        // 176dp; it is passed on as fourItemHeight.
        val fourItemWidth = (containerWidth - spacing) / 2f
        // One and a half times the container width, capped at 700dp: 360dp gives 540dp, while
        // 500dp would give 750dp and is cut to 700dp.
        val itemCardWidth = (containerWidth * 1.5f).coerceAtMost(700.dp)
        // Ratio lists are forwarded unchanged to buildLookItems; the first two entries of each
        // list sum to 1.0.
        val ratiosFour = listOf(0.61f, 0.39f, 0.36f, 0.64f)
        val ratiosFive = listOf(0.61f, 0.39f, 0.32f, 0.33f, 0.33f)
        // These heights stay at 0.dp in this function and are only forwarded as arguments.
        var topLeftH = 0.dp
        var bottomLeftH = 0.dp
        var topRightH = 0.dp
        var bottomRightH = 0.dp

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // derivedStateOf makes readers recompose only when the clamped index changes, not on
            // every scroll offset change; keyed on itemsCount, it is rebuilt whenever the number
            // of looks changes.
            val currentPage = remember(itemsCount) {
                derivedStateOf { clampPageIndex(listState, itemsCount) }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = spacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The stored page is zero-based, so page 0 of three looks reads "Look 1/3".
                Text(
                    text = "Look ${getCurrentPage(currentPage) + 1}/$itemsCount",
                    style = TextStyle(
                        color = Color(0xFF222222),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.sofia_pro_regular))
                    ),
                    modifier = Modifier.padding(start = 4.dp)
                )
                Spacer(modifier = Modifier.weight(1f))
                // With three looks, page 0 disables previous and page 2 disables next; both read
                // the derived page, so they refresh when the clamped index changes.
                val canGoPrevious = getCurrentPage(currentPage) > 0
                val canGoNext = getCurrentPage(currentPage) < itemsCount - 1
                // A single look shows only the "Look 1/1" label with no arrows.
                if (itemsCount > 1) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A disabled arrow is dimmed to 48% alpha and its click handler is turned
                        // off, so it shows its state and ignores taps.
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .size(24.dp)
                                .alpha(if (canGoPrevious) 1.0f else 0.48f)
                                .clickable(enabled = canGoPrevious) {
                                    onPreviousLook(coroutineScope, listState, currentPage)
                                }
                        ) {
                            Image(
                                painter = painterResource(previousIconRes),
                                contentDescription = "Previous look",
                                modifier = Modifier.size(24.dp),
                                contentScale = ContentScale.Fit
                            )
                        }
                        Spacer(modifier = Modifier.width(6.dp))
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .size(24.dp)
                                .alpha(if (canGoNext) 1.0f else 0.48f)
                                .clickable(enabled = canGoNext) {
                                    onNextLook(
                                        coroutineScope,
                                        itemsCount,
                                        listState,
                                        currentPage
                                    )
                                }
                        ) {
                            Image(
                                painter = painterResource(nextIconRes),
                                contentDescription = "Next look",
                                modifier = Modifier.size(24.dp),
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                }
            }

            // The LazyRow uses the same listState that the header reads, so dragging the row
            // changes currentPage and the arrow states just as an arrow tap does.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                horizontalArrangement = Arrangement.spacedBy(spacing),
                flingBehavior = snapBehavior,
                userScrollEnabled = true
            ) {
                buildLookItems(
                    itemsCount = itemsCount,
                    containerWidth = containerWidth,
                    looks = looks,
                    itemCardWidth = itemCardWidth,
                    ratiosFive = ratiosFive,
                    fourItemHeight = fourItemWidth,
                    topLeftH = topLeftH,
                    bottomLeftH = bottomLeftH,
                    topRightH = topRightH,
                    bottomRightH = bottomRightH,
                    ratiosFour = ratiosFour,
                    getSwapItem = getSwapItem,
                    cardHeight = cardHeight,
                    onSwap = onSwap,
                    onLookChange = onLookChange,
                    onProductClick = onProductClick,
                    isSwappedState = isSwappedState
                )
            }
        }
    }
}


/**
 * Draws one outfit item card; imageHeight sets the decode width of the image request and the
 * first-item aspect rule, while the visible image height is computed from cardHeight.
 */
@Composable
fun OutfitItemCardResponsive(
    item: OutfitItem,
    cardHeight: Dp,
    imageHeight: Dp,
    modifier: Modifier = Modifier,
    onSwap: (String) -> Unit,
    onProductClick: (String) -> Unit,
    isAnchor: Boolean = true,
    isSwapped: Boolean = false,
    index: Int?
) {
    Card(
        modifier = modifier
            .height(cardHeight)
            .padding(1.dp)
            .clip(RoundedCornerShape(2.dp)),
        shape = RoundedCornerShape(2.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.disableColorCard)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    )
    {
        // Anchor cards reserve 100dp for the text block and others 12dp, with the image getting
        // the rest but never less than 40dp: a 240dp anchor card gives 140dp, a non-anchor 228dp,
        // and a 120dp anchor card would give 20dp, raised to 40dp.
        val textHeight = if (isAnchor) ( 100.dp) else (12.dp)
        val imageHeightDp = (cardHeight - textHeight).coerceAtLeast(40.dp)
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            if (isAnchor) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // onCardClick checks item.isAnchor, not the isAnchor parameter, so
                            // tapping this block calls onProductClick only when the item itself is
                            // not an anchor.
                            onCardClick(item, onProductClick)
                        }
                        .background(Color.White, RoundedCornerShape(2.dp))
                ) {
                    Column(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = item.name ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = TextStyle(
                                color = Color(0xFF000000),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.sofia_pro_regular)),
                                fontWeight = FontWeight.W400
                            )
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The original price appears only when not blank, and is struck
                            // through when a non-blank sale price is also present; a blank sale
                            // price leaves it undecorated.
                            item.originalPrice?.takeIf { it.isNotBlank() }?.let { price ->
                                Text(
                                    text = price,
                                    style = TextStyle(
                                        color = Color(0xFF000000),
                                        fontSize = 14.sp,
                                        fontFamily = FontFamily(Font(R.font.sofia_pro_regular)),
                                        fontWeight = FontWeight.W700,
                                        textDecoration = if (item.salePrice?.isNotBlank() == true)
                                            TextDecoration.LineThrough else null
                                    ),
                                    modifier = Modifier.padding(end = 8.dp)
                                )
                            }
                            // The sale price, when present, follows the struck original price in
                            // red, so both prices show side by side.
                            item.salePrice?.takeIf { it.isNotBlank() }?.let { sale ->
                                Text(
                                    text = sale,
                                    style = TextStyle(
                                        color = Color(0xFFB10612),
                                        fontSize = 14.sp,
                                        fontFamily = FontFamily(Font(R.font.sofia_pro_regular)),
                                        fontWeight = FontWeight.W400
                                    )
                                )
                            }
                        }
                    }
                }
            } else {
                // Non-anchor cards replace the text block with an 8dp gap above the image.
                Spacer(modifier = Modifier.height(8.dp))
            }
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(imageHeightDp)
                    .padding(start = 20.dp, top = if (isAnchor) 12.dp else 0.dp, end = 20.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        onCardClick(item, onProductClick)
                    }
            ) {
                val context = LocalContext.current
                val density = LocalDensity.current
                // Decode width comes from imageHeight and decode height from imageHeightDp, both
                // converted to whole pixels with the current density.
                val widthPx = with(density) { imageHeight.roundToPx() }
                val heightPx = with(density) { imageHeightDp.roundToPx() }
                // Keyed on URL and pixel size, the request is rebuilt only when one of them
                // changes; allowHardware(false) with ARGB_8888 asks Coil for a software bitmap in
                // full 32-bit colour.
                val request = remember(item.imageUrl, widthPx, heightPx) {
                    ImageRequest.Builder(context)
                        .data(item.imageUrl)
                        .size(widthPx, heightPx)
                        .allowHardware(false)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .crossfade(true)
                        .build()
                }
                // Only an explicit index of 0 counts as the first item; a null index never does.
                val isFirstItem = index != null && index == 0
                SubcomposeAsyncImage(
                    model = request,
                    contentDescription = item.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(imageHeightDp)
                        .then(
                            if (isFirstItem && imageHeight > 0.dp) Modifier.aspectRatio(0.55f)
                            else Modifier
                        )
                        .clip(RoundedCornerShape(2.dp)),
                    contentScale = if (isFirstItem) {
                        ContentScale.Fit
                    } else {
                        ContentScale.Inside
                    }
                ) {
                    // Loading and error slots are filled by AsyncImageLoadingContent, which
                    // receives the swapped flag.
                    AsyncImageLoadingContent(isSwapped, context)
                }
            }
            if (isAnchor) {
                Spacer(modifier = Modifier.height(8.dp))
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, bottom = 8.dp)
                ) {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .width(128.dp)
                            .height(24.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .border(1.dp, Color(0xFF000000), RoundedCornerShape(2.dp))
                            .background(Color(0xFFFFFFFF), RoundedCornerShape(2.dp))
                            .clickable(enabled = !isSwapped) {
                                if (!isSwapped) onSwap(item.id)
                            }
                    ) {
                        Text(
                            text = "SWAP",
                            style = TextStyle(
                                color = Color(0xFF000000),
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.sofia_pro_regular)),
                                fontWeight = FontWeight.W400
                            )
                        )
                    }
                }
            } else {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Clamps the first visible index into 0 to itemsCount - 1; maxOf keeps the range valid when
 * itemsCount is 0, since coerceIn throws when its minimum exceeds its maximum, e.g. 0 looks gives
 * the range 0..0.
 */
private inline fun clampPageIndex(
    listState: LazyListState,
    itemsCount: Int
): Int =
    listState.firstVisibleItemIndex.coerceIn(0, maxOf(0, itemsCount - 1))

/**
 * Reading .value during composition subscribes the caller to the derived page, which is what makes
 * the header and arrows update.
 */
private inline fun getCurrentPage(
    currentPage: State<Int>
): Int = currentPage.value

/**
 * Forwards the item's productId only for items whose own isAnchor flag is false; taps on anchor
 * items do nothing here.
 */
private inline fun onCardClick(
    item: OutfitItem,
    crossinline onProductClick: (String) -> Unit
) {
    if (!item.isAnchor) onProductClick(item.productId)
}

/**
 * Reads the page when the click happens, then animates to the look before it, never below index 0;
 * the scroll runs in the scope remembered by the carousel, so it is cancelled when that leaves
 * composition.
 */
private inline fun onPreviousLook(
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    currentPage: State<Int>
) {
    coroutineScope.launch {
        listState.animateScrollToItem(maxOf(0, getCurrentPage(currentPage) - 1))
    }
}

/**
 * Animates to the next look, capped at the last index: with three looks on page 2, the target
 * stays 2 instead of 3.
 */
private inline fun onNextLook(
    coroutineScope: CoroutineScope,
    itemsCount: Int,
    listState: LazyListState,
    currentPage: State<Int>
) {
    coroutineScope.launch {
        listState.animateScrollToItem(
            (getCurrentPage(currentPage) + 1).coerceAtMost(itemsCount - 1)
        )
    }
}

/**
 * Scales a Dp by a float through its raw value, e.g. 10dp with factor 1.5 gives 15dp.
 */
internal fun multiplyDp(dp: Dp, factor: Float): Dp {
    return Dp(dp.value * factor)
}

/**
 * Same as multiplyDp with the arguments in the other order.
 */
internal fun scaleDp(factor: Float, dp: Dp): Dp = multiplyDp(dp, factor)

/**
 * Registers one lazy item per look, each drawn by LookItemContent with every size, ratio and
 * callback forwarded unchanged, so sizing is computed once in the parent and shared by all pages.
 */
private fun LazyListScope.buildLookItems(
    itemsCount: Int,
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
    items(
        count = itemsCount,
        key = { index -> lookItemKey(index) }
    ) { index ->
        LookItemContent(
            index = index,
            containerWidth = containerWidth,
            looks = looks,
            itemCardWidth = itemCardWidth,
            ratiosFive = ratiosFive,
            fourItemHeight = fourItemHeight,
            topLeftH = topLeftH,
            bottomLeftH = bottomLeftH,
            topRightH = topRightH,
            bottomRightH = bottomRightH,
            ratiosFour = ratiosFour,
            getSwapItem = getSwapItem,
            cardHeight = cardHeight,
            onSwap = onSwap,
            onLookChange = onLookChange,
            onProductClick = onProductClick,
            isSwappedState = isSwappedState
        )
    }
}

/**
 * The key is the position itself, so each index keeps the same key even when the look at that
 * index changes.
 */
private inline fun lookItemKey(index: Int): Any = index
