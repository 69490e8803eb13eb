/*
 * Holds the state and event handling for a hotspot outfit widget. It keeps the current Outfits,
 * builds one HotspotCellViewModel per outfit, and tracks which cell is selected. Config accessors
 * and click and view handlers act only when outfitsTemplate is OutfitsTemplate.Hotspot: they
 * forward to its hotspotListener and record engagements through TrackOutfits and TrackOutfitItems.
 * updateWidgetDetails swaps in new outfits and cell models and resets selection, so positions
 * passed to the handlers must come from the latest data.
 */
package com.melrifen.ui.viewmodel

import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.tracking.engagements.Event
import com.melrifen.styliticsdata.tracking.engagements.UIComponent
import com.melrifen.styliticsdata.util.WidgetRefreshObservable
import com.melrifen.ui.model.HotspotConfig
import com.melrifen.ui.model.OutfitInfo
import com.melrifen.ui.model.OutfitItemInfo
import com.melrifen.ui.model.TopLabel
import com.melrifen.ui.tracking.TrackOutfitItems
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.OutfitsTemplate
import com.melrifen.ui.utils.ProductListScreenTemplate
import com.melrifen.ui.utils.TrackOutfits
import com.melrifen.ui.utils.TrackingUtility
import com.melrifen.ui.utils.WidgetType
import com.melrifen.ui.utils.collageDimens
import com.melrifen.ui.utils.productContainerDimens
import com.melrifen.ui.utils.hotspotContainerDimens
import com.melrifen.ui.utils.getExtraInfo
import com.melrifen.ui.utils.onWidgetRefresh
import com.melrifen.ui.utils.requestId

