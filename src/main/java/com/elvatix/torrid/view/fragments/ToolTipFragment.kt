/*
 * Shows a tooltip in a bottom sheet that opens fully expanded. onCreateView only inflates the
 * binding. onViewCreated then fills the subtitle and title from the title and desc arguments,
 * falling back to string resources when an argument is missing or blank. It shows a close icon
 * only when isCrossVisible is true. With no arguments at all, the sheet dismisses itself at once.
 */
package com.elvatix.torrid.view.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.binding.CardItemBinding2
import app.ui.hide
import app.ui.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torrid.android.R

class ToolTipFragment : BottomSheetDialogFragment() {

    lateinit var binding: CardItemBinding2

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // open the bottom sheet fully expanded
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout =
                bottomSheetDialog.findViewById<FrameLayout>(com.melrifen.ui.R.id.design_bottom_sheet)
            val behaviour = BottomSheetBehavior.from(parentLayout!!)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding =
            DataBindingUtil.inflate(
                inflater, R.layout.fragment_tool_tip, container, false
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            // Passing null as the default lets isNullOrBlank cover both a missing key and an empty
            // value.
            val title = requireArguments().getString("title", null)
            // For example, a title of "  " is blank, so the tool_tip_title resource is shown
            // instead.
            if (!title.isNullOrBlank())
                binding.subtitleText.text =
                    requireArguments().getString("title")
            else
                binding.subtitleText.text =
                    getString(R.string.tool_tip_title)


            val desc = requireArguments().getString("desc", null)
            if (!desc.isNullOrBlank())
                binding.titleText.text =
                    requireArguments().getString("desc")
            else
                binding.titleText.text =
                    getString(R.string.tool_tip_desc)

            // isCrossVisible defaults to false, so a caller that omits it gets no close icon. The
            // sheet can still be cancelled because isCancelable is set to true.
            if (requireArguments().getBoolean("isCrossVisible", false)) {
                binding.imgViewCross.setOnClickListener {
                    dismissAllowingStateLoss()
                }
                binding.imgViewCross.show()
            } else {
                binding.imgViewCross.hide()
            }
            isCancelable = true
        } else {
            // Reached when the fragment was created without an arguments bundle, and the texts
            // keep their layout defaults until the dismissal runs.
            dismissAllowingStateLoss()
        }
    }
}
