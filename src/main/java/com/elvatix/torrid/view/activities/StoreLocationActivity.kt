package com.elvatix.torrid.view.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.StoreSelectionListener
import app.binding.AbstractStoreLocatorsBinding
import app.util.AppSession
import checkout.StoreLocatorViewModel
import com.elvatix.torrid.model.CountriesModel
import com.elvatix.torrid.view.fragments.StoreListingFragment
import com.elvatix.torrid.view.fragments.StoresLocationFragment
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.MapView
import com.google.android.gms.location.Priority
import com.torrid.android.R
import java.lang.ref.SoftReference
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import pickers.StatesAdapter

/**
 * The store locator: a zip-code or current-location search, with the stores in a list tab and a map
 * tab. With src "pdp" it lists the stores that hold productID (pickup / ship-to-store); otherwise it
 * lists stores to choose the default store from. A choice in the list calls the listener and closes.
 */
class StoreLocationActivity : CommonBaseActivity() {

    companion object {
        private const val LOCATION_REQUEST = 2
        private const val STORE_DETAILS_REQUEST = 77

        /** The store the list marks as selected; StoreDetailsActivity updates it on a choice. */
        var storeId: String? = null
        var pickupInterfaceRef: SoftReference<out StoreSelectionListener>? = null
        private var savedZipCode: String? = null

        fun setStoreSelectionListener(listener: SoftReference<out StoreSelectionListener>?) {
            pickupInterfaceRef = listener
        }

        fun setFragmentReference(fragment: SoftReference<out StoreSelectionListener>?) {
            pickupInterfaceRef = fragment
        }

        fun setSavedZipCode(zipCode: String?) {
            savedZipCode = zipCode
        }
    }

