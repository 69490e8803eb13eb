/*
 * Loads one order's details through the repository and splits its product items into display
 * lists: store pickup, ship-to-store, ship-to-home, canceled and unmatched. Each list is built as
 * a BopisItemsModel that joins a product line with the address of a shipment. fetchOrderDetails
 * stores the response, then reloadItems rebuilds every list through shipmentFor, routeItem,
 * addMatchingShipments and buildItemModel, and removeDuplicates runs at the end. Outcomes and UI
 * clicks are sent as string events on priceEvents, which collectors read through observableState.
 */
package checkout

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.analytics2.TealiumTracker
import app.auth.OrderRepository
import app.network.ResponseListener
import app.ui.parseNumericPrice
import app.util.DeliveryType
import com.elvatix.torrid.model.BopisItemsModel
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.GetOrderDetailsStatusResponse
import com.elvatix.torrid.model.OrderDetailResponseModel
import com.elvatix.torrid.model.ProductItem
import com.elvatix.torrid.model.Shipment
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow
import android.app.Activity
import java.util.stream.Collectors

class OrderDetailViewModel : BaseViewModel(), ResponseListener {

    /**
     * Read-only view of priceEvents from the base class, so collectors get the event strings but
     * cannot emit their own.
     */
    val observableState: SharedFlow<String> get() = priceEvents

    var orderDetails: GetOrderDetailsStatusResponse? = null
    var errorMessage = ""
    /**
     * reloadItems and removeDuplicates assign new list instances to these grouped lists, so a
     * caller holding an older reference sees stale contents.
     */
    var bopisItems = arrayListOf<BopisItemsModel>()
    var stsItems: ArrayList<BopisItemsModel> = ArrayList()
    var sthItems: ArrayList<BopisItemsModel> = ArrayList<BopisItemsModel>()
    var canceledItems: ArrayList<BopisItemsModel> = ArrayList()


