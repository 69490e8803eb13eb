/*
 * Holds one page of a product search response as parsed by Gson, with the hits, refinements,
 * sorting options and phrase suggestions kept as nested models.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must null-check each one, including the hits list, before
 * they use it.
 */
data class ProductListModel(
        val _v: String?,
        val _type: String?,
        @SerializedName("selected_sorting_option") val selectedSortingOption: String?,
        val count: Int?,
        val start: Int?,
        val total: Int?,
        val hits: ArrayList<HitsModel>?,
        val refinements: ArrayList<RefinementsModel>?,
        @SerializedName("search_phrase_suggestions") val searchPhraseSuggestions: SearchPhraseSuggestionsModel?,
        @SerializedName("selected_refinements") val selectedRefinements: SelectedRefinementsModel?,
        @SerializedName("sorting_options") val sortingOptions: ArrayList<SortingOptionsModel>?
)
