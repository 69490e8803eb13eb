/*
 * Builds a widget with up to two context tabs (past purchases, recently browsed), an anchor item
 * list and an outfit pager with page dots, using views found in a supplied root layout and colors
 * and sizes from the configs. loadView binds views and applies styling, then asks the factory for
 * a view model; in the callback it builds tabs, adapters and click handling. Tab selection and
 * anchor clicks both feed a cell view model into the pager adapter and rebuild the dots. The
 * lateinit views and configs are set in loadView, and the view model in its callback, so those
 * steps must run before the listeners or refresh use them. The instance registers under viewId so
 * that refresh can later rebuild tabs with new configs.
 */
package com.melrifen.ui.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.melrifen.styliticsdata.model.styledforyou.StyledForYou
import com.melrifen.ui.R
import com.melrifen.ui.adaptor.AnchorItemAdapter
import com.melrifen.ui.adaptor.StyledForYouOutfitsAdapter
import com.melrifen.ui.model.OutfitBundleProductListScreenConfig
import com.melrifen.ui.model.StyledForYouConfigs
import com.melrifen.ui.model.StyledForYouInfo
import com.melrifen.ui.view.ViewPagerIndicator
import com.melrifen.ui.viewmodel.StyledForYouCellViewModel
import com.melrifen.ui.viewmodel.StyledForYouViewModel
import com.melrifen.ui.viewmodel.ViewModelFactory
import java.text.ParseException

/**
 * Implements TemplateRefreshObserver so that TemplateRefreshObservable can call refresh once
 * loadView has registered this instance.
 */
internal class StyledForYouLoader : TemplateRefreshObserver {

    private lateinit var tabLayout: TabLayout
    private lateinit var anchorItemRecyclerView: RecyclerView
    private lateinit var viewPager: ViewPager2
    private lateinit var viewPagerIndicator: ViewPagerIndicator
    private lateinit var styledForYouViewModel: StyledForYouViewModel
    private lateinit var emptyStateView: ConstraintLayout
    /**
     * Titles in the order tabs were added, so entry i labels tab i; refresh clears it together
     * with the tabs to keep the two in step.
     */
    private val tabTitles: ArrayList<String> = ArrayList()
    private lateinit var styledForYouConfigs: StyledForYouConfigs

    private fun tabListener(
        context: Context,
        styledForYouViewModel: StyledForYouViewModel,
        anchorItemAdapter: AnchorItemAdapter,
        pagerAdapter: StyledForYouOutfitsAdapter
    ) {
        // On each selection the anchor list, pager and view model position go back to the first
        // item before the new context is loaded.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                anchorItemRecyclerView.scrollToPosition(0)
                viewPager.setCurrentItem(0, false)
                styledForYouViewModel.selectedPosition(0)
                val tvTabTitle = tab?.customView?.findViewById<TextView>(R.id.tvTabTitle)
                tvTabTitle?.setTextColor(
                    ContextCompat.getColor(context, styledForYouConfigs.tabContext.labelSelectedColor)
                )
                // Falls back to the view model's tab name when the tab has no custom title view to
                // read.
                var tabName: CharSequence? = tvTabTitle?.text
                if (tabName == null) {
                    tabName = styledForYouViewModel.tabName()
                }
                if (tabName == Constants.PAST_PURCHASES) {
                    anchorItemAdapter.notifyAdapter(StyledForYouContextType.PURCHASED)
                } else {
                    anchorItemAdapter.notifyAdapter(StyledForYouContextType.BROWSED)
                }
                // apply returns its receiver, so the result is the first cell view model of the
                // chosen list (or null). The block runs even when that value is null, so the pager
                // adapter is also notified with null for an empty or missing list.
                val styledForYouCellViewModel = if (tabName == Constants.PAST_PURCHASES) {
                    styledForYouViewModel.styledForYouPurchasedCellViewModel?.firstOrNull().apply {
                        pagerAdapter.notifyAdapter(this)
                        styledForYouViewModel.onContextClick("purchased")
                    }
                } else {
                    styledForYouViewModel.styledForYouBrowsedCellViewModel?.firstOrNull().apply {
                        pagerAdapter.notifyAdapter(this)
                        styledForYouViewModel.onContextClick("browsed")
                    }
                }
                setUpDots(styledForYouCellViewModel?.bundleSize())
                // Rebinds the anchor click handler to this tab's name, replacing the earlier one,
                // so later clicks index into the list of the newly selected context.
                onProductSelect(
                    anchorItemAdapter,
                    styledForYouViewModel,
                    tabName.toString(),
                    StyledForYouLoaderTabListenerOnTabSelectedClosure1x1(pagerAdapter)
                )
            }

