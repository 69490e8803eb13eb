/*
 * Renders outfit looks whose non-anchor items can be swapped for variants loaded through
 * OutfitsViewModel. MimeLorItWithSwapHandler copies the input looks into Compose state and passes
 * them to MimeLorItSectionResponsive along with a swap callback. A first click on a product asks
 * the view model for replacements, caches them, and puts the first one into the clicked cell.
 * Later clicks rotate through the cache in place. Per-cell loading flags and a per-product
 * in-flight map are shared between the click handler and the coroutine that handles the load
 * result.
 */
package app.mimelor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.melrifen.styliticsdata.util.getAnchorItem

import checkout.OutfitsViewModel

import kotlinx.coroutines.launch

/**
 * The click handler works on looksState, which is built only once per composition instance, so
 * later changes to initialLooks are not picked up.
 */
@Composable
fun MimeLorItWithSwapHandler(
    viewModel: OutfitsViewModel,
    initialLooks: List<List<OutfitItem2>>,
    drawableLeftArrow: Int,
    drawableRightArrow: Int,
    onItemClicked: (String) -> Unit,
) {
    // Each item is rebuilt with fresh mutableStateOf holders for name, image and prices. Setting
    // those values later recomposes only the readers of that field, and the caller's original
    // state objects are never touched.
    val looksState = remember { mutableStateListOf<List<OutfitItem2>>().apply { addAll(initialLooks.map { look -> look.map { OutfitItem2(id = it.id, productId = it.productId, nameState = mutableStateOf(it.name), imageUrlState = mutableStateOf(it.imageUrl), originalPriceState = mutableStateOf(it.originalPrice), salePriceState = mutableStateOf(it.salePrice), otherClientItemIds = it.otherClientItemIds) } }) } }
    // Maps a (lookIndex, cellIndex) pair to the id of the item first placed in that cell.
    val cellIds = remember { mutableStateMapOf<Pair<Int, Int>, String>() }
    
    // Initialize cellIds for all cells
    LaunchedEffect(Unit) {
        // Runs once, after the first composition.
        initialLooks.forEachIndexed { lookIndex, look ->
            look.forEachIndexed { cellIndex, item ->
                cellIds[lookIndex to cellIndex] = item.id
            }
        }
    }

    // Cache variants keyed by the clicked product id.
    val variantsCache = remember { mutableStateMapOf<String, List<OutfitItem2>>() }
    // For each product id, the index of the next cached variant to show; it wraps modulo the cache
    // size.
    val variantPointer = remember { mutableStateMapOf<String, Int>() }
    // True while replacements for that cell are loading; the key is removed rather than set to
    // false.
    val loading = remember { mutableStateMapOf<Pair<Int, Int>, Boolean>() }
    // Cell that requested the variants of a product while its load is running
    val inFlightRequests = remember { mutableStateMapOf<String, Pair<Int, Int>>() }
    // Coroutines launched here are cancelled when this composable leaves the composition.
    val coroutineScope = androidx.compose.runtime.rememberCoroutineScope()

    // Ensure keys exist when the looks list changes/appends
    LaunchedEffect(looksState.size) { looksState.forEachIndexed { lookIndex, look -> look.forEachIndexed { cellIndex, item -> val key = lookIndex to cellIndex; if (!cellIds.containsKey(key)) cellIds[key] = item.id } } }

    // Derived map for loading so composition observes read of State
    val loadingMap by remember { derivedStateOf { loading.toMap() } }
    
    // Clicking a product tries to swap it for a variant and updates the shared looksState.
    val onProductClick: (Int, Int, String) -> Unit = { lookIndex, cellIndex, clickedProductId ->
        if (cellIndex == 0) { /* no-op for anchor */ }
        else {
            val key = lookIndex to cellIndex
            val variantsFromCache = variantsCache[clickedProductId]
            // Cached path: variants rotate round-robin. With 3 variants the pointer goes 0→1, 1→2,
            // 2→0, so the fourth click shows the first variant again.
            if (variantsFromCache != null && variantsFromCache.isNotEmpty()) {
                val ptr = variantPointer.getOrDefault(clickedProductId, 0)
                val variant = variantsFromCache[ptr % variantsFromCache.size]
                variantPointer[clickedProductId] = (ptr + 1) % variantsFromCache.size
                // getOrNull skips the swap when the indices no longer point to a cell.
                val cell = looksState.getOrNull(lookIndex)?.getOrNull(cellIndex)
                if (cell != null) {
                    // The new productId comes from the variant's "variant_id" entry. If that entry
                    // is missing, the id becomes empty.
                    val vidObj = (variant.otherClientItemIds.value as Map<*, *>?)?.get("variant_id")
                    val swapProductId = vidObj?.toString().orEmpty()
                    // The existing cell's state fields are updated in place, so the list entry
                    // itself is not replaced.
                    cell.nameState.value = variant.name
                    cell.productId = swapProductId
                    cell.imageUrlState.value = variant.imageUrl
                    cell.originalPriceState.value = variant.originalPrice
                    cell.salePriceState.value = variant.salePrice
                }
            } else if (!inFlightRequests.containsKey(clickedProductId)) {
                // Records which cell asked for this product. Repeat clicks on the same product are
                // ignored until the load finishes.
                inFlightRequests[clickedProductId] = key
                loading[key] = true
                val stableProductId = clickedProductId
                // Once the viewmodel has loaded the replacements, cache them and swap in the first one.
                viewModel.loadReplacements(clickedProductId, cellIndex) { _ ->
                    coroutineScope.launch {
                        // The finally block clears the in-flight and loading entries whether the
                        // swap succeeds, finds no seeds or throws.
                        try {
                            // Replacement items for this product; the current cell item joins the rotation
                            val seeds = viewModel.itemsByIds[stableProductId]
                            // The cell's current item is appended to the view model's list. It
                            // joins the rotation, so cycling eventually brings the original back.
                            seeds?.add(looksState[lookIndex][cellIndex])
                            if (seeds != null && seeds.isNotEmpty()) {
                                variantsCache[stableProductId] = seeds
                                // seeds.first() is shown now, so the next click starts at index 1.
                                // With a single seed, 1 % 1 gives 0.
                                variantPointer[stableProductId] = 1 % seeds.size
                                val variant = seeds.first()
                                // Unlike the cached path, the new cell keeps the clicked product
                                // id as its id and copies productId directly from the variant.
                                val newCell = OutfitItem2(
                                    id = stableProductId,
                                    productId = variant.productId,
                                    nameState = mutableStateOf(variant.name),
                                    imageUrlState = mutableStateOf(variant.imageUrl),
                                    originalPriceState = mutableStateOf(variant.originalPrice),
                                    salePriceState = mutableStateOf(variant.salePrice),
                                    otherClientItemIds = variant.otherClientItemIds
                                )
                                // Looks up the stored requesting cell again, since the lambda's
                                // indices may be outdated by the time the load finishes.
                                val requester = inFlightRequests[stableProductId]
                                if (requester != null) {
                                    val (lk, ci) = requester
                                    // Swap into the requesting cell, never the anchor
                                    if (lk in looksState.indices) {
                                        val looks = looksState[lk].toMutableList()
                                        // Index 0 is the anchor and is never replaced.
                                        if (ci in looks.indices && ci != 0) {
                                            looks[ci] = newCell
                                            // Assigning a new list, rather than mutating the old
                                            // one, lets the state list detect the change.
                                            looksState[lk] = looks.toList()
                                        }
                                    }
                                }
                            }
                        } finally {
                            inFlightRequests.remove(stableProductId)
                            loading.remove(key)
                        }
                    }
                }
            }
        }
    }

    // The looks are passed as a snapshot. getSwapItem builds an anchor item from the view model's
    // outfit at the given index, falling back through largeImageUrl and imageUrl to an empty
    // string.
    MimeLorItSectionResponsive(
        looks = looksState.toList(),
        previousIconRes = drawableLeftArrow,
        nextIconRes = drawableRightArrow,
        onSwap = onProductClick,
        onProductClick = { pid -> onItemClicked(pid) },
        isSwappedState = loadingMap,
        getSwapItem = { index -> 
            // Get anchor item from outfits data based on index
            viewModel.outfitsData.list.getOrNull(index)?.let { outfit ->
                outfit.getAnchorItem()?.let { anchorItem ->
                    OutfitItem2(
                        id = anchorItem.itemId.toString(),
                        productId = anchorItem.itemId.toString(),
                        nameState = mutableStateOf(anchorItem.name ?: ""),
                        imageUrlState = mutableStateOf(anchorItem.largeImageUrl ?: anchorItem.imageUrl ?: ""),
                        originalPriceState = mutableStateOf(anchorItem.priceLocalized ?: ""),
                        salePriceState = mutableStateOf(anchorItem.salePriceLocalized ?: ""),
                        otherClientItemIds = mutableStateOf(anchorItem.otherClientItemIds)
                    )
                }
            }
        },
        onLookChange = { lookIndex, reordered ->
            if (lookIndex in looksState.indices) looksState[lookIndex] = reordered.toList()
        }
    )
}
