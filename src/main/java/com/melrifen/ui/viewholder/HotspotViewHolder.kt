/*
 * Binds one collage cell of a hotspot list from a shared HotspotViewModel, using this holder's
 * adapterPosition to pick the cell model in hotspotCellViewModelList. bind loads the item images
 * into relativeLayout and adds hidden info labels into labelLayout. It then styles the background
 * and the "Shop The Look" text, shows labels and that text only when the model's selectedPosition
 * equals this cell, sets up the top label and wires the "Shop The Look" click. Labels are added
 * without clearing old ones, so removeAllViews must run before a recycled holder is bound again.
 * setSizeToViews sizes the containers whose layout params bind reads.
 */
package com.melrifen.ui.viewholder

import android.content.Intent
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.melrifen.styliticsdata.mnm.ExperienceConfigManager
import com.melrifen.styliticsdata.tracking.engagements.UIComponent
import com.melrifen.ui.R
import com.melrifen.ui.TopLabelView
import com.melrifen.ui.model.HotspotViewListeners
import com.melrifen.ui.utils.ClickListenerUtils
import com.melrifen.ui.utils.Constants
import com.melrifen.ui.utils.ProductListScreenManager
import com.melrifen.ui.utils.applyDimens
import com.melrifen.ui.utils.Visibility
import com.melrifen.ui.view.HotspotInfoLabel
import com.melrifen.ui.view.ItemImageView
import com.melrifen.ui.view.WebViewActivity
import com.melrifen.ui.viewmodel.HotspotViewModel

class HotspotViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val parentLayout: ConstraintLayout = view.findViewById(R.id.item)
    private val imgShop = view.findViewById<AppCompatImageView>(R.id.imgShop)

    private val relativeLayout = view.findViewById<RelativeLayout>(R.id.relativeLayout)
    private val labelLayout = view.findViewById<RelativeLayout>(R.id.labelLayout)
    private val llShopTheLook = view.findViewById<LinearLayoutCompat>(R.id.llShopTheLook)
    private val tvShopTheLook = view.findViewById<AppCompatTextView>(R.id.tvShopTheLook)
    /**
     * Holds only the labels created by this holder's own addViewsDynamically calls; it is
     * cleared in removeAllViews together with labelLayout.
     */
    private val infoLabelList = ArrayList<HotspotInfoLabel>()

    internal val topLabelView = view.findViewById<TopLabelView>(R.id.tvTopLabel)

    private fun addViewsDynamically(model: HotspotViewModel, listeners: HotspotViewListeners) {
        // The cell model is looked up by adapterPosition, so the list must hold an entry for this
        // holder's current position.
        val hotspotViewModel = model.hotspotCellViewModelList[adapterPosition]
        val width = relativeLayout.layoutParams.width
        val height = relativeLayout.layoutParams.height
        // Item positions are computed against the container's layout-param size, so that size must
        // already be set; for example, a 300 by 400 container passes Size(300, 400).
        hotspotViewModel.loadPositions(Size(width, height))

        // A null list loads nothing. Null items are still passed to ItemImageView.load, but they
        // never get a label. The index is kept so isAnchorItem and affiliateLink refer to the same
        // item.
        hotspotViewModel.displayedItems()?.forEachIndexed { index, displayedItem ->
            ItemImageView.load(relativeLayout, displayedItem, model.collageDimens.second)

            displayedItem?.let {
                // Only non-anchor items get an info label; anchor items show only their image.
                if (!hotspotViewModel.isAnchorItem(index)) {
                    val rlWidth = labelLayout.layoutParams.width
                    val rlHeight = labelLayout.layoutParams.height
                    val dimens = Size(rlWidth, rlHeight)

                    val customView = HotspotInfoLabel(parentLayout.context)
                    customView.load(Pair(adapterPosition, index), model, dimens)
                    // Labels start gone and are shown only by infoLabelVisibility when this cell
                    // is the selected one.
                    Visibility.gone(customView)
                    labelLayout.addView(customView)
                    infoLabelList.add(customView)

                    customView.findViewById<AppCompatTextView>(R.id.tvInfoLabel).setOnClickListener {
                        ClickListenerUtils.preventMultipleClick(it)

                        // Click on InfoLabel.
                        model.onInfoLabelClick(adapterPosition, index) {
                            // onInfoLabelClick decides whether this lambda runs; it opens the
                            // item's affiliate link in WebViewActivity.
                            val intent = Intent(it.context, WebViewActivity::class.java)
                            intent.putExtra(Constants.AFFILIATE_LINK, hotspotViewModel.affiliateLink(index))
                            it.context.startActivity(intent)
                        }

                        // The listener receives selectedPosition before the next line resets the
                        // shop label cell position, so the order of these two calls matters.
                        listeners.onInfoLabelClicked?.invoke(model.selectedPosition)
                        model.resetShopLabelDisplayedCellPosition()
                    }
                }
            }
        }
    }

    private fun clickListeners(model: HotspotViewModel, listeners: HotspotViewListeners) {
        // Click on "Shop The Look".
        llShopTheLook.setOnClickListener {
            model.onShopClick { listTemplate ->
                ClickListenerUtils.preventMultipleClick(it)
                ProductListScreenManager.openProductListScreen(
                    it.context,
                    model.hotspotCellViewModelList[adapterPosition].outfitForHotspot,
                    listTemplate
                )
            }

            // The CTA engagement is reported on every click, whether or not the product list
            // opened.
            model.onViewClick(adapterPosition, UIComponent.BUNDLE_CTA)

            // The top label position is updated and the listener notified only while "Shop The
            // Look" is visible.
            if (model.isShopTheLookVisible) {
                val hotspotViewModel = model.hotspotCellViewModelList[adapterPosition]
                hotspotViewModel.updateTopLabelVisiblePosition(adapterPosition)
                listeners.onShopTheLookClicked?.invoke(model.selectedPosition)
                model.resetShopLabelDisplayedCellPosition()
            }
        }
    }

    private fun infoLabelVisibility(model: HotspotViewModel) {
        infoLabelList.forEach {
            // Every label of this cell follows the same selected-cell rule as the "Shop The Look"
            // text.
            if (model.selectedPosition == adapterPosition) Visibility.visible(it) else Visibility.gone(it)
        }
    }

    private fun shopTheLookConfig(model: HotspotViewModel) {
        tvShopTheLook.apply {
            // The text keeps its previous styling unless shopTheLookConfigs invokes this block;
            // fontSize is applied in sp.
            model.shopTheLookConfigs { shopTheLook ->
                text = shopTheLook.title
                typeface = ResourcesCompat.getFont(context, shopTheLook.fontFamilyAndWeight)
                setTextColor(ContextCompat.getColor(context, shopTheLook.fontColor))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, shopTheLook.fontSize.toFloat())
            }
        }
    }

    private fun shopTheLookVisibility(model: HotspotViewModel) {
        if (model.selectedPosition == adapterPosition) {
            Visibility.visible(tvShopTheLook)
        } else {
            Visibility.gone(tvShopTheLook)
        }
    }

    private fun topLabelConfig(model: HotspotViewModel) {
        val hotspotViewModel = model.hotspotCellViewModelList[adapterPosition]
        val outfitForHotspot = hotspotViewModel.outfitForHotspot
        val labelStyle = ExperienceConfigManager.getLabelStyle()

        // The label is shown only when showTopLabel is true, a label style exists, the outfit has
        // a label and a config resolves for that style.
        if (hotspotViewModel.showTopLabel()) {
            labelStyle?.let { style ->
                outfitForHotspot.label?.let { label ->
                    model.topLabelConfig {
                        val config = it.getConfig(style) ?: return@topLabelConfig
                        topLabelView.load(config, label)
                        topLabelView.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            // INVISIBLE keeps the label's space in the layout, unlike gone.
            topLabelView.visibility = View.INVISIBLE
        }
    }

    private fun widgetConfig(model: HotspotViewModel) {
        model.widgetBackground {
            parentLayout.setBackgroundResource(it)
        }
    }

    fun bind(hotspotViewModel: HotspotViewModel, hotspotViewListeners: HotspotViewListeners) {
        // addViewsDynamically must run before infoLabelVisibility, which only acts on labels
        // already in infoLabelList.
        addViewsDynamically(hotspotViewModel, hotspotViewListeners)
        widgetConfig(hotspotViewModel)
        shopTheLookConfig(hotspotViewModel)
        shopTheLookVisibility(hotspotViewModel)
        infoLabelVisibility(hotspotViewModel)
        topLabelConfig(hotspotViewModel)
        clickListeners(hotspotViewModel, hotspotViewListeners)
    }

    fun onWidgetClick(hotspotViewModel: HotspotViewModel) {
        hotspotViewModel.onViewClick(adapterPosition, UIComponent.COLLAGE)
        hotspotViewModel.onWidgetClick(adapterPosition)
        hotspotViewModel.resetLastSelectedTopLabelPosition(adapterPosition)
        // lastSelectedPosition is assigned only after the three view-model calls above have run.
        hotspotViewModel.lastSelectedPosition = adapterPosition

        // Display the top label on outfit at adapterPosition.
        val hotspotCellViewModel = hotspotViewModel.hotspotCellViewModelList[adapterPosition]
        hotspotCellViewModel.updateTopLabelVisiblePosition(adapterPosition)
    }

    /**
     * Clears both dynamic containers and the label list together, so infoLabelList never refers to
     * views that are no longer attached.
     */
    fun removeAllViews() {
        relativeLayout.removeAllViews()
        labelLayout.removeAllViews()
        infoLabelList.clear()
    }

    /**
     * Applies the model's collage, product and hotspot sizes to the three containers that
     * addViewsDynamically later measures.
     */
    fun setSizeToViews(hotspotViewModel: HotspotViewModel) {
        parentLayout.applyDimens(hotspotViewModel.collageDimens)
        relativeLayout.applyDimens(hotspotViewModel.productContainerDimens)
        labelLayout.applyDimens(hotspotViewModel.hotspotContainerDimens)
    }
}
