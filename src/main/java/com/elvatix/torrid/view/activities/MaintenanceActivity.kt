/*
 * Shows the maintenance screen: an image from the app-wide maintenance config when a URL is set,
 * otherwise two fixed text labels. A companion flag records whether the screen is in the
 * foreground, set on resume and cleared on pause, so it can be read without an instance.
 */
package com.elvatix.torrid.view.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.MyApplication.MyApplication
import com.torrid.android.R
import app.binding.MaintenanceBindingBase

class MaintenanceActivity : CommonBaseActivity() {
    lateinit var binding: MaintenanceBindingBase

    companion object{
        /**
         * Shared across all instances and starts false; only onResume and onPause here write it.
         */
        var resumed: Boolean? = false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding  = DataBindingUtil.setContentView(this, R.layout.activity_maintenance)
        setupEdgeToEdge(binding.root as? ViewGroup)
        showMaintenanceContent()
    }
    private fun showMaintenanceContent() {
        val imageURL = MyApplication.maintenanceConfig?.ImgURL;
        // A null or empty URL selects the text branch; only the URL's presence is checked, not
        // whether the image later loads.
        if(imageURL != null && imageURL.isNotEmpty() && imageURL.length > 0 ){
            // Shows the progress drawable until the image arrives.
            Glide.with(this).load(MyApplication.maintenanceConfig?.ImgURL)
                .placeholder(R.drawable.progress_bar)
                .into(binding.ivMaintenance);
            binding.ivMaintenance.visibility = View.VISIBLE
        }else{
            binding.maintenanceTextGroup.visibility= View.VISIBLE;
            binding.tvMaintenanceTextOne.visibility= View.VISIBLE;
            binding.tvMaintenanceTextTwo.visibility= View.VISIBLE;
            binding.tvMaintenanceTextOne.setText(getString(R.string.maintenance_label_text_one));
            binding.tvMaintenanceTextTwo.setText(getString(R.string.maintenance_label_text_two));
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        // Inside onResume the lifecycle has already reached STARTED, so this sets true.
        resumed = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        // Runs on every resume, so returning to the screen reports the page again.
        trackGranifyPageView(PageType.OTHER, "page_maintenance")
    }
}
