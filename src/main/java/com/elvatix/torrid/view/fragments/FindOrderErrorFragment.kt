/*
 * Shows a find-order error in a bottom sheet that a close button dismisses. onCreateDialog makes
 * the sheet open fully expanded. onCreateView inflates the layout and then wires the button
 * through init. Each resume reports an analytics page view.
 */
package com.elvatix.torrid.view.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import binding.FindOrderErrorBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garnora.granifysdk.models.PageType
import com.melrifen.ui.R.id as ViewIds
import com.torrid.android.R

class FindOrderErrorFragment : BaseBottomSheetFragment() {
    lateinit var binding: FindOrderErrorBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        bottomSheetDialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(ViewIds.design_bottom_sheet)
            // Opens at full height rather than peek height; the !! throws if the dialog holds no
            // view with that id.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_find_order_error, container, false)
        init()
        return binding.root
    }

    /**
     * Reads the lateinit binding, so it must run only after onCreateView has inflated it.
     */
    fun init() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this sheet from another screen reports the page
        // view again.
        trackGranifyPageView(PageType.OTHER, "page_find_order_error")
    }
}
