/*
 * Shows a sign-out confirmation as a bottom sheet that opens fully expanded and acts on button
 * events sent by its view model. onCreateView binds the layout to SignOutViewModel and collects
 * its actionFlow. Each value goes to update, which either clears the cached customer profile,
 * dismisses the sheet and signs out, or only dismisses. onResume marks the app as visible through
 * GlobalFunctions.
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
import app.binding.ActionCardBinding
import app.network.ResponseListener
import app.util.AppSession
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import checkout.SignOutViewModel
import com.torrid.android.R
import kotlinx.coroutines.launch

class SignOutFragment: BaseBottomSheetFragment(), ResponseListener {


    val viewModel = SignOutViewModel()
    lateinit var binding: ActionCardBinding

    override
    fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Setting STATE_EXPANDED in the show listener makes the sheet open at full height rather
        // than in the behaviour's default state.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog // casting it to the proper type: DialogInterface -> BottomSheetDialog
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
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_out, container, false)
        binding.viewModel = viewModel
        // flowWithLifecycle collects only while the fragment is at least STARTED, so update is not
        // called on a stopped fragment and collection restarts when it starts again.
        lifecycleScope.launch {
            viewModel.actionFlow.flowWithLifecycle(lifecycle).collect { uiStatus ->
                update(uiStatus)
            }
        }

        context?.let { AppSession.init(it) }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        GlobalFunctions.isAppVisible = true
    }
    fun update(status: Any?) {
        // Events are matched on their toString text, so any value other than these two strings is
        // ignored.
        when (status.toString()) {
                "sign_out_clicked" -> {
                    // The cached profile is cleared first, then the sheet is dismissed, and the
                    // sign-out runs with the fragment's context only if a context is still
                    // present.
                    BaseActivity.customerProfile = null
                    dismissAllowingStateLoss()
                    this.context?.let { GlobalFunctions.signOut(it, false) }
                }
                "stay_sign_in_clicked" -> {
                    dismissAllowingStateLoss()
                }
        }
    }

    override fun onResponse(response: String?) {

    }
}
