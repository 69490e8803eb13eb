/*
 * Shows each store row with its name, a two-line address, distance and hours. The single selection
 * lives in the Data items themselves, through their isSelected flag. A radio tap clears every
 * item's flag, sets the tapped one, redraws the whole list and then notifies the fragment.
 * setItems keeps whatever flags the new items already carry.
 */
package stores

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.StoreDetailsBaseBinding
import com.elvatix.torrid.model.Data
import com.elvatix.torrid.view.fragments.ChooseStoreFragment

/**
 * The stores found by the pick-up store search. One store can be selected with its radio; the
 * choice is reported to the fragment as "store_selected" and read back with [getSelectedItem].
 */
class StoreListAdapter(
    private val fragment: ChooseStoreFragment,
    private var stores: ArrayList<Data>
) : RecyclerView.Adapter<StoreListAdapter.StoreViewHolder>() {

    class StoreViewHolder(val binding: StoreDetailsBaseBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: ArrayList<Data>) {
        stores = items
        notifyDataSetChanged()
    }

    /**
     * Null when no radio was tapped and no item given to setItems carried isSelected.
     */
    fun getSelectedItem(): Data? = stores.firstOrNull { it.isSelected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StoreViewHolder(StoreDetailsBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val store = stores[position]
        with(holder.binding) {
            tVStoreName.text = store.name
            tvStoreAddress.text = "${store.address1}\n${store.city}, ${store.stateCode} ${store.postalCode}"
            tvMiles.text = store.distance
            tvTimings.text = store.storeHours
            tVStoreAvailability.visibility = View.GONE
            imgSelection.isChecked = store.isSelected
            imgSelection.setOnClickListener {
                // Clearing every flag before setting one leaves at most one selected item, so
                // firstOrNull finds the tapped store; the full refresh unchecks the radio of the
                // row chosen before, wherever it is.
                stores.forEach { it.isSelected = false }
                store.isSelected = true
                notifyDataSetChanged()
                fragment.update("store_selected")
            }
        }
    }

    override fun getItemCount() = stores.size
}
