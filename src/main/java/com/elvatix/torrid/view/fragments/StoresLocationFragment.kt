/*
 * Shows a full-height bottom sheet with a map of store locations, draws one marker per store, and
 * opens a store detail sheet when a marker is tapped. newInstance puts the product id and filter
 * flag into the arguments and sets the store type directly. Callers set src, the store lists,
 * selectedMiles and defaultStoreInList on the instance before the map is ready. onCreateView
 * inflates the binding and calls init, which observes CrossClickScreen's uiState and asks the
 * MapView for its map. onMapReady picks a list by src and tags each marker with its list index,
 * which onMarkerClick uses to find the store to pass on.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.utils.drawableResToBitmap
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.api3.StoreSelectionListener
import binding.FragmentStoreDetailsBinding
import checkout.CrossClickScreen
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elvatix.torrid.model.Data
import com.elvatix.torrid.model.NearbyStoresResponseModel
import com.torrid.android.R
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class StoresLocationFragment : BottomSheetDialogFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through safe calls, so
     * calls made after the view is gone do nothing.
     */
    private var binding: FragmentStoreDetailsBinding? = null
    /**
     * Holds the host activity from onAttach; the marker icons in onMapReady's non-"pdp" branch are
     * built with it.
     */
    private lateinit var mContext: Context
    private var productId: String? = null
    internal var pickupStoreInterface: StoreSelectionListener? = null
    var selectedMiles: Float? = null
    /**
     * When this equals "pdp", the map and marker clicks use nearbyLocations; otherwise they use
     * listLocations. It is also forwarded to the detail sheet.
     */
    var src: String = ""
    var listLocations = ArrayList<Data>()
    var nearbyLocations = ArrayList<NearbyStoresResponseModel>()
    /**
     * When false, the selected store is left off the map; when true, it is drawn with the pink
     * marker.
     */
    var defaultStoreInList = false

    private var selectedStoreType: String? = null
    private var fromFilterStoreList: Boolean = false
    /**
     * Last tapped marker, reset to the black icon on the next tap.
     */
    private var mSelectedMarker: Marker? = null
    /**
     * Marker of the selected store. It is set only when that store is drawn, which requires
     * defaultStoreInList to be true.
     */
    private var storeMarker: Marker? = null

    /**
     * Created with the fragment itself; it is bound to the layout, and its uiState is collected in
     * init.
     */
    val viewModel = CrossClickScreen()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = requireActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container can only be resized once the dialog is showing, so the sizing runs
        // in the show listener.
        dialog.setOnShowListener { dialogInterface ->
            setupFullHeight(dialogInterface as BottomSheetDialog)
        }
        return dialog
    }

    /**
     * Sets the sheet container to the full window height and expands it, so it opens fully instead
     * of at peek height. The !! throws if the container view is not found.
     */
    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(com.melrifen.ui.R.id.design_bottom_sheet)
        val behaviour: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
        val layoutParams: ViewGroup.LayoutParams? = bottomSheet.layoutParams

        val windowHeight: Int = getWindowHeight()
        if (layoutParams != null) {
            layoutParams.height = windowHeight
        }
        bottomSheet.layoutParams = layoutParams
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The cast and !! throw if the fragment has no context at this point.
     */
    private fun getWindowHeight(): Int {
        // Calculate window height for fullscreen use
        val displayMetrics = DisplayMetrics()
        (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_store_details, container, false
        )
        binding?.viewModel = viewModel
        // productId is overwritten only when the argument is present and non-empty, so otherwise
        // it stays null. The filter flag defaults to false.
        arguments?.run {
            if (!this.getString("intent_args_product_id").isNullOrEmpty())
                productId = this.getString("intent_args_product_id")!!

            this@StoresLocationFragment.fromFilterStoreList =
                this.getBoolean("intent_args_filter_store_list", false)
        }

        // Must run after the binding is set, because init reaches the MapView through it.
        init()

        return binding?.root
    }

    fun init() {
        lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(lifecycle).collect {
                update(it)
            }
        }
        // MapView needs onCreate before getMapAsync. Passing Bundle.EMPTY means no saved map state
        // is restored.
        binding?.mapView?.onCreate(Bundle.EMPTY)
        binding?.mapView?.getMapAsync(this)
        MapsInitializer.initialize(mContext)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // If the list chosen by src is empty, no markers are drawn and the camera is not moved;
        // only the click listener is set.
        if (listLocations.size > 0 && src != "pdp") {
            var centerLatLng: LatLng? = null
            with(listLocations)
            {
                // With one store, the camera centres on it. With more, it centres on the second
                // entry: for three stores that is index 1. A missing coordinate leaves the centre
                // null and skips the camera move.
                if (this.size == 1) {
                    centerLatLng = this[0].latitude?.toDouble()?.let { latitude ->
                        this[0].longitude?.toDouble()?.let { longitude -> LatLng(latitude, longitude) }
                    }
                } else {
                    centerLatLng = this[1].latitude?.toDouble()?.let { latitude ->
                        this[1].longitude?.toDouble()?.let { longitude -> LatLng(latitude, longitude) }
                    }
                }
            }
            // A store is drawn unless it is the selected store and defaultStoreInList is false.
            // Stores with a missing coordinate are also skipped.
            listLocations.forEachIndexed { index, nearbyResponse ->
                val storeLatLng =
                    if (!nearbyResponse.isSelected || (nearbyResponse.isSelected && this.defaultStoreInList))
                        nearbyResponse.latitude?.toDouble()?.let { latitude ->
                            nearbyResponse.longitude?.toDouble()?.let { longitude -> LatLng(latitude, longitude) }
                        }
                    else
                        null

                storeLatLng?.run {
                    val icon = if (nearbyResponse.isSelected && this@StoresLocationFragment.defaultStoreInList) drawableResToBitmap(
                        mContext,
                        R.drawable.ic_map_marker_pink
                    ) else
                        drawableResToBitmap(mContext, R.drawable.ic_location_black)
                    val marker = googleMap.addMarker(
                        MarkerOptions().position(this).icon(icon).title("")
                    )
                    // The tag is the store's index in listLocations. Skipped stores leave gaps
                    // rather than shifting the indexes, so onMarkerClick can index the list
                    // directly.
                    marker?.tag = index
                    if (nearbyResponse.isSelected)
                        storeMarker = marker
                }
            }
            // Jumps to the centre first, then animates to the radius-based zoom with a 30-degree
            // tilt.
            centerLatLng?.run {
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(this))
                val cameraPosition =
                    CameraPosition.Builder().target(this).zoom(getZoomLevel()).tilt(30f).build()
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

            }
        } else if (nearbyLocations.size > 0 && src == "pdp") {
            var centerLatLng: LatLng? = null
            with(nearbyLocations)
            {
                if (this.size == 1) {
                    centerLatLng = this[0].latitude?.toDouble()?.let { latitude ->
                        this[0].longitude?.toDouble()?.let { longitude -> LatLng(latitude, longitude) }
                    }
                } else {
                    centerLatLng = this[1].latitude?.toDouble()?.let { latitude ->
                        this[1].longitude?.toDouble()?.let { longitude -> LatLng(latitude, longitude) }
                    }
                }
            }
            // Same marker rules as the other branch, using isSelectedStore. Here the icons come
            // from context and are null if the fragment is detached.
            nearbyLocations.forEachIndexed { index, nearbyResponse ->
                val storeLatLng =
                    if (!nearbyResponse.isSelectedStore || defaultStoreInList)
                        nearbyResponse.latitude?.toDouble()?.let { latitude ->
                            nearbyResponse.longitude?.toDouble()?.let { longitude -> LatLng(latitude, longitude) }
                        }
                    else
                        null

                storeLatLng?.run {
                    val icon =
                        if (nearbyResponse.isSelectedStore && this@StoresLocationFragment.defaultStoreInList) context?.let {
                            drawableResToBitmap(
                                it,
                                R.drawable.ic_map_marker_pink
                            )
                        } else
                            context?.let {
                                drawableResToBitmap(
                                    it,
                                    R.drawable.ic_location_black
                                )
                            }
                    val marker = googleMap.addMarker(
                        MarkerOptions().position(this).icon(icon).title("")
                    )
                    marker?.tag = index
                    if (nearbyResponse.isSelectedStore)
                        storeMarker = marker
                }
            }

            centerLatLng?.run {
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(this))
                val cameraPosition =
                    CameraPosition.Builder().target(this).zoom(getZoomLevel()).tilt(30f).build()
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

            }

        }
        googleMap.setOnMarkerClickListener(this)
    }

    /**
     * Maps the search radius in miles to a zoom level: 5 gives 12, 10 gives 10, 25 gives 9, 50
     * gives 8, and 100 gives 7. Any other value, including null or 7.5, falls back to 8 because
     * the checks use exact equality.
     */
    private fun getZoomLevel(): Float {
        var zoomLevel = 8f
        if (selectedMiles == 5f) {
            zoomLevel = 12f
        } else if (selectedMiles == 10f) {
            zoomLevel = 10f
        } else if (selectedMiles == 25f) {
            zoomLevel = 9f
        } else if (selectedMiles == 50f) {
            zoomLevel = 8f
        } else if (selectedMiles == 100f) {
            zoomLevel = 7f
        }

        return zoomLevel
    }

    /**
     * Receives each uiState emission. Only the string "cross_clicked" acts, and
     * dismissAllowingStateLoss lets the sheet close even after state has been saved.
     */
    fun update(event: Any?) {
        //If cross is clicked, store sheet is to be dismissed
        if (event == "cross_clicked") {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Resets both the selected-store marker and the previously tapped marker to black, highlights
     * the tapped one in pink, then opens the detail sheet for its store.
     */
    override fun onMarkerClick(clickedMarker: Marker): Boolean {
        storeMarker?.run {
            this.setIcon(
                context?.let {
                    drawableResToBitmap(
                        it,
                        R.drawable.ic_location_black
                    )
                }
            )
        }
        mSelectedMarker?.run {
            this.setIcon(
                context?.let {
                    drawableResToBitmap(
                        it,
                        R.drawable.ic_location_black
                    )
                }
            )
        }
        mSelectedMarker = clickedMarker

        // The marker's tag holds the index of its store in the list
        val markerNumber = clickedMarker.tag as? Int
        val icon = context?.let {
            drawableResToBitmap(
                it,
                R.drawable.ic_map_marker_pink
            )
        }
        clickedMarker.setIcon(icon)
        if (markerNumber != -1 && markerNumber != null) {
            // A null productId is passed as an empty string.
            val storeDetailsFragment = StoreDetailFragment.newInstance(productId ?: "", selectedStoreType)
            storeDetailsFragment.pickupStoreInterface = pickupStoreInterface
            val bundle = Bundle()
            bundle.putString("src", src)
            // The list is chosen by src, as in onMapReady, so the tag indexes the same list the
            // marker was built from.
            if (src == "pdp") {
                bundle.putSerializable(
                    "location",
                    nearbyLocations[markerNumber])
            } else {
                bundle.putSerializable(
                    "location",
                    listLocations[markerNumber])
            }
            bundle.putBoolean("intent_args_filter_store_list", fromFilterStoreList)
            storeDetailsFragment.arguments = bundle

            storeDetailsFragment.show(
                requireActivity().supportFragmentManager,
                "store_location"
            )
        }

        // Returning false lets the map also apply its default marker-click handling.
        return false
    }

    override fun onDestroyView() {
        // The map is paused before it is destroyed. Clearing the binding makes later lifecycle
        // callbacks skip the map.
        binding?.mapView?.onPause()
        binding?.mapView?.onDestroy()
        binding = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding?.mapView?.onLowMemory()
    }

    override fun onResume() {
        binding?.mapView?.onResume()
        super.onResume()
    }

    override fun onPause() {
        binding?.mapView?.onPause()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog window fill the screen in both directions each time the fragment
        // starts.
        if (dialog != null && dialog?.window != null)
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
    }

    companion object {

        @JvmStatic
        fun newInstance(
            productId: String,
            variantId: String?,
            fromFilterStoreList: Boolean
        ): StoresLocationFragment {
            // The store type is kept in a field rather than in the arguments bundle.
            return StoresLocationFragment().apply {
                selectedStoreType = variantId
                arguments = Bundle().apply {
                    this.putString("intent_args_product_id", productId)
                    this.putBoolean("intent_args_filter_store_list", fromFilterStoreList)
                }
            }
        }
    }
}
