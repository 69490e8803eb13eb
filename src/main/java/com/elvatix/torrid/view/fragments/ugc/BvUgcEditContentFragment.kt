/*
 * Shows the media items held in the activity-scoped UgcMediaViewModel as a vertical list with a
 * caption for each item, inside a bottom sheet. The adapter callback writes removals and caption
 * edits back into the view model. A coroutine collects mediaFlow and pushes each new list into the
 * adapter, and it dismisses the sheet once the list is empty. The close button sets a shared flag
 * that makes onDestroyView clear the selected product and loading state. The back button only
 * dismisses this sheet.
 */
package com.elvatix.torrid.view.fragments.ugc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BvUgcEditContentBinding
import app.ui.show
import checkout.UgcMediaViewModel
import com.elvatix.torrid.model.MediaContent
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import obrazo.MediaCaptionAdapter
import java.lang.ref.SoftReference

class BvUgcEditContentFragment : BaseUgcBottomSheetFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): BvUgcEditContentFragment {
            return BvUgcEditContentFragment()
        }
    }

    private var binding: BvUgcEditContentBinding? = null
    /**
     * Held through a SoftReference, so get() can return null; the adapter binding and the later
     * list updates then do nothing.
     */
    var bvUgcEditContentAdapter: SoftReference<MediaCaptionAdapter>? = null
    private val viewModel: UgcMediaViewModel by activityViewModels()


    /**
     * Blanks the product selection and loading flag on the view model, which the activity's other
     * screens share.
     */
    private fun clearGlobalFields() {
        viewModel.selectedProductName = ""
        viewModel.selectedProductId = ""
        viewModel.loading = false
    }

    private fun init() {
        initMediaRecyclerView()
    }

    private fun initMediaRecyclerView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
        bvUgcEditContentAdapter =
            SoftReference(
                MediaCaptionAdapter(
                    context,
                    ArrayList()
                ) { itemId, i, caption ->
                    // A non-empty id removes that item; a non-empty caption updates the item at the position
                    if (itemId.isNotEmpty()) {
                        viewModel.removeByUniqueId(itemId)
                    }
                    if (caption.isNotEmpty()) {
                        // getOrNull skips a position outside the current list, so a stale index
                        // after a removal does not throw.
                        viewModel.mediaList.getOrNull(i)?.caption = caption

                    }
                })

        binding?.recyclerView?.adapter = bvUgcEditContentAdapter?.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BvUgcEditContentBinding.inflate(inflater, container, false)
        init()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The flag is static on BvUgcImageUploadLanding and is set only by the close button below,
        // so a back-button dismissal keeps the product selection.
        if (BvUgcImageUploadLanding.isCloseButtonClicked) {
            clearGlobalFields()
        }
        setPdpActivityPageView()
    }

    override fun onResume() {
        super.onResume()
        // Sets the global DISMISS flag on every resume, before the result is reported to the host
        // page.
        GlobalFunctions.DISMISS = true
        setPdpActivityResult()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.isNestedScrollingEnabled = false
        binding?.emptyRemoveAll?.removeAllText?.show()
        binding?.emptyRemoveAll?.titleText?.text=getString(R.string.edit_content)
        binding?.emptyRemoveAll?.removeAllText?.setOnClickListener {
            viewModel.reset()
            dismissAllowingStateLoss()
        }


        // The coroutine is tied to the fragment's lifecycle, not the view's, and collectLatest
        // drops work on an older list when a newer one arrives. An empty list closes the sheet
        // rather than showing nothing.
        lifecycleScope.launch {
            viewModel.mediaFlow.collectLatest {
                if (it.isEmpty()) {
                    dismissAllowingStateLoss()
                } else {
                    // The safe cast passes null when the emitted list is not an ArrayList.
                    bvUgcEditContentAdapter?.get()?.setItems(it as? ArrayList<MediaContent>)
                }
            }
        }

        binding?.moreInfoButton?.setOnClickListener {
            activity?.supportFragmentManager?.let { fragmentManager ->
                BvUgcMediaSubmitFragment.newInstance().show(fragmentManager, "bottom_sheet_more_info")
            }
        }

        binding?.backButton?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Unlike the back button, this closes every bottom sheet and marks the flow as closed for
        // onDestroyView.
        binding?.emptyRemoveAll?.closeButton?.setOnClickListener {
            BvUgcImageUploadLanding.isCloseButtonClicked = true
            dismissAllBottomSheets()
        }
    }
}
