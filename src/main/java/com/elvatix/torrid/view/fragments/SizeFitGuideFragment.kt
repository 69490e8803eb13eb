/*
 * Shows a size-and-fit guide in a bottom sheet that opens fully expanded and loads a web page
 * chosen by the button_name argument. onCreateDialog forces the sheet open. onCreateView inflates
 * the layout, binds the view model and calls init, which collects the view model's uiState and
 * loads a page into the WebView. Each uiState value goes to update, which closes the sheet on the
 * cross-click signal. onResume and onDestroyView set and clear GlobalFunctions.isPdpActive around
 * the base class's page hooks.
 */
package com.elvatix.torrid.view.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import app.binding.FragmentSizeFitGuideBinding
import app.network.ServiceUrls

import checkout.CrossClickViewModel3

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R

import io.embrace.android.embracesdk.internal.instrumentation.bytecode.WebViewClientBytecodeEntrypoint

import kotlinx.coroutines.launch

class SizeFitGuideFragment: BaseBottomSheetFragment() {

    lateinit var binding:FragmentSizeFitGuideBinding

    /**
     * Created with its constructor, so it lives as long as this fragment instance; the layout
     * binds to it and init collects its uiState.
     */
    val viewModel = CrossClickViewModel3()

    override fun onCreateDialog(savedInstanceState : Bundle?): Dialog {
        val dialog= super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs on every show and sets the sheet's behavior to expanded, so the sheet opens at full
        // height instead of the collapsed peek height.
        dialog.setOnShowListener { dia: DialogInterface ->
            val bottomSheetDialog = dia as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(com.melrifen.ui.R.id.design_bottom_sheet) as FrameLayout?
            BottomSheetBehavior.from(bottomSheet!!).state =
                BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_size_fit_guide,
            container,
            false
        )
        binding.viewModel = viewModel
        // init reads binding, so binding must be assigned before this call.
        init()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The flag stays true from each resume until the view is destroyed.
        GlobalFunctions.isPdpActive = false
        setPdpActivityPageView()

    }

    override fun onResume() {
        super.onResume()
        GlobalFunctions.isPdpActive = true
        setPdpActivityResult()

    }

    fun init() {
        // flowWithLifecycle collects only while the lifecycle is at least STARTED and restarts
        // collection when it returns there, so values are not handed to update while the fragment
        // is stopped.
        lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(lifecycle).collect { uiState->
                update(uiState)
            }
        }

        val url = arguments?.getString(ARG_LINK_URL)
        // Insert the auth prefix in front of the host name
        val newUrl = url?.replace("production-nam", ServiceUrls.stagingAuth + "@" + "production-nam")
        // Throws if the fragment has no arguments. A name that matches neither branch loads
        // nothing and leaves the layout's default visibilities.
        val name = arguments!!.getString(ARG_LINK_NAME)
        when(name)
        {
            "learn_more" -> {
                binding.learnMoreView.visibility = View.VISIBLE
                binding.sizeFitView.visibility = View.GONE


                binding.webView.loadUrl("https://www.google.co.in/")
            }
            "size_fit_button" -> {
                // The loading view is shown only on this path and is hidden by the first
                // onPageStarted callback below.
                binding.loadingView.visibility = View.VISIBLE
                binding.learnMoreView.visibility = View.GONE
                binding.sizeFitView.visibility = View.VISIBLE


                if (newUrl != null) {
                    binding.webView.loadUrl(newUrl)
                }
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {

            // Reports the start to Embrace instrumentation, then hides the loading view as soon as
            // any page begins loading rather than when it finishes.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                WebViewClientBytecodeEntrypoint.onPageStarted(url)
                binding.loadingView.visibility = View.GONE
            }

        }
    }

    fun update(value: Any?) {
        // Any value type is accepted and compared by its string form, so only a value whose
        // toString is exactly cross_clicked closes the sheet; dismissAllowingStateLoss does not
        // throw if the state was already saved.
        if (value.toString() == "cross_clicked") {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Argument keys read in init; callers must store the url and button name under these keys.
         */
        private const val ARG_LINK_URL = "url"
        private const val ARG_LINK_NAME = "button_name"
    }


}
