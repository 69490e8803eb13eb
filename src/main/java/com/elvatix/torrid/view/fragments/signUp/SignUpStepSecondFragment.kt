/*
 * Second sign-up screen: the layout is inflated with data binding and bound to SignUpViewModel2,
 * and the view model's error events and string codes are turned into screen changes through
 * update. The host calls setListener and setInputModel, and setInputModel can run before
 * onCreateView because the view model exists as soon as the fragment is constructed.
 */
package com.elvatix.torrid.view.fragments.signUp

import app.util.CoroutineLauncher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elvatix.torrid.model.SignUp
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.BaseFragment
import com.torrid.android.R
import checkout.SignUpViewModel2
import binding.FragmentSignUpStepSecondBinding
import app.ui.hide
import app.ui.show
import kotlinx.coroutines.launch

/**
 * Second step of sign-up: name, birthday and password, added to the input model that step one
 * built; step three gets the result through [SignUpStepSecondListener].
 */
class SignUpStepSecondFragment : BaseFragment() {

    lateinit var binding: FragmentSignUpStepSecondBinding
    /**
     * Created with the fragment instance, so the input model can be handed over before the view
     * exists.
     */
    var viewModel = SignUpViewModel2()
    /**
     * Every use checks isInitialized first, so without setListener the back tap and a success are
     * ignored.
     */
    private lateinit var listener: SignUpStepSecondListener

    fun setListener(listener: SignUpStepSecondListener) {
        this.listener = listener
    }

    // Step one's input; kept on the view model, which adds this step's fields to it.
    fun setInputModel(inputModel: SignUp.SignUpInputModel) {
        viewModel.setInputModel(inputModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up_step_second, container, false)
        // The binding is assigned before init, because init sets listeners on its views.
        binding.viewModel = viewModel
        init()
        return binding.root
    }

    private fun init() {
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view is at least STARTED, and it starts
            // again when the view returns to that state.
            viewModel.getErrorEvents().flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(SignUpStepSecondFragmentInitClosure1x1(this@SignUpStepSecondFragment))
        }
        binding.backButton.setOnClickListener {
            if (this::listener.isInitialized) listener.onSignUpStepSecondBackPress()
        }
        setFocusableListener()
    }

    // Focus on any birthday field opens the month/day picker.
    private fun setFocusableListener() {
        binding.birthMonthInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) CoroutineLauncher.launch(this, SignUpStepSecondFragmentSetFocusableListenerClosure2x1(this))
        }
        binding.birthDayInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) CoroutineLauncher.launch(this, SignUpStepSecondFragmentSetFocusableListenerClosure3x1(this))
        }
        binding.birthMonthButton.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) CoroutineLauncher.launch(this, SignUpStepSecondFragmentSetFocusableListenerClosure4x1(this))
        }
        binding.birthDayButton.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) CoroutineLauncher.launch(this, SignUpStepSecondFragmentSetFocusableListenerClosure5x1(this))
        }
    }

    fun update(value: String) {
        when (value) {
            "success" -> {
                binding.errorText.text = ""
                // On "success" the error line is cleared and the view model's input model, with
                // this step's fields, goes to the listener.
                if (this::listener.isInitialized) listener.onSignUpStepSecondSuccess(viewModel.getInputModel())
            }
            "bday_drop_down_focus" -> {
                // The keyboard is closed before the birthday list appears, so the list is not
                // hidden behind it.
                GlobalFunctions.hideKeyboard(binding.root, requireActivity())
                binding.birthdayList.show()
            }
            "bday_selected" -> binding.birthdayList.hide()
            "disable_button" -> binding.continueButton.isEnabled = false
            "enable_button" -> binding.continueButton.isEnabled = true
            else -> binding.errorText.text = value
        }
    }

    /** Clears this step's fields when the user goes back to step one. */
    fun clearData() {
        viewModel.clearData()
        // clearData may run before onCreateView, when binding is not yet set, so only the view
        // model is cleared then.
        if (this::binding.isInitialized) binding.errorText.text = ""
    }
}
