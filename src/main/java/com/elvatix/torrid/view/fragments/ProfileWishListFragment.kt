/*
 * Shows the customer's wishlist and runs add-to-bag and remove actions from it. onCreateView
 * inflates the binding and calls init, which starts collecting the view model's UI state and then
 * either refreshes an expired token or shows the loading dialog and loads the wishlist. Results
 * come back as event strings into update, which switches on the text: some start further view
 * model calls, while others dismiss the dialog, draw the list or the empty layout, write cart
 * totals to the session, or make the cart fragment reload. onResponse turns a login failure into a
 * logout and other non-success messages into a fresh sign-in.
 */
package com.elvatix.torrid.view.fragments

import app.util.AppSession
import com.elvatix.torrid.utils.runOnFragmentUi
import ads.com.bumptech.glide.Glide
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentProfileWishlistBinding
import app.network.ResponseListener
import app.ui.show
import app.ui2.WishlistAdapter
import app.util.CoroutineLauncher
import checkout.WishlistViewModel
import com.google.gson.Gson
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.model.ProductItemsAddItem
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.torrid.android.R
import java.lang.ref.SoftReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Every view access goes through the nullable binding, so event handling that runs after the view
 * is gone changes nothing on screen.
 */
@StabilityInferred(parameters = 0)
class ProfileWishListFragment : BaseFragment(),  ResponseListener {
    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private var binding: FragmentProfileWishlistBinding? = null

    /**
     * Created with the fragment itself, so init, update and the layout binding all read and write
     * this one instance, including selectedItemId, itemId, listId and basketId.
     */
    val viewModel = WishlistViewModel()

    /**
     * One dialog instance is reused for every show and dismiss pair. If the soft reference has
     * been cleared, get() returns null and each call site skips the dialog.
     */
    private var loadingDialogFragment = SoftReference(LoadingDialogFragment())

    /**
     * Has to run after the binding is inflated, because the click listener is attached through it.
     * viewLifecycleOwner is only available from onCreateView onward.
     */
    fun init() {
        // flowWithLifecycle stops collection below STARTED, and the launch is cancelled when the
        // view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(ProfileWishListFragmentInitClosure1x1(this@ProfileWishListFragment))
        }

        context?.let {

            // With no network nothing is requested and no dialog is shown, so the view keeps its
            // layout defaults.
            if (!GlobalFunctions.isNetworkAvailable(it)) {
                return@let
            }

            // An expired session gets only a token refresh here, with no dialog; the
            // token_refreshed and login branch of update then reloads the wishlist when no add to
            // bag is pending.
            if (AppSession.isSessionExpired()) {
                viewModel.refreshToken()
            } else {
                if (activity != null) {
                    loadingDialogFragment.get()?.let { dialog ->
                        activity?.let { activity ->
                            GlobalFunctions.showLoadingDialog(dialog, activity)
                        }
                    }
                }
                // A missing customerId is sent as an empty string.
                CoroutineLauncher.launch(this) {
                    viewModel.loadWishlist(AppSession.customerId.orEmpty())
                }
            }
        }

