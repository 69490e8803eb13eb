/*
 * Signs the shopper in from a bottom sheet that opens over the product page. onCreateView inflates
 * the checkout sign-in layout, binds a LoginViewModel and starts collecting its uiState through
 * WishlistSignInInitCollector. update() turns string actions into steps: "login" shows the loader
 * and starts the sign-in, and the result actions either show an error or store the session and
 * notify the product page's view model. The loader is a LoadingDialogFragment held through a
 * SoftReference, and both showLoader and hideLoader check isAdded before acting.
 */
package com.elvatix.torrid.view.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.FormScreenBinding
import app.ui.disableButton
import app.ui.enableButton
import app.util.AppSession
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import checkout.LoginViewModel
import checkout.ProductDetailViewModel
import com.elvatix.torrid.utils.storeCustomerNo
import com.torrid.android.R
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch

/**
 * Sign-in sheet the product page opens when a signed-out shopper taps the wishlist heart. After a
 * sign-in the product page's view model is told "wishlist_clicked", so the item is saved; closing
 * the sheet tells it "dismiss".
 */
class WishlistSignInFragment(private val wishlistObserver: ViewModel? = null) : BaseBottomSheetFragment() {
    lateinit var binding: FormScreenBinding
    val viewModel = LoginViewModel()
    /**
     * Once the garbage collector clears this reference, get() returns null, and showLoader and
     * hideLoader then do nothing.
     */
    private var loadingDialogFragment = SoftReference(LoadingDialogFragment())
    /**
     * A placeholder instance, so the isAdded check works before the first tap; it is then replaced
     * by one built with this sheet.
     */
    private var forgotPasswordFragment = ForgotPasswordFragment()

    fun getWishlistObserver(): ViewModel? = wishlistObserver

    /** The sheet opens expanded, as the checkout's sign-in sheet of the same layout does. */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply { behavior.state = BottomSheetBehavior.STATE_EXPANDED }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_checkout_sign_in, container, false)
        binding.viewModel = viewModel
        // Collection uses the fragment's lifecycle, not the view's, and starts before the view is
        // returned.
        init()
        return binding.root
    }

    private fun init() {
        lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(lifecycle).collect(WishlistSignInInitCollector(this@WishlistSignInFragment))
        }
    }

    fun update(action: Any?) {
        // A null action becomes "null", which matches no branch.
        when (action.toString()) {
            "login" -> {
                showLoader()
                viewModel.signInWithCredentials()
            }
            "cross_clicked", "checkout_fragment_clicked" -> {
                // The dismiss action runs in a coroutine that is not waited for, so the sheet is
                // dismissed right after launching it.
                lifecycleScope.launch { WishlistSignInDismissAction(this@WishlistSignInFragment)() }
                dismissAllowingStateLoss()
            }
            "reset_password_clicked" -> {
                // Stops a second tap from showing the form twice while it is still shown.
                if (forgotPasswordFragment.isAdded) return
                forgotPasswordFragment = ForgotPasswordFragment(this)
                activity?.supportFragmentManager?.let {
                    forgotPasswordFragment.show(it, requireContext().getString(R.string.bottom_sheet_id))
                }
            }
            "error", "error_auth", "invalid_credentials", "api_error" -> {
                hideLoader()
                // The last-name error view is reused to show the sign-in failure message.
                binding.lastNameError.visibility = View.VISIBLE
                binding.lastNameError.text = getString(R.string.txt_sign_in_try_again_error)
            }
            "email_typing", "password_typing" -> {
                // Sign-in stays enabled only while the e-mail is valid and the password is long
                // enough.
                if (viewModel.checkEmailValid() && viewModel.checkPasswordLongEnough()) binding.btnSignIn.enableButton()
                else binding.btnSignIn.disableButton()
            }
            "success" -> {
                hideLoader()
                AppSession.isLoggedIn = true
                viewModel.signInResponse.customerId?.let { AppSession.customerId = it }
                viewModel.signInResponse.customerNo?.let { storeCustomerNo(it) }
                // The e-mail is stored trimmed; the password is stored exactly as typed.
                AppSession.saveCredentials(binding.edtEmail.text.toString().trim(), binding.edtPass.text.toString())
                lifecycleScope.launch {
                    (wishlistObserver as? ProductDetailViewModel)?.events?.emit("wishlist_clicked")
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun showLoader() {
        if (loadingDialogFragment.get()?.isAdded == true) return
        activity?.let { activity -> loadingDialogFragment.get()?.show(activity.supportFragmentManager, "loader") }
    }

    private fun hideLoader() {
        if (loadingDialogFragment.get()?.isAdded == true) loadingDialogFragment.get()?.dismissAllowingStateLoss()
    }
}
