/*
 * Inflates the wishlist layout through data binding, binds a navigation view model to it, and
 * collects that model's uiState flow for the view's lifetime, handing each value to update.
 */
package com.elvatix.torrid.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentWishlistBinding
import app.util.EmbraceLogger
import checkout.NavigationViewModel
import com.torrid.android.R
import kotlinx.coroutines.launch

class WishListFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentWishlistBinding

    val viewModel: NavigationViewModel = NavigationViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_wishlist,container,false)
        binding.setViewModel(viewModel)

        // Forward each update while the fragment view's lifecycle is at least started
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    update(it)
                }
        }
        return binding.root
    }

    /**
     * Receives every uiState value, logs one fixed info event and ignores the value.
     */
    fun update(it: Any?) {
        EmbraceLogger.logInfoWithProps("Not yet implemented", mapOf("WishListFragment" to "update function"))
    }

}
