package com.elvatix.torrid.view.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.CouponItems
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.model.PaymentInstruments
import com.elvatix.torrid.utils.GlobalFunctions
import app.binding.OrderDetailBinding
import app.network.ResponseListener
import app.api3.CartActionListener
import app.api3.PickupStoreChangeListener
import app.api3.PickupStoreModel
import api.StoreSelectionListener
import app.util.AppSession
import util.CoroutineLauncher
import app.util.EmbraceLogger
import checkout.CartViewModel
import com.torrid.android.R
import java.lang.ref.SoftReference

/**
 * File: CartFragment.kt
 * Description: UI controller (Fragment) that displays/handles cart-related interactions (e.g., showing loading state, responding to user actions).
 * App Layer: UI
 */
class CartFragment : BaseFragment(), CartActionListener, ResponseListener,PickupStoreChangeListener,StoreSelectionListener {

    var isCheckoutClicked=false;
    lateinit var binding: OrderDetailBinding
    val viewModel = CartViewModel()
    private var loadingDialogFragment =
        SoftReference(LoadingDialogFragment())
    private lateinit var basketId: String
    private var basketItemId: String? = ""
    private var basketProductId: String? = ""
    private var basketQuantity = 0;

    private val productListFragment = SoftReference(ProductListMasterFragment())
    private val emptyCartFragment = SoftReference(EmptyCartFragment())

    companion object {

        private var restrictTrackCart: Boolean? = null
        fun setRestrictTrackCart(value: Boolean?) {
            restrictTrackCart = value

        }
    }




    override fun onFulfillmentItemClick(
        itemId: String,
        productID: String,
        shippingType: String,
        storeId: String,
        quantity: Int
    ) {
        // The loader is shown and the shipping type selected before the async fulfilment call, so
        // the UI reflects the choice while the request runs.
        showLoader()

        viewModel.selectShippingType(shippingType)

        CoroutineLauncher.launch(this) {
            viewModel.fulfillItem(
                itemId,
                productID,
                storeId,
                shippingType,
                quantity
            )
        }
    }


    override fun onPause() {
        super.onPause()
        markOOSMessageAsRead()
        try {
            // The empty-cart dialog is dismissed allowing state loss, since onPause can run after
            // state is saved. Failures are logged and not rethrown.
            if (emptyCartFragment.get()?.isAdded == true)
                emptyCartFragment.get()?.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            EmbraceLogger.logInfoWithProps("dismissEmptyCart ", mapOf("line" to "Cart Fragment 2495:${Unit}"))
        }

    }




    override fun onPickupStoreChanged(pickupStoreModel: PickupStoreModel?) {
        pickupStoreModel?.storeId?.let {
            // The fulfilment call runs only while the view exists and is at least STARTED, so no
            // update is launched against a detached or stopped view. Store tracking and the saved
            // pickup store still update regardless.
            if (view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                CoroutineLauncher.launch(this) {
                    viewModel.fulfillItem(
                        basketItemId,
                        basketProductId,
                        it,
                        getStoreDeliveryType(pickupStoreModel),
                        basketQuantity
                    )
                }
            }
        }
        pickupStoreModel?.storeId?.let {
            trackStoreSelected(it)
        }
        // The application pickup store is copied from storage first, because the default store is
        // derived from that current pickup store.
        MyApplication.setPickupStore(GlobalFunctions.getStoredPickupStore())
        GlobalFunctions.setDefaultStore(GlobalFunctions.toDefaultStoreFromPickup(MyApplication.getCurrentPickupStore()))
    }

    override fun onResponse(response: String?) {
        // A "login_failed" response logs the user out, but only while the fragment is visible. Any
        // other response other than one containing "Internet" or "Success" (case-insensitive)
        // triggers a refresh. A null response that is not "login_failed" throws at the !! check.
        if (response.equals("login_failed")) {
            hideLoader()
            if (isVisible) {
                context?.let { GlobalFunctions.logoutUser(it, true) }
            }
        } else if (
            !response!!.contains("Internet") &&
            !response.contains("Success", true)) {
            // Logged-in users refresh the session, and the refresh is skipped when either id is
            // missing. Guests reload the cart instead.
            if (AppSession.isLoggedIn()) {
                val sessionId = AppSession.sessionId
                val customerId = AppSession.customerId
                if (sessionId == null || customerId == null) {
                    return
                }

                viewModel.refreshSession(sessionId, customerId)
            } else {
                viewModel.reloadCart()
            }
        }
    }


