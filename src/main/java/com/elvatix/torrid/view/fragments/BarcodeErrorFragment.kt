/*
 * Shows a bottom sheet for a scanned barcode that matched no product, and turns the view model's
 * action strings into outcomes. onCreateView binds the view model and collects its actionFlow
 * while the view lifecycle is at least started, passing each value to update. Cross and try-again
 * actions are reported to the listener, dismiss the sheet and then run the dismiss callback. The
 * analytics action event is reported and dismisses the sheet but skips the callback.
 */
package com.elvatix.torrid.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.api3.DataSelectionListener
import checkout.ErrorScreenViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torrid.android.R
import app.util.AnalyticsEvents
import app.binding.NoMatchSearchBaseBinding
import kotlinx.coroutines.launch

class BarcodeErrorFragment(private val listener: DataSelectionListener? = null) : BottomSheetDialogFragment() {

    lateinit var binding: NoMatchSearchBaseBinding
    private var onDismissCallback: (() -> Unit)? = null
    val viewModel: ErrorScreenViewModel = ErrorScreenViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_barcode_product_unavailable, container, false
        )
        binding.setViewModel(viewModel)

        lifecycleScope.launch {
            viewModel.actionFlow.flowWithLifecycle(lifecycle).collect { update(it) }
        }

        return binding.root
    }

    /**
     * Must be set before a cross or try-again action arrives for it to run; passing null clears
     * it.
     */
    fun setOnDismissCallback(onDismissCallback: (() -> Unit)?) {
        this.onDismissCallback = onDismissCallback
    }

    fun update(value: Any?) {
        val text = value.toString()
        when{
            text == "cross_clicked" ->{
                listener?.onObjectReady("cross_clicked")
                // Dismissing while allowing state loss lets the sheet close even if an action
                // arrives after the host's state has been saved.
                dismissAllowingStateLoss()
                onDismissCallback?.invoke()
            }
            text == "try_again_clicked" -> {
                listener?.onObjectReady("try_again_clicked")
                dismissAllowingStateLoss()
                onDismissCallback?.invoke()
            }
            text == AnalyticsEvents.actionEvent() -> {
                listener?.onObjectReady(AnalyticsEvents.actionEvent())
                dismissAllowingStateLoss()
            }
        }
    }

}
