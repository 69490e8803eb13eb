/*
 * Shows a vertical list of stores through StoreLocationAdapter inside a data-bound RecyclerView.
 * The host configures the fragment through its setters, and onCreateView builds the adapter from
 * those values. All setters must therefore run before the view is created; later calls change the
 * fields but not the adapter already built. storeListAdapter is exposed read-only so the host can
 * reach the adapter once the view exists.
 */
package com.elvatix.torrid.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.api3.StoreSelectionListener
import app.binding.BaseRecyclerBinding
import app.ui2.StoreLocationAdapter

import checkout.CrossClickScreen

import com.elvatix.torrid.model.Data
import com.elvatix.torrid.model.NearbyStoresResponseModel
import com.elvatix.torrid.view.activities.StoreLocationActivity
import com.torrid.android.R

class StoreListingFragment  : Fragment(){

    /**
     * Null until onCreateView runs, and still null after it if the context or the store location
     * activity was missing at that time.
     */
    var storeListAdapter: StoreLocationAdapter? = null
        private set
    lateinit var binding: BaseRecyclerBinding
    private var storeLocationActivity: StoreLocationActivity?=null
    private var selectedStoreType: String? = null
    private var fromFilterStoreList: Boolean = false

    private val viewModel = CrossClickScreen()

    /**
     * Both lists start empty and are passed to the adapter as they are; this class never adds to
     * them.
     */
    private var listStores: ArrayList<Data> = java.util.ArrayList()
    private var nearbyStores: ArrayList<NearbyStoresResponseModel> = java.util.ArrayList()
    private var src = ""
    private var pickupStoreInterface: StoreSelectionListener? = null
    private var productId: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_store_listing, container, false);
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // An adapter is built only when both context and storeLocationActivity are non-null;
        // otherwise the RecyclerView gets a null adapter and shows no rows.
        storeListAdapter = context?.let {
            storeLocationActivity?.let { activity ->
                StoreLocationAdapter(it,listStores, nearbyStores,src,pickupStoreInterface,productId,
                    activity, selectedStoreType,fromFilterStoreList)
            }
        }


        binding.recyclerView.adapter = storeListAdapter

        return binding.root;
    }

    /**
     * Like the other setters, this reaches the adapter only if called before onCreateView.
     */
    fun setFromFilterStoreList(fromFilterStoreList: Boolean) {
        this.fromFilterStoreList = fromFilterStoreList
    }

    fun setPickupStoreInterface(pickupStoreInterface: StoreSelectionListener?) {
        this.pickupStoreInterface = pickupStoreInterface
    }

    fun setProductId(productId: String?) {
        this.productId = productId
    }

    fun setSelectedStoreType(selectedStoreType: String?) {
        this.selectedStoreType = selectedStoreType
    }

    fun setSrc(src: String) {
        this.src = src
    }

    fun setStoreLocationActivity(storeLocationActivity: StoreLocationActivity?) {
        this.storeLocationActivity = storeLocationActivity
    }


}
