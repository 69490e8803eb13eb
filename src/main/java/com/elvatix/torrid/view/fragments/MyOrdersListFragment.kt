/*
 * Shows the user's order history in a list, driven by result codes that the view model emits
 * through uiState. init starts collecting that flow for the view lifecycle, then either refreshes
 * an expired session or shows a loading dialog and fetches orders. update reacts to each code by
 * filling the adapter, navigating back, refetching or dismissing the dialog. onResponse, called as
 * a ResponseListener, logs out on a failed login and otherwise signs in again. The shared
 * GlobalFunctions.granifyRestriction flag is set on resume and cleared on leaving, unless the
 * screen was opened from account settings.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity

import checkout.OrderHistoryViewModel

import binding.MyOrdersListBinding
import app.network.ResponseListener
import app.ui2.OrderListAdapter
import app.util.AppSession

import com.torrid.android.R

import java.lang.ref.SoftReference

import kotlinx.coroutines.launch

/**
 * When the system recreates this fragment, the constructor default of false is used, so
 * onCreateView restores the flag from the saved state instead.
 */
class MyOrdersListFragment(private var isFromAccountSettings: Boolean? = false) : BaseFragment(), ResponseListener {

    private var binding: MyOrdersListBinding? = null

    var isFromDeepLink = false
        private set

    private var orderListAdapter: OrderListAdapter? = null

    private var viewModel = OrderHistoryViewModel()

