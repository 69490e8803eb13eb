/*
 * Shows a non-cancelable loading animation in a dialog with a transparent window. The overridden
 * show does nothing if this instance is already active. Otherwise it removes any loading dialog
 * already in the fragment manager before adding this one, so repeated calls do not stack copies.
 */
package com.elvatix.torrid.view.fragments

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.torrid.android.R
import app.binding.SingleLottieBinding
import app.ui.isFragmentActive
import app.util.EmbraceLogger

class LoadingDialogFragment : DialogFragment() {

    lateinit var binding: SingleLottieBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The transparent background leaves only the inflated layout visible. Before API 35
            // the status bar is painted white with dark icons so it stays readable.
            window.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                window.statusBarColor = Color.WHITE
                controller.isAppearanceLightStatusBars = true
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.loading_fragment, container, false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The user cannot dismiss the loader by back press or an outside touch, so the code that
        // showed it must dismiss it.
        isCancelable = false
        return binding.root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (!this@LoadingDialogFragment.isFragmentActive()) {
                // drop any loading dialog that is still attached before showing this one
                manager.fragments.filterIsInstance<LoadingDialogFragment>().forEach { fragment ->
                    manager.beginTransaction().remove(fragment)
                        .commitNowAllowingStateLoss()
                }
                val ft: FragmentTransaction = manager.beginTransaction()
                ft.add(this@LoadingDialogFragment, tag)
                // Allowing state loss avoids an exception when show runs after the host state is
                // saved, at the cost that the add may not survive a restore. Any other failure is
                // logged instead of thrown.
                ft.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            EmbraceLogger.logInfoWithProps(
                "LoadingDialogFragment",
                mapOf(
                    "line" to "LoadingDialogFragment 58:$e"
                )
            )
        }
    }
}
