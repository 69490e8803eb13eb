/*
 * Shows a bottom sheet of product filters for the list held by the host ProductListMasterFragment:
 * sort options, refinement values, size groups, a cash-eligibility switch and a shop-by-store
 * switch. The host's view model holds the shared filter state. update() dispatches on event
 * strings. On "apply_clicked" it turns the adapter's selections into a SelectedRefinementsModel
 * and passes it back through refreshScreen, and "refinementsUpdated" rebuilds the list and closes
 * the loading dialog that apply opened. The host's refinementLiveData holds the selected values;
 * its observer redraws the tag chips and emits another apply unless initialLoad holds it back.
 */
package com.elvatix.torrid.view.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.custom.tagView.TagItem
import com.elvatix.torrid.custom.tagView.TagsView
import com.elvatix.torrid.model.RefinesModel
import com.elvatix.torrid.model.RefinementValuesModel
import com.elvatix.torrid.model.SelectedRefinementsModel
import com.elvatix.torrid.model.StaticContentModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.torrid.android.R
import app.api3.PickupStoreModel
import app.api3.StoreSelectionListener
import app.analytics2.AnalyticsEvent2 as AnalyticsEvent
import app.analytics2.TealiumTracker
import app.binding.BottomSheetFilterBinding
import app.ui.dimDisabled
import app.ui.enableView
import app.ui.hide
import app.ui.isFragmentActive
import app.ui.setVisible
import app.ui.show
import adapters.RefinementAdapter
import app.util.AnalyticsEvents
import app.util.AppSession
import app.util.RefinementBuilder
import checkout.HomeActionsViewModel
import com.elvatix.torrid.custom.tagView.TagViewMap
import kotlinx.coroutines.launch
import java.util.Calendar

class NewFiltersFragment : BaseBottomSheetFragment(), StoreSelectionListener {
    lateinit var binding: BottomSheetFilterBinding
    private lateinit var adapter: RefinementAdapter
    /**
     * Built directly, so each fragment object gets its own instance; it is bound into the layout
     * and its uiState is collected in onCreateView.
     */
    val viewModel = HomeActionsViewModel()
    /**
     * Set only in onViewCreated, and only when the host fragment is found by tag; the
     * isInitialized checks below guard the code paths that need it.
     */
    lateinit var activity: ProductListMasterFragment
    /**
     * When true, the next refinementLiveData emission only resets this flag instead of emitting
     * apply, so restoring or trimming the selections does not rerun the filter.
     */
    private var initialLoad = true
    /**
     * Shown when filters are applied and dismissed when the "refinementsUpdated" event arrives.
     */
    private var loadingDialogFragment = LoadingDialogFragment()
    /**
     * Decides whether loadRefinements builds size refinements; onViewCreated reloads it from the
     * arguments.
     */
    private var hasSizeGrouping = false

