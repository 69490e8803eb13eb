package com.melrifen.ui.utils

import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.model.engagements.ShopTheSetItemsInfo
import com.melrifen.styliticsdata.tracking.engagements.Event
import com.melrifen.styliticsdata.util.ShopTheSetEventType
import com.melrifen.ui.tracking.Tracking

/**
 * Keeps per-instance memory of which VIEW events were already sent, so one instance should live as
 * long as the list it tracks.
 */
class TrackOutfits {

    /**
     * Outfit positions whose VIEW was sent; all three track overloads share this list, so an
     * outfit and a Shop The Set item at the same position count as one.
     */
    private val viewedOutfitList = mutableListOf<Int>()
    /**
     * (top, bottom) position pairs whose set-level VIEW was sent; only setTrack reads and writes
     * it.
     */
    private val viewedSetList = mutableListOf<Pair<Int, Int>>()

    /**
     * Tracks engagement events.
     * Automatically prevents duplicate 'View' events by checking already tracked positions.
     *
     * @param event The type of engagement. See [Event].
     * @param outfit The outfit object.
     * @param position The position of the outfit in the list (used for duplicate detection).
     * @param params Optional additional parameters.
     * @param callback Invoked for a VIEW event on a position not yet tracked, before the event is sent,
     *        with whether the position is already tracked.
     * @see Event
     */
    fun track(
        event: Event,
        outfit: Outfit,
        position: Int,
        params: Map<String, Any>? = null,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // Only VIEW events are deduplicated; clicks and other events are sent on every call.
        val isView = event == Event.VIEW

        if (isView) {
            // A position already marked returns here, so the callback is never called for it.
            if (isOutfitViewTracked(position)) return
            // Past the return above this always passes false, unless the position was marked
            // between the two checks.
            callback?.invoke(isOutfitViewTracked(position))
        }

        // Marking waits for the send result, so a failed send leaves the position free to retry on
        // the next call.
        Tracking.track(event, outfit, position, params) { sent ->
            if (isView && sent) {
                // Until this completion runs, a second VIEW for the same position is not blocked
                // and can be sent twice.
                markViewed(position)
            }
        }
    }

    /**
     * Tracks engagement events for an outfit bundle.
     * Automatically prevents duplicate 'View' events by checking already tracked positions.
     *
     * @param event The type of engagement. See [Event].
     * @param outfitBundle The outfit bundle object.
     * @param position The position of the outfit in the list (used for duplicate detection).
     * @param params Optional additional parameters.
     * @param callback Invoked for a VIEW event on a position not yet tracked, before the event is sent,
     *        with whether the position is already tracked.
     * @see Event
     */
    fun track(
        event: Event,
        outfitBundle: OutfitBundle,
        position: Int,
        params: Map<String, Any>? = null,
        callback: ((Boolean) -> Unit)? = null
    ) {
        val isView = event == Event.VIEW

        if (isView) {
            // Bundles share the outfit position list, so a bundle at position 3 is skipped if an
            // outfit at 3 was already viewed.
            if (isOutfitViewTracked(position)) return
            callback?.invoke(isOutfitViewTracked(position))
        }

        Tracking.track(event, outfitBundle, position, params) { sent ->
            if (isView && sent) {
                markViewed(position)
            }
        }
    }

