/*
 * Shows a bottom sheet that cannot be cancelled and lists the addresses passed in its arguments,
 * then replaces that list with addresses loaded through AddressBookViewModel. onCreateView
 * inflates the binding and then calls init. init starts the flow collectors, builds the adapter,
 * loads the state list from assets and calls getData to fetch the profile. Each eventState
 * emission hides the loader, sorts the addresses and hands them to the adapter. onResponse handles
 * server messages: it logs the user out on "login_failed" and otherwise signs in again unless the
 * message reports a connection problem or a success.
 */
package com.elvatix.torrid.view.fragments

import app.util.CoroutineLauncher
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.StatesListModel
import com.elvatix.torrid.utils.GlobalFunctions
import checkout.AddressBookViewModel
import app.api3.DataSelectionListener
import app.binding.ItemListBinding
import app.network.ResponseListener
import app.ui.disableButton
import app.ui.enableButton
import app.ui2.AddressAdapter
import app.util.AppSession
import app.util.readAssetText
import kotlinx.coroutines.launch
import com.torrid.android.R
import java.text.SimpleDateFormat
import java.util.Locale

class AddressesFragment : BaseBottomSheetFragment(), ResponseListener {
    var listener: DataSelectionListener? = null
        private set
    internal lateinit var adapterAddress: AddressAdapter
    lateinit var binding: ItemListBinding
    /**
     * Assigned only inside the eventState collector, so reading it before the first emission
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var addressList: ArrayList<Addresses>
    var createAddressFragment: CreateAddressFragment? = null
    /**
     * Built directly in a field initializer, so each fragment instance gets its own view model
     * rather than one obtained through ViewModelProvider.
     */
    val viewModel = AddressBookViewModel()

    companion object {
        // isFromProfile is stored under "isBillingAddressRequired". A null shippingID is stored as
        // a null string, which onCreateView's let then skips.
        fun getInstance(
            addresses: ArrayList<Addresses>,
            isFromProfile: Boolean = false,
            shippingID:String?=null
        ): AddressesFragment {
            val addressesFragment = AddressesFragment()
            val args = Bundle().apply {
                putBoolean("isBillingAddressRequired", isFromProfile)
                putString("shippingId", shippingID)
                putParcelableArrayList("instrumentList", addresses)
            }
            addressesFragment.arguments = args
            return addressesFragment

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expands the sheet when it is shown so the whole list is visible. The !! throws if
        // design_bottom_sheet is not found.
        dialog.setOnShowListener {
            val dialog = it as BottomSheetDialog
            val bottomSheet =
                dialog.findViewById<FrameLayout?>(com.melrifen.ui.R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet!!).state =
                BottomSheetBehavior.STATE_EXPANDED
        }
        // Back presses and outside touches cannot close the sheet, so it closes only from code,
        // for example dismissAllowingStateLoss.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        GlobalFunctions.granifyRestriction = true
    }


    fun update() {
        // flowWithLifecycle pauses collection while the fragment is below STARTED and restarts it
        // afterwards. Each call to update adds two more collectors, and only init calls it.
        lifecycleScope.launch {
            viewModel.eventState.flowWithLifecycle(lifecycle).collect { res ->
                hideLoader()
                // A null or empty result becomes an empty list, which makes titleText visible.
                addressList = if (res.addresses != null && res.addresses.isNotEmpty()) {
                    sortAddressList(res.addresses)
                } else ArrayList(emptyList())
                adapterAddress.setAddresses(addressList)
                if (addressList.isEmpty()) {
                    binding.titleText.visibility = View.VISIBLE
                } else {
                    binding.titleText.visibility = View.GONE
                }
            }
        }


        lifecycleScope.launch {
            viewModel.priceFlow.flowWithLifecycle(lifecycle)
                .collect(AddressesFragmentUpdateClosure2x1(this@AddressesFragment))
        }
    }


    /**
     * A nullable Boolean sorts nulls lowest, so preferred [false, true, null] becomes [true,
     * false, null]. Without a preferred address, the list is sorted by date ascending with nulls
     * first and then reversed, so nulls end up last and equal dates swap order. A lastModified
     * that does not match the pattern throws ParseException.
     */
    internal fun sortAddressList(addressList: ArrayList<Addresses>): ArrayList<Addresses> {
        // Define the SimpleDateFormat to parse the date strings
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

        // Check if any address is marked "preferred"
        return if (addressList.any { it.preferred == true }) {
            // Sort by "preferred" in descending order (true first)
            ArrayList(addressList.sortedByDescending { it.preferred })
        } else {
            // Sort by "lastModified" in descending order (most recent first)
            ArrayList(addressList.sortedBy { address ->
                address.lastModified?.let { dateFormatter.parse(it) }
            }.reversed())
        }
    }

    /**
     * Nothing happens when context is null or the network is down. The token-refresh path does not
     * show the loader.
     */
    fun getData() {
        context?.let {
            if (GlobalFunctions.isNetworkAvailable(it)) {
                if (AppSession.isSessionExpired()) {
                    viewModel.refreshTokenWithDefaults()
                } else {
                    showLoader()
                    // The loader stays visible until the next eventState emission hides it.
                    CoroutineLauncher.launch(this@AddressesFragment){
                        viewModel.loadProfile()
                    }
                }
            }
        }

    }

    fun showLoader() {
        binding.loadingAnimation.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding.loadingAnimation.visibility = View.GONE
    }

    fun init() {
        update()
        // Save stays disabled until the adapter's callback fires.
        binding.btnSave.disableButton()
        // The argument list is shown sorted preferred-first until eventState delivers the loaded
        // addresses.
        var instrumentList = arguments?.getParcelableArrayList<Addresses>("instrumentList")
            ?.sortedByDescending { it.preferred }
            ?.toCollection(ArrayList()) ?: ArrayList()
        adapterAddress=AddressAdapter(this@AddressesFragment, null, instrumentList,1){
            binding.btnSave.enableButton()
        }
        val layoutManager=LinearLayoutManager(context)
        binding.itemsList.layoutManager = layoutManager
        binding.itemsList.adapter = adapterAddress

        // Gson throws if the asset holds malformed JSON. stateUS is appended only when both
        // statesList and stateList are non-null.
        val jsonString = readAssetText(requireContext(),"StatesList.json")
        val gson = Gson()
        val type = object : TypeToken<StatesListModel>() {}.type
        viewModel.statesList=gson.fromJson(jsonString, type)
        viewModel.statesList?.stateUS?.let { viewModel.stateList?.addAll(it)}
        // Called last so the adapter and the state list are ready before loading starts.
        getData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be assigned before init, because init and update both use binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_addresses, container, false)
        binding.viewModel = viewModel
        arguments?.getString("shippingId")?.let { viewModel.responseMessage = it }
        init()
        return binding.root
    }

