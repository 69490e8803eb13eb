package com.elvatix.torrid.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import binding.FragmentForgotPasswordConfirmationBinding
import com.torrid.android.R

/**
 * Tells the shopper that the password reset e-mail is on its way. In the sign-in screen it takes the
 * place of the forgot-password form; from the checkout and wishlist sign-in sheets ([signInFragment])
 * it opens as a sheet of its own. Its button closes it: a sheet is dismissed, an embedded screen is
 * taken off its back stack.
 */
class ForgotPasswordConfirmationFragment(
    private val signInFragment: Fragment? = null, private val fromFragment: String? = null
) : BaseBottomSheetFragment() {

    private var binding: FragmentForgotPasswordConfirmationBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password_confirmation, container, false)
        binding?.root?.findViewById<Button>(R.id.backToSignInButton)?.setOnClickListener { close() }
        return binding?.root
    }

    private fun close() {
        if (showsDialog) dismissAllowingStateLoss() else parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
