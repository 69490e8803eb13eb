/*
 * Places hotspot labels for an outfit's displayed items on a grid of named positions with 3
 * columns and 5 rows, and builds each label's two-colour text. The item list comes from
 * MixAndMatchManager on every call, and all position arguments index into it. loadPositions must
 * run with the container size before getInfoLabelFrame. It maps each item's frame to a column and
 * a row, then shifts clashing cells along their column, filling positions in item order.
 * topLabelVisiblePosition records which label is selected.
 */
package com.melrifen.ui.viewmodel

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.Size
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.ui.mnm.MixAndMatchManager
import com.melrifen.ui.model.DisplayedItem
import com.melrifen.ui.utils.HotspotPositionEnum
import com.melrifen.ui.utils.getPriceDisplayString
import com.melrifen.ui.utils.getSalePriceDisplayString
import com.melrifen.ui.utils.itemFrameAttributes
import com.melrifen.ui.utils.modifyItemName

class HotspotCellViewModel(private val outfit: Outfit, val templateHeight: Int) {

    val outfitForHotspot
    get() = outfit

    /**
     * Index-aligned with displayedItems once filled; stays empty until loadPositions finds items.
     */
    var positions: List<HotspotPositionEnum> = listOf()

    /**
     * -1 means no label is selected.
     */
    var topLabelVisiblePosition = -1

    /**
     * Character budget for each line of a label name.
     */
    private val maxCharacterLength = 14
    /**
     * Added to the price length when working out how much of the second line must be cut.
     */
    private val ellipsizeLength = 4

    private fun displayedItem(position: Int) = displayedItems()?.get(position)

    /**
     * Drops the last lengthToCut characters, capped at the whole label, then adds an ellipsis;
     * e.g. "abcdefghij" with 4 gives "abcdef...".
     */
    private fun formatLabelSecondLine(label: String, lengthToCut: Int): String {
        val cutString = label.substring(0, label.length - label.length.coerceAtMost(lengthToCut))
        return "$cutString..."
    }

    /**
     * Keys are "column,row": columns 1 to 3 run left to right and rows 1 to 5 run top to bottom,
     * matching the enum names.
     */
    private val positionMap = mapOf(
        "1,1" to HotspotPositionEnum.TOP_LEFT,
        "1,2" to HotspotPositionEnum.MID_TOP_LEFT,
        "1,3" to HotspotPositionEnum.LEFT,
        "1,4" to HotspotPositionEnum.MID_BOTTOM_LEFT,
        "1,5" to HotspotPositionEnum.BOTTOM_LEFT,
        "2,1" to HotspotPositionEnum.CENTER_TOP,
        "2,2" to HotspotPositionEnum.MID_CENTER_TOP,
        "2,3" to HotspotPositionEnum.CENTER,
        "2,4" to HotspotPositionEnum.MID_CENTER_BOTTOM,
        "2,5" to HotspotPositionEnum.CENTER_BOTTOM,
        "3,1" to HotspotPositionEnum.TOP_RIGHT,
        "3,2" to HotspotPositionEnum.MID_TOP_RIGHT,
        "3,3" to HotspotPositionEnum.RIGHT,
        "3,4" to HotspotPositionEnum.MID_BOTTOM_RIGHT,
        "3,5" to HotspotPositionEnum.BOTTOM_RIGHT,
    )

    private fun getHorizontalPosition(item: DisplayedItem?, width: Double): Int {
        // Items without coordinates fall back to column 1, as they fall back to row 1 below.
        val frame = item?.coords?.itemFrameAttributes(templateHeight) ?: return 1

        // Uses the frame's horizontal centre as a share of container width; e.g. x 100 and frame
        // width 80 in a 400-wide container give 0.35, column 1.
        val coordX =
            (frame.x + frame.width / 2) / width

        // The bands are uneven: left below 0.45, right above 0.63, centre in between.
        return when {
            coordX < 0.45 -> 1
            coordX > 0.63 -> 3
            else -> 2
        }
    }