        binding?.continueShoppingButton?.setOnClickListener {
            // The flag is cleared before leaving for the product list, and onResume sets it back
            // to true when this screen returns.
            GlobalFunctions.granifyRestriction = false
            openingPLP()
        }

    }





    /**
     * Binding and viewModel are set before init runs, because init reads both.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_profile_wishlist, container, false)
        binding?.viewModel = viewModel
        initTypeFace(context)
        init()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy go. Delayed overlay hides and
        // late events then find null and do nothing.
        binding = null
        clearTypeFaceObjects()

    }

    /**
     * A message is routed in three ways. "login_failed" dismisses the dialog and logs the user out
     * only while the fragment is visible. A message that contains neither "Internet"
     * (case-sensitive) nor "Success" (any case) starts a new sign-in: "Server error" re-signs in,
     * while "success" and "No Internet" do nothing. The method expects a non-null message.
     */
    override fun onResponse(message: String?) {

        if (message.equals("login_failed")) {
            if (activity != null) {
                loadingDialogFragment.get()?.let { dialog ->
                    activity?.let { activity ->
                        GlobalFunctions.dismissLoadingDialog(dialog, activity)
                    }
                }
            }
            if (isVisible) {
                context?.let { ctx ->
                    GlobalFunctions.logoutUser(ctx, true)
                }
            }
        } else if (!(message!!.contains("Internet") || message.contains(
                "Success",
                ignoreCase = true
            ))
        ) {
            // Stored credentials are used only when both email and password are present.
            // Otherwise, for a logged-in user, no sign-in starts.
            if (AppSession.isLoggedIn) {
                AppSession.userEmail?.let { email ->
                    AppSession.userPassword?.let { password ->
                        viewModel.signInWithCredentials(email, password)
                    }
                }
            } else {
                viewModel.signInDefault()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set again every time this screen resumes.
        GlobalFunctions.granifyRestriction = true

    }

    /**
     * Replaces the content of rlHomeWithNavBar with a product list for the "NewNow" category and
     * adds it to the back stack under the product-list tag, so Back returns here. The context must
     * be an AppCompatActivity for the casts to work.
     */
    fun openingPLP(){

        val productListFragment = ProductListMasterFragment()
        val args = Bundle()
        val lhnItems = LHNCategoriesModel()
        lhnItems.name = "NEW & NOW"
        lhnItems.id = "NewNow"
        args.putSerializable("categories", lhnItems)
        productListFragment.arguments = args
        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_in, R.anim.exit,
                R.anim.exit, R.anim.fragment_out
            )
            .replace(
                R.id.rlHomeWithNavBar,
                productListFragment,
                (context as AppCompatActivity).getString(R.string.fragment_id_product_list)
            )
            .addToBackStack((context as AppCompatActivity).getString(R.string.fragment_id_product_list))
            .commit()
    }
    /**
     * event.toString() turns a null event into "null", which matches no branch. While the fragment
     * is hidden no branch runs, so those events are dropped.
     */
    fun update(event: Any?) {
        if (!isVisible) return
        when (event.toString()) {
            "add_to_bag_clicked" -> {
                // Trimmed so that whitespace alone counts as empty. The literal text "null" is
                // also treated as no basket further down.
                val basketId =
                    AppSession.basketId?.toString()?.trim()
                val existingJson = AppSession.basketItemsJson
                // Enforces a cap of 10 per product. If the selected product is already stored with
                // quantity 10, the new quantity is 11, which is over 10, so a toast shows and
                // nothing is added. With quantity 9 the new quantity is 10 and the add goes ahead.
                if (existingJson != "" && existingJson != null) {
                    val cartArray = Gson().fromJson(
                        existingJson,
                        Array<ProductItemsAddItem>::class.java
                    )
                    for (item in cartArray.toList()) {
                        // Check if same product is already added
                        if (item.productId == viewModel.selectedItemId) {
                            var newQuantity = item.quantity
                            newQuantity = newQuantity!! + 1
                            if (newQuantity > 10) {
                                Toast.makeText(
                                    context,
                                    getString(R.string.basket_filled),
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            }
                        }
                    }
                }
                if (activity != null) {
                    loadingDialogFragment.get()?.let { dialog ->
                        activity!!.let { activity ->
                            GlobalFunctions.showLoadingDialog(dialog, activity)
                        }
                    }
                }
                // Without a usable basket id, a basket is fetched and one unit added on an IO
                // scope that is not tied to this fragment. Otherwise the id is copied into the
                // view model first, because addItem works from it.
                if (basketId == null || basketId == "" || basketId == "null") {
                    CoroutineScope(Dispatchers.IO).launch {
                        viewModel.fetchBasketAndAdd(viewModel.selectedItemId, 1)
                    }
                } else {
                    viewModel.basketId = basketId
                    CoroutineLauncher.launch(this) {
                        viewModel.addItem(viewModel.selectedItemId, 1)
                    }

                }
            }

            "success_add_to_bag" ->{
                this.runOnFragmentUi {


                        // The overlay shows for 2000 ms. The delayed hide is posted to the current
                        // thread's looper and goes through binding?., so it has no effect if the
                        // view is destroyed first.
                        binding?.loadingOverlay?.visibility = View.VISIBLE
                        Handler(Looper.myLooper()!!).postDelayed({
                            binding?.loadingOverlay?.visibility = View.GONE

                        }, 2000)
                        // Totals add each quantity and each priceAfterOrderDiscount once per item.
                        // Items with a null quantity are skipped, and a null price counts as 0.
                        // For example, items with quantity 2 at 30 and quantity 1 at 15 give a
                        // count of 3 and a total of 45.0.
                        var totalQty = 0
                        var totalPrice: Float = 0F

                        for (item in viewModel.productItems) {
                            item.quantity?.let {
                                totalQty += it
                                totalPrice += item.priceAfterOrderDiscount ?: 0F
                            }
                        }

                        // The session totals are written even when the fragment is already hidden;
                        // the visibility check below guards only the badge, dialog and cart
                        // refresh.
                        AppSession.cartCount = totalQty
                        AppSession.cartTotal = totalPrice


                        // Stop here if the fragment is no longer visible
                        if (!isVisible) return@runOnFragmentUi

                        val hostActivity = activity
                        if (hostActivity != null && hostActivity is BaseActivity) {
                            // The badge is refreshed only when the host is a BaseActivity.
                            hostActivity.updateBadge()

                        }


                        if (hostActivity != null) {
                            loadingDialogFragment.get()?.let { dialog ->
                                hostActivity.let {
                                    GlobalFunctions.dismissLoadingDialog(dialog, it)
                                }
                            }
                        }
                        // If a fragment is registered under the cart tag, getData tells it to
                        // reload so it shows the new line. The host has to be an
                        // AppCompatActivity.
                        if ((activity as AppCompatActivity).supportFragmentManager.findFragmentByTag(
                                getString(
                                    R.string.fragment_id_cart
                                )
                            ) != null
                        ) {
                            val cartFragment: CartFragment? =
                                (activity as AppCompatActivity).supportFragmentManager.findFragmentByTag(
                                    getString(
                                        R.string.fragment_id_cart
                                    )
                                ) as CartFragment?
                            cartFragment?.getData()
                        }



                    }
            }

            "view_bag_clicked" -> {
                val hostActivity = activity
                if (hostActivity != null && hostActivity is BaseActivity) {
                    // The cart tab is switched only on BaseActivity hosts; for any other host the
                    // event does nothing.
                    hostActivity.selectCartTab()

                }

            }

            "remove_item_from_wishlist" -> {
                if (activity != null) {
                    loadingDialogFragment.get()?.let { dialog ->
                        activity!!.let { activity ->
                            GlobalFunctions.showLoadingDialog(dialog, activity)
                        }
                    }
                }


                // Uses the itemId and listId already stored on the view model.
                CoroutineLauncher.launch(this) {
                    viewModel.requestWishlist(viewModel.itemId, viewModel.listId)
                }
            }

            "success_get_wishlist" -> {
                // Gives the host activity the latest wishlist response. requireActivity has to be
                // a BaseActivity for the cast.
                if (!isVisible) return
                (requireActivity() as BaseActivity).wishlist = viewModel.getCustomerWishlistResponse
            }

            "success_create_basket" -> {
                // Passes "token_refreshed", the same text the next branch handles.
                viewModel.refreshToken("token_refreshed")
            }

            "token_refreshed", "login" -> {
                // Resume a pending add to bag, otherwise reload the wishlist
                if (viewModel.selectedItemId.isNotEmpty() && !AppSession.basketId.isNullOrEmpty()) {
                    // A pending add resumes only when a product is selected and the session
                    // already has a basket id.
                    CoroutineLauncher.launch(this) {
                        viewModel.addItem(viewModel.selectedItemId, 1)
                    }
                } else {
                    CoroutineLauncher.launch(this) {
                        viewModel.loadWishlist(AppSession.customerId.orEmpty())
                    }
                }
            }

            "success" -> {

                // Dismisses the dialog, then draws either the list or the empty state.
                if (activity != null ) {
                    loadingDialogFragment.get()?.let { dialog ->
                        activity!!.let { activity ->
                            GlobalFunctions.dismissLoadingDialog(dialog, activity)
                        }
                    }
                }
                // A non-empty list gets a new adapter and layout manager on each success event;
                // three items set the count text to "3 ITEMS".
                if (viewModel.getCustomerWishlistResponse.customerProductListItems.isNotEmpty()) {
                    binding?.wishlistRecycler?.let { it.show() }
                    binding?.emptyWishlistLayout?.visibility = View.GONE
                    binding?.continueShoppingButton?.visibility = View.GONE
                    binding?.itemCountText?.let { it.show() }
                    binding?.itemCountText?.text = (viewModel.getCustomerWishlistResponse.customerProductListItems.size).toString()+" ITEMS"
                    val currencySymbol = GlobalFunctions.currencySymbol
                    binding?.wishlistRecycler?.adapter =
                        WishlistAdapter(
                            requireContext(),
                            viewModel.getCustomerWishlistResponse,
                            this@ProfileWishListFragment,
                            fontSofiaRegular,
                            fontSofiaBold,
                            fontSofiaMedium,
                            fontSofiaBlack,
                            currencySymbol
                        )
                    binding?.wishlistRecycler?.layoutManager = LinearLayoutManager(
                        context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                } else {
                    // An empty list hides the count and the list, and shows the empty layout, the
                    // continue-shopping button and the image loaded with Glide.
                    binding?.itemCountText?.visibility = View.GONE
                    binding?.wishlistRecycler?.visibility = View.GONE
                    binding?.emptyWishlistLayout?.visibility = View.VISIBLE
                    binding?.continueShoppingButton?.visibility = View.VISIBLE

                    binding?.emptyWishlistImage?.let {
                        Glide.with(this)
                            .load(R.drawable.empty_wishlist)
                            .into(it)
                    }
                }
                // Screen tracking runs only for logged-in users.
                if (AppSession.isLoggedIn) {
                    viewModel.trackWishlistScreen(requireActivity())
                }
            }

            "error_internet" -> {
                // Falls back to the same empty-state layout as the error branch.
                if (!isVisible) return

                if (activity != null) {
                    loadingDialogFragment.get()?.let { dialog ->
                        activity!!.let { activity ->
                            GlobalFunctions.dismissLoadingDialog(dialog, activity)
                        }
                    }
                }
                binding?.itemCountText?.visibility = View.GONE
                binding?.wishlistRecycler?.visibility = View.GONE
                binding?.emptyWishlistLayout?.visibility = View.VISIBLE
                binding?.continueShoppingButton?.visibility = View.VISIBLE
            }

            "success_cart_updation" -> {
                // Shows the overlay for 2000 ms, makes the cart fragment reload if there is one,
                // then pops the top back-stack entry of the activity's fragment manager. Nothing
                // here checks visibility.
                binding?.loadingOverlay?.visibility = View.VISIBLE
                Handler(Looper.myLooper()!!).postDelayed({
                    binding?.loadingOverlay?.visibility = View.GONE
                }, 2000)
                if ((activity as AppCompatActivity).supportFragmentManager.findFragmentByTag(
                        getString(
                            R.string.fragment_id_cart
                        )
                    ) != null
                ) {
                    val cartFragment: CartFragment? =
                        (activity as AppCompatActivity).supportFragmentManager.findFragmentByTag(
                            getString(
                                R.string.fragment_id_cart
                            )
                        ) as CartFragment?
                    cartFragment?.getData()
                }
                (requireActivity()  ).supportFragmentManager.popBackStack()

            }

            "error" -> {
                // Only a visible fragment swaps to the empty-state layout; a hidden one keeps its
                // dialog.
                if (!isVisible) return

                if (activity != null ) {
                    loadingDialogFragment.get()?.let { dialog ->
                        activity!!.let { activity ->
                            GlobalFunctions.dismissLoadingDialog(dialog, activity)
                        }
                    }
                }
                binding?.itemCountText?.visibility = View.GONE
                binding?.wishlistRecycler?.visibility = View.GONE
                binding?.emptyWishlistLayout?.visibility = View.VISIBLE
                binding?.continueShoppingButton?.visibility = View.VISIBLE
            }

            "api_error" -> {

                // Not gated on visibility: the dialog is dismissed and the view model's error
                // message is shown as a toast whenever a context exists.
                if (activity != null) {
                    loadingDialogFragment.get()?.let { dialog ->
                        activity!!.let { activity ->
                            GlobalFunctions.dismissLoadingDialog(dialog, activity)
                        }
                    }
                }
                context?.let { ctx ->
                    GlobalFunctions.showToastSafely(ctx, viewModel.getErrorMessage())
                }
            }

            "baseket_not_found" -> {
                // The event text must match the sender's spelling exactly. After dismissing the
                // dialog, a BaseActivity host checks its existing cart and the add-to-bag request
                // for the selected item is started again.
                if (activity != null ) {
                    loadingDialogFragment.get()?.let { dialog ->
                        activity!!.let { activity ->
                            GlobalFunctions.dismissLoadingDialog(dialog, activity)
                        }
                    }
                }
                val hostActivity = activity
                if (hostActivity != null && hostActivity is BaseActivity) {
                    hostActivity.checkExistingCart()
                    viewModel.onAddToBagClicked(viewModel.selectedItemId)
                }
            }

            "error_auth" -> {
                // An auth error while visible dismisses the dialog and refreshes the token; the
                // refresh result comes back later through the token_refreshed branch.
                if (!isVisible) return

                if (activity != null) {
                    loadingDialogFragment.get()?.let { dialog ->
                        activity!!.let { activity ->
                            GlobalFunctions.dismissLoadingDialog(dialog, activity)
                        }
                    }
                }
                viewModel.refreshToken()
            }
        }
    }

}