    lateinit var binding: AbstractStoreLocatorsBinding
    val viewModel = StoreLocatorViewModel(false)
    var zipCode = ""
    private var src = ""
    private var productId: String? = null
    private var lastLocation: Location? = null
    private val addressFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private val listFragment = StoreListingFragment()
    private val mapFragment = StoresLocationFragment()
    /** The search's radius in miles: 50 until one is picked from the miles list. */
    private var radius = "50"
    private lateinit var milesArray: Array<CountriesModel>
    private lateinit var milesAdapter: StatesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_locations)
        setupEdgeToEdge(binding.root as? ViewGroup)
        binding.setViewModel(viewModel)
        src = intent.getStringExtra("src") ?: ""
        productId = intent.getStringExtra("productID")
        storeId = intent.getStringExtra("storeId") ?: storeId
        val selectedStoreType = intent.getStringExtra("selectedStoreType")
        val fromFilterStoreList = intent.getBooleanExtra("fromFilterStoreList", false)

        listFragment.setStoreLocationActivity(this)
        listFragment.setSrc(src)
        listFragment.setProductId(productId)
        listFragment.setSelectedStoreType(selectedStoreType)
        listFragment.setFromFilterStoreList(fromFilterStoreList)
        listFragment.setPickupStoreInterface(pickupInterfaceRef?.get())
        mapFragment.src = src
        mapFragment.pickupStoreInterface = pickupInterfaceRef?.get()
        setupTabs()
        setMilesAdapter()

        lifecycleScope.launch {
            viewModel.priceEvents.flowWithLifecycle(lifecycle).collect { handleEvent(it) }
        }
        lifecycleScope.launch { addressFlow.collect(AddressCollector(this@StoreLocationActivity)) }
        binding.etSearch.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                zipCode = view.text.toString().trim()
                searchStores()
                true
            } else false
        }
        zipCode = savedZipCode ?: AppSession.postalCode
        binding.etSearch.setText(zipCode)
        searchStores()
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackStoreLocatorScreen(this)
    }

    private fun setupTabs() {
        val pages = listOf<Fragment>(listFragment, mapFragment)
        val titles = listOf(getString(R.string.stores), getString(R.string.map))
        binding.includedLayout.viewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = pages.size
                override fun getItem(position: Int) = pages[position]
                override fun getPageTitle(position: Int) = titles[position]
            }
        binding.includedLayout.tabLayout.setupWithViewPager(binding.includedLayout.viewPager)
    }

    /** A pdp search goes by location (the last fix, or the geocoded search); any other by zip code. */
    private fun searchStores() {
        savedZipCode = zipCode
        binding.lblSearchError.isVisible = false
        lifecycleScope.launch {
            if (src == "pdp") {
                val location = lastLocation ?: Location("search").apply {
                    latitude = viewModel.latitude?.toDoubleOrNull() ?: 0.0
                    longitude = viewModel.longitude?.toDoubleOrNull() ?: 0.0
                }
                LocationStoreFetch(this@StoreLocationActivity, location, productId)(this)
            } else {
                val country = viewModel.countryCode
                viewModel.fetchStores("", "", country, zipCode, "mi", radius, "0", "10", storeId = storeId)
            }
        }
    }

    /** The radii the miles button lists, as the checkout's store chooser lists them; 50 is the one searched first. */
    private fun setMilesAdapter() {
        milesArray = arrayOf(
            CountriesModel("5 MILES"),
            CountriesModel("10 MILES"),
            CountriesModel("25 MILES"),
            CountriesModel("50 MILES"),
            CountriesModel("100 MILES")
        )
        milesAdapter = StatesAdapter(null, milesArray, null, true, 3) { pickRadius(it.toString()) }
        binding.rvMiles.setHasFixedSize(true)
        binding.rvMiles.layoutManager = LinearLayoutManager(this)
        binding.rvMiles.adapter = milesAdapter
    }

    /** A radius picked from the miles list closes it, names it on the button and searches the typed zip with it. */
    private fun pickRadius(label: String) {
        binding.rvMiles.isVisible = false
        radius = label.substringBefore(" MILES")
        binding.viewMilesButton.text = getString(R.string.store_locator_radius, radius)
        // The row tapped, which the adapter marks, is drawn bold.
        milesAdapter.notifyAdapter(milesArray.indexOfFirst { it.country == label })
        zipCode = binding.etSearch.text.toString().trim()
        searchStores()
    }

    /** A postal code found for the current location becomes the search. */
    fun handleSearchResult(address: String) {
        zipCode = address
        binding.etSearch.setText(address)
        searchStores()
    }

    private fun handleEvent(event: String) {
        when (event) {
            "back_button_clicked", "cross_clicked" -> finish()
            "use_my_location_clicked" -> useMyLocation()
            "view_miles" -> binding.rvMiles.isVisible = !binding.rvMiles.isVisible
            "success" -> showStores()
            "no_stores_found_error" -> {
                // No store near the search: the earlier stores go, and showStores says so.
                viewModel.storeList = arrayListOf()
                viewModel.nearbyStores = arrayListOf()
                showStores()
            }
            "error" -> {
                binding.lblSearchError.text = viewModel.errorMessage
                binding.lblSearchError.isVisible = true
            }
        }
    }

    private fun showStores() {
        // A search that finds no store says so, as the checkout's store chooser does, the product page's too.
        if ((if (src == "pdp") viewModel.nearbyStores else viewModel.storeList).isEmpty()) {
            binding.lblSearchError.text = getString(R.string.no_stores_found_near, zipCode)
            binding.lblSearchError.isVisible = true
        }
        listFragment.storeListAdapter?.updateData(viewModel.storeList, src, viewModel.nearbyStores)
        mapFragment.listLocations = viewModel.storeList
        mapFragment.nearbyLocations = viewModel.nearbyStores
        // The map draws my store, ticked in the list, when the list holds it.
        mapFragment.defaultStoreInList =
            if (src == "pdp") viewModel.nearbyStores.any { it.isSelectedStore } else viewModel.storeList.any { it.isSelected }
        // The map tab, made before the stores came, puts the stores found on its map.
        mapFragment.view?.findViewById<MapView>(R.id.mapView)?.getMapAsync { map ->
            map.clear()
            mapFragment.onMapReady(map)
        }
    }

    private fun useMyLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                LOCATION_REQUEST
            )
            return
        }
        LocationServices.getFusedLocationProviderClient(this)
            .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, NeverCancelledToken())
            .addOnSuccessListener { location -> location?.let { onLocation(it) } }
    }

    private fun onLocation(location: Location) {
        lastLocation = location
        viewModel.latitude = location.latitude.toString()
        viewModel.longitude = location.longitude.toString()
        lifecycleScope.launch {
            when (val result = ReverseGeocoder(Geocoder(this@StoreLocationActivity, Locale.US), location)()) {
                is List<*> -> (result.firstOrNull() as? Address)?.postalCode?.let { addressFlow.emit(it) }
                is String -> {
                    binding.lblSearchError.text = result
                    binding.lblSearchError.isVisible = true
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            useMyLocation()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A store chosen on the details screen ends the search, as a choice in the list does.
        if (requestCode == STORE_DETAILS_REQUEST && resultCode == RESULT_OK) finish()
    }
}