    private fun getVerticalPosition(item: DisplayedItem?, height: Double): Int {
        val frame = item?.coords?.itemFrameAttributes(templateHeight) ?: return 1

        // Uses the item's top edge, not its centre. Anything above 0.8 lands in row 5.
        val coordY = (frame.y) / height
        return when {
            // Example: a top edge at 300 in a 1000-high container gives 0.3, row 2.
            coordY >= 0.0 && coordY < 0.23f.toDouble() -> 1

            coordY >= 0.23f.toDouble() && coordY < 0.43f.toDouble() -> 2

            coordY >= 0.43f.toDouble() && coordY < 0.59f.toDouble() -> 3

            coordY >= 0.59f.toDouble() && coordY <= 0.8f.toDouble() -> 4

            else -> 5
        }
    }

    // Moves a position up or down its column until it no longer collides with an already taken one.
    private fun getUniquePositionForCoords(coords: List<Int>): HotspotPositionEnum? {
        var currentCoord = coords

        // A cell counts as blocked when it is off the grid, already taken, or has a taken cell
        // beside it in the same row, so a cell found free has no label next to it in that row.
        fun haveNeighbour(coords: List<Int>): Boolean {
            val xAxis = coords[0]
            val yAxis = coords[1]
            if (!(xAxis in 1..3) || !(yAxis in 1..5) || positionForCoords(coords) in (positions)) return true
            return when (xAxis) {
                1 -> positions.contains(positionForCoords(listOf(xAxis + 1, yAxis)))
                2 -> (positions.contains(positionForCoords(listOf(xAxis - 1, yAxis)))
                        || positions.contains(positionForCoords(listOf(xAxis + 1, yAxis))))
                else -> positions.contains(positionForCoords(listOf(xAxis - 1, yAxis)))
            }
        }

        // Example: with LEFT (1,3) taken, an item at (2,3) is blocked; row 4 is tried next and, if
        // neither (1,4) nor (3,4) is taken, MID_CENTER_BOTTOM is returned.
        if (haveNeighbour(currentCoord)) {
            var yAxis = coords[1]
            val xAxis = coords[0]
            // Rows 3 to 5 search downward first and rows 1 to 2 upward first; if the first sweep
            // runs off the grid, the second sweeps back across every row in the other direction.
            if (yAxis > 2) {
                while (yAxis <= 5 && haveNeighbour(listOf(xAxis, yAxis))) {
                    yAxis++
                }
                while (yAxis >= 1 && haveNeighbour(listOf(xAxis, yAxis))) {
                    yAxis--
                }
            } else {
                while (yAxis >= 1 && haveNeighbour(listOf(xAxis, yAxis))) {
                    yAxis--
                }
                while (yAxis <= 5 && haveNeighbour(listOf(xAxis, yAxis))) {
                    yAxis++
                }
            }
            // If every row is blocked, yAxis ends at 0 or 6 and positionForCoords returns null.
            currentCoord = listOf(xAxis, yAxis)
        }
        return positionForCoords(currentCoord)
    }

    private fun initializePositions(size: Size) {

        // The item list is read once here; a null or empty list leaves positions empty, so a later
        // loadPositions call tries again.
        val coords = displayedItems()?.map { item ->
            listOf(
                getHorizontalPosition(item, size.width.toDouble()),
                getVerticalPosition(item, size.height.toDouble())
            )
        }

        var list: MutableList<HotspotPositionEnum>  = mutableListOf()

        // Items with no free spot keep their own grid position, so positions stays aligned with
        // displayedItems.
        coords?.forEach { coordList ->
            var posEnumDetected = getUniquePositionForCoords(coordList) ?: positionForCoords(coordList)
            // The classifiers only return in-grid columns and rows, so the fallback lookup always
            // finds an entry.
            posEnumDetected?.run {
                list.add(this)
            }
            // Pointing positions at the growing list after each add lets the next item's search
            // see every earlier pick; the first item is checked against the still-empty list.
            positions = list
        }
    }

