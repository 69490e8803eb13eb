/*
 * Declares the typed view fields and the view-model slot that the data-binding subclass fills,
 * plus static factories that inflate or attach the fragment_sign_up_step_second layout. The
 * factories go through ViewDataBinding, which builds the subclass for that layout id and passes
 * the found views up into this constructor. Code that shows the screen gets a binding from inflate
 * or bind, reads the final view fields and hands over a view model with setViewModel.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import checkout.SignUpViewModel2;
import com.torrid.android.R;

/**
 * Base holder for the views of the fragment_sign_up_step_second layout that SignUpStepSecondFragment reads.
 */
public abstract class FragmentSignUpStepSecondBinding extends ViewDataBinding {
  @NonNull
  public final View backButton;

  @NonNull
  public final View birthMonthInput;

  @NonNull
  public final View birthDayInput;

  @NonNull
  public final View birthMonthButton;

  @NonNull
  public final View birthDayButton;

  @NonNull
  public final View birthdayList;

  @NonNull
  public final View continueButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText firstNameInput;

  @NonNull
  public final EditText lastNameInput;

  @NonNull
  public final EditText edtPassword;

  /**
   * Stays null until setViewModel runs; the subclass's text and click listeners check it before
   * each use.
   */
  @Nullable
  protected SignUpViewModel2 mViewModel;

  /**
   * The local field count is the number of observable fields the subclass watches, and the view
   * arguments arrive in the slot order of the subclass's id map.
   */
  protected FragmentSignUpStepSecondBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View backButton
      , View birthMonthInput
      , View birthDayInput
      , View birthMonthButton
      , View birthDayButton
      , View birthdayList
      , View continueButton
      , TextView errorText
      , EditText firstNameInput
      , EditText lastNameInput
      , EditText edtPassword
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.birthMonthInput = birthMonthInput;
    this.birthDayInput = birthDayInput;
    this.birthMonthButton = birthMonthButton;
    this.birthDayButton = birthDayButton;
    this.birthdayList = birthdayList;
    this.continueButton = continueButton;
    this.errorText = errorText;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.edtPassword = edtPassword;
  }

  public abstract void setViewModel(@Nullable SignUpViewModel2 viewModel);

  @Nullable
  public SignUpViewModel2 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSignUpStepSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSignUpStepSecondBinding>inflateInternal(inflater, R.layout.fragment_sign_up_step_second, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignUpStepSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null root the inflater has no parent to build the root view's layout params from, so
    // the layout's own root params are not applied; use the three-argument form when a parent is
    // known.
    return ViewDataBinding.<FragmentSignUpStepSecondBinding>inflateInternal(inflater, R.layout.fragment_sign_up_step_second, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentSignUpStepSecondBinding bind(@NonNull View view) {
    return (FragmentSignUpStepSecondBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sign_up_step_second);
  }
}
