/*
 * Shows a bottom sheet that lists contact subjects read from a JSON asset and passes the user's
 * choice on to listener. onCreateView inflates the binding, attaches viewModel and then calls
 * init. init starts collecting viewModel.uiState and fills the recycler view from the parsed
 * SubjectModel. The fragment is itself the adapter's SubjectSelectionListener, so a tap reaches
 * selectedSubject, which dismisses the sheet and forwards the values. listener is lateinit and
 * must be set before a subject is chosen.
 */
package com.elvatix.torrid.view.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.SubjectSelectionListener
import app.binding.BaseListBinding
import app.ui2.SubjectAdapter
import app.util.readAssetText
import checkout.CrossEvents
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.elvatix.torrid.model.SubjectModel
import com.torrid.android.R
import kotlinx.coroutines.launch

class SubjectFragment : BottomSheetDialogFragment(), SubjectSelectionListener {

    lateinit var binding: BaseListBinding
    /**
     * Must be assigned by the caller before a selection, or selectedSubject throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: SubjectSelectionListener

    val viewModel = CrossEvents()

    private var listOptions = ArrayList<String>()
    private var type = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // open the bottom sheet fully expanded
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout =
                bottomSheetDialog.findViewById<FrameLayout>(com.melrifen.ui.R.id.design_bottom_sheet)
            // The !! throws if the dialog has no design_bottom_sheet view.
            val behaviour = BottomSheetBehavior.from(parentLayout!!)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        binding =
            DataBindingUtil.inflate(
                inflater, R.layout.fragment_select_subject, container, false
            )
        binding.viewModel = viewModel

        init()

        return binding.root
    }

    fun init() {
        // observe to update the UI
        lifecycleScope.launch {
            // flowWithLifecycle defaults to STARTED, so events are handled only while the fragment
            // is at least started.
            viewModel.uiState.flowWithLifecycle(lifecycle)
                .collect { event ->
                    update(event)
                }
        }

        val jsonString =
            readAssetText(requireContext(), "contact_us_subject.json")

        val subjectModel: SubjectModel = Gson().fromJson(
            jsonString,
            SubjectModel::class.java
        )

        val subjectAdapter =
            SubjectAdapter(
                requireContext(),
                subjectModel.sars,
                this
            )
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = subjectAdapter
    }

    override fun selectedSubject(strTitle: String, strEmail: String, i: Int) {
        // Dismissal comes before the callback, and the state-loss variant lets it run even after
        // the fragment's state is saved.
        dismissAllowingStateLoss()
        listener.selectedSubject(strTitle, strEmail, i)
    }

    fun update(event: Any?) {
        // Events are matched by their string form, and any value other than cross_clicked is
        // ignored.
        when (event.toString()) {
            "cross_clicked" -> dismissAllowingStateLoss()
        }
    }
}
