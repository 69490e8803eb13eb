/*
 * Fragment that lists the signed-in user's saved addresses in a RecyclerView and drives loading
 * through an AddressBookViewModel. onCreateView inflates the binding, then init starts collecting
 * the view model's flows, kicks off a load and sets up the adapter. A load either refreshes the
 * token or loads the profile, and it shows a loader while it runs. String results come back
 * through onResponse, which may log the user out or sign in again. Editing opens a
 * CreateAddressFragment bottom sheet whose callback triggers another load.
 */
package com.elvatix.torrid.view.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.DataSelectionListener
import app.binding.AddressBaseBinding
import app.network.ResponseListener
import app.ui2.AddressAdapter
import app.util.AppSession
import app.util.CoroutineLauncher
import app.util.readAssetText
import checkout.AddressBookViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.CountryListModel
import com.elvatix.torrid.model.CountryModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import java.lang.ref.SoftReference
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.launch

class UserAddressesFragment : BaseFragment(), ResponseListener{

    var binding: AddressBaseBinding? = null
        private set
    var countriesList: List<CountryModel>? = null
        private set
    var listener: DataSelectionListener? = null
        private set
    var prefAddress: List<Addresses> = ArrayList()
    val viewModel = AddressBookViewModel()
    var createAddressFragment = SoftReference(
        CreateAddressFragment(
            isFromAccount = true
        )
    )

    private var editAddressFragment = CreateAddressFragment(isFromAccount = true)

    var addressList: List<Addresses> = ArrayList()

    lateinit var adapterAddress: AddressAdapter
    lateinit var addresses: ArrayList<Addresses>


    /**
     * Reads the bundled countryList.json asset through the attached activity, parses it with Gson
     * into a CountryListModel and returns that model's country list.
     */
    private fun getCountriesList(): ArrayList<CountryModel> {
        val jsonString = activity?.let { readAssetText(it, "countryList.json") }
        val countryListModel: CountryListModel = Gson().fromJson(
            jsonString,
            object : TypeToken<CountryListModel>() {}.type
        )
        countryListModel.countryList.mapTo(ArrayList()) {
            it.label.uppercase(Locale.ROOT)
        }
        return countryListModel.countryList
    }

    /**
     * Uses only the first entry of prefAddress, which must be non-empty. For example, address1 "12
     * Main St", no address2, city "Austin", stateCode "TX" and postalCode "78701" give "12 Main
     * St\nAustin, TX 78701\n", and a formatted phone is appended when one is present.
     */
    fun getConstructedAddress(): CharSequence {
        val file2 = prefAddress[0].address2
        // The literal text "null" is treated the same as a missing second line, so it is never
        // displayed.
        var addressText = if (file2.isNullOrEmpty() || prefAddress[0].address2.equals("null")) {
            "${prefAddress[0].address1}\n"
        } else {
            "${prefAddress[0].address1},${prefAddress[0].address2}\n"
        }
        addressText += "${prefAddress[0].city}, ${prefAddress[0].stateCode} ${prefAddress[0].postalCode}\n"
        val phone = prefAddress[0].phone
        if (!phone.isNullOrEmpty()) {
            addressText += GlobalFunctions.formatPhoneNumber(prefAddress[0].phone)
        }
        return addressText

    }

    /**
     * The early return leaves the loader visible while the request is pending. Control falls
     * through to hide the loader and show the connection toast only when there is no context or no
     * network.
     */
    fun getData() {
        context?.let {
            val getNetworkStatus = GlobalFunctions.isNetworkAvailable(it)
            if (getNetworkStatus) {
                // An expired session gets a token refresh first; otherwise the profile is loaded
                // in a coroutine launched against this fragment.
                if (AppSession.isSessionExpired()) {
                    showLoader()
                    viewModel.refreshTokenWithDefaults()
                } else {
                    showLoader()
                    CoroutineLauncher.launch(this) { viewModel.loadProfile() }
                }
                return
            }
        }
        hideLoader()
        context?.let {
            GlobalFunctions.showToastSafely(
                it,
                getString(R.string.internet_connection_issue)
            )
        }
    }

