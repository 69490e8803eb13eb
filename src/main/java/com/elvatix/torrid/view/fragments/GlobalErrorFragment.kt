/*
 * Bottom-sheet error screen whose actions are driven by string UI states from a LoginViewModel.
 * onCreateView binds the view model and collects its uiState, sending each value to update, which
 * matches on the value's text. Depending on the state, update calls back into the view model
 * (identifier sign-in or token refresh), opens sign-up or forgot-password, or shows a toast and
 * dismisses. onResponse handles listener messages by logging out, ignoring them, or signing in
 * again. A soft-referenced LoadingDialogFragment covers the wait between showLoader and
 * hideLoader.
 */
package com.elvatix.torrid.view.fragments

import android.app.Dialog
import android.content.Intent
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
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.SignUpActivity
import com.torrid.android.R
import binding.FragmentGlobalErrorBinding
import kotlinx.coroutines.launch
import app.network.ResponseListener
import app.util.AppSession
import checkout.LoginViewModel
import java.lang.ref.SoftReference

class GlobalErrorFragment : BaseBottomSheetFragment(), ResponseListener {

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var binding: FragmentGlobalErrorBinding
    /**
     * Built with its constructor rather than a ViewModelProvider, so a recreated fragment gets a
     * fresh instance and state.
     */
    val viewModel: LoginViewModel = LoginViewModel()
    /**
     * The garbage collector may clear this under memory pressure, after which get returns null and
     * showLoader silently shows nothing.
     */
    private var loadingDialogFragment = SoftReference(LoadingDialogFragment())


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException if the base class ever returns a non-bottom-sheet
        // dialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open the sheet fully expanded
        dialog.setOnShowListener {
            val bottomSheet =
                (it as BottomSheetDialog).findViewById<FrameLayout>(com.melrifen.ui.R.id.design_bottom_sheet)
            // The !! throws if the design_bottom_sheet frame cannot be found in the shown dialog.
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_global_error, container, false)
        binding.viewModel = viewModel

        // Runs in lifecycleScope, so it is cancelled when the fragment is destroyed;
        // flowWithLifecycle pauses collection below STARTED and resumes afterwards.
        lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(lifecycle)
                .collect { state ->
                    update(state)
                }
        }
        return binding.root
    }

    override fun onResponse(message: String?) {
        when {
            // equals on a nullable receiver is null-safe here, and the next branch uses safe
            // calls, so a null message falls through to the else branch.
            message.equals("login_failed") -> {
                hideLoader()
                // Logs out only while the sheet is visible and still attached to a context.
                if (isVisible)
                    context?.let { GlobalFunctions.logoutUser(it, true) }
            }

            // "Internet" is matched case-sensitively but "Success" in any case, so "SUCCESS" is
            // ignored while "internet" falls to the else branch.
            message?.contains("Internet") == true ||
                    message?.contains("Success", ignoreCase = true) == true -> {
                // No-op
            }

            else -> {
                // Re-signs in with stored credentials only when both email and password are
                // non-null; otherwise nothing happens in this branch.
                if (AppSession.hasSavedCredentials()) {
                    val email = AppSession.userEmail
                    if (email != null) {
                        val password = AppSession.userPassword
                        if (password != null) {
                            viewModel.signInWithCredentials(email, password)
                        }
                    }
                } else {
                    // Without saved credentials it falls back to the default sign-in.
                    viewModel.signInDefault()
                }
            }
        }
    }


    private fun showLoader() {
        // Returns early when the loader is already added, so it is never shown twice.
        if (loadingDialogFragment.get()?.isAdded == true) return

        // Removes the held instance from the activity's manager before showing it again under the
        // "loader" tag.
        if (loadingDialogFragment.get() != null)
            activity?.supportFragmentManager?.beginTransaction()
                ?.remove(loadingDialogFragment.get()!!)
                ?.commit()
        // If the activity is gone, the elvis return leaves without showing the loader.
        loadingDialogFragment.get()?.show(
            activity?.supportFragmentManager ?: return,
            "loader"
        )
    }

    private fun hideLoader() {
        // Dismisses only when added; allowing state loss lets this run after onSaveInstanceState
        // without throwing.
        if (loadingDialogFragment.get()?.isAdded == true)
            loadingDialogFragment.get()?.dismissAllowingStateLoss()
    }

    fun update(uiState: Any?) {
        // Matches on toString, so a null state becomes "null", and text matching none of these
        // literals does nothing.
        when (uiState.toString()) {

            "login" -> {
                viewModel.signInWithIdentifier("join_now_clicked")
            }

            "success_join_now" -> {
                hideLoader()

                if (!AppSession.userEmail.isNullOrEmpty()) {
                    AppSession.userEmail?.let { AppSession.userEmail = it }
                }
                if (!AppSession.signUpPhone.isNullOrEmpty()) {
                    AppSession.signUpPhone?.let { AppSession.signUpPhone = it }
                }
                // Resets sign-up progress to the first step before SignUpActivity opens.
                AppSession.signUpStep = 0
                startActivity(Intent(requireContext(), SignUpActivity::class.java))
                dismissAllowingStateLoss()
            }

            "reset_password_clicked" -> {
                // A nested sheet adds to its parent's child manager, otherwise to the activity's;
                // either host needs a fragment_container view for the add.
                val fragmentManager =
                    if (parentFragment == null)
                        requireActivity().supportFragmentManager
                    else {
                        parentFragment?.childFragmentManager
                    }

                fragmentManager?.run {
                    beginTransaction()
                        .setCustomAnimations(
                            R.anim.fragment_in,
                            R.anim.exit,
                            R.anim.exit,
                            R.anim.fragment_out
                        )
                        .add(
                            R.id.fragment_container,
                            ForgotPasswordFragment(),
                            getString(R.string.fragment_id_forgot_password)
                        )
                        .addToBackStack(getString(R.string.fragment_id_forgot_password))
                        .commitAllowingStateLoss()
                }
                dismissAllowingStateLoss()
            }

            "error" -> {
                hideLoader()
                if (context != null) {
                    GlobalFunctions.showToastSafely(
                        context ?: return,
                        "Server error. Please try again later.."
                    )
                }
                dismissAllowingStateLoss()
            }

            "join_now_clicked" -> {
                val currentContext = context
                if (currentContext != null && GlobalFunctions.isNetworkAvailable(currentContext)) {
                    // Shows the loader, then refreshes an expired session token before signing in,
                    // or signs in directly; with no context or network it hides the loader and
                    // toasts instead.
                    showLoader()
                    if (AppSession.isSessionExpired()) {
                        viewModel.refreshToken()
                    } else {
                        viewModel.signInWithIdentifier("join_now_clicked")
                    }
                } else {
                    hideLoader()
                    if (context != null)
                        GlobalFunctions.showToastSafely(
                            context ?: return,
                            getString(R.string.internet_connection_issue)
                        )
                }
            }

            "try_again_clicked",
            "error_guest" -> {
                // try_again_clicked only dismisses, while error_guest behaves like the error
                // branch.
                if (uiState.toString() == "try_again_clicked")
                    dismissAllowingStateLoss()
                else {
                    hideLoader()
                    if (context != null)
                        GlobalFunctions.showToastSafely(
                            context ?: return,
                            "Server error. Please try again later.."
                        )
                    dismissAllowingStateLoss()
                }

            }

            "token_refreshed" -> {
                // Once the token is refreshed, the same identifier sign-in as join_now_clicked
                // runs.
                viewModel.signInWithIdentifier("join_now_clicked")
            }
        }
    }
}
