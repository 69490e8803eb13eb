/*
 * Shows a screen with a toolbar and a Google map carrying five fixed markers. onCreate inflates
 * the data-binding layout, sets up the toolbar with an up button, then asks the map fragment for
 * its map asynchronously. onMapReady places the markers and aims the camera at the first one.
 * Selecting any toolbar menu item goes back.
 */
package com.elvatix.torrid.view.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.ToolbarBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.torrid.android.R

class MapActivity : AppCompatActivity(), OnMapReadyCallback {

    lateinit var binding: ToolbarBinding

    fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitle(R.string.stores)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_map)

        setupToolbar()
        // If R.id.map is not a SupportMapFragment, the as? cast yields null, getMapAsync is
        // skipped and onMapReady never runs.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map)
        (mapFragment as? SupportMapFragment)?.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        val marker =
            listOf(
                LatLng(36.366626754648905, -113.88688294703132),
                LatLng(40.419021638616490, -116.43748022028123),
                LatLng(38.57639299964531, -105.54347619450334),
                LatLng(40.6444466708142, -118.98820401939804),
                LatLng(42.826350693380036, -119.56993775731002)
            )
        // Every marker gets the same title, so markers differ only by position.
        marker.forEach { l ->
            googleMap.addMarker(MarkerOptions().position(l).title("Torrid"))
        }

        // The camera jumps to marker[0] at once, and the animation below zooms, rotates and tilts
        // from there; marker[0] needs the list to be non-empty.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(marker[0]))

        // Bearing 180 faces the camera south, and tilt 30 angles the view.
        val cameraPosition: CameraPosition =
            CameraPosition.Builder().target(marker[0]).zoom(4f).bearing(180f)
                .tilt(30f).build()
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Every item, including the up button enabled in setupToolbar, triggers back navigation; the
     * super result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

}
