/*
 * Builds a horizontally scrolling outfit grid with a page indicator and keeps it current through
 * refreshes and replacements. loadView gets a GridViewModel from ViewModelFactory and does all
 * setup in its callback: it stores the view model and views, sizes the parent, configures the
 * recycler, loads the indicator, attaches a PageSnapHelper and then registers for refreshes.
 * refresh reuses those fields, so gridViewModel and view, both lateinit, must already be set
 * before refresh receives a GridConfig.
 */
package com.melrifen.ui.utils

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.ui.R
import com.melrifen.ui.adaptor.GridAdapter
import com.melrifen.ui.model.GridConfig
import com.melrifen.ui.model.GridInfo
import com.melrifen.ui.model.IndicatorConfigs
import com.melrifen.ui.view.RecyclerViewItemDecoration
import com.melrifen.ui.view.pageindicator.PageIndicator
import com.melrifen.ui.view.pageindicator.PageSnapHelper
import com.melrifen.ui.viewmodel.GridViewModel
import com.melrifen.ui.viewmodel.ViewModelFactory

internal class GridLoader : TemplateRefreshObserver, ReplacementObserver {
    private lateinit var gridViewModel: GridViewModel
    private lateinit var view: View
    private var gridRecyclerView: RecyclerView? = null
    private var gridAdapter: GridAdapter? = null
    private var pageIndicator: PageIndicator? = null
    /**
     * Holds the last bullet style seen. A refresh whose config is not a GridConfig reloads the
     * indicator with this older value, and while it is null pageIndicatorConfigs does nothing.
     */
    private var bullet: GridConfig.Bullet ?= null
    private var clParent: ConstraintLayout ?= null

    override fun refresh(outfits: Outfits?, config: IWidgetConfig?) {
        config?.let {
            // The indicator is hidden for any non-null config, GridConfig or not. Only the delayed
            // post in pageIndicatorConfigs shows it again, and only when a bullet is known.
            pageIndicator?.visibility = View.GONE
            if (it is GridConfig) {
                setHeightOfWidget(it)
                gridViewModel.recyclerViewConfigs(view)
                bullet = it.bullet
            }
        }

        gridRecyclerView?.apply {
            pageIndicatorConfigs(this, bullet)
        }
        gridRecyclerView?.scrollToPosition(0)
    }

    /**
     * Function is used to update indicator configurations.
     */
    private fun pageIndicatorConfigs(view: RecyclerView, bullet: GridConfig.Bullet?) {
        bullet?.run {
            val indicatorConfigs = IndicatorConfigs(unselectedColor, selectedColor, paddingVertical, paddingHorizontal)
            pageIndicator?.load(view, indicatorConfigs)

            // Visibility is restored on a message posted 5 ms later rather than right after load,
            // so it happens on a later pass of the UI thread's queue.
            pageIndicator?.postDelayed({
                pageIndicator?.visibility = View.VISIBLE
            }, 5L)
        }
    }

    private fun GridViewModel.recyclerViewConfigs(view: View) {
        val gridConfigs = gridConfigs()
        val widget = gridConfigs.widget
        gridRecyclerView?.apply {
            isHorizontalScrollBarEnabled = gridConfigs.showScrollBar

            val configs = widgetConfigs()
            // The computed grid height is written straight into the recycler's layout params, and
            // the page padding comes from the same configuration pair.
            var widgetHeight = gridDimensions(configs.first, configs.second)
            layoutParams.height = widgetHeight
            val pagePadding = configs.first.padding(view)
            val cardGutter = cardGutter(resources.displayMetrics.density)

            removeItemDecoration()
            addItemDecoration(RecyclerViewItemDecoration(cardGutter))
            setPadding(pagePadding, 0, pagePadding, 0)
        }
        view.setBackgroundColor(ContextCompat.getColor(view.context, widget.backgroundColor))
    }

    /**
     * Function is used to set the widget height from the grid dimensions and the indicator size.
     */
    private fun setHeightOfWidget(config: GridConfig) {
        //Converting Density Independent Pixel to pixel
        val density = view.resources.displayMetrics.density
        val size8 = view.resources.getDimensionPixelSize(R.dimen.size_8)
        val gridViewModel = gridViewModel
        val configs = gridViewModel.widgetConfigs()
        val rowHeightAndGap = gridRecyclerView?.gridDimensions(configs.first, configs.second)
        val indicatorPadding = 16 * density
        val indicatorPaddingVertical = config.bullet.paddingVertical * density
        val indicatorHeight = gridViewModel.indicatorHeight(size8, indicatorPaddingVertical)

        /**
         * rowHeightAndGap?.run, will set the height of widget if grid's height != null.
         */
        rowHeightAndGap?.run {
            // Example: rows of 400 px, density 2 (indicatorPadding 32) and an indicatorHeight of
            // 20 give a parent height of 452 px; toInt truncates any fraction.
            val widgetTotalHeight = this + indicatorPadding + indicatorHeight
            if (gridViewModel.shouldSetWidgetHeight()) {
                clParent?.visibility = View.VISIBLE
                clParent?.layoutParams?.height = widgetTotalHeight.toInt()
            } else {
                view.topPadding(0f)
                clParent?.visibility = View.GONE
            }
        }
    }

    fun loadView(view: View, outfits: Outfits, gridInfo: GridInfo, isDarkMode: Boolean, productListScreenTemplate: ProductListScreenTemplate, viewId: String) {
        ViewModelFactory.getGridViewModel(outfits, gridInfo, isDarkMode, productListScreenTemplate, viewId) {
            gridViewModel = it
            view.topPadding(16F)

            ReplacementObservable.registerWhileAttached(key = Constants.UPDATE_REPLACEMENT, listener = this, view = view)
            gridAdapter = GridAdapter(it)
            val config = gridInfo.gridConfig

            gridRecyclerView = view.findViewById(R.id.rvMelrifenUIApi)
            pageIndicator = view.findViewById(R.id.pageIndicator)
            clParent = view.findViewById(R.id.clParent)

            // This must be assigned before setHeightOfWidget and recyclerViewConfigs below, which
            // read this field.
            this@GridLoader.view = view

            setHeightOfWidget(config)

            gridRecyclerView?.apply {
                // Clears any fling listener on the recycler before the PageSnapHelper is attached
                // at the end of this block.
                setOnFlingListener(null)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                it.recyclerViewConfigs(view)
                adapter = gridAdapter

                pageIndicator?.run {

                    bullet = config.bullet
                    pageIndicatorConfigs(this@apply, bullet)

                    Visibility.visible(this)
                    PageSnapHelper(this).attachToRecyclerView(this@apply)
                }
            }

            // Registration comes last, inside the callback, so refresh notifications reach this
            // loader only after the lateinit fields are set.
            TemplateRefreshObservable.register(viewId = viewId, listener = this)
        }
    }

    override fun replacement(position: Int) {
        // The position is ignored, and every visible item is rebound.
        gridAdapter?.notifyDataSetChanged()
    }

}
