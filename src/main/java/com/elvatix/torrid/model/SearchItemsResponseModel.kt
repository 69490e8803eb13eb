/*
 * Holds a search response whose JSON keys map to fields through the SerializedName annotations. It
 * also turns the raw refinement groups into RefinementsModel objects. getRefinesModel walks the
 * refinements list and calls getValuesFromRefinement on each group's values to build
 * RefinementValuesModel items. Both lists keep the input order. The conversion only reads the
 * refinements field and changes nothing.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SearchItemsResponseModel(
        @SerializedName("_type")
        var Type: String,
        @SerializedName("count")
        var count: Int,
        @SerializedName("hits")
        var hits: ArrayList<HitsModel>,
        @SerializedName("refinements")
        var refinements: ArrayList<Refinements>,
        @SerializedName("action")
        var action: String?= "",
        @SerializedName("destination")
        var destination: String?="",
        @SerializedName("sorting_options")
        var sortingOptions: ArrayList<SortingOptionsModel>,
        @SerializedName("enableSizeFilterGroupingForSRP")
        var enableSizeFilterGroupingForSRP: Boolean? = false
): Serializable{
        /**
         * Builds one RefinementValuesModel for each Values entry, passing two empty strings and
         * false for fields the response lacks. A null presentationId is passed through unchanged.
         * An empty input list gives an empty result.
         */
        private fun getValuesFromRefinement(model: ArrayList<Values>): List<RefinementValuesModel> {
                val modelList = ArrayList<RefinementValuesModel>()
                for(value in model) {
                        modelList.add(
                                RefinementValuesModel("", "",
                                        value.label, value.presentationId,
                                        value.value,value.hitCount,false
                                )
                        )
                }
                return modelList
        }

        /**
         * Maps each Refinements group to a RefinementsModel with an empty first argument and 0 as
         * its last. For example, two groups holding three values and zero values give two models
         * with three items and zero items. Each call builds new lists.
         */
        fun getRefinesModel(): ArrayList<RefinementsModel> {
                val refinements: ArrayList<RefinementsModel> = ArrayList<RefinementsModel>()
                for (refinesModel in this.refinements) {
                        refinements.add(
                                RefinementsModel(
                                        "",
                                        refinesModel.attributeId, refinesModel.label,
                                        getValuesFromRefinement(refinesModel.values), 0
                                )
                        )
                }
                return refinements
        }

        data class Refinements(
                @SerializedName("attribute_id")
                var attributeId: String,
                @SerializedName("label")
                var label: String,
                @SerializedName("values")
                var values: ArrayList<Values>
        ): Serializable

        data class SortingOptions(
                @SerializedName("id")
                var id: String,
                @SerializedName("name")
                var name: String
        ): Serializable

        /**
         * Holds one entry of a refinement group's values array; only presentationId may be null
         * here.
         */
        data class Values(
                @SerializedName("hit_count")
                var hitCount: Int,
                @SerializedName("label")
                var label: String,
                @SerializedName("value")
                var value: String,
                @SerializedName("presentation_id")
                var presentationId:String?
        ): Serializable
}
