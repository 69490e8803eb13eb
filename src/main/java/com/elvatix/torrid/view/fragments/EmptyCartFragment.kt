/*
 * Bottom-sheet confirmation for emptying the cart: the primary button asks the hosting
 * CartFragment to empty the bag and then closes the sheet. The dismiss and secondary buttons only
 * close it. Handlers are wired right after inflation, and the binding is released when the view is
 * destroyed.
 */
package com.elvatix.torrid.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.EmptyCartBinding

class EmptyCartFragment : BaseBottomSheetFragment() {

    private var _binding: EmptyCartBinding? = null

    private val binding get() = _binding

    private fun init() {
        // Null when the sheet is not a child of CartFragment, so the primary button then only
        // dismisses.
        val parent = parentFragment as? CartFragment
        binding?.primaryButton?.setOnClickListener {
            parent?.onEmptyBag()
            dismiss()
        }

        binding?.dismissButton?.setOnClickListener {
            dismiss()
        }

        binding?.secondaryButton?.setOnClickListener {
            dismiss()
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = EmptyCartBinding.inflate(inflater, container, false)
        init()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding?.unbind()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
    }
}
