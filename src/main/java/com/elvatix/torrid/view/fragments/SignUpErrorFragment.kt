/*
 * Shows a fully expanded bottom sheet for a sign-up error, bound to a LoginViewModel3 whose
 * actionFlow messages are handled by update. Each message first dismisses the sheet. "sign_in"
 * then finishes the host SignUpActivity. "reset_password_clicked" adds a ForgotPasswordFragment on
 * the activity's back stack. Any other message only closes the sheet. Each resume reports a page
 * view tagged "page_sign_up_error".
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
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.view.activities.SignUpActivity
import com.torrid.android.R
import checkout.LoginViewModel3
import app.binding.BaseCallBinding
import kotlinx.coroutines.launch

class SignUpErrorFragment : BaseBottomSheetFragment() {
    lateinit var binding: BaseCallBinding
    /**
     * Created together with the fragment instance and bound to the layout in onCreateView; its
     * actionFlow is the only source of the messages that update handles.
     */
    val viewModel = LoginViewModel3()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open the sheet fully expanded
        dialog.setOnShowListener {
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
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_sign_up_error, container, false
        )
        binding.setViewModel(viewModel)

        lifecycleScope.launch {
            // Collection runs only while the lifecycle is at least STARTED.
            viewModel.actionFlow.flowWithLifecycle(lifecycle).collect {
                update(it)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the sheet reports the page view again.
        trackGranifyPageView(PageType.OTHER, "page_sign_up_error")
    }

    fun update(message: Any?) {
        dismissAllowingStateLoss()
        // Messages that match neither case, including a null message (which becomes "null"), only
        // dismiss the sheet.
        when (message.toString()) {
            "sign_in" -> {
                    (requireActivity() as SignUpActivity).finish()
            }
            "reset_password_clicked" -> {
                // The animations are given in the order enter, exit, popEnter, popExit. add keeps
                // the existing fragments underneath, and the back-stack entry lets the back button
                // remove ForgotPasswordFragment again.
                requireActivity().supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.fragment_in,
                    R.anim.exit,
                    R.anim.exit,
                    R.anim.fragment_out
                )
                    .add(
                        com.melrifen.ui.R.id.parent,
                        ForgotPasswordFragment(),
                        getString(R.string.fragment_id_forgot_password)
                    )
                    .addToBackStack(getString(R.string.fragment_id_forgot_password))
                    .commit()
            }
        }
    }

}