    /**
     * Tracks engagement events for a Shop The Set view.
     * Automatically prevents duplicate 'View' events by checking already tracked positions.
     *
     * @param event The type of engagement. See [Event].
     * @param shopTheSetItemsInfo Information related to the selected set items.
     * @param shopTheSetEventType The engagement type for the set view. See [ShopTheSetEventType].
     * @param params Optional additional parameters.
     * @param callback Invoked for a VIEW event on a position not yet tracked, before the event is sent,
     *        with whether the position is already tracked.
     * @see Event
     * @see ShopTheSetEventType
     */
    fun track(
        event: Event,
        shopTheSetItemsInfo: ShopTheSetItemsInfo,
        shopTheSetEventType: ShopTheSetEventType,
        params: Map<String, Any>? = null,
        callback: ((Boolean) -> Unit)? = null
    ) {
        val isView = event == Event.VIEW

        if (isView) {
            // Deduplicates on the single item position, not the pair; setTrack is the pair-based
            // variant.
            if (isOutfitViewTracked(shopTheSetItemsInfo.position)) return
            callback?.invoke(isOutfitViewTracked(shopTheSetItemsInfo.position))
        }

        Tracking.track(event, shopTheSetItemsInfo, shopTheSetEventType, params) { sent ->
            if (isView && sent) {
                markViewed(shopTheSetItemsInfo.position)
            }
        }
    }
    /**
     * Checks if the view event has already been tracked for a given outfit position.
     *
     * @param position The item's position in the list to check for duplicate tracking.
     * @return `true` if the view event has already been recorded for this position, `false` otherwise.
     */
    private fun isOutfitViewTracked(position: Int): Boolean {
        // Linear scan; the list only grows until clearViewedOutfitList is called.
        return viewedOutfitList.contains(position)
    }
    /**
     * Checks if a set-based view event has already been tracked for the given item pair.
     *
     * @param setPositions A [Pair] of top and bottom item positions used as a unique identifier.
     * @return `true` if a view has already been recorded for this set, `false` otherwise.
     */
    private fun isSetViewTracked(setPositions: Pair<Int, Int>): Boolean {
        // Pair equality is by value and ordered, so (1, 2) and (2, 1) count as different sets.
        return viewedSetList.contains(setPositions)
    }
    /**
     * Marks the given outfit position as viewed to prevent duplicate view tracking.
     *
     * @param position The position of the item in the outfit list.
     * @return The result of adding the position to the viewed list.
     */
    internal fun markViewed(position: Int) = viewedOutfitList.add(position)
    /**
     * Marks a pair of set item positions as viewed to prevent duplicate set-level view tracking.
     *
     * @param setPositions A [Pair] consisting of (topItemPosition, bottomItemPosition).
     * @return The result of adding the pair to the viewed list.
     */
    internal fun markedSetViewed(setPositions: Pair<Int, Int>) = viewedSetList.add(setPositions)

    /**
     * Clears all tracked outfit view positions, allowing re-tracking of outfit-level view events.
     */
    fun clearViewedOutfitList() = viewedOutfitList.clear()
    /**
     * Clears all tracked set-level view positions, allowing re-tracking of set-level view events.
     */
    fun clearViewedSetList() = viewedSetList.clear()

    /**
     * Tracks set-specific interaction events.
     *
     * VIEW events are only sent once per unique (top, bottom) item pair,
     * while all other events are always sent.
     *
     * @param event The type of engagement being tracked.
     * @param shopTheSetItemsInfo Contains top/bottom item positions and set metadata.
     * @param shopTheSetEventType Enum describing the set interaction type.
     * @param params Optional additional tracking parameters.
     * @param callback Invoked for a VIEW event on a pair not yet tracked, before the event is sent,
     *        with whether the pair is already tracked.
     */
    fun setTrack(
        event: Event,
        shopTheSetItemsInfo: ShopTheSetItemsInfo,
        shopTheSetEventType: ShopTheSetEventType,
        params: Map<String, Any>? = null,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // The pair key makes each top/bottom combination deduplicate on its own, e.g. (0, 1) and
        // (0, 2) each send one VIEW.
        val setPositions = Pair(
            shopTheSetItemsInfo.topItemPosition, shopTheSetItemsInfo.bottomItemPosition
        )

        val isView = event == Event.VIEW

        if (isView) {
            if (isSetViewTracked(setPositions)) return
            // Always false when reached, for the same reason as in track.
            callback?.invoke(isSetViewTracked(setPositions))
        }

        Tracking.track(event, shopTheSetItemsInfo, shopTheSetEventType, params) { sent ->
            if (isView && sent) {
                // Only a successfully sent VIEW marks the pair, matching the position-based
                // methods.
                markedSetViewed(setPositions)
            }
        }
    }
}
