/*
 * Binds store rows in a RecyclerView in one of two modes chosen by src: "pdp" shows nearbyStores
 * with per-product pickup and ship-to-store availability, and any other value shows locationsList
 * as stores that can be set as the user's store. In both modes, tapping a row's radio unchecks the
 * row recorded in selectedPosition, writes the chosen store into AppSession and MyApplication,
 * notifies the listener and finishes storeLocationActivity. Tapping the name or address opens
 * StoreDetailsActivity for result with request code 77. updateData swaps the list for the mode and
 * rebinds every row.
 */
package app.ui2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.api3.PickupStoreModel
import app.api3.StoreSelectionListener
import app.binding.StoreDetailsBaseBinding
import app.model.ProductData
import app.ui.hide
import app.ui.openMaps
import app.ui.setVisible
import app.ui.show
import app.util.AppSession
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.Data
import com.elvatix.torrid.model.NearbyStoresResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.StoreDetailsActivity
import com.elvatix.torrid.view.activities.StoreLocationActivity
import com.torrid.android.R

/**
 * Holds both lists at once; src decides which one is counted and bound. When readOnly is true, pdp
 * rows hide the availability text and skip the BOPIS/STS eligibility checks, but the ship-to-store
 * and pickup overrides below still run.
 */
class StoreLocationAdapter(
    val context: Context,
    var locationsList: ArrayList<Data>,
    var nearbyStores: ArrayList<NearbyStoresResponseModel>,
    var src:String,
    var listener: StoreSelectionListener? = null,
    val productId: String? = null,
    var storeLocationActivity: StoreLocationActivity,
    var selectedStoreType: String?,
    val readOnly:Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Set by a tap on any row's item view, through listen in onCreateViewHolder, to that row's
     * adapter position.
     */
    var viewMode: Int = 0
    /**
     * -1 means no row has been chosen by a radio tap in this adapter. Both radio handlers read it
     * to uncheck the earlier row and then store the tapped position.
     */
    var selectedPosition  =-1

    /**
     * Caches the row's views from the binding and sets the light gray background once, when the
     * holder is created. descriptionLayout and descriptionText point to the same views as the
     * private descriptionLayoutRoot and storeDescription.
     */
    class StoreViewHolder(view: StoreDetailsBaseBinding) : RecyclerView.ViewHolder(view.root) {
        val timingArrow = view.imgTimingArrow
        val descriptionArrow = view.imgDescriptionArrow
        private val descriptionLayoutRoot = view.relativeLayoutDescription
        val timingLayout = view.relativeLayoutTiming
        val timingsText = view.tvTimings
        val descriptionText = view.tvStoreDescription
        private val storeDescription = view.tvStoreDescription
        val addressText = view.tvStoreAddress
        val storeName = view.tVStoreName
        val callButton = view.btnCall
        val directionsButton = view.btnGetDirections
        val descriptionLayout = view.relativeLayoutDescription
        val setStoreText = view.tvSetStore
        val selectionRadio = view.imgSelection
        val availabilityText = view.tVStoreAvailability
        val milesText = view.tvMiles
        init {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.torrid_light_gray_bg))
        }
    }

    /**
     * expanded is the section's visibility before the toggle. A visible section that is about to
     * collapse gets 0°, and a hidden one about to open gets 180°.
     */
    fun rotateArrow(expanded: Boolean, imageView: ImageView, context: Context) {
        if (!expanded) {
            imageView.rotation = 180f
        } else {
            imageView.rotation = 0f
        }
    }


    /**
     * Runs three checks in order. The first one that fails makes the radio unclickable, writes its
     * message and returns, and if all pass the holder is left as it was. storeEligibility passes
     * only if it equals "true" in any case, so "TRUE" passes and "yes" fails. Example: eligibility
     * "True" and storeEligibleForSts true, but isAvailableForShipToStore false, shows
     * item_unavailable. The first two failures show item_unavailable_sts.
     */
    fun isStsAvailable(item: NearbyStoresResponseModel, holder: StoreViewHolder) {
        // True STS
        if (!item.storeEligibility.equals("true", ignoreCase = true)) {
            holder.selectionRadio.isClickable = false
            holder.availabilityText.text =
                context.getString(R.string.item_unavailable_sts)
            return
        }

        // store not sts eligible
        if (!item.storeEligibleForSts) {
            holder.selectionRadio.isClickable = false
            holder.availabilityText.text =
                context.getString(R.string.item_unavailable_sts)
            return
        }

        // product not available
        if (!item.isAvailableForShipToStore) {
            holder.selectionRadio.isClickable = false
            holder.availabilityText.text =
                context.getString(R.string.item_unavailable)
            return
        }
    }

    /**
     * The comparison is case-sensitive, so only the exact value "pdp" counts nearbyStores.
     */
    override fun getItemCount(): Int {
        if(src.equals("pdp")){
            return nearbyStores.size
        }else
            return locationsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates StoreViewHolder, so this cast holds for every row.
        val vh = holder as StoreViewHolder
        // Store-picker mode: the availability line is hidden, and the radio and the "set store"
        // label are always shown.
        if (!src.equals("pdp")) {
            vh.availabilityText.visibility = View.GONE
            val data = locationsList[position]
            vh.selectionRadio.visibility = View.VISIBLE
            // Handle selection styling
            vh.setStoreText.visibility = View.VISIBLE

            // Checked state, label and font all follow data.isSelected: a selected row gets
            // my_store in bold, any other row make_as_my_store in regular.
            vh.selectionRadio.isChecked = data.isSelected
            vh.setStoreText.apply {
                if (data.isSelected) {
                    text = context.getString(R.string.my_store)
                    typeface = ResourcesCompat.getFont(context, R.font.sofia_pro_bold)
                } else {
                    text = context.getString(R.string.make_as_my_store)
                    typeface = ResourcesCompat.getFont(context, R.font.sofia_pro_regular)
                }
            }

            // Uses the data and position captured at bind time. It unchecks the previous row only
            // when that row differs from this one, then flips this row and records its position.
            vh.selectionRadio.setOnClickListener { radioClick ->
                val activity = radioClick.context as Activity
                activity.runOnUiThread {
                    val previousSelected = selectedPosition
                    if (previousSelected != -1 && previousSelected != vh.bindingAdapterPosition) {
                        locationsList[previousSelected].isSelected = false
                        notifyItemChanged(previousSelected)
                    }

                    data.isSelected = !data.isSelected
                    notifyItemChanged(position)
                    selectedPosition = position
                    // Any pickup store chosen in pdp mode is cleared before the default store is
                    // rebuilt from this row.
                    MyApplication.pickupStore = null

                    AppSession.defaultStore = GlobalFunctions.toDefaultStore(data)
                    MyApplication.defaultStore = AppSession.defaultStore

                    // This branch follows the radio's own checked state at click time, not
                    // data.isSelected.
                    if (vh.selectionRadio.isChecked) {
                        // Guests lose the saved store id and name. The store-updated flag is then
                        // set, the listener gets data.id, and the activity is finished.
                        if (!AppSession.isLoggedIn) {
                            AppSession.selectedStoreId = ""
                            AppSession.storeName = ""
                        }
                        AppSession.isStoreUpdated = true
                        listener?.onDefaultStoreChanged(data.id)
                        storeLocationActivity.finish()
                    }
                }
            }

            // Set store details
               vh.storeName.text = data.name
               // Example: "12 Main St, Suite 4\nAustin, TX 78701", where address2 fills the slot
               // after the first comma.
               vh.addressText.text =
                   "${data.address1}, ${data.address2}\n${data.city}, ${data.stateCode} ${data.postalCode}"

               // When storeHours is null the text is cleared, so a recycled view does not show
               // the hours of an earlier row.
               if (data.storeHours != null) {
                   vh.timingsText.text = Html.fromHtml(data.storeHours, Html.FROM_HTML_MODE_COMPACT)
               } else {
                   vh.timingsText.text = ""
               }
               // This mode always starts with the description section hidden, and only its toggle
               // can show it.
               vh.descriptionLayout.visibility = View.GONE

               // Toggle timings

               vh.timingLayout.setOnClickListener { view ->
                   rotateArrow(vh.timingsText.visibility == View.VISIBLE, vh.timingArrow,vh.itemView.context)
                   // rotateArrow reads the visibility before this flip, so the arrow and the
                   // section change in step.
                   vh.timingsText.visibility =
                       if (vh.timingsText.visibility == View.VISIBLE) View.GONE else View.VISIBLE

               }

               // Toggle description

               vh.descriptionLayout.setOnClickListener {

                   rotateArrow(vh.descriptionText.visibility == View.VISIBLE, vh.descriptionArrow,vh.itemView.context)

                   vh.descriptionText.visibility =
                       if (vh.descriptionText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
               }

               // Call
               vh.callButton.setOnClickListener {
                   // Nothing happens without a phone number. If CALL_PHONE is granted, ACTION_CALL
                   // dials the tel: URI at once. Otherwise permission is requested with request
                   // code 22 and no call is started from this tap.
                   if (data.phone != null) {
                       if (GlobalFunctions.hasPermission(context, Manifest.permission.CALL_PHONE)) {
                           val intent = Intent(Intent.ACTION_CALL)
                           intent.data = Uri.parse("tel:${data.phone}")
                           context.startActivity(intent)
                       } else {
                           GlobalFunctions.requestCallPermission(context, 22)
                       }
                   }
               }

               // Directions
               vh.directionsButton.setOnClickListener {
                   // The maps query joins name, both address lines, city, state and postal code
                   // with commas.
                   val address =
                       "${data.name},${data.address1}, ${data.address2}," + "${data.city}, ${data.stateCode} ${data.postalCode}"
                   context.openMaps(address)
               }

               // Forwards to the store name's click listener, so tapping the address also opens
               // the details screen.
               vh.addressText.setOnClickListener {
                   vh.storeName.performClick()
               }
               vh.storeName.setOnClickListener {

                   // Started from storeLocationActivity with request code 77, so that activity
                   // receives the result. Source, store id, selection flag and selectedStoreType
                   // are passed along.
                   val intent = Intent(storeLocationActivity, StoreDetailsActivity::class.java)
                   intent.putExtra("source",src)
                   intent.putExtra("store_id",data.id)
                   intent.putExtra("is_selected",data.isSelected)
                   intent.putExtra("selectedStoreType",selectedStoreType)
                   storeLocationActivity.startActivityForResult(intent,77)

               }

               // distance is read without a null check. "2.5" shows "2.5 miles", and an empty
               // value hides the view.
               if(data.distance.length>0)
               {
                   vh.milesText.show()
                   vh.milesText.text= data.distance+" miles"
               }else
                   vh.milesText.hide()
               } else {
            // Product-page mode: radio, label and availability line are all shown, and
            // availability then decides clickability and colors.
            if (src.equals("pdp")) {
                val nearby = nearbyStores[position]

                vh.selectionRadio.visibility = View.VISIBLE
                vh.setStoreText.visibility = View.VISIBLE
                vh.availabilityText.visibility = View.VISIBLE

                // For the selected store, a non-empty productId is written into nearby.pid, so the
                // ProductData extra and the PickupStoreModel sent later carry it.
                if (nearby.isSelectedStore) {
                    vh.setStoreText.text = context.getString(R.string.selected_Store)
                    if (!productId.isNullOrEmpty()) {
                        nearby.pid = productId
                    }

                } else {
                    vh.setStoreText.text = context.getString(R.string.select_this_store)
                }

                vh.storeName.text = nearby.name
                vh.addressText.text =
                    "${nearby.address1}, ${nearby.address2}\n${nearby.city}, ${nearby.stateCode} ${nearby.postalCode}"
                        // Starting clickability: pickup available, or ship-to-store both enabled
                        // and available. The eligibility checks and overrides further down can
                        // change it.
                        vh.selectionRadio.isClickable =
                            nearby.isAvailableForPickup || isShipToStoreAvailable(nearby)
                        vh.selectionRadio.isChecked = nearby.isSelectedStore
                       if(nearby.storeHours!=null) vh.timingsText.text =
                            Html.fromHtml(nearby.storeHours, Html.FROM_HTML_MODE_COMPACT)

                // Handle availability for pickup
                vh.availabilityText.setVisible(!readOnly)

                // Handle description
                vh.descriptionLayout.visibility = View.GONE

                // Toggle timings
                vh.timingLayout.setOnClickListener { viewTimings ->

                    rotateArrow(vh.timingsText.visibility == View.VISIBLE, vh.timingArrow, vh.itemView.context)
                    vh.timingsText.visibility =
                        if (vh.timingsText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }

                // Toggle description
                vh.descriptionLayout.setOnClickListener { viewTimings ->
                    rotateArrow(vh.descriptionText.visibility == View.VISIBLE, vh.descriptionArrow, vh.itemView.context)
                    vh.descriptionText.visibility =
                        if (vh.descriptionText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
                vh.callButton.setOnClickListener {
                    if (nearby.phone != null) {
                        if (GlobalFunctions.hasPermission(context, Manifest.permission.CALL_PHONE)) {
                            val intent = Intent(Intent.ACTION_CALL)
                            intent.data = Uri.parse("tel:${nearby.phone}")
                            context.startActivity(intent)
                        } else {
                            GlobalFunctions.requestCallPermission(context, 22)
                        }
                    }
                }
                // Directions
                vh.directionsButton.setOnClickListener {
                    // Both coordinates must be present, yet only the address string is passed to
                    // openMaps.
                    if (nearby.latitude != null && nearby.longitude != null) {
                        val address =
                            "${nearby.name},${nearby.address1}, ${nearby.address2},${nearby.city}, ${nearby.stateCode} ${nearby.postalCode}"
                        context.openMaps(address)
                    }
                }
                vh.addressText.setOnClickListener {
                    vh.storeName.performClick()
                }


                vh.storeName.setOnClickListener {
                    if(src.equals("pdp"))
                    {
                        val intent = Intent(storeLocationActivity, StoreDetailsActivity::class.java)
                        intent.putExtra("source",src)
                        intent.putExtra("store_id",nearby.storeId)
                        // ProductData is built from this row's fields. A null STS delivery message
                        // or estimated date becomes "".
                        intent.putExtra(
                            "product_data",
                            ProductData(
                                nearby.pid,
                                nearby.isAvailableForPickup,
                                nearby.isAvailableForShipToStore,
                                nearby.deliveryMsgPickupPromise,
                                nearby.deliveryMsgPickupCondition,
                                nearby.deliveryMsgPickupUnavailable,
                                nearby.miles,
                                nearby.storeEligibility,
                                nearby.storeEligibleForBopis,
                                nearby.deliveryMsgShipToStore ?: "",
                                nearby.stsEstimatedDeliveryDate ?: "",
                                nearby.name,
                                nearby.STSstoreEligibility
                            )
                        )
                        intent.putExtra("is_selected",nearby.isSelectedStore)
                        intent.putExtra("selectedStoreType",selectedStoreType)

                        storeLocationActivity.startActivityForResult(intent,77)
                    }
                }

                // Same uncheck-previous step as the other mode. In addition, row 0 is cleared if
                // it is still marked selected after another row was picked. This covers a first
                // row that was marked selected by the data without selectedPosition recording it.
                vh.selectionRadio.setOnClickListener { view ->
                    val activity = view.context as Activity
                        activity.runOnUiThread {
                        val previousSelected = selectedPosition
                            if (previousSelected != -1 && previousSelected != vh.bindingAdapterPosition) {
                            nearbyStores[selectedPosition].isSelectedStore = false
                                notifyItemChanged(selectedPosition)
                        }
                        nearby.isSelectedStore = !nearby.isSelectedStore
                            notifyItemChanged(position)
                        selectedPosition = position
                            if (nearbyStores[0].isSelectedStore && selectedPosition != 0) {
                            nearbyStores[0].isSelectedStore = false
                                notifyItemChanged(0)
                        }
                            // On a checked radio, the row becomes a pickup store that is saved in
                            // GlobalFunctions and MyApplication. The default store is derived from
                            // that pickup store. The listener gets the product, store and the
                            // pickup store's availability flags, and the screen closes.
                            if (vh.selectionRadio.isChecked) {
                                // update global/store
                                val store = GlobalFunctions.toPickupStoreFromNearby(nearby)
                                GlobalFunctions.storedPickupStore = store
                            MyApplication.pickupStore = store
                                AppSession.defaultStore = GlobalFunctions.toDefaultStoreFromPickup(
                                    MyApplication.pickupStore
                                )
                            MyApplication.defaultStore = AppSession.defaultStore
                            // callback
                            listener?.let { cb ->
                                cb.onPickupStoreChanged(
                                    PickupStoreModel(
                                        productId = nearby.pid,
                                        storeId = nearby.storeId,
                                        name = nearby.name,
                                        availableForPickup = store.isAvailableForPickup,
                                        availableForStsDelivery = store.isAvailableForShipToStore
                                    )
                                )
                            }
                            storeLocationActivity.finish()
                        }
                    }
                }

                // A non-empty selectedStoreType other than "BOPIS" runs the STS checks, and only
                // while ship-to-store is enabled. A null, empty or "BOPIS" type runs the BOPIS
                // checks. Example: "STS" with ship-to-store disabled runs no check here.
                if (!readOnly) {
                    if(selectedStoreType != "BOPIS" && !selectedStoreType.isNullOrEmpty())
                    {
                        if (MyApplication.isShipToStoreEnabled()) {
                            isStsAvailable(nearby, holder)
                        }
                    }else{
                        isBopisAvailable(nearby, holder)
                    }
                }

                // Runs after the eligibility checks and overrides them. STS availability makes the
                // radio clickable again and writes a gray ship-to-store message. Pickup
                // availability then does the same with green free-pickup text, so a row with both
                // shows the pickup text.
                if (isShipToStoreAvailable(nearby)) {
                    vh.selectionRadio.isClickable = true
                    vh.availabilityText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.gray
                        )
                    )
                    vh.availabilityText.text = GlobalFunctions.buildShipToStoreMessage(
                        context,
                        nearby.deliveryMsgShipToStore,
                        nearby.name,
                        nearby.stsEstimatedDeliveryDate, true
                    )
                }
                if (nearby.isAvailableForPickup) {
                        vh.selectionRadio.isClickable = true

                    val pickupText = GlobalFunctions.buildFreePickupText(
                        nearby.name,
                        ContextCompat.getColor(context, R.color.torrid_green)
                    )
                        vh.availabilityText.text = pickupText
                    }

                // miles is null-checked here, unlike distance in the other mode.
                if(nearby.miles!=null && nearby.miles.length>0)
                {
                    vh.milesText.show()
                    vh.milesText.text= nearby.miles+" miles"
                }else
                    holder.milesText.hide()

                // Derived from the final clickability after all checks above: black for selectable
                // rows and gray otherwise. It colors both the label and the radio tint.
                val color = ContextCompat.getColor(
                    vh.selectionRadio.context,
                    if (vh.selectionRadio.isClickable) R.color.black else R.color.gray
                )
                vh.setStoreText.setTextColor(color)
                vh.selectionRadio.buttonTintList = ColorStateList.valueOf(color)
            }
        }
    }

    /**
     * The row is inflated without being attached to the parent, so RecyclerView can add it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = StoreDetailsBaseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // A tap on the item view stores the tapped position in viewMode and rebinds every row.
        return StoreViewHolder(binding).listen { v, type ->
            this@StoreLocationAdapter.viewMode = v
            this@StoreLocationAdapter.notifyDataSetChanged()
        }
    }


// Bopis
    fun isBopisAvailable(item: NearbyStoresResponseModel, holder: StoreViewHolder) {
        // True BOPIS
        if (!item.storeEligibility.equals("true", ignoreCase = true)) {
            holder.selectionRadio.isClickable = false
            holder.availabilityText.text =
                context.getString(R.string.pick_up_unavailable)
            return
        }

        // store not bopis eligible
        if (!item.storeEligibleForBopis) {
            holder.selectionRadio.isClickable = false
            holder.availabilityText.text =
                context.getString(R.string.pick_up_unavailable)
            return
        }

        // product not available
        if (!item.isAvailableForPickup) {
            holder.selectionRadio.isClickable = false
            holder.availabilityText.text =
                context.getString(R.string.item_unavailable)
            return
        }
    }

    /**
     * STS availability check
     */
    fun isShipToStoreAvailable(item: NearbyStoresResponseModel): Boolean {
        // Both the app-wide ship-to-store switch and the item's flag must be true. Example: an
        // available item with the switch off returns false.
        return MyApplication.isShipToStoreEnabled() &&
                item.isAvailableForShipToStore
    }

    // Attach item click

    fun RecyclerView.ViewHolder.listen(
        event: (Int, Int) -> Unit
    ): RecyclerView.ViewHolder {
        // adapterPosition is read when the tap happens, not when the listener is attached. The
        // holder is returned so the call can be chained in onCreateViewHolder.
        this.itemView.setOnClickListener {
            event.invoke(
                adapterPosition,
                itemViewType
            )
        }
        return this
    }

    // Update data
    fun updateData(list: List<Data>, source: String?,nearbyList: ArrayList<NearbyStoresResponseModel>) {
        // A non-null source replaces src. A null source keeps the current src but always takes the
        // else branch, so only locationsList is replaced.
        if (source != null) {
            this.src = source
        }

        // "pdp" replaces nearbyStores and anything else replaces locationsList, each with a new
        // ArrayList copied from the argument. Later changes to the caller's list therefore do not
        // reach the adapter.
        if(source.isNullOrEmpty()==false&&source.equals("pdp"))
        {
            this.nearbyStores = ArrayList()
            this.nearbyStores.addAll(nearbyList)

        }else{
            this.locationsList = ArrayList()
            this.locationsList.addAll(list)
        }
        // Every row is rebound, since no per-item changes are computed.
        notifyDataSetChanged()
    }


}
