/*
 * Renders an outfits widget into a View according to the chosen template variant, then reports
 * that variant's configuration to DeviceMetricsManager along with its WidgetType. The companion
 * load switches over the sealed variants. Classic and Hotspot first push the outfits into
 * MixAndMatchManager and then hand the view to their loader. Grid skips that step, packs its
 * config and listener into a GridInfo, and its loader gets no position. Each variant keeps its
 * config in a var, so a caller can replace it before load reads it for both rendering and metrics.
 */
package com.melrifen.ui.utils

import android.view.View
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.ui.mnm.MixAndMatchManager
import com.melrifen.ui.model.ClassicConfig
import com.melrifen.ui.model.GridConfig
import com.melrifen.ui.model.GridInfo
import com.melrifen.ui.model.HotspotConfig
import com.melrifen.ui.model.HotspotListener

sealed class OutfitsTemplate {
    companion object {
        fun load(
            view: View,
            outfits: Outfits,
            outfitsTemplate: OutfitsTemplate,
            highlightEnabled: Boolean,
            productListScreenTemplate: ProductListScreenTemplate,
            position: Int,
            viewId: String
        ) {
            when (outfitsTemplate) {
                is Classic -> {
                    // Mix-and-match data is updated before the loader runs, so the manager already
                    // holds these outfits during loading.
                    MixAndMatchManager.updateMixAndMatchData(outfits)
                    ClassicDisplayLoader().loadView(
                        view,
                        outfits,
                        outfitsTemplate,
                        highlightEnabled,
                        productListScreenTemplate,
                        position,
                        viewId
                    )
                    // Metrics are sent only after the view is loaded, using a config map built
                    // with the view's context.
                    DeviceMetricsManager.updateSDKParameters(outfitsTemplate.classicConfig.toMap(view.context),WidgetType.CLASSIC)
                }

                is Hotspot -> {
                    MixAndMatchManager.updateMixAndMatchData(outfits)
                    HotspotLoader().loadView(
                        view,
                        outfits,
                        outfitsTemplate,
                        highlightEnabled,
                        productListScreenTemplate,
                        position,
                        viewId
                    )
                    DeviceMetricsManager.updateSDKParameters(outfitsTemplate.hotspotConfig.toMap(view.context),WidgetType.HOTSPOT)
                }

                is Grid -> {
                    // Unlike the other two branches, there is no MixAndMatchManager update here
                    // and no position is passed.
                    GridLoader().loadView(
                        view,
                        outfits,
                        GridInfo(outfitsTemplate.gridConfig, outfitsTemplate.gridListener),
                        highlightEnabled,
                        productListScreenTemplate,
                        viewId
                    )
                    DeviceMetricsManager.updateSDKParameters(outfitsTemplate.gridConfig.toMap(view.context),WidgetType.GRID)
                }
            }
        }
    }

    /**
     * isItemSwapEnabled is stored here but load never reads it.
     */
    class Classic(
        var classicConfig: ClassicConfig = ClassicConfig(),
        val classicListener: ClassicListener? = null,
        val isItemSwapEnabled: Boolean = false,
    ) : OutfitsTemplate()

    class Hotspot(
        var hotspotConfig: HotspotConfig = HotspotConfig(),
        val hotspotListener: HotspotListener? = null
    ) : OutfitsTemplate()

    class Grid(
        var gridConfig: GridConfig = GridConfig(),
        val gridListener: GridListener? = null
    ) : OutfitsTemplate()
}
