package com.elvatix.torrid.view.fragments

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import app.api3.CartActionListener
import app.api3.PickupStoreChangeListener
import app.api3.StoreSelectionListener
import app.network.ResponseListener
import app.ui.hide
import app.ui.setVisible
import app.ui.show
import app.ui.toBopisInventoryJson
import app.ui.toBopisInventoryJsonWithFlag
import app.ui.toJsonArrayString
import app.ui.toJsonString
import app.ui2.CartAdapter
import app.ui2.CartItemAdapter
import app.util.AppSession
import app.util.launch
import app.util.launchDefault
import checkout.CartViewModel
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.BopisInventoryRequestParamModel
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.model.SbRewards
import com.elvatix.torrid.utils.EncryptedDatabase
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.torrid.android.R
import java.lang.ref.SoftReference

@Suppress("DEPRECATION")
class CartFragment : BaseFragment(),
    CartActionListener, ResponseListener, PickupStoreChangeListener, StoreSelectionListener {

    val viewModel = CartViewModel()
    private val roomDB = EncryptedDatabase
    private var loadingDialogFragment = SoftReference<LoadingDialogFragment>(
        LoadingDialogFragment()
    )

    private lateinit var cartAdapter: CartAdapter
    private lateinit var cartBopisAdapter: CartAdapter
    private lateinit var basketId: String
    private var basketQuantity = 0
    private var basketItemId = ""
    private var basketProductId = ""

    private fun updateCartList() {
        // Product 10958804 is always listed with the shipped items
        val pickupItems = viewModel.cartItems.filter {
            (it.cDeliveryType == "BOPIS" || it.cDeliveryType == "STS") &&
                !it.productId.contains("10958804")
        }
        cartBopisAdapter.updateItems(pickupItems, AppSession.basketDetails, viewModel.cartItems)
        cartBopisAdapter.notifyDataSetChanged()
        val shippingItems = viewModel.cartItems.filter {
            it.cDeliveryType == "STH" || it.productId.contains("10958804")
        }
        var storeName = ""
        // Counts come from getShippingItemsCount, so they can differ from the number of shipped
        // rows.
        val shippingItemsCount = getShippingItemsCount(shippingItems, "")
        if (shippingItemsCount > 0) {
            binding.textShippingCount.text =
                resources.getQuantityString(R.plurals.items, shippingItemsCount, shippingItemsCount)
            binding.cartHeader.tvShippingCount.text =
                resources.getQuantityString(R.plurals.ship_it_items, shippingItemsCount, shippingItemsCount)
            binding.shipIcon.show()
            binding.textShipping.show()
            binding.textShippingCount.show()
        } else {
            binding.shipIcon.hide()
            binding.textShipping.hide()
            binding.textShippingCount.hide()
            binding.cartHeader.tvShippingCount.hide()
        }
        var noPickupItems = false
        val pickupItemsCount = viewModel.getPickupItemsCount(pickupItems)
        if (pickupItemsCount > 0) {
            binding.textPickupCount.text =
                resources.getQuantityString(R.plurals.items, pickupItemsCount, pickupItemsCount)
            binding.pickIcon.show()
            binding.textPickup.show()
            binding.textPickupCount.show()
            // The store shown is the one on the first pickup item; it stays empty when that item
            // has no inventory store.
            pickupItems[0].checkInventory?.storeName?.let {
                storeName = it
            }
            // The store name opens the store selection when tapped
            val storeLink = SpannableStringBuilder(storeName)
            storeLink.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    changeStoreNavigation()
                }

                // Link color and underline are set here because a ClickableSpan has no styling of
                // its own beyond the defaults.
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = resources.getColor(R.color.torrid_link)
                    textPaint.isUnderlineText = true
                }
            }, 0, storeLink.length, 0)
            // Without LinkMovementMethod the span would draw but taps would not reach onClick.
            binding.textPickupStore.movementMethod = LinkMovementMethod.getInstance()
            binding.textPickupStore.text = storeLink
            binding.textPickupStore.show()
            binding.cartHeader.tvPickupCount.show()
            binding.cartHeader.tvPickupCount.text =
                resources.getQuantityString(R.plurals.pick_up_items, pickupItemsCount, pickupItemsCount, storeName)
        } else {
            binding.pickIcon.hide()
            binding.textPickup.hide()
            binding.textPickupCount.hide()
            binding.textPickupStore.hide()
            binding.cartHeader.tvPickupCount.hide()
            noPickupItems = true
        }
        // The shipping adapter is told when there are no pickup items so it can lay itself out
        // alone.
        cartAdapter.updateItems(shippingItems, AppSession.basketDetails, viewModel.cartItems, noPickupItems)
        cartAdapter.notifyDataSetChanged()
        // The header shipping count follows the list itself, so it is shown whenever shipped rows
        // exist.
        binding.cartHeader.tvShippingCount.setVisible(shippingItems.isNotEmpty())
    }

    override fun applyPromo() {
        super.applyPromo()
    }

    override fun applyTorridReward(
        position: Int,
        rewardRequest: SbRewards?,
        cashRewardRequest: EpRewards?
    ) {
        // Any loading dialog still shown is dismissed before the reward request starts.
        activity?.let { currentActivity ->
            loadingDialogFragment.get()?.let {
                GlobalFunctions.dismissLoadingDialog(it, currentActivity)
            }
        }
        // If both requests are given, the cash block runs second, so its type and program name
        // win; rewardId comes from whichever request was applied locally, cash last.
        var type = ""
        var rewardId = ""
        var programName = ""
        rewardRequest?.apply {
            type = "reward"
            if (isLoyaltyReward == true) {
                type = "product_reward"
            }
            if (rewardRequest.isAppliedLocal == true) {
                rewardId = rewardRequest.rewardName ?: ""
            }
            // Writes the request back into the loaded rewards list at the same position, so the
            // list reflects the tapped state.
            viewModel.rewardsData.rewardDetails?.set(position, rewardRequest)
            programName = "Torrid Rewards"
        }
        cashRewardRequest?.apply {
            type = "cash"
            if (cashRewardRequest.isAppliedLocal == true) {
                rewardId = cashRewardRequest.rewardName ?: ""
            }
            viewModel.rewardsData.epRewards?.epRewards?.set(position, this)
            programName = "Torrid Cash"
        }
        // A selection is saved only when a locally applied request carried a reward name; the
        // reward type is still applied either way.
        if (rewardId.isNotEmpty()) {
            viewModel.saveRewardSelection(programName, rewardId)
        }
        launchDefault {
            viewModel.applyRewardType(type)
        }
    }

    fun callCartApi() {
        launch {
            viewModel.refreshCartFromApi()
        }
    }

    override fun changeStoreEvent(
        src: String,
        productID: String,
        itemId: String,
        basketQuantity: Int,
        pickupStoreInterface: StoreSelectionListener,
        sku: String?,
        storeID: String?
    ) {
        // These are kept so the store chosen in the selection screen can be applied to this item
        // later.
        basketItemId = itemId
        basketProductId = productID
        this.basketQuantity = basketQuantity
        (activity as BaseActivity).openStoreSelection(
            src,
            productID,
            pickupStoreInterface,
            sku,
            "Cart",
            storeID
        )
        trackStoreChanged(sku)
        markOOSMessageAsRead()
    }

    override fun checkIfBopisEligibleProduct(listProductItems: ArrayList<ProductItemsAddItem>) {
        val bopisList = arrayListOf<BopisInventoryRequestParamModel>()
        for (result in listProductItems) {
            var enableBopis = false
            // The flag is global, so every product is either added to the BOPIS list or none is.
            MyApplication.result?.apply {
                enableBopis = this.enableBopis == true
            }
            if (enableBopis) {
                bopisList.add(
                    BopisInventoryRequestParamModel(
                        // call BOPIS for item
                        result.productId,
                        "true",
                        result.cFromStoreId
                    )
                )
            }
        }

        if (bopisList.isNotEmpty()) {
            // requires us to get the default store id and use it below.
            var defaultStoreId: String? = null
            val store = GlobalFunctions.getDefaultStore()
            if (store != null) {
                defaultStoreId = store.id
            }
            bopisList.forEach {
                // Only items without their own store take the default store, and only when a
                // default exists.
                if (it.storeId == null && !defaultStoreId.isNullOrEmpty()) {
                    it.storeId = defaultStoreId
                }
            }
            val updatedBopisList =
                bopisList.filter { !it.storeId.isNullOrEmpty() }
            val pidList = updatedBopisList.map { it.pid }
            val storeIDList = updatedBopisList.map { it.storeId }
            // With no usable store ids, the default store id is sent as a single JSON string
            // instead of an array.
            val storeIds = if (storeIDList.isNullOrEmpty()) {
                defaultStoreId.toJsonString()
            } else {
                storeIDList.toJsonArrayString()
            }

            // An empty pid list means every item was filtered out, so all items are given the
            // default store id (which may be null) and all their pids are sent.
            val pIds = if (pidList.isNullOrEmpty()) {
                // default store id required.
                bopisList.forEach {
                    it.storeId = defaultStoreId
                }
                bopisList.map { it.pid }.toJsonArrayString()
            } else {
                pidList.toJsonArrayString()
            }
            // The static content setting picks which JSON form of the inventory body is sent.
            val pidObjArray = if (MyApplication.staticContent) {
                bopisList.toBopisInventoryJsonWithFlag()
            } else {
                bopisList.toBopisInventoryJson()
            }
            launchDefault {
                viewModel.submitBopisRequest(viewModel, pidObjArray, pIds, storeIds, viewModel, viewModel)
            }
        } else {
            // With BOPIS disabled or no products, any earlier BOPIS selection is cleared instead
            // of queried.
            viewModel.clearBopisSelection()
        }
    }

    fun clearCartAfterOrderPlaced() {
        viewModel.setCartId("")
        try {
            // The local cart table is cleared only for guests; a failure there is printed and the
            // session reset below still runs.
            if (!AppSession.isLoggedIn) {
                roomDB.getDatabase(MyApplication.appContext).appDao.deleteAll()
                CartItemAdapter.clickedItems.clear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppSession.cartKey = ""
        AppSession.cartCount = 0
        MyApplication.instance.ocpData = null
        // cartKey was just set to empty, so in practice this reloads the cart whenever a basket id
        // was set.
        if (basketId.isNotEmpty() && AppSession.cartKey.toString().trim().isEmpty()) {
            viewModel.setCartId("")
            init()
        }
    }
}
