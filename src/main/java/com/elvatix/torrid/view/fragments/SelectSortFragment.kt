/*
 * Shows a fully expanded bottom sheet of sort choices bound to an ActionEvents view model, and
 * closes itself on whatever message the view model's actionFlow sends. update handles each
 * message. "cross_clicked" only dismisses the sheet. Any other message is passed as text to the
 * listener's showSortFilteredReviews, and then the sheet is dismissed.
 * GlobalFunctions.isBottomSheetOpen is set to true in onResume and false in onDestroyView, so
 * other code can see whether this sheet is showing.
 */
package com.elvatix.torrid.view.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import checkout.ActionEvents
import binding.SelectSortBinding
import app.api3.ProductDetailImageListener
import kotlinx.coroutines.launch

class SelectSortFragment : BottomSheetDialogFragment() {
    private var _binding: SelectSortBinding? = null
    /**
     * Non-null accessor that is only valid between onCreateView and onDestroyView; reading it
     * after onDestroyView clears _binding throws a NullPointerException.
     */
    val binding get() = _binding!!
    val viewModel = ActionEvents()
    /**
     * If this is never assigned, update skips the callback and the chosen sort is dropped, but the
     * sheet still closes.
     */
    lateinit var listener: ProductDetailImageListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open the sheet fully expanded
        dialog.setOnShowListener {
            // This runs once the dialog is shown, when the design_bottom_sheet frame exists, so
            // the behavior can be switched from its default peek height to fully expanded.
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout =
                bottomSheetDialog.findViewById<FrameLayout>(com.melrifen.ui.R.id.design_bottom_sheet)
            parentLayout!!.let { bottomSheet ->
                BottomSheetBehavior.from(bottomSheet).run {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_select_sort, container, false
        )
        binding.setViewModel(viewModel)
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED, so messages
            // are handled only while the sheet is visible.
            viewModel.actionFlow.flowWithLifecycle(lifecycle).collect {
                update(it)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        GlobalFunctions.isBottomSheetOpen = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        GlobalFunctions.isBottomSheetOpen = true
    }

    fun update(message: Any?) {
        // toString turns a null message into "null", which falls into the else branch and is sent
        // to the listener as a sort key.
        if (message.toString() == "cross_clicked") {
            dismissAllowingStateLoss()
        } else {
            if (::listener.isInitialized)
                listener.showSortFilteredReviews(message.toString())
            dismissAllowingStateLoss()
        }
    }
}