            // Only the label color is restored here; the newly selected tab sets its own color in
            // onTabSelected.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tvTabTitle = tab?.customView?.findViewById<TextView>(R.id.tvTabTitle)
                tvTabTitle?.setTextColor(
                    ContextCompat.getColor(context, styledForYouConfigs.tabContext.labelFontColor)
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun anchorItemConfigs(context: Context, anchorItems: StyledForYouConfigs.AnchorItems) {
        anchorItemRecyclerView.setBackgroundColor(
            ContextCompat.getColor(
                context,
                anchorItems.backgroundColor
            )
        )
    }

    /**
     * Turning off child and padding clipping while adding side padding lets neighboring cards show
     * at the edges. Keeping one offscreen page on each side makes sure those peeking cards are
     * laid out.
     */
    private fun viewPagerConfigs(widget: StyledForYouConfigs.Widget) {
        with(viewPager) {
            clipChildren = false
            clipToPadding = false
            offscreenPageLimit = 1
            // cardPeek and cardGutter are both converted to pixels, since padding and
            // MarginPageTransformer take pixels.
            val dimen = widget.cardPeek.dpToPx()
            setPadding(dimen, 0, dimen, 0)
            setPageTransformer(MarginPageTransformer(widget.cardGutter.toFloat().dpToPx()))
        }
    }

    /**
     * A tab is added only for a context with items, purchases first, so tab 0 is past purchases
     * whenever that tab exists. Example: purchased size 0 and browsed size 3 gives one tab titled
     * RECENTLY_BROWSED, scrollable mode and an indicator drawn in the background color.
     */
    private fun setTabDetails() {
        val tabContext = styledForYouConfigs.tabContext
        val context = tabLayout.context
        tabLayout.apply {
            if (styledForYouViewModel.getPurchasedSize() > 0) {
                addTab(newTab())
                tabTitles.add(Constants.PAST_PURCHASES)
            }
            if (styledForYouViewModel.getBrowsedSize() > 0) {
                addTab(newTab())
                tabTitles.add(Constants.RECENTLY_BROWSED)
            }
            setSelectedTabIndicatorColor(
                ContextCompat.getColor(
                    context,
                    tabContext.indicatorColor
                )
            )
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    tabContext.backgroundColor
                )
            )
            val size = tabCount
            // With no tabs this block is skipped and only the empty state is shown below.
            if (size > 0) {
                for (index in 0 until size) {
                    // A single tab scrolls and hides its indicator in the background color
                    this.tabMode = if (size == 1) {
                        setSelectedTabIndicatorColor(
                            ContextCompat.getColor(
                                context,
                                tabContext.backgroundColor
                            )
                        )
                        TabLayout.MODE_SCROLLABLE
                    } else {
                        TabLayout.MODE_FIXED
                    }
                    getTabAt(index)?.apply {
                        setCustomView(R.layout.tab_text)
                        val tvTabTitle =
                            customView?.findViewById<TextView>(R.id.tvTabTitle)
                        // Reads the title by tab index, which works because each addTab above is
                        // paired with one tabTitles.add.
                        tvTabTitle?.text = tabTitles[index]
                        // Tab 0 gets the selected color to match the first tab shown as selected;
                        // tab 1 gets the normal label color.
                        when (index) {
                            0 -> tvTabTitle?.setTextColor(
                                ContextCompat.getColor(context, tabContext.labelSelectedColor)
                            )

                            1 -> tvTabTitle?.setTextColor(
                                ContextCompat.getColor(context, tabContext.labelFontColor)
                            )
                        }
                        tvTabTitle?.typeface = ResourcesCompat.getFont(
                            context,
                            tabContext.labelFontFamilyAndWeight
                        )
                        tvTabTitle?.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            tabContext.labelFontSize
                        )
                    }
                }
            }
        }
        // With any tab the pager and dots replace the empty state; with none, the empty state
        // replaces them.
        if (tabLayout.tabCount > 0) {
            Visibility.gone(emptyStateView)
            Visibility.visible(viewPager)
            Visibility.visible(viewPagerIndicator)
        } else {
            Visibility.visible(emptyStateView)
            Visibility.gone(viewPager)
            Visibility.gone(viewPagerIndicator)
        }
    }

    /**
     * The clicked anchor position picks the cell view model at the same index in the list for
     * tabName. The dots are rebuilt for that bundle, and the result is handed to the callback.
     */
    private fun onProductSelect(
        anchorItemAdapter: AnchorItemAdapter,
        model: StyledForYouViewModel,
        tabName: String,
        callback: (StyledForYouCellViewModel?) -> Unit
    ) {
        // Resetting the pager to page 0 without animation starts each newly picked anchor at its
        // first outfit.
        anchorItemAdapter.onItemClick = { position ->
            viewPager.setCurrentItem(0, false)
            val styledForYouCellViewModel = if (tabName == Constants.PAST_PURCHASES) {
                model.styledForYouPurchasedCellViewModel?.get(index = position)
            } else {
                model.styledForYouBrowsedCellViewModel?.get(index = position)
            }
            setUpDots(styledForYouCellViewModel?.bundleSize())
            callback(styledForYouCellViewModel)
        }
    }

    /**
     * Traced cases: size 1 hides the dots but keeps their space. Size 3 shows them and loads three
     * dots bound to the pager. Null shows the indicator but returns before loading it, so it keeps
     * whatever it drew before.
     */
    private fun setUpDots(size: Int?) {
        // A single outfit needs no page dots
        if (size != 1) {
            Visibility.visible(viewPagerIndicator)
            with(styledForYouConfigs.bullet) {
                if (size == null) return
                viewPagerIndicator.load(
                    size,
                    defaultColor,
                    highlightedColor,
                    paddingVertical,
                    viewPager
                )
            }
        } else {
            Visibility.invisible(viewPagerIndicator)
        }
    }

    /**
     * Views and configs are assigned before the factory request because its callback and the
     * helper methods read them.
     */
    @Throws(ParseException::class)
    fun loadView(
        context: Context,
        views: Pair<View, ConstraintLayout>,
        styledForYou: StyledForYou,
        styledForYouInfo: StyledForYouInfo,
        enableProductListScreen: Boolean,
        outfitBundleProductListScreenConfig: OutfitBundleProductListScreenConfig,
        viewId: String
    ) {
        val rootView = views.first
        views.second.matchParent()
        tabLayout = rootView.findViewById(R.id.sfyTabLayout)
        anchorItemRecyclerView = rootView.findViewById(R.id.anchorItemRecyclerview)
        viewPager = rootView.findViewById(R.id.sfyViewPager)
        viewPagerIndicator = rootView.findViewById(R.id.viewPagerIndicator)
        emptyStateView = rootView.findViewById(R.id.emptyStateView)

        styledForYouConfigs = styledForYouInfo.styledForYouConfigs
        val anchorItems = styledForYouInfo.styledForYouConfigs.anchorItems
        val widget = styledForYouInfo.styledForYouConfigs.widget

        anchorItemConfigs(context, anchorItems)
        viewPagerConfigs(widget)

        // Tabs, adapters and listeners are created only inside this callback, once the view model
        // exists. The metrics update and registration after it do not wait for the callback.
        ViewModelFactory.getStyledForYouViewModel(
            styledForYou,
            styledForYouInfo,
            enableProductListScreen,
            outfitBundleProductListScreenConfig,
            viewId
        ) { viewModel ->
            styledForYouViewModel = viewModel
            // setTabDetails must run first: the branch below reads tabTitles, which it fills.
            setTabDetails()

            val styledForYouCellViewModel: StyledForYouCellViewModel?
            val anchorAdapter: AnchorItemAdapter
            val tabName: String
            // Initial content follows the same order as the tabs: purchases when that tab exists,
            // otherwise browsed, even if browsed is empty too.
            if (tabTitles.contains(Constants.PAST_PURCHASES)) {
                anchorAdapter =
                    AnchorItemAdapter(styledForYouViewModel, StyledForYouContextType.PURCHASED)
                styledForYouCellViewModel =
                    viewModel.styledForYouPurchasedCellViewModel?.firstOrNull()
                tabName = Constants.PAST_PURCHASES
            } else {
                anchorAdapter =
                    AnchorItemAdapter(styledForYouViewModel, StyledForYouContextType.BROWSED)
                styledForYouCellViewModel =
                    viewModel.styledForYouBrowsedCellViewModel?.firstOrNull()
                tabName = Constants.RECENTLY_BROWSED
            }
            anchorItemRecyclerView.adapter = anchorAdapter
            // One pager adapter serves both tabs; later tab switches and anchor clicks update its
            // content through notifyAdapter or the closure.
            val pagerAdapter = StyledForYouOutfitsAdapter(styledForYouCellViewModel)
            viewPager.adapter = pagerAdapter

            setUpDots(styledForYouCellViewModel?.bundleSize())
            onProductSelect(
                anchorAdapter,
                styledForYouViewModel,
                tabName,
                StyledForYouLoaderLoadViewClosure1x1(pagerAdapter)
            )

            tabListener(context, styledForYouViewModel, anchorAdapter, pagerAdapter)

            if (tabTitles.size == 0) {
                Visibility.visible(emptyStateView)
            }
        }
        DeviceMetricsManager.updateSDKParameters(
            styledForYouInfo.styledForYouConfigs.toMap(context),
            WidgetType.STYLED_FOR_YOU
        )
        // Lets refresh calls for this viewId reach this instance.
        TemplateRefreshObservable.register(viewId, this)
    }

    /**
     * Reuses the view model from loadView, so it needs the factory callback to have run already.
     */
    override fun refresh(
        styledForYou: StyledForYou?,
        widgetConfig: IWidgetConfig?
    ) {
        // Tabs and titles are cleared together so setTabDetails rebuilds both from index 0 without
        // stale entries.
        tabTitles.clear()
        tabLayout.removeAllTabs()
        var styledForYouCellViewModel: StyledForYouCellViewModel?
        if (widgetConfig is StyledForYouConfigs) {
            styledForYouConfigs = widgetConfig

            val context = tabLayout.context
            anchorItemConfigs(context, widgetConfig.anchorItems)
            viewPagerConfigs(widgetConfig.widget)
            // The dot styling is updated on the existing indicator; setUpDots below then reloads
            // it for the current bundle size.
            with(widgetConfig.bullet) {
                viewPagerIndicator.updateIndicatorConfigs(
                    defaultColor,
                    highlightedColor,
                    paddingVertical
                )
            }
        }
        setTabDetails()
        // Picks the first cell view model with the same purchases-first rule as loadView, so the
        // dots match the tab at index 0.
        styledForYouCellViewModel = if (tabTitles.contains(Constants.PAST_PURCHASES)) {
            styledForYouViewModel.styledForYouPurchasedCellViewModel?.firstOrNull()
        } else {
            styledForYouViewModel.styledForYouBrowsedCellViewModel?.firstOrNull()
        }
        setUpDots(styledForYouCellViewModel?.bundleSize())
        // Selecting the first tab goes through the listener added in loadView whenever this
        // changes the selection, which resets anchors and pager content for that tab.
        tabLayout.getTabAt(0)?.select()
    }
}