    fun setCustomObjectListener(listener: DataSelectionListener) {
        this.listener = listener
    }

    override fun onResponse(response: String?) {
        // A null response does not match here and falls through to the else branch.
        if (response.equals("login_failed")) {
            hideLoader()
            // The user is logged out only while the sheet is visible.
            if (isVisible) {
                context?.let {
                    GlobalFunctions.logoutUser(it, true)
                }
            }
        } else {
            // Sign in again unless the message reports a connectivity problem or a success
            if (!response!!.contains("Internet") &&
                !response.contains("Success", true)
            ) {
                // "Internet" is matched case-sensitively and "Success" ignoring case. So "No
                // Internet" and "SUCCESS" skip sign-in, while "timeout" triggers it. Logged-in
                // users are signed in again only if both the stored email and password are
                // present.
                with(AppSession) {
                    if (isLoggedIn) {
                        userEmail?.let { email ->
                            userPassword?.let { password ->
                                viewModel.signInWithCredentials(email, password)
                            }
                        }
                    } else {
                        viewModel.signInDefault()
                    }
                }
            }
        }
    }

    /**
     * Replaces rlHomeWithNavBar with a web view of the cart URL and adds it to the back stack
     * under the web view tag. If context is not a FragmentActivity, the transaction is skipped but
     * the sheet is still dismissed.
     */
    internal fun launchSessionBridgeWebView() {
        val sessionBridgeWebViewFragment = WebViewWithSessionBridgeFragment()
        val args = Bundle().apply {
            putString("url", GlobalFunctions.getWebUrl("cart"))
        }
        sessionBridgeWebViewFragment.arguments = args

        (context as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.fragment_in, R.anim.exit,
                R.anim.exit, R.anim.fragment_out
            )
            ?.replace(
                R.id.rlHomeWithNavBar,
                sessionBridgeWebViewFragment,
                getString(R.string.fragment_id_webview)
            )
            ?.addToBackStack(getString(R.string.fragment_id_webview))
            ?.commit();

        // The state-loss variant avoids an exception when the host's state has already been saved.
        dismissAllowingStateLoss()
    }
}
