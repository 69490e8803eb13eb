/*
 * Shows a message in a bottom sheet that opens fully expanded, with one button that dismisses it.
 * Callers build it through newInstance, which sets the message and the free-shipping flag as plain
 * fields. onViewCreated reads both and either shows the message as plain text or passes it to
 * setShippingInfoText, which makes the first matching phrase tappable. A tap calls openWebView,
 * which shows one WebViewFragment kept for the life of this fragment, loaded with the shipping
 * URL, unless that fragment is already active.
 */
package com.elvatix.torrid.view.fragments

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.binding.CardButtonBinding
import app.network.ServiceUrls
import app.ui.isFragmentActive
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melrifen.ui.R.id as ViewIds
import com.torrid.android.R
import java.lang.ref.SoftReference

class CustomInfoFragment : BaseBottomSheetFragment() {

    lateinit var binding: CardButtonBinding

    var modalMessage: String? = null
    /**
     * Created once with this fragment and reused on every tap. If the soft reference has been
     * cleared under memory pressure, get() returns null and openWebView shows nothing.
     */
    private val webViewFragment: SoftReference<WebViewFragment> =
        SoftReference(WebViewFragment())
    /**
     * Nullable: only an explicit true turns on the link, and both false and null show plain text.
     */
    var isFromFreeShipping: Boolean? = false

    companion object {
        fun newInstance(message: String?, isFromFreeShipping: Boolean? = false): CustomInfoFragment {
            return CustomInfoFragment().also {
                it.modalMessage = message
                it.isFromFreeShipping = isFromFreeShipping
            }
        }
    }


    // Turns the "shipping information page" phrase of the message into a link to the shipping info page
    private fun setShippingInfoText() {
        val mUrl =
            ServiceUrls.shippingInfoUrl("prod")
        val spanStartText = "shipping information page"
        // The search is case-sensitive and finds the first occurrence only; a null message gives
        // null and falls to the plain-text branch. For "See our shipping information page." the
        // match starts at 8, and the 25-character phrase ends at 33.
        val startSpan = modalMessage?.indexOf(spanStartText, 0, false)
        if (startSpan != null && startSpan != -1) {
            val spanEndText = startSpan?.plus(spanStartText.length)
            val spannableString = SpannableString(modalMessage)
            val clickableSpan: ClickableSpan =
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        openWebView(mUrl)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Falls back to blue when the fragment is detached and has no context; the
                        // underline is removed, so only the colour marks the link.
                        ds.color = context?.getColor(R.color.link_color) ?: Color.BLUE
                        ds.isUnderlineText = false
                    }
                }
            if (startSpan != null && spanEndText != null) {
                spannableString.setSpan(clickableSpan, startSpan, spanEndText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.titleText.apply {
                text = spannableString
                // Without LinkMovementMethod the ClickableSpan receives no taps; the transparent
                // highlight hides the flash on tap.
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        } else {
            binding.titleText.text = modalMessage
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        bottomSheetDialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(ViewIds.design_bottom_sheet)
            // Forces the sheet to open at full height rather than its peek height; the !! throws
            // if the dialog has no view with that id.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_birthday_info, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isFromFreeShipping == true){
            setShippingInfoText()
        }
        else{
            binding.titleText.text = modalMessage
        }

        binding.button.setOnClickListener {
            // Dismisses even after the state has been saved, where plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    fun openWebView(mUrl: String) {
        val bundle = Bundle()

        // Returns early so that a second tap while the page is still showing does not show the
        // same fragment instance again.
        if (webViewFragment.get()?.let { it.isFragmentActive() } == true) {
            return
        }

        bundle.putString("url", mUrl)
        webViewFragment.get()?.arguments = bundle
        activity?.supportFragmentManager?.let { webViewFragment.get()?.show(it, "web_view") }
    }

}
