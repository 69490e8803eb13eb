/*
 * Declares the views of fragment_sign_up_step_first that the screen reads: the email, phone and
 * ZIP fields with their layouts and error labels, the back and submit buttons, the progress bar
 * and the parent container. It also holds the SignUpViewModel variable. The concrete class fills
 * the fields once in its constructor and implements setViewModel; getViewModel returns the last
 * model set, or null.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import checkout.SignUpViewModel;

/**
 * Base holder for the views of the fragment_sign_up_step_first layout that SignUpStepFirstFragment reads.
 */
public abstract class FragmentSignUpStepFirstBinding extends ViewDataBinding {
  @NonNull
  public final View backButton;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final TextView emailInputLayout;

  @NonNull
  public final TextView lblEmailError;

  @NonNull
  public final TextView lblErrorPhone;

  @NonNull
  public final TextView lblErrorZipCode;

  @NonNull
  public final EditText phoneField;

  @NonNull
  public final TextView phoneInputLayout;

  @NonNull
  public final View progressBar;

  @NonNull
  public final View signUpParent;

  @NonNull
  public final View submitButton;

  @NonNull
  public final EditText zipField;

  @NonNull
  public final TextView zipInputLayout;

  /**
   * Read by the concrete binding's field watchers and submit listener each time they fire, so a
   * null model turns them into no-ops.
   */
  @Nullable
  protected SignUpViewModel mViewModel;

  protected FragmentSignUpStepFirstBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View backButton
      , EditText emailField
      , TextView emailInputLayout
      , TextView lblEmailError
      , TextView lblErrorPhone
      , TextView lblErrorZipCode
      , EditText phoneField
      , TextView phoneInputLayout
      , View progressBar
      , View signUpParent
      , View submitButton
      , EditText zipField
      , TextView zipInputLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.emailField = emailField;
    this.emailInputLayout = emailInputLayout;
    this.lblEmailError = lblEmailError;
    this.lblErrorPhone = lblErrorPhone;
    this.lblErrorZipCode = lblErrorZipCode;
    this.phoneField = phoneField;
    this.phoneInputLayout = phoneInputLayout;
    this.progressBar = progressBar;
    this.signUpParent = signUpParent;
    this.submitButton = submitButton;
    this.zipField = zipField;
    this.zipInputLayout = zipInputLayout;
  }

  /**
   * Stores the model and schedules a rebind; setVariable with BR.viewModel also lands here.
   */
  public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

  @Nullable
  public SignUpViewModel getViewModel() {
    return mViewModel;
  }
}
