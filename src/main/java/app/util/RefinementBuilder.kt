/*
 * Reshapes product-list refinements for display. Sort options are turned into a leading "Sort by:"
 * refinement, and the cash-eligibility refinements are filtered out. Size values are regrouped by
 * their presentationId.
 */
package app.util

import com.elvatix.torrid.model.RefinementValuesModel
import com.elvatix.torrid.model.RefinementsModel
import com.elvatix.torrid.model.SortingOptionsModel

object RefinementBuilder {

    /**
     * Appends the model to the list stored under the key, creating the list when the key is new.
     * An empty key adds nothing, so no "" entry ever appears.
     */
    fun addToMap(
        map: HashMap<String, MutableList<RefinementValuesModel>>,
        model: RefinementValuesModel,
        key: String
    ) {
        var list: MutableList<RefinementValuesModel>? = null
        if (map.containsKey(key)) {
            list = map[key]
        } else {
            list = ArrayList()
        }

        if (list != null && key.length > 0) {
            list!!.add(model)
            map.put(key, list)
        }
    }

    /**
     * Each sort option becomes a value labelled with its label, or its name when there is no
     * label. All of them are grouped under attributeId "sort" ahead of the given refinements. No
     * group is added when sortingList is empty.
     */
    fun buildSortRefinements(
        list: List<RefinementsModel>,
        sortingList: ArrayList<SortingOptionsModel>
    ): List<RefinementsModel> {

        val _list = ArrayList<RefinementsModel>()
        val refinemtntList = ArrayList<RefinementValuesModel>(sortingList.size)

        sortingList.forEach {
            refinemtntList.add(
                RefinementValuesModel(
                    it._type,
                    null,
                    if (it.label != null) it.label!! else it.name,
                    null,
                    it.id,
                    null,
                    false, "","sort"
                )
            )
        }

        if (refinemtntList.isNotEmpty()) {
            val refinementModel = RefinementsModel(
                _type = null,
                label = "Sort by:",
                attributeId = "sort",
                values = refinemtntList
            )
            _list.add(refinementModel)
        }

        // Refinements with either cash-eligibility attribute id are dropped; all others keep their
        // order.
        list.forEach {
            if (!it.attributeId.equals("isEligibleForTorridCash")
                && (!it.attributeId.equals("c_isEligibleForTorridCash")))
                _list.add(it)
        }
        return _list
    }

    /**
     * Collects the values of every "c_size" or "size" refinement and regroups them into one
     * refinement per presentationId key. The result follows HashMap iteration order, not input
     * order.
     */
    fun buildSizeRefinements(
        list: List<RefinementsModel>,
        color: Boolean
    ): List<RefinementsModel> {
        val refinementsModels = ArrayList<RefinementsModel>()
        val categorisedMap =
            HashMap<String, MutableList<RefinementValuesModel>>()

        val filteredSizeList = ArrayList<RefinementsModel>()

        list.forEach {
            if (it.attributeId == "c_size" || it.attributeId == "size") {
                filteredSizeList.add(it)
            }
        }

        if (filteredSizeList.isNotEmpty()) {
            filteredSizeList.forEach {
                it.values?.forEach { model ->

                    val presentationId = model.presentationId
                    // A combined id files the same value under each part, so "14/16" adds it to
                    // both "14" and "16". With "14/" only "14" is used, because the empty part is
                    // skipped.
                    if (presentationId?.contains("/") == true) {
                        val components = presentationId.split("/")
                        components.forEach {
                            addToMap(categorisedMap, model, key = it)
                        }
                    } else {
                        // A null presentationId becomes an empty key, which addToMap ignores, so
                        // such values are left out.
                        addToMap(categorisedMap, model, presentationId ?: "")
                    }
                }
            }
        }

        categorisedMap.forEach {
            val refinmentModel = RefinementsModel(
                _type = null,
                label = "c_size",
                attributeId = it.key,
                values = it.value
            )

            refinementsModels.add(refinmentModel)
        }

        return refinementsModels
    }

    /**
     * True as soon as any refinement carries either cash-eligibility attribute id; false for an
     * empty list.
     */
    fun hasCashEligibility(list: List<RefinementsModel>): Boolean {
        if (list.isEmpty())
            return false

        list.forEach {
            if (it.attributeId.equals("isEligibleForTorridCash")
                || (it.attributeId.equals("c_isEligibleForTorridCash")))
                return true

        }

        return false
    }
}