class HotspotViewModel(
    outfits: Outfits,
    private val outfitsTemplate: OutfitsTemplate,
    private val displayProductListFromSDK: Boolean,
    private val productListScreenTemplate: ProductListScreenTemplate?,
    val templateHeight: Int,
    val viewId: String
) {

    /**
     * Holds the current data and is replaced by updateWidgetDetails. Every position-based handler
     * indexes into this list.
     */
    private var outfits: Outfits = outfits

    init {
        // Kotlin runs initializers in declaration order, so this runs after the outfits property
        // above is assigned and before the tracking fields below exist.
        updateWidgetType()
    }

    private val trackOutfits = TrackOutfits()
    private val trackOutfitItems = TrackOutfitItems()

    /**
     * -1 means no cell. Callers set this directly; it is cleared on data refresh and read by
     * resetLastSelectedTopLabelPosition.
     */
    var lastSelectedPosition = -1
    /**
     * -1 means nothing is selected. It changes only through onWidgetClick and
     * resetShopLabelDisplayedCellPosition, and it drives isShopTheLookVisible.
     */
    var selectedPosition = -1
        private set

    val collageDimens = collageDimens(templateHeight)

    /**
     * Both container sizes are derived only from the second component of the collage dimensions.
     */
    val productContainerDimens = productContainerDimens(collageDimens.second)

    val hotspotContainerDimens = hotspotContainerDimens(collageDimens.second)

    /**
     * Rebuilt whenever the data is refreshed, which discards each cell's topLabelVisiblePosition
     * state.
     */
    var hotspotCellViewModelList = outfits.list.map {
        HotspotCellViewModel(it, templateHeight)
    }

    val isShopTheLookVisible: Boolean
        get() = selectedPosition != -1

    fun outfitsSize() = outfits.list.size


    /**
     * A null outfits skips the data refresh and a null config skips the config update, so either
     * part can be applied alone.
     */
    fun updateWidgetDetails(outfits: Outfits?, config: IWidgetConfig?) {
        outfits?.let { widgets ->
            val widgetMap = widgets.onWidgetRefresh(this.outfits.list)
            if (widgetMap.isNotEmpty()) {
                WidgetRefreshObservable.onWidgetDataRefresh(widgetMap)
            }
            // This is assigned only after onWidgetRefresh has compared the new data against the
            // old list above.
            this.outfits = widgets
            hotspotCellViewModelList = widgets.list.map {
                HotspotCellViewModel(it, templateHeight)
            }
            // Selection and last-selected positions are cleared because indexes from the old list
            // may not match the new one.
            resetShopLabelDisplayedCellPosition()
            lastSelectedPosition = -1
        }

        config?.let {
            // A config is applied only when both the template and the config are hotspot types;
            // any other pairing is ignored without error.
            if (outfitsTemplate is OutfitsTemplate.Hotspot &&
                it is HotspotConfig
            ) {
                outfitsTemplate.hotspotConfig = it
            }
        }
    }

    /**
     * These config accessors call their callback synchronously, and only for a Hotspot template;
     * otherwise the callback is never invoked.
     */
    fun widgetBackground(background: (Int) -> Unit) {
        getHotspotConfig {
            background(it.widgetBackground)
        }
    }

    fun resetShopLabelDisplayedCellPosition() {
        selectedPosition = -1
    }

    fun topLabelConfig(
        topLabelConfig: (TopLabel) -> Unit
    ) = getHotspotConfig {
        topLabelConfig(it.topLabel)
    }

    fun infoLabelConfigs(
        infoLabelConfigs: (HotspotConfig.InfoLabel) -> Unit
    ) = getHotspotConfig {
        infoLabelConfigs(it.infoLabel)
    }

    fun shopTheLookConfigs(
        shopTheLook: (HotspotConfig.ShopTheLook) -> Unit
    ) = getHotspotConfig {
        shopTheLook(it.shopTheLook)
    }

    fun onView(position: Int, uiComponent: UIComponent) {
        // Throws if position is outside the current outfit list.
        val outfit = outfit(position)
        trackOutfits.track(
            Event.VIEW,
            outfit,
            position,
            outfit.getExtraInfo(uiComponent),
            {
                // Notify the listener only when the impression was not tracked before
                if (!it) {
                    // Other template types still record the view event but get no callback.
                    when (outfitsTemplate) {
                        is OutfitsTemplate.Hotspot -> outfitsTemplate.hotspotListener?.onView?.invoke(
                            OutfitInfo(outfit, position)
                        )
                        else -> {}
                    }
                }
            }
        )
    }

    fun onViewClick(
        position: Int,
        uiComponent: UIComponent
    ) {
        val outfit = outfit(position)
        // A COLLAGE click maps to onClick, and any other component maps to onViewDetailsClick. The
        // listener runs before the click is tracked, and the click is tracked even when no
        // listener is set.
        val listener = when (outfitsTemplate) {
            is OutfitsTemplate.Hotspot -> when (uiComponent) {
                UIComponent.COLLAGE -> {
                    outfitsTemplate.hotspotListener?.onClick
                }

                else -> {
                    outfitsTemplate.hotspotListener?.onViewDetailsClick
                }
            }

            else -> null
        }
        listener?.invoke(OutfitInfo(outfit, position))
        trackOutfits.track(
            Event.CLICK,
            outfit,
            position,
            outfit.getExtraInfo(uiComponent)
        )
    }

    fun onShopClick(invokeProductList: (ProductListScreenTemplate) -> Unit) {
        // Nothing happens unless the template is Hotspot, displayProductListFromSDK is true, and a
        // productListScreenTemplate was supplied.
        if (outfitsTemplate is OutfitsTemplate.Hotspot) {
            productListTemplate {
                invokeProductList.invoke(it)
            }
        }
    }

    fun onInfoLabelClick(
        outfitPosition: Int,
        itemPosition: Int,
        openWebView: () -> Unit
    ) {
        if (outfitsTemplate is OutfitsTemplate.Hotspot) {
            val outfit = outfit(outfitPosition)
            // If items is null, nothing happens. An itemPosition outside the list throws.
            outfit.items?.get(itemPosition)?.let { item ->
                val listener = outfitsTemplate.hotspotListener?.onOutfitItemClick
                // The invoke returns Unit, so the Elvis branch opens the web view only when no
                // listener is set. The click is tracked in both cases.
                listener?.invoke(
                    OutfitInfo(outfit, outfitPosition),
                    OutfitItemInfo(item, itemPosition)
                ) ?: openWebView.invoke()
                trackOutfitItems.track(
                    Event.CLICK,
                    item,
                    itemPosition,
                    outfit.getExtraInfo(UIComponent.HOTSPOT)
                )
            }
        }
    }

    fun onWidgetClick(position: Int) {
        // This toggles selection. For example, with 2 selected, clicking 2 gives -1 and clicking 3
        // gives 3.
        selectedPosition = if (selectedPosition == position) -1 else position
    }

    fun resetLastSelectedTopLabelPosition(position: Int) {
        // Hides the top label on the previously selected cell only when a different cell is
        // chosen. For example, last=1 and position=3 clears cell 1. It does not update
        // lastSelectedPosition itself.
        if (lastSelectedPosition != -1 && lastSelectedPosition != position) {
            hotspotCellViewModelList[lastSelectedPosition].topLabelVisiblePosition = -1
        }
    }

    private fun getHotspotConfig(function: (HotspotConfig) -> Unit) {
        if (outfitsTemplate is OutfitsTemplate.Hotspot) {
            function.invoke(outfitsTemplate.hotspotConfig)
        }
    }

    private fun outfit(position: Int): Outfit = outfits.list[position]

    private fun productListTemplate(function: (ProductListScreenTemplate) -> Unit) {
        if (displayProductListFromSDK) {
            productListScreenTemplate?.let {
                function.invoke(it)
            }
        }
    }

    fun updateWidgetType() {
        // The widget type is registered only when the outfits carry a request id.
        outfits.requestId()?.let {
            TrackingUtility.addWidgetType(it, WidgetType.HOTSPOT)
        }
    }
}
