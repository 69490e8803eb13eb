/*
 * Shows a hotspot template in a recycler view once ViewModelFactory delivers its view model. The
 * callback fixes the parent layout to templateHeight, pads the list on the left, asks the
 * product-list template to hide its anchor item, attaches a HotspotAdapter and registers for
 * replacements. A replacement rebinds only the item at the given position.
 */
package com.melrifen.ui.utils

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.ui.R
import com.melrifen.ui.adaptor.HotspotAdapter
import com.melrifen.ui.viewmodel.ViewModelFactory

internal class HotspotLoader : ReplacementObserver {
    private var hotspotAdapter: HotspotAdapter? = null

    fun loadView(view: View, outfits: Outfits, outfitsTemplate: OutfitsTemplate.Hotspot, isDarkMode: Boolean, productListScreenTemplate: ProductListScreenTemplate?, templateHeight: Int, viewId: String) {
        ViewModelFactory.getHotspotViewModel(outfits, outfitsTemplate, isDarkMode, productListScreenTemplate, templateHeight, viewId) {
            val hotspotRecyclerView = view.findViewById<RecyclerView>(R.id.rvMelrifenUIApi)
            val clBaseHotspotParent = view.findViewById<ConstraintLayout>(R.id.clParent)
            hotspotRecyclerView.setOnFlingListener(null)
            hotspotRecyclerView.setPadding(24F, 0F, 0F, 0F)

            val params = (clBaseHotspotParent.layoutParams)
            // Mutates the parent's existing layout params object rather than assigning new ones.
            params.height = templateHeight

            // With a null product-list template this step is skipped.
            productListScreenTemplate?.hideAnchorItemConfig(isAnchorItemHidden = true)

            hotspotAdapter = HotspotAdapter(it)
            hotspotRecyclerView.adapter = hotspotAdapter
            hotspotRecyclerView.isHorizontalScrollBarEnabled = outfitsTemplate.hotspotConfig.showScrollBar

            ReplacementObservable.registerWhileAttached(key = Constants.UPDATE_REPLACEMENT, listener = this, view = view)
        }
    }

    override fun replacement(position: Int) {
        hotspotAdapter?.notifyItemChanged(position)
    }
}
