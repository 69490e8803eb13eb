/*
 * Shows the thank-you screen after a contact request. The data-bound layout is inflated and given
 * a view model, and that model's uiState string events are passed to update(). A back event pops
 * the activity's back stack. A page view is reported to Granify on every resume.
 */
package com.elvatix.torrid.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.ContactUsBindingBase
import checkout.ContactUsViewModel
import com.garnora.granifysdk.models.PageType
import com.torrid.android.R
import kotlinx.coroutines.launch

class ContactThanksFragment : BaseFragment() {
    lateinit var viewModel: ContactUsViewModel
    lateinit var binding: ContactUsBindingBase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_thankyou_contactus,
            container,
            false
        )
        // The view model is constructed directly rather than obtained from a provider, so each new
        // view gets fresh state.
        viewModel = ContactUsViewModel()
        binding.viewModel = viewModel
        // Forward UI events to update() while the fragment is at least STARTED
        lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(lifecycle)
                .collect { event: String ->
                    update(event)
                }
        }
        return binding.root
    }

    fun update(event: Any?) {
        // Only an event whose text is exactly this string pops. A null event becomes "null" and is
        // ignored.
        if (event.toString() == "back_button_clicked") {
            // Nothing happens when the fragment is not attached to an activity.
            activity?.supportFragmentManager?.popBackStack()
        }
    }
    override fun onResume() {
        super.onResume()
        // This runs on each resume, so returning to this screen reports another page view.
        trackGranifyPageView(PageType.OTHER, "page_contact_thanks")
    }
}
