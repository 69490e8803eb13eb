/*
 * Bottom sheet that keeps the layout's default text when screenType is exactly "SUCCESS". For any
 * other value, null included, it shows an upload-failure title and message. screenType is a plain
 * property set by newInstance rather than an argument in the bundle, so a fragment rebuilt by the
 * system starts with null and shows the failure text. "Upload more" resets the shared view model
 * only on success and dismisses every sheet except the first. Close always resets the view model,
 * clears the product selection and dismisses all sheets.
 */
package com.elvatix.torrid.view.fragments.ugc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.BvUgcErrorScreenBinding
import checkout.UgcMediaViewModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R

class BvUgcErrorFragment : BaseUgcBottomSheetFragment() {
    companion object {
        @JvmStatic
        fun newInstance(screenType: String): BvUgcErrorFragment {
            val bvUgcErrorFragment = BvUgcErrorFragment()
            bvUgcErrorFragment.screenType = screenType
            return bvUgcErrorFragment
        }
    }

    private var binding: BvUgcErrorScreenBinding? = null
    var screenType: String? = null
    private val viewModel: UgcMediaViewModel by activityViewModels()


    /**
     * Clears the product and loading fields after reset on the close path only, so "upload more"
     * keeps the chosen product.
     */
    private fun clearGlobalFields() {
        viewModel.selectedProductName = ""
        viewModel.selectedProductId = ""
        viewModel.loading = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BvUgcErrorScreenBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        setPdpActivityPageView()
    }

    override fun onResume() {
        super.onResume()
        // Sets the global DISMISS flag on each resume, before the result is reported to the host
        // page.
        GlobalFunctions.DISMISS = true
        setPdpActivityResult()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (screenType != "SUCCESS") {
            binding?.tvSuccess?.text=getString(R.string.txt_ugc_oops)
            binding?.tvMessage?.text=getString(R.string.we_re_having_trouble_uploading)
        }

        binding?.btnUploadMore?.setOnClickListener {
            if(screenType=="SUCCESS"){
                // After a failure the media list is kept, so the user can return to the first
                // sheet and try again with the same items.
                viewModel.reset()
            }
            dismissAllExceptFirstBottomSheet()
        }

        binding?.btnClose?.setOnClickListener {
            viewModel.reset()
            clearGlobalFields()
            dismissAllBottomSheets()
        }
    }
}