    /**
     * A null orderId is sent as an empty string. This view model is passed as the
     * ResponseListener, so the repository can report auth failures through onResponse.
     */
    suspend fun fetchOrderDetails(orderId: String?) {
        // Only the storefront service answers order details with a Result; the other one is not implemented.
        @Suppress("UNCHECKED_CAST")
        val response = repository.fetchOrderDetails(orderId ?: "", this) as Result<CustomApiResult<*>>
        response.onSuccess {
            // Details are kept only when the response carries an order number. Without one, and
            // without error details, no event is emitted.
            if (it.apiResponse != null && (it.apiResponse as OrderDetailResponseModel).getOrderDetailStatusResponse?.orderNo!=null) {
                orderDetails = (it.apiResponse as OrderDetailResponseModel).getOrderDetailStatusResponse
                reloadItems()
                priceEvents.emit("success")
            }
            // This check is separate from the success branch, so a single response can emit
            // "success" followed by "api_error".
            if (it.error != null && !it.error.errorDetails.isNullOrEmpty()) {
                errorMessage = it.error.errorDetails[0].message.toString()
                priceEvents.emit("api_error")
            }
        }
        response.onFailure {
            priceEvents.emit("error")
        }
    }
    /**
     * Rebuilds the grouped lists from orderDetails. Shipments are read at the same index as
     * product items, falling back to a shipment from the same store when there are fewer shipments.
     */
    fun reloadItems() {
        // Every list is cleared first, including unmatchedItems, so repeated calls never add onto
        // an earlier load.
        this.bopisItems = arrayListOf()
        this.canceledItems = arrayListOf()
        this.unmatchedItems = arrayListOf()
        this.stsItems = arrayListOf()
        this.sthItems = arrayListOf()

        orderDetails?.productItems?.let { items ->
            items.forEachIndexed { index, _ ->
                if (items[index].lineStatus.equals("Canceled", true)
                ) {
                    // If shipmentFor finds no shipment, return@forEachIndexed skips only this item
                    // and does not end the loop.
                    canceledItems.add(
                        buildItemModel(
                            items[index],
                            shipmentFor(items[index], index) ?: return@forEachIndexed
                        )
                    )
                } else {
                    val cFromStoreId = items[index].cFromStoreId
                    val cDeliveryType = items[index].cDeliveryType
                    // routeItem runs for every item that is not canceled, whatever its delivery
                    // type. The STH check below is a separate step, not an alternative to it.
                    routeItem(cDeliveryType, index, cFromStoreId, items[index].productId)
                    if (cDeliveryType.isNullOrEmpty() || cDeliveryType.equals(
                            "STH",
                            true
                        )
                    ) {
                        sthItems.add(buildItemModel(items[index], shipmentFor(items[index], index) ?: return@forEachIndexed))
                    }
                }
            }
        }
        // Only the pickup and ship-to-store lists are deduplicated and sorted. The canceled and
        // ship-to-home lists keep every entry.
        removeDuplicates()
    }
    /**
     * With 3 items and 2 shipments, item 2 has no shipment at its own index, so the first shipment
     * from the same store is used, and failing that, shipments[0]. This returns null only when the
     * shipments list is missing or empty. Two null store ids count as a match.
     */
    private fun shipmentFor(item: ProductItem, index: Int): Shipment? {
        val shipments = orderDetails?.shipments ?: return null
        return shipments.getOrNull(index)
            ?: shipments.firstOrNull { it.shippingAddress?.c_fromStoreId.equals(item.cFromStoreId) }
            ?: shipments.firstOrNull()
    }
    private fun routeItem(deliveryType: String?, itemIndex: Int, storeId: String?, productID: String?) {
        // Duplicate shipments are removed by Shipment equality, so the same shipment is not
        // matched twice.
        val shipments = orderDetails?.shipments?.stream()?.distinct()?.collect(Collectors.toList())
        shipments?.let { list ->
            val productItemBopisItem = orderDetails?.productItems!![itemIndex]
            // This check ignores case, but addMatchingShipments compares type.name exactly. An
            // item typed "bopis" therefore takes this branch yet adds nothing.
            if (deliveryType.equals("BOPIS", true)) {
                addMatchingShipments(productItemBopisItem, list, storeId, DeliveryType.BOPIS)
            } else {
                addMatchingShipments(productItemBopisItem, list, storeId, DeliveryType.STS)
            }
        }
        // Only items without a store id can be added to unmatchedItems, and only when their
        // product id contains this literal.
        if (!storeId.isNullOrEmpty()) {
            return
        }
        if (productID?.contains("10958804") == true) {
            val productItemBopisItem = orderDetails?.productItems!![itemIndex]
            addUnshippedItem(productItemBopisItem)
        }
    }
    /**
     * Every shipment is checked, so one product can be added once per matching shipment.
     * removeDuplicates later keeps only the first.
     */
    fun addMatchingShipments(productBopisItem: ProductItem, shipments: MutableList<Shipment>, storeId: String?, type: DeliveryType) {
        for (i in shipments.indices) {
            if (shipments[i].shippingAddress?.c_fromStoreId.equals(storeId)) {
                if (type == DeliveryType.BOPIS && type.name == productBopisItem.cDeliveryType) {
                    bopisItems.add(buildItemModel(productBopisItem,shipments[i]))
                } else if (type == DeliveryType.STS && type.name == productBopisItem.cDeliveryType) {
                    stsItems.add(buildItemModel(productBopisItem,shipments[i]))
                }
            } else {
                // A shipment from another store still qualifies for ship-to-store when its method
                // id contains "DFLT". It is then built with isDefault, so its address fields come
                // from the shipping address.
                val shippingMethodId = shipments[i].shippingMethod?.shippingMethodId
                if (shippingMethodId != null && shippingMethodId.contains("DFLT", ignoreCase = true)) {
                    if (type == DeliveryType.STS && type.name == productBopisItem.cDeliveryType) {
                        stsItems.add(buildItemModel(productBopisItem,shipments[i],true))
                    }
                }
            }
        }
    }