    override fun onResume() {
        super.onResume()

        MyApplication.getInstance().setOcpData(null)

        // Runs when a basket id was set but the stored cart id is now blank, meaning the cart was
        // emptied elsewhere; the local basket is cleared and the screen re-initialised. Reading
        // basketId here throws if it was never assigned before resume.
        if (basketId.length > 0 && AppSession.getStoredCartId().toString().trim().length == 0) {
            viewModel.clearBasketItem("")
            init()
        }

        // The stored list holds product ids flagged as out of stock. Matching cart items are
        // copied into the view model before the list is cleared, so they are handled once per
        // flag. Only the first matching item is deleted here.
        if (GlobalFunctions.getStoredList().isNotEmpty()) {
            val items = viewModel.getCartItems()
                .filter { GlobalFunctions.getStoredList().contains(it.productId) }

            viewModel.setOosItems(items.toMutableList())
            val globals = GlobalFunctions
            globals.getStoredList().clear();

            activity?.let{
                loadingDialogFragment.get()?.let { it1-> globals.showLoadingDialog(it1, it) }
            }

            val item = viewModel.getOosItems().firstOrNull()
            item?.let {
                deleteOOSItems( it.itemId ?: "", it.productName ?: "")
            }



        }
        checkIfFragmentIsVisible()
    }




    override fun removePaymentInstrument(t: Int, u: PaymentInstruments?) {
    }

    override fun removePromotion(i: Int, coupon: CouponItems?) {
        showLoader()
        // Nothing is launched when the coupon or its item id is null, although the loader has
        // already been shown.
        coupon?.couponItemId?.let {
            CoroutineLauncher.launch(this@CartFragment) {
                viewModel.removeCoupon(it, coupon.code ?: "")
            }
        }
    }



    fun showLoader() {
        // The binding may not be inflated yet, so the loader is shown only once it is initialised.
        if (::binding.isInitialized) {
            binding.loaderView.visibility = View.VISIBLE
        }
    }

    /**
     * Returns early when the product list fragment is already added or visible, so it is never
     * added twice.
     */
    fun openingPLP() {
        if (productListFragment.get()?.isAdded == true) {
            return
        }
        if (productListFragment.get()?.isVisible == true) {
            return
        }
        markOOSMessageAsRead()

        val bundle = Bundle()
        val categoriesModel = LHNCategoriesModel()
        categoriesModel.name = "NEW & NOW"
        categoriesModel.id = "NewNow"
        bundle.putSerializable("categories", categoriesModel)
        productListFragment.get()?.arguments = bundle

        productListFragment.get()?.let {
            val activity = context as? AppCompatActivity

            // Any existing product list fragment with the same tag is removed, and the back stack
            // is popped, before the new one is added under that tag.
            activity?.supportFragmentManager?.let { fragmentManager ->
                val fragment = fragmentManager.findFragmentByTag(activity.getString(R.string.fragment_id_product_list))
                if (fragment != null) {
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
            }

            activity?.supportFragmentManager?.popBackStackImmediate()


            activity?.supportFragmentManager?.beginTransaction()
                ?.setCustomAnimations(
                    R.anim.fragment_in,
                    R.anim.exit,
                    R.anim.exit,
                    R.anim.fragment_out
                )
                ?.add(
                    R.id.rlHomeWithNavBar,
                    it,
                    activity.getString(R.string.fragment_id_product_list)
                )
                ?.addToBackStack(activity.getString(R.string.fragment_id_product_list))
                ?.commit()
        }
    }

    fun trackCartPageView() {
        trackGranifyPageView(PageType.CART, "page_cart_" + basketId)
    }



}