    companion object {
        /**
         * onViewCreated reads the "categoryName" and "categorySizeGrouping" keys from these
         * arguments.
         */
        fun getInstance(
            Id: String, name: String,
            isCatSG: Boolean, isFromSearch: Boolean
        ): NewFiltersFragment {
            return NewFiltersFragment().apply {
                arguments = bundleOf(
                    "categoryId" to Id,
                    "categoryName" to name,
                    "categorySizeGrouping" to isCatSG,
                    "fromSearch" to isFromSearch
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Forces the sheet fully open each time it is shown, so it never stops at its collapsed
        // peek height.
        dialog.setOnShowListener { dialogInterface ->
            BottomSheetBehavior.from(
                (dialogInterface as BottomSheetDialog)
                    .findViewById<FrameLayout>(com.melrifen.ui.R.id.design_bottom_sheet)!!
            ).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<BottomSheetFilterBinding>(inflater, R.layout.fragment_filter_new, container, false).apply {
            setViewModel(this@NewFiltersFragment.viewModel)
        }

        // flowWithLifecycle collects only while the lifecycle is at least STARTED and stops when
        // it drops below that, so UI state is not handled while the fragment is in the background.
        lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(lifecycle).collect(NewFiltersFragmentOnCreateViewClosure1x1(this@NewFiltersFragment))
        }

        context?.let { AppSession.init(it) }
        return binding.root
    }

    /**
     * Dispatches on event.toString(), so a null event becomes "null" and matches no branch.
     */
    fun update(event: Any?) {
        when (event.toString()) {
            "clear_clicked" -> {
                if (this::activity.isInitialized) {
                    // With an active search, clearing adds the search text back as a refinement
                    // query and empties the page category, so results fall back to the plain
                    // search.
                    if (activity.viewModel.searchQuery.isNotEmpty()) {
                        activity.viewModel.addRefinementQuery(activity.viewModel.searchQuery)
                        activity.viewModel.setPageCategory("")
                    }
                    // Switches are reset without running their listeners; the view model flags are
                    // reset directly below.
                    turnOnOffEligibleForTcSwitch(false)
                    turnOnOffShopByStoreSwitch(false)
                    viewModel.viewMoreItems.clear()
                    // Clearing collapses every section except sort, which stays expanded, matching
                    // the start state set in onViewCreated.
                    viewModel.viewMoreItems["sort"] = true
                    viewModel.viewMoreItemsById.clear()
                    adapter.clearSelections()
                    activity.viewModel.setEligibleForTorridCash(false)
                    activity.viewModel.setShopByStore(false)
                    // Posting an empty list makes the observer clear the tag chips and, once
                    // initialLoad is false, emit apply.
                    activity.viewModel.refinementLiveData.postValue(arrayListOf())
                    activity.tagSelectionList = emptyList()
                    activity.sizeSelectionList = emptyList()
                    activity.viewModel.hasFilterChanges = false
                }
            }

            "cross_clicked" -> dismissAllowingStateLoss()

            "refinementsUpdated" -> {
                if (this@NewFiltersFragment.isFragmentActive()) {
                    loadRefinements()
                    getActivity()?.let { GlobalFunctions.dismissLoadingDialog(loadingDialogFragment, it) }
                }
            }

            "apply_clicked" -> {
                if (this::activity.isInitialized) {
                    activity.viewModel.hasFilterChanges = true
                    getActivity()?.let { GlobalFunctions.showLoadingDialog(loadingDialogFragment, it) }
                    // Stores the tag chips and their view map on the host so onViewCreated can
                    // restore them next time the sheet opens.
                    activity.tagSelectionList = binding.tagsView.data
                    activity.viewMap = binding.tagsView.viewMap
                    val viewMap = binding.tagsView.viewMap
                    val list = viewMap?.getMap()?.let {
                        it.toList()
                    } ?: arrayListOf()
                    var priceSort: String? = null
                    var selectedSort: String? = null
                    val refinesList = arrayListOf<RefinesModel>()
                    // Each adapter item adds one RefinesModel whether or not it has selections, so
                    // refinesList is empty only when the adapter has no items.
                    adapter.items.forEach {
                        val refinement = it
                        if (refinement.attributeId == "sort") {
                            // The last selected sort value in list order wins: with "price low"
                            // and then "newest" both selected, priceSort ends as "newest".
                            refinement.values?.filter { v -> v.isSelected }?.forEach { value -> priceSort = value.value }
                            selectedSort = priceSort
                            refinesList.add(
                                    RefinesModel(
                                            refinement.label,
                                            sort = selectedSort
                                    )
                            )
                        } else {
                            // Collects the value strings of selected entries, skipping any with a
                            // null value.
                            val facetQuery = arrayListOf<String>()
                            (refinement.values as List<RefinementValuesModel>).filter { value -> value.isSelected }
                                    .forEach { value ->
                                        value.value?.let { value1 ->
                                            facetQuery.add(value1)
                                        }
                                    }
                            refinesList.add(
                                    RefinesModel(
                                            refinement.attributeId,
                                            facetQuery,
                                            refinement.label
                                    )
                            )
                        }
                    }
                    val refinementsModel = SelectedRefinementsModel("cgId", true, refinesList, selectedSort)

                    activity.model = refinementsModel
                    // Filter changes count as present if there are any refinements, a search text
                    // or either switch flag set in the host view model.
                    activity.viewModel.hasFilterChanges = (
                            refinesList.isNotEmpty() || activity.viewModel.searchQuery.isNotEmpty()
                                    || activity.viewModel.eligibleForTorridCash || activity.viewModel.shopByStore
                    )
                    // Tag entries from the view map are sent only when refinesList has entries;
                    // otherwise an empty tag list goes with the refinements.
                    if (refinesList.isNotEmpty()) {
                        activity.refreshScreen(refinesList, list.toList(), binding.switchEligibleForTc.isChecked)
                    } else {
                        activity.refreshScreen(
                                refinesList,
                                emptyList(),
                                binding.switchEligibleForTc.isChecked
                        )
                    }
                }
            }

            AnalyticsEvents.pdpEvent() -> {
                // Opens product detail through the host activity with the default store's id (null
                // if none is set) and "Filter" as the source.
                if (this@NewFiltersFragment.isFragmentActive()) {
                    val defaultStore = AppSession.defaultStore
                    (activity.getActivity() as BaseActivity).goToPdp(
                        "pdp",
                        "",
                        this@NewFiltersFragment,
                        defaultStore?.id,
                        "Filter",
                        isFromFilter = true
                    )
                }
            }

        }
    }

    /**
     * onViewCreated overwrites this field from the arguments, so a value set before that point is
     * replaced.
     */
    fun updateSizeGrouping(hasSizeGrouping: Boolean) {
        this.hasSizeGrouping = hasSizeGrouping
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hostActivity = getActivity()
        // The sort section starts expanded; loadRefinements reads this map into each model's
        // isExpanded.
        viewModel.viewMoreItems["sort"] = true
        binding.btnViewItems.dimDisabled()
        binding.resultsFooter.setVisibility(View.GONE)

        if (hostActivity != null) {
            // The host list fragment is found by its tag; if it is missing or of another type,
            // activity stays unset and all setup inside the isInitialized check is skipped.
            val fragment = hostActivity.supportFragmentManager.findFragmentByTag(getString(R.string.fragment_id_product_list))
            if (fragment != null && fragment is ProductListMasterFragment)
               activity = fragment
        }

        // With enableBopis false the store row is hidden here; setShopByStoreView later decides
        // its visibility again.
        MyApplication.killSwitchModel?.let {
            if (it.enableBopis == false) binding.clShopByStore.hide()
        }

        // Hour of day on the device clock: hours 10, 11 and 12 show the same-day pickup text, so
        // 12:59 shows it and 13:00 shows the next-business-day text.
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        binding.tvPickupTime.text = getString(
            if (currentHour in 10..12)
                R.string.pick_up_today_in_4hours else R.string.pick_up_next_business_day
        )
        arguments?.getString("categoryName", "")?.let { binding.tvCategoryName.text = it }
        hasSizeGrouping = arguments?.getBoolean("categorySizeGrouping", false) ?: false

        if (this::activity.isInitialized) {
            setStore()
            binding.btnViewItems.text =
                    String.format(getString(R.string.view_items), activity.viewModel.resultCount)

            // Restores the chips and view map saved on the host by the last apply; otherwise the
            // chip list starts empty.
            if (activity.tagSelectionList.isNotEmpty()) {
                binding.tagsView.setViewFilteredMap(activity.viewMap)
                binding.tagsView.setSelectedTags(activity.tagSelectionList, true)
            } else {
                binding.tagsView.setTags(emptyList())
            }

            binding.tagsView.setOnItemSelectedListener(object : TagsView.OnItemSelectedListener {
                override fun onItemSelected(
                    data: Any?, selected: Boolean, viewMap: TagViewMap, item1: TagItem, tagsView: TagsView
                ) {
                    // Only tags whose extra is a RefinementValuesModel are handled; other tags are
                    // ignored.
                    if (item1.extra is RefinementValuesModel) {
                        val model = item1.extra as RefinementValuesModel
                        // Deselecting a tag clears the matching selected values in the refinement
                        // whose label equals the tag's parent type, then removes the value from the
                        // shared view model (its chip and the list follow).
                        adapter.items.asSequence().filter { it.label == model.parentType }.forEach {
                                    val list = it.values
                                    list?.filter { t -> t.isSelected && activity.viewModel.isSameValue(t, model) }
                                        ?.forEach { t -> t.isSelected = false }
                                }
                        activity.viewModel.removeRefinement(model)
                    }
                }
            })

            val content: StaticContentModel? = MyApplication.staticContent
            // The static content title is used only when present and not blank; otherwise the
            // built-in string is shown.
            if (content != null) {
                if (content.eligibleTorridCashTitle?.isNotBlank() == true) {
                    binding.tvEligibleForTcTitle.text = content.eligibleTorridCashTitle
                } else {
                    binding.tvEligibleForTcTitle.text = getString(R.string.eligible_for_torrid_cash)
                }
            } else {
                binding.tvEligibleForTcTitle.text = getString(R.string.eligible_for_torrid_cash)
            }

            binding.switchEligibleForTc.setOnCheckedChangeListener(eligibleForTcCheckChangeListener)
            binding.switchShopByStore.setOnCheckedChangeListener(shopByStoreCheckChangeListener)

            binding.rvRefinements.layoutManager = LinearLayoutManager(requireContext())
            binding.rvRefinements.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            loadRefinements()
            // Computed after loadRefinements and overrides any value that call set: with existing
            // selections or a search text, the value LiveData replays to the new observer is taken
            // as restored state and does not trigger apply.
            initialLoad = activity.viewModel.refinementLiveData.value.isNullOrEmpty().not() || activity.viewModel.searchQuery.isNotEmpty()
            activity.viewModel.refinementLiveData.observe(
                viewLifecycleOwner,
                NewFiltersFragmentSamAndroidxLifecycleObserverClosure0 { selectedValues: List<RefinementValuesModel>? ->
                    selectedValues?.let { binding.tagsView.setTags(it) }
                    // After the first emission, every change to the selected values, such as a
                    // chip removal or a switch toggle re-post, applies the filters at once.
                    if (initialLoad.not()) viewModel.emitApplyClicked() else initialLoad = false
                    updateButtonStatus()
                }
            )
        }
    }

    private val eligibleForTcCheckChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (activity.viewModel.selectedCategory == null) return@OnCheckedChangeListener
            activity.viewModel.setEligibleForTorridCash(isChecked)
            setEligibleForTcAsFiltered(isChecked)
            if (isChecked) {
                trackEligibleForTcEvent(activity.viewModel.selectedCategory?.label)
            }
            // Re-posting the current value refreshes the observers of the selected refinements
            activity.viewModel.refinementLiveData.postValue(activity.viewModel.refinementLiveData.value)
            updateButtonStatus()
        }

    private fun setEligibleForTcAsFiltered(isChecked: Boolean) {

    }

    private val shopByStoreCheckChangeListener =
        CompoundButton.OnCheckedChangeListener { button, isChecked ->
            if (AppSession.defaultStore == null) {
                viewModel.emitSelectClicked()
                turnOnOffShopByStoreSwitch(false)
            } else {
                trackShopByStore(
                    AppSession.defaultStore?.name,
                    isChecked
                )
                activity.viewModel.setShopByStore(isChecked)
                // Re-posts the current selections so the observer emits apply with the new store
                // setting.
                activity.viewModel.refinementLiveData.postValue(activity.viewModel.refinementLiveData.value)
                updateButtonStatus()
            }
            return@OnCheckedChangeListener
        }

    private fun setEligibleForTcView() {
        // Scans the refinements for an attribute id containing "isEligibleForTorridCash"; each
        // entry before it hides the container, and the first match shows it and returns.
        activity.viewModel.refinementList.takeIf { it.isNotEmpty() }?.let {
            activity.viewModel.refinementList.forEachIndexed { index, model ->
                if (!model.attributeId.isNullOrBlank() && model.attributeId!!.contains("isEligibleForTorridCash")) {
                    if (activity.viewModel.selectedCategory != null) {
                        // A stored selected category replaces the matching entry, so its state
                        // survives a reload; if none is stored, the match becomes the selected
                        // category.
                        activity.viewModel.refinementList[index] = activity.viewModel.selectedCategory!!
                    } else {
                        activity.viewModel.setSelectedCategory(model)
                    }
                    binding.constraintLayoutEligibleForTcContainer.setVisibility(View.VISIBLE)
                    binding.divTc.show()
                    // Syncs the switch to the stored flag without running its listener.
                    turnOnOffEligibleForTcSwitch(activity.viewModel.eligibleForTorridCash)
                    return
                }
                binding.constraintLayoutEligibleForTcContainer.setVisibility(View.GONE)
                binding.divTc.hide()
            }
        }
    }

    private fun setShopByStoreView() {
        // The store row shows only when the kill switch model exists with enableBopis true and the
        // country code is "US" or "CA"; any other case hides it.
        if (MyApplication.killSwitchModel?.enableBopis == true &&
            (AppSession.countryCode == "US" || AppSession.countryCode == "CA")
        ) {
            binding.clShopByStore.show()
            binding.divSbs.show()
            turnOnOffShopByStoreSwitch(activity.viewModel.shopByStore)
        } else {
            binding.clShopByStore.hide()
            binding.divSbs.hide()
        }
    }

    private fun setStore() {
        val defaultStore = AppSession.defaultStore
        // With no default store the previous label stays and no event is tracked.
        if (defaultStore != null) {
            binding.tvStoreName.text = defaultStore.name
            trackSetStore(defaultStore.id)
        }
    }

    /**
     * Loads all the refinements for the current category by filtering out the values
     * as per the selected refinement values
     */
    private fun loadRefinements() {
        // These run first, but lines below set the cash container's visibility again from
        // hasCashEligibility.
        setEligibleForTcView()
        setShopByStoreView()
        val newRefinementsList =
                RefinementBuilder.buildSortRefinements(activity.viewModel.refinementList, activity.viewModel.sortingOptionsList)
        val showCash = RefinementBuilder.hasCashEligibility(activity.viewModel.refinementList)
        binding.constraintLayoutEligibleForTcContainer.setVisible(showCash)
        binding.divTc.setVisible(showCash)
        // Expansion and show-less state are kept in the fragment view model's maps keyed by
        // attribute id and label, so they survive the adapter being rebuilt; unknown keys default
        // to collapsed and show-less.
        newRefinementsList.forEach { model ->
            model.isExpanded = viewModel.viewMoreItems[model.attributeId] ?: false
            model.showLess = viewModel.viewMoreItemsById[model.label] ?: true
        }
        // Matches each selected value to refinements by label or attribute id. If the new
        // refinement has values but none equal the selection, the selection is dropped; otherwise
        // the selection state is copied onto the equal values.
        activity.viewModel.refinementLiveData.value?.forEach { selected ->
            val itemModels = newRefinementsList.filter {
                selected.parentType == it.label || selected.parentAttributeId == it.attributeId
            }
            itemModels.forEach { rf ->
                val values = rf.values
                // In a Bloom search, or when a refinement has no values, every matched selection
                // is kept.
                val isBloom = activity.isBloomSearch()
                val shouldExpand = isBloom || values == null ||
                        values.any { v ->
                            activity.viewModel.isSameValue(v, selected)
                        }
                if (!shouldExpand) {
                    selected.isSelected = false
                    // A dropped category selection ("cgid") turns into a refinement query on its
                    // value, and without a search the page category is set again to its current
                    // value.
                    if (selected.parentAttributeId == "cgid") {
                        if (activity.viewModel.searchQuery.isEmpty()) {
                            activity.viewModel.setPageCategory(activity.viewModel.pageCategory)
                        }
                        activity.viewModel.addRefinementQuery(selected.value.toString())
                    }
                } else {
                    rf.values?.forEach { v ->
                        if (activity.viewModel.isSameValue(v, selected)) {
                            v.isSelected = selected.isSelected
                        }
                    }
                }
            }
        }
        // If any selection was dropped, only the kept ones are posted. Example: size M still
        // offered and color red gone posts just [M]; initialLoad is set so that emission redraws
        // chips without applying again.
        activity.viewModel.refinementLiveData.value?.let {
            if (it.isNotEmpty() && it.any { selected -> selected.isSelected.not() }) {
                initialLoad = true
                activity.viewModel.refinementLiveData.postValue(it.filter { rf -> rf.isSelected }.toMutableList())
            }
        }
        // Size refinements are built only for categories with size grouping, and their expansion
        // comes from the "c_size" entry.
        val sizeRefinements = if (hasSizeGrouping) RefinementBuilder.buildSizeRefinements(activity.viewModel.refinementList, viewModel.viewMoreItems["c_size"] ?: false) else arrayListOf()
        // A new adapter is created on every load, so code that reads adapter, such as apply and
        // clear, sees the latest refinements; it must not run before the first load.
        adapter = RefinementAdapter(
                newRefinementsList,
                activity.viewModel,
                sizeRefinements,
                Pair(R.drawable.ic_drop_down, R.drawable.ic_drop_up),
                viewModel
        )
        binding.rvRefinements.adapter = adapter
        updateButtonStatus()

        // With results the button shows a count, the Bloom count in a Bloom search and the normal
        // count otherwise; without results it shows the plain label.
        if (activity.viewModel.hasResults) {
            binding.btnViewItems.text = String.format(
                    getString(R.string.view_items_number),
                    if (activity.isBloomSearch()) activity.viewModel.bloomResultCount else activity.viewModel.resultCount
            )
        } else {
            binding.btnViewItems.text = getString(R.string.view_items)
        }
    }

    /**
     * Reports the store name and whether filtering is "pickup in store" or "all styles"; the label
     * is "search" during a search and the page category otherwise.
     */
    private fun trackShopByStore(store: String?, checked: Boolean) {
        TealiumTracker.trackEvent(
            AnalyticsEvent.FILTER_EVENT.value, mapOf(
                "bopis_store_selected" to store,
                "event_category" to "InventoryFilter",
                "event_label" to if (activity.viewModel.isSearch) "search" else activity.viewModel.pageCategory,
                "event_type" to "InventoryFilter",
                "filter_id" to if (checked) "pickup in store" else "all styles"
            )
        )
    }

    /**
     * The filter id falls back to the built-in eligibility string when the category label is null.
     */
    private fun trackEligibleForTcEvent(categoryName: String?) {
        TealiumTracker.trackEvent(
            AnalyticsEvent.PRODUCT_FILTER.value,
            mapOf(
                "event_type" to AnalyticsEvent.PRODUCT_FILTER.value,
                "filter_id" to (categoryName ?: getString(R.string.eligible_for_torrid_cash)),
                "page_category" to activity.viewModel.pageCategory
            )
        )
    }

    private fun trackSetStore(id: String?) {
        TealiumTracker.trackEvent(
            AnalyticsEvent.FILTER_EVENT.value,
            mapOf(
                "event_action" to "set store",
                "event_category" to "store locator",
                "event_label" to id
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The global restriction flag is set in onResume and cleared here, when the view is
        // destroyed.
        GlobalFunctions.granifyRestriction = false
    }

    /**
     * The listener is removed around setChecked so a programmatic change does not track an event,
     * write the view model or prompt for a store.
     */
    private fun turnOnOffShopByStoreSwitch(turnOn: Boolean) {
        binding.switchShopByStore.setOnCheckedChangeListener(null)
        binding.switchShopByStore.setChecked(turnOn)
        binding.switchShopByStore.setOnCheckedChangeListener(shopByStoreCheckChangeListener)
    }

    /**
     * Same pattern as the shop-by-store helper, so setting the switch does not run the eligibility
     * listener.
     */
    private fun turnOnOffEligibleForTcSwitch(turnOn: Boolean) {
        binding.switchEligibleForTc.setOnCheckedChangeListener(null)
        binding.switchEligibleForTc.setChecked(turnOn)
        binding.switchEligibleForTc.setOnCheckedChangeListener(eligibleForTcCheckChangeListener)
    }

    override fun onDefaultStoreChanged(storeId: String?) {
    }

    /**
     * Choosing a pickup store turns the switch on without running its listener and sets shop by
     * store in the shared view model. update("apply_clicked") then applies the filters at once.
     */
    override fun onPickupStoreChanged(pickupStore: PickupStoreModel?) {
        // The stored pickup store from GlobalFunctions is copied into the application; the
        // pickupStore argument itself is not read.
        MyApplication.pickupStore = GlobalFunctions.storedPickupStore
        setStore()
        turnOnOffShopByStoreSwitch(true)
        activity.viewModel.setShopByStore(true)
        trackShopByStore(AppSession.defaultStore?.name, true)
        update("apply_clicked")
        updateButtonStatus()
    }

    private fun updateButtonStatus() {
        // The button is enabled and the results footer shown only while the host view model
        // reports results; otherwise the button is dimmed and the footer hidden.
        if (activity.viewModel.hasResults) {
            binding.btnViewItems.enableView()
            binding.resultsFooter.setVisibility(View.VISIBLE)
        } else {
            binding.btnViewItems.dimDisabled()
            binding.resultsFooter.setVisibility(View.GONE)
        }
    }

    override fun onResume() {
        super.onResume()
        GlobalFunctions.granifyRestriction = true
    }
}