    fun removeDuplicates() {
        if (bopisItems.isNotEmpty()) {
            // distinctBy keeps the first entry for each productId, which is the one from the
            // earliest matching shipment.
            this.bopisItems = bopisItems.distinctBy { it.productId } as ArrayList<BopisItemsModel>
            if (bopisItems.size > 1) bopisItems.sortWith(BopisStoreIdComparator())
        }

        if (stsItems.isNotEmpty()) {
            this.stsItems = stsItems.distinctBy { it.productId } as ArrayList<BopisItemsModel>
            if (stsItems.size > 1) stsItems.sortWith(BopisStoreIdComparatorAlt())

        }
    }
    /**
     * Only reloadItems resets this list, and only routeItem adds to it.
     */
    var unmatchedItems = arrayListOf<BopisItemsModel>()
    /**
     * Builds the model from product fields alone, with no shipment. The positional nulls and empty
     * strings leave the store and address fields empty.
     */
    fun addUnshippedItem(productBopisItem: ProductItem) {
        unmatchedItems.add(
            BopisItemsModel(
                productName = productBopisItem.productName,
                productId = productBopisItem.productId.toString(),
                null,
                null,
                cListPrice = productBopisItem.basePrice?.parseNumericPrice(),
                quantity = productBopisItem.quantity?.toInt(),
                null,
                null,
                cDeliveryType = productBopisItem.cDeliveryType,
                cItemImage = productBopisItem.imageUrl,
                null,
                productBopisItem.price?.parseNumericPrice(),
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                cCurrencyListPrice = productBopisItem.basePrice,
                cCurrencyTotalListPrice = productBopisItem.price
            )
        )
    }
    /**
     * emit suspends, so the click handlers below launch it in viewModelScope and can be called
     * from non-suspending code.
     */
    fun emitReturnUrl(){
        viewModelScope.launch {
            priceEvents.emit("return_url")
        }
    }
    fun emitBackClicked() {
        viewModelScope.launch {
            priceEvents.emit("back_button_clicked")
        }
    }
      fun emitCrossClicked() {
        viewModelScope.launch {
            priceEvents.emit("cross_clicked")
        }
    }

      /**
       * Emits "error_auth" unless the response text contains "Internet" (case-sensitive) or
       * "Success" (case-insensitive).
       */
      override fun onResponse(response: String?) {
        if (!response!!.contains("Internet") && !response.contains("Success", true)) {
            viewModelScope.launch {
                priceEvents.emit("error_auth")
            }
        }
    }




     private fun buildItemModel(e: ProductItem, shipment: Shipment, isDefault:Boolean=false): BopisItemsModel {
        return BopisItemsModel(
            productName=e.productName,
            productId = e.productId.toString(),
            null,
            cAttributes = e.cAttributes,
            cListPrice = e.basePrice?.parseNumericPrice(),
            quantity = e.quantity?.toInt(),
            null,
            null,
            cDeliveryType = e.cDeliveryType,
            cItemImage = e.imageUrl,
            null,
            e.price?.parseNumericPrice(),
            cFromStoreId = e.cFromStoreId,
            color = e.color,
            size = e.size,
            status = e.lineStatus
        ).apply {
            // With isDefault, the customer's address fields fill the store slots, and the last
            // name serves as the store name.
            c_storeName = if(isDefault){ shipment.shippingAddress?.lastName }else {shipment.shippingAddress?.c_storeName }
            c_storeAddress1 = if(isDefault){ shipment.shippingAddress?.address1 }else {shipment.shippingAddress?.c_storeAddress1 }
            c_storeAddress2 = if(isDefault){ shipment.shippingAddress?.address2 }else {shipment.shippingAddress?.c_storeAddress2 }
            c_storeState = if(isDefault){ shipment.shippingAddress?.stateCode }else {shipment.shippingAddress?.c_storeState }
            c_storeCity = if(isDefault){ shipment.shippingAddress?.city }else {shipment.shippingAddress?.c_storeCity }
            c_storePostalCode = if(isDefault){ shipment.shippingAddress?.postalCode }else {shipment.shippingAddress?.c_storePostalCode }
            c_storePhone =if(isDefault){ shipment.shippingAddress?.phone }else {shipment.shippingAddress?.c_storePhone }
            // Only the exact string "true" marks an item as clearance.
            cIsClearance = e.productIsClearance == "true"
            cCurrencyListPrice=e.basePrice
            cCurrencyTotalListPrice=e.price
            trackingNumber=e.trackingNumber
            trackingUrl=e.trackingURL
        }
    }
    /**
     * Builds the page data for the order details screen under the account section, adds location
     * data, then sends the event.
     */
    fun trackOrderDetailsScreen(activity: Activity?) {
        val data = TealiumTracker.buildPageDataLayer("order details", activity,null,"my account","myaccount")
        TealiumTracker.addOtLocation(data)
        TealiumTracker.trackEventDirect("order details", data)
    }
    /**
     * Resolved on first access, so the instance is not fetched until fetchOrderDetails first reads
     * it.
     */
    val repository: OrderRepository by lazy { provideRepository() }
    private fun provideRepository(): OrderRepository {
        return OrderRepository.getInstance()
    }
}