    fun hideLoader() {
        binding?.loader?.visibility =
            View.GONE
    }

    /**
     * update and getData run before the adapter exists, so the adapter starts with an empty
     * addresses list that it shares with this fragment.
     */
    fun init() {

        update()
        getData()
        countriesList = getCountriesList()
        addresses = ArrayList()
        adapterAddress = AddressAdapter(
            this@UserAddressesFragment,
            countriesList, addresses,0
        )
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding?.addressesRecycler?.layoutManager = linearLayoutManager
        binding?.addressesRecycler?.adapter = adapterAddress
        viewModel.trackScreen(requireActivity())
        // Pressing the add button pops the back stack and clears granifyRestriction, which
        // onResume sets to true.
        binding?.addButton?.setOnClickListener {
            // popBackStack runs once per tap when an activity is attached.
            activity?.supportFragmentManager?.let { fragManager ->
                fragManager.popBackStack()
            }
            GlobalFunctions.granifyRestriction = false
        }
    }

    /**
     * The isAdded check stops a second sheet from opening while one is showing. Each call replaces
     * the field with a new sheet, and the listener is attached after show. A non-null title from
     * that listener reloads the data.
     */
    fun navigateToEditAddress(addresses: Addresses, isEdit: Boolean) {
        if (editAddressFragment.isAdded) return
        editAddressFragment = CreateAddressFragment(addresses, isEditAddress = isEdit)
        activity?.supportFragmentManager?.let { fragManager ->
            editAddressFragment.show(
                fragManager,
                "bottom_sheeti"
            )
        }
        editAddressFragment.setCustomObjectListener(object : DataSelectionListener {
            override fun onDataSelected(user: Addresses?) {

            }

            override fun onObjectReady(title: String?) {
                when (title) {
                    null -> {
                    }

                    else -> {
                        getData()
                    }
                }
            }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_user_addresses,
            container,
            false
        )
        // The view model is set on the binding before init, so layout expressions can see it from
        // the start.
        binding?.viewModel = viewModel

        init()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // All later binding access goes through ?., so loader toggles that arrive from callbacks
        // after this point do nothing.
        binding = null
    }

    /**
     * Branches are checked in order, and only the first match runs.
     */
    override fun onResponse(response: String?) {
        when {
            response.equals("login_failed") -> {
                hideLoader()
                if (isVisible) {
                    context?.let {
                        GlobalFunctions.logoutUser(
                            it, true
                        )
                    }
                }
            }

            // Responses that contain "Internet", or "Success" in any case, end handling with no
            // further action.
            response!!.contains("Internet") ||
                    response.contains("Success", ignoreCase = true) -> return

            // When the user is logged in, signs in again only if both the stored email and
            // password are present; if either is missing, nothing is called.
            AppSession.isLoggedIn -> {
                val username = AppSession.userEmail
                if (username != null) {
                    val password = AppSession.userPassword
                    if (password != null) {
                        viewModel.signInWithCredentials(username, password)
                        return
                    }
                }
            }
            else -> viewModel.signInDefault()
        }
    }

    /**
     * The flag stays true from resume until the add button clears it.
     */
    override fun onResume() {
        super.onResume()
        GlobalFunctions.granifyRestriction = true
    }

    fun showLoader() {
        binding?.loader?.visibility =
            View.VISIBLE
    }

    /**
     * Starts two collectors on the view lifecycle scope, one for priceFlow and one for eventState,
     * and each passes its values to a handler object built around this fragment.
     */
    @SuppressLint("SetTextI18n")
    fun update() {
        // flowWithLifecycle stops collecting while the fragment view is below STARTED and restarts on
        // return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.priceFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(UserAddressesFragmentUpdateClosure1x1(this@UserAddressesFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(UserAddressesFragmentUpdateClosure2x1(this@UserAddressesFragment))
        }
    }

}
