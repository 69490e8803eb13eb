/*
 * Shows a URL from the fragment arguments in a JavaScript-enabled WebView inside a bottom sheet
 * that stays fully expanded. onCreateView inflates the binding and calls init, which starts
 * collecting the view model's UI state and loads the page. When that state is "back_clicked",
 * update closes the sheet. onResume sets the shared GlobalFunctions.granifyRestriction flag and
 * onDestroyView may clear it.
 */
package com.elvatix.torrid.view.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvatix.torrid.utils.GlobalFunctions
import com.melrifen.ui.R.id as ViewIds
import com.torrid.android.R
import checkout.NavigationViewModel
import app.binding.WebViewBaseBinding
import kotlinx.coroutines.launch

class WebViewFragment : BaseBottomSheetFragment() {
    /**
     * Assigned in onCreateDialog and returned to the framework.
     */
    lateinit var dialog: BottomSheetDialog
    /**
     * Set in onCreateView before init, which reads it.
     */
    lateinit var binding: WebViewBaseBinding
    private var bottomSheet: FrameLayout? = null
    /**
     * Bound into the layout; its uiState drives update.
     */
    val viewModel = NavigationViewModel()

    /**
     * Before dismissal, resumes the video in the home-tagged HomeFragment, only when that fragment
     * is visible and the back stack holds at most one entry.
     */
    private fun resumeVideoPlayerOnTopBackPress() {
        activity?.let {
            val fragment =
                activity?.supportFragmentManager?.findFragmentByTag(getString(R.string.fragment_id_home))
            if (fragment != null) {
                val fragment =
                    activity?.supportFragmentManager?.findFragmentByTag(getString(R.string.fragment_id_home)) as HomeFragment?
                if (fragment?.isVisible == true && activity?.supportFragmentManager?.backStackEntryCount?.let { it <= 1 } == true) {
                    fragment.resumeVideoPlayer()
                }
            }
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    fun init() {
        // Collection runs only while the lifecycle is at least STARTED, as flowWithLifecycle
        // provides, and each state is passed to update.
        lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(lifecycle).collect(::update)
        }
        var url = arguments?.getString("url")
        if (URLUtil.isNetworkUrl(url).not()) {
            url = "https://$url"
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        url?.let { binding.webView.loadUrl(it) }
        // Offline, the page load is still requested, but the loader stays hidden and a toast is
        // shown instead.
        if (GlobalFunctions.isNetworkAvailable(requireContext())) {
            binding.loader.visibility = View.VISIBLE
            // This client hides the loader once a page finishes loading.
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    binding.loader.visibility = View.GONE
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }
            }
        } else {
            GlobalFunctions.showToastSafely(
                requireContext(),
                getString(R.string.internet_connection_issue)
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet container is only looked up once the dialog is shown, so the margins and
        // behaviour are set up in this listener.
        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            bottomSheet = d.findViewById(ViewIds.design_bottom_sheet)
            val isTorridRewardsPage = arguments?.getBoolean("isTorridRewardsPage") ?: false
            if (isTorridRewardsPage) {
                // On the rewards page the root gets margins of -16 on the left and right;
                // setMargins takes this value unscaled, so it is in pixels.
                val layoutParams = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
                val value = -16
                layoutParams?.setMargins(value, 0, value, 0)
                binding.root.layoutParams = layoutParams
            }
            // Opens the sheet fully; with the callback below, the user cannot drag it lower.
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheet!!).apply {
                setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Dragging snaps the sheet back to expanded, so it cannot be swiped down
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            this@apply.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                })
            }
        }
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding and viewModel must be set before init, which uses both.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false)
        binding.viewModel = viewModel
        init()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The flag is cleared only when the isGranifyRestrictionAdded argument is not true;
        // otherwise it stays set.
        if (arguments?.getBoolean("isGranifyRestrictionAdded") == true) {
        } else {
            GlobalFunctions.granifyRestriction = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the flag is raised whenever this sheet is active.
        GlobalFunctions.granifyRestriction = true
    }

    fun update(it: Any?) {
        // Only "back_clicked" has an effect; any other value is ignored.
        when (it.toString()) {
            "back_clicked" -> {
                resumeVideoPlayerOnTopBackPress()
                dismissAllowingStateLoss()
            }
        }
    }

}