    private fun itemName(position: Int, lengthOfPrice: Int): String {
        // A missing item or name yields a single space.
        val label = displayedItem(position)?.itemName ?: return " "
        val (main, extra) = label.modifyItemName(maxCharacterLength)
        var itemName = main

        // The second line must fit the name part, the price and the 4 reserved characters within
        // 14, and both branches cut by that overflow; e.g. an 8-character remainder with a
        // 6-character price needs 18, so 4 characters are cut.
        if (extra.isNotEmpty()) {
            val secondLineLength = extra.length
            itemName = if (secondLineLength > maxCharacterLength) {

                itemName + "\n" + formatLabelSecondLine(
                    extra,
                    secondLineLength - maxCharacterLength + lengthOfPrice + ellipsizeLength
                )
            } else {

                val newLengthOfPrice = secondLineLength + lengthOfPrice + ellipsizeLength
                if (newLengthOfPrice > maxCharacterLength) {
                    itemName + "\n" + formatLabelSecondLine(
                        extra,
                        newLengthOfPrice - maxCharacterLength
                    )
                } else {
                    itemName + "\n" + extra
                }
            }

        }
        return itemName
    }

    private fun positionForCoords(coords: List<Int>) = positionMap["${coords[0]},${coords[1]}"]

    /**
     * A missing regular price falls back to the sale string or nothing; otherwise the sale string
     * is used only when the sale price is below the regular one, e.g. 50 and 35 show the sale
     * string.
     */
    private fun price(position: Int, currency: String): String {
        val item = displayedItem(position) ?: return ""
        return when {
            item.price == null -> {
                if (item.salePrice != null) item.getSalePriceDisplayString(currency)
                 else ""
            }
            item.salePrice == null -> {
                item.getPriceDisplayString(currency)
            }
            // Earlier branches leave both prices non-null here; a sale price equal to or above the
            // regular one shows the regular price.
            item.price!!.toDouble() <= item.salePrice!!.toDouble() -> {
                item.getPriceDisplayString(currency)
            }
            else -> {
                item.getSalePriceDisplayString(currency)
            }
        }
    }

    fun affiliateLink(position: Int): String? = displayedItem(position)?.affiliateLink

    /**
     * Fetched on each call, so results follow the manager's current data rather than a snapshot.
     */
    fun displayedItems(): List<DisplayedItem>? = MixAndMatchManager.itemsToDisplayFor(outfit)

    /**
     * Indexes positions, so loadPositions must already have filled an entry for this position.
     */
    fun getInfoLabelFrame(position: Int, containerAndLabelSize : Pair<Size, Size>) : Pair<Float, Float> {
        return positions[position].getInfoLabelFrame(containerAndLabelSize)
    }

    fun infoLabelTitle(
        position: Int, currency: String,
        lightColor: Int, darkColor: Int
    ): SpannedString {
        // The price length goes to itemName so that the name's second line leaves room for the
        // price appended after it.
        val price = price(position, currency)
        val modifiedName = SpannableString(
            itemName(position, price.length)
        )
        modifiedName.setSpan(
            ForegroundColorSpan(darkColor), 0, modifiedName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val modifiedPrice = SpannableString(price)
        modifiedPrice.setSpan(
            ForegroundColorSpan(lightColor), 0, modifiedPrice.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Name and price are joined by one space; the returned SpannedString is an immutable copy
        // of the builder.
        val labelText = SpannableStringBuilder()
        labelText.append(modifiedName)
        labelText.append(" ")
        labelText.append(modifiedPrice)
        return SpannedString(labelText)
    }

    fun isAnchorItem(position: Int): Boolean {
        // A null item list gives false.
        return displayedItems()?.get(position)?.isAnchorItem(outfit.primaryRemoteId) ?: return false
    }

    fun loadPositions(containerSize : Size){
        // Positions are computed once; later calls with another container size keep the first
        // layout unless nothing was placed.
        if(positions.isEmpty()){
            initializePositions(containerSize)
        }
    }

    /**
     * True when no label is selected.
     */
    fun showTopLabel() = topLabelVisiblePosition == -1

    fun updateTopLabelVisiblePosition(position: Int) {
        // Toggles the selection: choosing the selected position clears it, any other replaces it;
        // e.g. -1, tap 2 gives 2, tap 2 again gives -1.
        topLabelVisiblePosition = if (topLabelVisiblePosition == position) -1 else position
    }

}
