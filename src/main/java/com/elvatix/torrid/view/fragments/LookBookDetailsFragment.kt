/*
 * Shows one lookbook outfit as an expanded bottom sheet listing its items, opened from a parent
 * LookBookFragment. The outfit is picked from the parent's view model by the position argument.
 * Its items are copied into a separate OutfitReplacementViewModel, which the list adapter reads
 * and edits. Each row either opens the product detail for the item's variant or asks the view
 * model to load replacements, after which only that row is redrawn. Messages and errors from the
 * view model appear as toasts.
 */
package com.elvatix.torrid.view.fragments

import adapters.OutfitItemAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitItem
import app.binding.LookBookDetailsBinding
import kotlinx.coroutines.launch
import app.ui.isFragmentActive
import app.util.ProductDetailCache
import checkout.OutfitReplacementViewModel

class LookBookDetailsFragment : BaseBottomSheetFragment() {

    private val binding get() = _binding
    /**
     * Nullable so the view can be released in onDestroyView. Every use goes through safe calls,
     * because it is null before onCreateView and after the view is destroyed.
     */
    private var _binding: LookBookDetailsBinding? = null
    private var viewModel: OutfitReplacementViewModel = OutfitReplacementViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(
                com.melrifen.ui.R.id.design_bottom_sheet
            )
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Outside taps do not cancel the sheet, so closing goes through the image view, which
        // calls onWindowClose.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LookBookDetailsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding?.unbind()
        _binding = null
    }

    private fun onWindowClose() {
        // Dismissing only while active keeps this from acting on a fragment that is not active.
        // Allowing state loss keeps a close after the state is saved from throwing.
        if (this.isFragmentActive()) {
            this.dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 3 is the generated data-binding variable id that receives this fragment
        binding?.setVariable(3, this)
        binding?.imageView?.setOnClickListener {
            onWindowClose()
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        setData()

        lifecycleScope.launch {
            viewModel.selectEventFlow.collect { message ->
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        }

        lifecycleScope.launch {
            viewModel.errorEventFlow.collect { error ->
                Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun setData() {
        arguments?.let { bundle ->
            val lookBookFragment = parentFragment as? LookBookFragment
            // A missing position reads as 0. An index outside the parent's list yields no outfit
            // and leaves the list empty.
            val position: Int = bundle.getInt("position")

            if (binding != null && lookBookFragment != null) {
                lookBookFragment.viewModel.outfitsData.list.getOrNull(position)?.let { outfit ->
                    showOutFits(outfit)
                }
            }
        }
    }

    private fun showOutFits(outfit: Outfit) {
        // The adapter and the click handler share this list, so positions from the adapter index
        // the same items the view model replaces.
        viewModel.outfitItems = (outfit.items ?: emptyList()).toMutableList()
        val outfitItemAdapter = OutfitItemAdapter(
            viewModel.outfitItems,
            viewModel
        ) { position, isShopNow ->
            if (isShopNow) {
                onShopNowClicked(viewModel.outfitItems.getOrNull(position))
            } else {
                viewModel.outfitItems.getOrNull(position)?.itemId?.let { itemId ->
                    viewModel.loadReplacements(
                        "$itemId",
                        position
                    ) {
                        // The callback receives a row index and redraws only that item, not the
                        // whole list.
                        binding?.recyclerView?.adapter?.notifyItemChanged(it)
                    }
                }
            }
        }
        binding?.recyclerView?.adapter = outfitItemAdapter
    }

    private fun onShopNowClicked(item: OutfitItem?) {
        val parentFragment = parentFragment
        if (parentFragment is LookBookFragment) {
            // The sheet is dismissed before the product opens, and the parent's context is used
            // for navigation rather than this sheet's, which is being dismissed.
            onWindowClose()
            item?.let {
                val variantId =
                    "${item.otherClientItemIds?.getOrDefault("variant_id", "") ?: ""}"
                if (variantId.isNotEmpty()) {
                    parentFragment.context?.let { context ->
                        ProductDetailCache.openProductDetail(
                            variantId,
                            it.retailerColor,
                            it.color,
                            context,
                            fromLookBook = true
                        )
                    }
                }
            }
        }
    }
}
