/*
 * Confirmation screen of the sign-up flow. It passes the host SignUpActivity's subscription state
 * to SignUpViewModel3 and turns the view model's action events into navigation. onCreateView sets
 * the binding's view model before calling init. init then starts the collector and the
 * subscription check. "shop_now" either starts BaseActivity as a fresh task or just finishes, and
 * "view_my_account" opens BaseActivity with selectedIndex 1. Each resume reports a Granify page
 * view.
 */
package com.elvatix.torrid.view.fragments.signUp

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.CreateNewAccountConfirmationFragmentBinding
import app.util.CoroutineLauncher
import checkout.SignUpViewModel3
import com.garnora.granifysdk.models.PageType
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.SignUpActivity
import com.elvatix.torrid.view.fragments.BaseFragment
import com.torrid.android.R
import kotlinx.coroutines.launch

class CreateNewAccountConfirmationFragment : BaseFragment() {
    lateinit var binding: CreateNewAccountConfirmationFragmentBinding
    val viewModel = SignUpViewModel3()

    fun init() {
        // Called from onCreateView, so each recreated view starts a collector tied to that
        // view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { uiStatus ->
                update(uiStatus)
            }
        }

        CoroutineLauncher.launch(this) {
            // This assumes the host is SignUpActivity; under any other host activity the cast
            // throws ClassCastException.
            viewModel.checkSubscription((activity as SignUpActivity).isSubscribed())
        }
    }

    fun update(uiStatus: Any?) {
        when (uiStatus.toString()) {
            "shop_now" -> {
                val callingActivity: String? = activity?.intent?.getStringExtra("calling-activity")
                // With no "calling-activity" extra, or an empty one, BaseActivity is started with
                // NEW_TASK and CLEAR_TASK, which drops the sign-up stack. A non-empty value means
                // an earlier screen launched sign-up, so finishing returns to it.
                if (callingActivity.isNullOrEmpty()) {
                    val intent = Intent(activity, BaseActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    activity?.finish()
                } else {
                    activity?.finish()
                }
            }
            "view_my_account" -> {
                val intent = Intent(activity, BaseActivity::class.java)
                // No clear flags are set here, so BaseActivity is added on top of the existing
                // task with the index extra.
                intent.putExtra("selectedIndex", 1)
                startActivity(intent)
                activity?.finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_create_new_account_confirmation,
            container,
            false
        )
        binding.viewModel = viewModel
        init()
        return binding.root
    }
    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to this screen reports the page view again.
        trackGranifyPageView(PageType.OTHER, "page_create_new_account_confirmation")
    }
}
