/*
 * Builds a classic horizontal outfit list inside a given view, then refreshes single rows when
 * replacement notifications arrive. loadView does its setup only while the adapter is still null,
 * so later calls on the same loader change nothing. replacement depends on that adapter and is
 * ignored until loadView has run.
 */
package com.melrifen.ui.utils

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.ui.R
import com.melrifen.ui.adaptor.OutfitsAdapter

internal class ClassicDisplayLoader : ReplacementObserver {

    /**
     * Stays null until the first loadView. It serves both as the run-once flag and as the target
     * of row refreshes.
     */
    private var outfitsAdapter: OutfitsAdapter? = null

    fun loadView(
        view: View,
        outfits: Outfits,
        outfitsTemplate: OutfitsTemplate.Classic,
        withDetails: Boolean,
        template: ProductListScreenTemplate?,
        productListViewHeight: Int,
        viewId: String
    ) {
        // Later calls with different outfits or sizes are ignored, because the adapter built on
        // the first call is kept.
        if (outfitsAdapter == null) {
            val rvClassic = view.findViewById<RecyclerView>(R.id.rvMelrifenUIApi)
            val clParent = view.findViewById<ConstraintLayout>(R.id.clParent)

            // The parent height is fixed before the adapter is attached, and the same value is
            // passed to the adapter.
            clParent.layoutParams.height = productListViewHeight

            // Clearing the fling listener drops any attached snapping behaviour (such as a
            // SnapHelper), so flings scroll freely.
            rvClassic.onFlingListener = null
            rvClassic.setPadding(24f, 0f, 0f, 0f)
            template?.hideAnchorItemConfig(false)
            outfitsAdapter = OutfitsAdapter(
                outfits.list,
                outfitsTemplate,
                withDetails,
                template,
                productListViewHeight,
                viewId
            )
            rvClassic.adapter = outfitsAdapter

            rvClassic.isHorizontalScrollBarEnabled = outfitsTemplate.classicConfig.showScrollBar

            outfitsAdapter?.classicListener(outfitsTemplate.classicListener)

            // Registration happens once per loader, inside the one-time setup, so this loader is
            // not added twice under the replacement key.
            ReplacementObservable.registerWhileAttached(Constants.UPDATE_REPLACEMENT, this, view)

            // The widget type is recorded for tracking only when the outfits carry a request id.
            val requestId = outfits.requestId()
            if (requestId != null) {
                TrackingUtility.addWidgetType(requestId, WidgetType.CLASSIC)
            }
        }
    }

    override fun replacement(index: Int) {
        // Returns early when loadView has not created the adapter yet.
        outfitsAdapter ?: return
        outfitsAdapter?.notifyItemChanged(index)
    }
}
