/*
 * Bottom sheet in which the user confirms a QAS-verified address, either by accepting a suggested
 * address or by adding a missing street number. The view model's UI state flow carries button
 * events as strings into update, which answers the registered DataSelectionListener and dismisses
 * the sheet. A constructor flag picks the layout variant, and the entered and suggested addresses
 * come from fragment arguments. Resuming, cancelling and destroying the sheet also set shared
 * GlobalFunctions state.
 */
package com.elvatix.torrid.view.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.utils.setVisibleOrGone
import com.torrid.android.R

import app.binding.FragmentVerifyAddressBinding
import checkout.VerifyAddressViewModel
import kotlinx.coroutines.launch
import app.api3.DataSelectionListener
import app.util.EmbraceLogger

/**
 * suggestedAddress picks the layout variant, qasVerificationLevel can hide the keep-original
 * button, and qasIdentifier is passed when the original address is kept.
 */
class QASVerificationFragment(private val context: Fragment?, private val suggestedAddress: Boolean, private val qasVerificationLevel: String?, private val qasIdentifier: String?) : BaseBottomSheetFragment() {
    lateinit var binding: FragmentVerifyAddressBinding

    /**
     * Stays null until setCustomObjectListener is called; until then, results are dropped.
     */
    private var listener: DataSelectionListener? = null
    val viewModel = VerifyAddressViewModel()

    /**
     * Writes to the binding, so it must run after inflation, as onCreateView does.
     */
    fun init() {
        // flowWithLifecycle pauses collection below STARTED, so events are handled only while the
        // sheet is started.
        lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(lifecycle).collect { value -> update(value) }
        }
        val streetHintText: CharSequence = getString(R.string.street_number)
        val spannable = SpannableString(streetHintText)
        // Colour the last character of the hint red
        val colorSpan = ForegroundColorSpan(Color.RED)
        // For a hint of length 10, the span covers indices 9 to 10.
        spannable.setSpan(colorSpan, spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tilStreetNumber.hint = spannable

        // Suggested mode shows the suggestion and the keep-original button. Otherwise the sheet
        // asks for a street number and swaps accept for submit.
        if (suggestedAddress) {
            binding.tvSuggestedAddress.text = arguments?.getString("suggested_address")
            binding.tvMessage.text = getString(R.string.qas_incomplete_address)

            binding.btnOriginalAddress.visibility = View.VISIBLE
        } else {
            binding.tvSuggestedAddress.visibility = View.GONE
            binding.tilStreetNumber.visibility = View.VISIBLE

            binding.btnAccept.visibility = View.GONE
            binding.btnSubmit.visibility = View.VISIBLE
            binding.tvTitle.text = "Confirm your house or building number"
            // Keep-original is hidden only if staticContent enables qasPreventPartial and the
            // level is exactly one of the two partial strings. A null staticContent or any other
            // level keeps it visible with the older message.
            if (MyApplication.staticContent?.qasPreventPartial == true && (qasVerificationLevel == "Premises partial" || qasVerificationLevel == "Street partial")) {
                binding.btnOriginalAddress.setVisibleOrGone(false)
                binding.tvMessage.text = getString(R.string.qas_incomplete_address)
            } else {
                binding.btnOriginalAddress.setVisibleOrGone(true)
                binding.tvMessage.text = getString(R.string.qas_incomplete_address_old)
            }
        }

        // A missing bundle or key leaves the text null.
        binding.tvEnteredAddress.text = arguments?.getString("entered_address") ?: null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling clears the shared reference, just as the close button does in update.
        GlobalFunctions.storedVerificationFragment = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The sheet's internal view is looked up only once the dialog is shown, then forced
        // non-null.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog

            val bottomSheetInternal =
                bottomSheetDialog.findViewById<View>(com.melrifen.ui.R.id.design_bottom_sheet) as FrameLayout?
            val behavior = BottomSheetBehavior.from<View>(bottomSheetInternal!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_address, container, false)

        binding.setViewModel(viewModel)

        init()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        GlobalFunctions.granifyRestriction = false
    }

    /**
     * granifyRestriction holds true from each resume until the view is destroyed.
     */
    override fun onResume() {
        super.onResume()
        GlobalFunctions.granifyRestriction = true
    }

    fun setCustomObjectListener(listener: DataSelectionListener) {
        this.listener = listener
    }

    /**
     * Anything not listed, including login_failed, is ignored. Only cross_clicked clears the
     * stored fragment reference.
     */
    fun update(value: Any?) {
        if (value == "cross_clicked") {
            GlobalFunctions.storedVerificationFragment = null
            dismissAllowingStateLoss()
        } else if (value == "submit_clicked") {
            // A null value prints as "null", so null, empty and literal "null" input all fall back
            // to "original". Typed "12B" is passed on as is.
            if (viewModel.observable.get().toString().isEmpty() || viewModel.observable.get().toString() == "" || viewModel.observable.get().toString() == "null" || viewModel.observable.get() == null)
                listener?.onObjectReady("original")
            else
                listener?.onObjectReady(viewModel.observable.get().toString())
            dismissAllowingStateLoss()
        } else if (value == "login_failed") {

        } else if (value == "edit_clicked") {
            listener?.onDataSelected(MyApplication.addressToEdit)
            dismissAllowingStateLoss()
        } else if (value == "accpet_clicked") {
            // Returns the text currently shown in the acceptedAddress view.
            listener?.onObjectReady(binding.acceptedAddress.text.toString())
            dismissAllowingStateLoss()
        } else if (value == "original_address_clicked") {
            // Stops the QAS VALIDATION moment under qasIdentifier before answering "original".
            EmbraceLogger.stopMomentIfAllowed("QAS VALIDATION",qasIdentifier)
            listener?.onObjectReady("original")
            dismissAllowingStateLoss()
        }
    }
}
