/*
 * Shows a scrollable list of outfits fetched for the tags passed in the fragment's arguments. When
 * the view is created, init fills the header texts and configures the RecyclerView. It then starts
 * collectors on the view model's flows and, if the network is up, shows the loader and requests
 * outfits. Each outfits emission hides the loader and installs an adapter whose item taps open a
 * details dialog. onDestroyView unbinds and clears the binding, so every view access uses safe
 * calls.
 */
package com.elvatix.torrid.view.fragments

import adapters.LookBookAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LookBookBinding
import app.ui.show
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import checkout.OutfitsViewModel
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.launch

class LookBookFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; other classes can read it but only
     * this class assigns it.
     */
    var binding: LookBookBinding? = null
        private set

    val viewModel: OutfitsViewModel
    private var tags:String? = null

    init {
        // The view model is constructed directly, so it lives exactly as long as this fragment
        // instance.
        viewModel = OutfitsViewModel()

    }

    private fun requestOutfits(
        referenceId: String
    ) {
        // isEmpty() == false holds only for a non-null, non-empty string, so the search is skipped
        // if either name is missing or blank.
        if (MyApplication.keysModelCache.melrifen?.Melrifen_Client_Name?.isEmpty() == false &&
            MyApplication.keysModelCache.melrifen?.Melrifen_User_Name?.isEmpty() == false
        ) {
            viewModel.searchOutfitsByTags(
                referenceId
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LookBookBinding.inflate(inflater, container, false)
        init()
        return binding?.root
    }

    fun init() {

        binding?.countText?.setText(arguments?.getString("title"))
        binding?.subtitleText?.setText(arguments?.getString("subtitle"))
        // Kept in a field so the coroutine launched below can read it.
        tags = arguments?.getString("tags")

        // RecyclerView setup
        binding?.recyclerView?.apply {
            val layout = LinearLayoutManager(context).apply {
                initialPrefetchItemCount = 5
            }
            layoutManager = layout
            setHasFixedSize(true)
            setItemViewCacheSize(10)
        }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)


        // These collectors are tied to the view lifecycle, so they stop at onDestroyView and are
        // started again when the view is recreated; binding is nulled there and every access goes
        // through a safe call.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorFlow.collect {
                Toast.makeText(activity, it, Toast.LENGTH_LONG).show()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.throwableFlow.collect {
                Toast.makeText(activity, "$it", Toast.LENGTH_LONG).show()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.outfitListFlow.collect { outfitList ->
                binding?.titleText?.show()
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.outfitsFlow.collect {
                hideLoader()
                binding?.recyclerView?.apply {
                    // Every emission builds a new adapter from it.list, replacing any earlier one
                    // rather than updating it.
                    adapter = LookBookAdapter(it.list) { position -> openDetailsFragment(position) }
                }


            }
        }


        // A null context fails the == true test and takes the else branch, where the toast is also
        // skipped.
        if (context?.let { GlobalFunctions.isNetworkAvailable(it) } == true) {
            showLoader()

            CoroutineLauncher.launch(this) {
                // Null or empty tags mean no request is made.
                if (!tags.isNullOrEmpty()) {
                    requestOutfits(tags!!)
                }
            }

        }else{
            context?.let {
                GlobalFunctions.showToastSafely(it, getString(R.string.internet_connection_issue))
            }
        }

        binding?.backButton?.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }

    }


    // For DialogFragment:
    fun openDetailsFragment(position: Int) {
        // The dialog opens only if no fragment with this tag is already attached, so repeated taps
        // do not stack dialogs.
        if (childFragmentManager.findFragmentByTag(
                context?.getString(
                    R.string.fragment_id_look_book_details
                )
            ) == null
        ) {
            try {
                LookBookDetailsFragment().apply {
                    arguments = Bundle().apply {
                        // The details dialog receives only the tapped position under the key
                        // "position".
                        putInt("position", position)
                    }
                    show(
                        this@LookBookFragment.childFragmentManager,
                        this@LookBookFragment.context?.getString(R.string.fragment_id_look_book_details)
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // A failure while showing the dialog is printed and logged instead of being
                // rethrown.
                EmbraceLogger.logInfoWithProps(
                    "open Look Book Details Transactions",
                    mapOf("line" to "LookBookFragment 77:${Unit}")
                )
            }
        }
    }



    private fun showLoader() {
        binding?.loader?.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding?.loader?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        // Nulling after unbind turns later calls such as hideLoader into no-ops once the view is
        // gone.
        binding = null

    }
}
