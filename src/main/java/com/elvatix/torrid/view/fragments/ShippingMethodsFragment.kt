/*
 * Shows a bottom sheet that the user cannot cancel, listing the shipping methods passed in through
 * arguments, and reports the user's pick through OnSelectListener. getInstance flattens the list
 * into the Bundle as a "listSize" count plus one Serializable per index. init reads these back in
 * order into shippingMethodList, builds the adapter over that list, and wires the close and save
 * buttons. setShippingListener must be called before the view is created for the adapter to
 * receive the listener too. Save reports the method at the adapter's selectedPosition and then
 * closes the sheet.
 */
package com.elvatix.torrid.view.fragments

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvatix.torrid.model.ShippingMethod
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import app.binding.ShippingMethodsBindingBase
import app.ui.enableButton
import adapters.ShippingMethodsAdapter

class ShippingMethodsFragment : BaseBottomSheetFragment() {
    lateinit var binding: ShippingMethodsBindingBase

    private var listener: OnSelectListener? = null
    lateinit var shippingAdapter: ShippingMethodsAdapter
    /**
     * The adapter is built on this list, and its selectedPosition is used as an index into it when
     * Save is clicked.
     */
    private val shippingMethodList: ArrayList<ShippingMethod> = arrayListOf()

    companion object {
        fun getInstance(
            addressList: ArrayList<ShippingMethod>?, position: Int
        ): ShippingMethodsFragment {
            return ShippingMethodsFragment().apply {
                // "selectedIndex" is stored here but is not read by init. Each element gets its
                // own key; for 3 methods the keys are addressList0, addressList1 and addressList2,
                // with listSize 3. A null list writes no listSize, so init reads 0 and the list
                // stays empty.
                arguments = Bundle().apply {
                    putInt("selectedIndex", position)
                    addressList?.let {
                        putInt("listSize", it.size)
                        it.forEachIndexed { index, element ->
                            putSerializable("addressList" + index, element)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Open the sheet fully expanded
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout =
                bottomSheetDialog.findViewById<FrameLayout>(com.melrifen.ui.R.id.design_bottom_sheet)
            parentLayout!!.let { bottomSheet ->
                BottomSheetBehavior.from(bottomSheet).run {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        // These two calls turn off back-press and outside-tap dismissal, so only btnClose and
        // btnSave close the sheet.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_shipping_methods, container, false
        )
        init()
        return binding.root
    }

    fun init() {
        arguments?.apply {
            val listSize = getInt("listSize", 0)
            for (i in 0 until listSize) {
                // From API 33 the typed getSerializable is used; older versions cast the result
                // with as?. A missing or wrongly typed entry is skipped, so the list can end up
                // shorter than listSize.
                val item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable(
                        "addressList" + i, ShippingMethod::class.java
                    )
                } else {
                    getSerializable("addressList" + i) as? ShippingMethod
                }
                if (item != null) {
                    shippingMethodList.add(item)
                }
            }
        }

        binding.rvShippingMethods.apply {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(this@ShippingMethodsFragment.context)
            // The adapter invokes this lambda to enable btnSave.
            shippingAdapter = ShippingMethodsAdapter(shippingMethodList) {
                binding.btnSave.enableButton()
            }
            adapter = shippingAdapter
            // The listener is handed to the adapter only if it is already set at this point;
            // setting it later reaches onSaveClicked but not the adapter.
            listener?.let { shippingAdapter.setSelectListener(it) }
        }

        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.btnSave.setOnClickListener {
            // getOrNull returns null when selectedPosition is outside the list, for example -1. In
            // that case no onSaveClicked call is made, yet the sheet is still dismissed.
            shippingMethodList.getOrNull(shippingAdapter.selectedPosition)
                ?.let { shippingMethod ->
                    listener?.onSaveClicked(
                        shippingMethod, shippingAdapter.selectedPosition
                    )
                }
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared flag that onResume sets to true.
        GlobalFunctions.isBottomSheetOpen = false
    }

    override fun onResume() {
        super.onResume()
        GlobalFunctions.isBottomSheetOpen = true
    }

    interface OnSelectListener {
        fun onSaveClicked(shippingMethod: ShippingMethod, position: Int)
        fun onShippingMethodSelect(shippingMethod: ShippingMethod)
        fun updatedSelectedState(selected: Boolean)
    }

    fun setShippingListener(listener: OnSelectListener) {
        this.listener = listener
    }

}
