/*
 * Shows an ad widget inside a dialog, fed with values from the stored order data. onCreateView
 * returns an empty full-width frame. onViewCreated gets the widget from AdWidgetProvider, builds a
 * string map from MyApplication's ocpData and passes both to showAdDialogOnLaunch. The dialog is
 * created there but shown only once the widget reports its view loaded. The close icon, the
 * widget's dismiss callback or onDestroyView can close it. GlobalFunctions.isWelveVanActive is set
 * true on each resume and false when the view is destroyed.
 */
package com.elvatix.torrid.view.fragments.welvevan

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import welvevan.WelvevanListener
import welvevan.WelvevanWidget
import app.binding.DialogCloseIconBinding
import app.util.EmbraceLogger
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.OcpDataObject
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.BaseFragment
import ads.AdWidgetProvider

class WelvevanFragment : BaseFragment() {
    /**
     * Stays unset when the provider returns null, because onViewCreated then returns before any
     * use.
     */
    private lateinit var widget: WelvevanWidget
    private var appContext: Context? = null
    /**
     * Shared by the close icon, the widget callbacks and onDestroyView; each checks isShowing
     * before dismissing.
     */
    private var dialog: AlertDialog? = null
    private var adTestLayoutBottom: FrameLayout? = null

    private fun showAdDialogOnLaunch(adWidget: WelvevanWidget, map: HashMap<String, String?>) {
        // isAdded is tested first so requireActivity, which throws when detached, runs only on an
        // attached fragment.
        if (isAdded && !requireActivity().isFinishing) {
            val builder = AlertDialog.Builder(requireActivity())
            val binding = DialogCloseIconBinding.inflate(layoutInflater)
            builder.setView(binding.root)
            dialog = builder.create()
            // Taps outside do not close the dialog; the close icon and the widget's dismiss are
            // the intended exits.
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            binding.closeIcon.setOnClickListener {
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }
            adWidget.setListener(object : WelvevanListener {
                override fun onViewDismiss(viewId: String) {
                    // Posting to the main looper runs the dismiss on the UI thread whichever
                    // thread calls this listener.
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.post {
                        if (dialog != null && dialog!!.isShowing) {
                            dialog!!.dismiss()
                        }
                    }
                }

                override fun onViewLoaded(viewId: String) {
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.post {
                        // Rechecked because the posted block runs later, and the fragment may have
                        // been detached in between.
                        if (isAdded && !requireActivity().isFinishing) {
                            dialog?.show()
                        }
                    }
                }

                override fun onContentHeightChanged(viewId: String, height: String) {}
            })
            // When this returns null, the dialog is never shown and only a log entry is written.
            val view = adWidget.createView(map)
            if (view != null) {
                binding.dynamicContent.addView(view)
                adWidget.show()
            } else {
                EmbraceLogger.logInfoWithProps("Error, failed to load fluent ad component.")
            }

        } else {
            EmbraceLogger.logInfoWithProps("Error, Fluent Fragment not added or activity is finishing.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Width matches the parent, height wraps content, and the id is generated at runtime; the
        // ad content goes into the dialog instead.
        adTestLayoutBottom = FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            id = View.generateViewId()
        }
        return adTestLayoutBottom
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        // Cleared only here, not in onPause, so the flag stays true while the view exists.
        GlobalFunctions.isWelveVanActive = false
    }

    override fun onResume() {
        super.onResume()
        GlobalFunctions.isWelveVanActive = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appContext = requireContext().applicationContext
        val adWidgetData = AdWidgetProvider.getWidget(requireContext())
        // The let block returns Unit, which is non-null, so the run branch fires only when the
        // provider gives null, ending onViewCreated.
        adWidgetData?.let { widget = it }
            ?: run { EmbraceLogger.logInfoWithProps("Error, failed to retrieve fluent ad widget."); return }
        val data: OcpDataObject? = MyApplication.getInstance().ocpData
        // With no ocpData the map is null and no dialog is built.
        val map: HashMap<String, String?>? = data?.let {
            val createPlaceOrderResponse =
                it.orderPlacedModel?.createPlaceOrderResponse
            // toString turns a missing value into the text "null", e.g. no email gives "null".
            // Categories join with commas, e.g. Tops and Jeans give "Tops,Jeans". Null
            // productItems leave a real null.
            hashMapOf(
                "email" to createPlaceOrderResponse?.customerInfo?.email.toString(),
                "firstname" to createPlaceOrderResponse?.billingAddress?.first_name.toString(),
                "orderId" to createPlaceOrderResponse?.orderNo.toString(),
                "transactionValue" to createPlaceOrderResponse?.orderTotal.toString(),
                "currency" to "USD",
                "productCategory" to createPlaceOrderResponse?.productItems?.map { insert ->
                    insert.cProductPrimaryCategory
                }?.joinToString(","),
                "productSubcategory" to createPlaceOrderResponse?.productItems?.map { insert ->
                    insert.cProductSubCategory
                }?.joinToString(","),
                "zip" to createPlaceOrderResponse?.billingAddress?.postal_code.toString()
            )
        }
        map?.let { showAdDialogOnLaunch(widget, it) }
    }
}
