/*
 * Hosts a Klarna payment view in an expanded bottom sheet on top of the payment screen. On
 * creation it reads the category and token from the arguments and initializes the view with the
 * token and a return URL. It then looks up PaymentFragment by tag and routes the view's callback
 * to it, so that fragment must already be in the activity's fragment manager or the cast fails.
 * The authorize button sends the payment fragment's JSON. finalizePayment, enableAuthorizeButton
 * and clearKlarnaView are called from outside and need the binding to be inflated first. A shared
 * flow flag is set on resume and cleared when the view is destroyed.
 */
package com.elvatix.torrid.view.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvatix.torrid.utils.GlobalFunctions
import com.melrifen.ui.R
import binding.KlarnaIntermediateBinding
import app.ui.isFragmentActive

class KlarnaIntermediateFragment: BaseBottomSheetFragment() {

    lateinit var binding: KlarnaIntermediateBinding
    /**
     * Both stay empty strings when no arguments are passed, and become null when the bundle lacks
     * the key; a null token skips initialization.
     */
    private var klarnaCategory: String? = ""
    private var klarnaToken: String? = ""
    lateinit var paymentFragment: PaymentFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, com.torrid.android.R.layout.fragment_klarna_intermediate_screen, container, false)
        arguments?.let {
            klarnaCategory = it.getString("klarnaCategory")
            klarnaToken = it.getString("klarnaToken")
        }
        initialize()
        paymentFragment = activity?.supportFragmentManager?.findFragmentByTag(getString(com.torrid.android.R.string.fragment_id_payment)) as PaymentFragment

        binding.klarnaPaymentView.category = klarnaCategory
        // The view reports its results to the payment fragment's callback, so that fragment
        // decides what follows authorize or finalize. clearKlarnaView removes this registration.
        binding.klarnaPaymentView.registerPaymentViewCallback(paymentFragment.klarnaCallback)
        binding.authorizeButton.setOnClickListener {
            if(::paymentFragment.isInitialized && paymentFragment.isFragmentActive())
            {
                binding.klarnaPaymentView.authorize(true, paymentFragment.klarnaJson.toString())
            }

        }
        binding.cancelButton.setOnClickListener {
            paymentFragment.viewModel.isCancelled = false
            this.dismissAllowingStateLoss()
        }
        return binding.root
    }

   fun initialize(){
        this@KlarnaIntermediateFragment.klarnaToken?.let {
            binding.klarnaPaymentView.initialize(it,
                "${context?.packageName}://${activity?.getString(com.torrid.android.R.string.return_url_klarna)}"
            )
        }
    }

    fun finalizePayment()
    {
        binding.klarnaPaymentView.finalize(null)

    }

    fun enableAuthorizeButton()
    {
        binding.authorizeButton.isEnabled=true
        binding.authorizeButton.isClickable=true
        binding.authorizeButton.background = binding.authorizeButton.context?.let { ContextCompat.getDrawable(it, com.torrid.android.R.drawable.btn_background) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog

        bottomSheetDialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(com.melrifen.ui.R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return bottomSheetDialog
    }

    override fun onResume() {
        super.onResume()
        GlobalFunctions.isFlowActive = true
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if(::binding.isInitialized) {
            binding.unbind()
        }
        GlobalFunctions.isFlowActive = false

    }

    fun clearKlarnaView() {
        binding.klarnaPaymentView.unregisterPaymentViewCallback(paymentFragment.klarnaCallback)

    }

}