    /**
     * Held softly, so get() may return null, and every show or dismiss call is then skipped
     * without notice.
     */
    private var loadingDialogFragment = SoftReference(LoadingDialogFragment())


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_my_orders_list, container,
            false
        )
        binding?.viewModel = viewModel
        if (savedInstanceState?.containsKey("isFromAccountSettings") == true) {
            isFromAccountSettings = savedInstanceState.getBoolean("isFromAccountSettings")
        }
        isFromDeepLink = arguments?.getBoolean("isFromDeepLink") ?: false
        init()
        return binding?.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isFromAccountSettings", isFromAccountSettings == true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Leaving the screen lifts the restriction that onResume sets, except when the screen was
        // opened from account settings.
        if (isFromAccountSettings != true) {
            GlobalFunctions.granifyRestriction = false
        }
    }

    fun init() {
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, and the
        // coroutine ends with the view, so update runs only while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { update(it) }
        }
        if (context?.let { GlobalFunctions.isNetworkAvailable(it) } == true) {
            if (AppSession.isSessionExpired()){
                // The access token has expired, so it is refreshed first
                viewModel.refreshTokenWithDefaults()
            }else{
                // Only the path with a valid session shows the loading dialog here; on the refresh
                // path, fetching is left to the token_refreshed case in update.
                activity?.let { loadingDialogFragment.get()?.let { fragment -> GlobalFunctions.showLoadingDialog(fragment, it) } }

                CoroutineLauncher.launch(this@MyOrdersListFragment) {
                    viewModel.fetchOrders()
                }
            }
        }
        binding?.rvRecycler?.visibility = View.VISIBLE
        binding?.tvMessage?.visibility = View.GONE
        binding?.rvRecycler?.layoutManager = LinearLayoutManager(context)
        // With no context the adapter stays null, and later setOrders calls do nothing.
        orderListAdapter = context?.let { OrderListAdapter(it, null) }
        binding?.rvRecycler?.adapter = orderListAdapter
    }

    fun update(resultCode: Any?) {
        // Any value is matched by its toString(), so a null code becomes "null" and matches no
        // branch.
        when (resultCode.toString()) {
            "success" -> {
                activity?.let {
                    loadingDialogFragment.get()
                        ?.let { fragment -> GlobalFunctions.dismissLoadingDialog(fragment, it) }
                    if (!it.isDestroyed) {
                        viewModel.trackScreen(it)
                    }
                }

                // A list that has orders is shown; a missing list or an empty one shows the
                // message view instead.
                if (viewModel.ordersResponse?.getMyOrdersResponse?.orderList != null) {
                    val orders = viewModel.ordersResponse?.getMyOrdersResponse?.orderList?.orders
                    if (viewModel.ordersResponse?.getMyOrdersResponse?.orderList?.orders?.size!! > 0) {
                        orderListAdapter?.setOrders(orders)
                        binding?.tvMessage?.visibility = View.GONE
                    } else binding?.tvMessage?.visibility = View.VISIBLE
                } else binding?.tvMessage?.visibility = View.VISIBLE
            }
            "clicked" -> {
                openingPLP()
            }

            "back_button_clicked" -> {
                if (isFromAccountSettings != true) {
                    GlobalFunctions.granifyRestriction = false
                }

                // A screen reached from a deep link switches the host to its home tab before
                // popping, when the host is a BaseActivity.
                if (isFromDeepLink) {
                    (activity as? BaseActivity)?.selectHomeTab()
                }
                activity?.supportFragmentManager?.popBackStack()
            }

            "cross_clicked" -> {

                if (isFromDeepLink) {
                    (activity as? BaseActivity)?.selectHomeTab()
                }
                activity?.supportFragmentManager?.popBackStack()
            }
            "token_refreshed","login" -> {
                // Refetches only while the fragment is visible, so a refresh or login that arrives
                // in the background starts no request.
                if(this.isVisible){
                    CoroutineLauncher.launch(this@MyOrdersListFragment) {
                        viewModel.fetchOrders()
                    }
                }
            }
            "api_error" -> {
                val activity = this.activity
                val progress = this.loadingDialogFragment
                val progFragment = progress.get()
                // Dismissing needs both the activity and a dialog that is still referenced; the
                // toast that follows shows the view model's error message.
                if (activity != null&&progFragment!=null) {
                    GlobalFunctions.dismissLoadingDialog(progFragment, activity)
                }

                this.context?.let { GlobalFunctions.showToastSafely(it, viewModel.errorMessage) }
            }
            "error" -> {
                val activity = this.activity
                val progress = this.loadingDialogFragment
                val progFragment = progress.get()
                if (activity != null&&progFragment!=null) {
                    GlobalFunctions.dismissLoadingDialog(progFragment, activity)
                }
            }
        }
    }

    override fun onResponse(response: String?) {
        if (response.equals("login_failed")) {
            activity?.let {
                it.let { activity ->
                    loadingDialogFragment.get()
                        ?.let { fragment -> GlobalFunctions.dismissLoadingDialog(fragment, activity) }
                }
            }
            // A failed login dismisses the dialog and logs the user out, but only while the
            // fragment is visible.
            if (isVisible)
                context?.let { GlobalFunctions.logoutUser(it, true) }
        } else {
            // Any other response that mentions neither "Internet" nor "Success" (in any case)
            // starts a new sign-in, with the saved email and password when present and the default
            // sign-in otherwise.
            if (!response!!.contains("Internet") && !response.contains(
                    "Success",
                    ignoreCase = true
                )
            ) {
                if (AppSession.hasSavedCredentials()) {
                    AppSession.userEmail?.let { username ->
                        AppSession.userPassword?.let { password ->
                            viewModel.signInWithCredentials(username, password)
                        }
                    }
                } else {
                    viewModel.signInDefault()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume; onDestroyView and the back-button case clear it again.
        GlobalFunctions.granifyRestriction = true

    }

    /**
     * Opens the product list for the fixed NEW & NOW category, replacing the home container and
     * adding the transaction to the back stack under the product-list tag.
     */
    fun openingPLP() {
        val productListMasterFragment: Fragment = ProductListMasterFragment()

        val args1 = Bundle()
        val model = LHNCategoriesModel()
        model.name = "NEW & NOW"
        model.id = "NewNow"
        args1.putSerializable("categories", model)
        productListMasterFragment.arguments = args1

        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
            .replace(
                R.id.rlHomeWithNavBar, productListMasterFragment,
                (context as AppCompatActivity).getString(R.string.fragment_id_product_list)
            ).addToBackStack((context as AppCompatActivity).getString(R.string.fragment_id_product_list)).commit()
    }
}
