/*
 * Declares typed references to the views of an address entry form for Android data binding, plus a
 * public slot for a SignUpViewModel3. The class is abstract, so it is used through a subclass that
 * implements setViewModel. Each view field is final and set once in the constructor, so callers
 * can keep these references for the life of the binding. The fields are marked @NonNull, but the
 * constructor does not check its arguments, so a null passed in is stored as is.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import checkout.SignUpViewModel3;

public abstract class AddressFormBinding extends ViewDataBinding {
  /**
   * Public and not final, so it can be read or replaced directly; nothing in this class reads it.
   */
  public SignUpViewModel3 mViewModel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton clearButton;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final ConstraintLayout formContainer;

  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputEditText zipInput;

  @NonNull
  public final TextInputLayout zipLayout;

  @NonNull
  public final ConstraintLayout cityContainer;

  @NonNull
  public final TextView labelFirstName;

  @NonNull
  public final TextView labelLastName;

  @NonNull
  public final TextView labelEmail;

  @NonNull
  public final TextView labelPhone;

  @NonNull
  public final ConstraintLayout stateContainer;

  @NonNull
  public final TextView labelState;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextView labelZip;

  /**
   * btnCountry and btnState are typed as plain platform Buttons, unlike the AppCompatButton save,
   * cancel and clear buttons, so AppCompat-only methods on them need a cast.
   */
  @NonNull
  public final android.widget.Button btnCountry;

  @NonNull
  public final android.widget.Button btnState;

  /**
   * These four error TextViews are separate from the TextInputLayout fields, and this class sets
   * no text or visibility on any of them.
   */
  @NonNull
  public final android.widget.TextView cityError;

  @NonNull
  public final android.widget.TextView stateError;

  @NonNull
  public final android.widget.TextView streetAddressError;

  @NonNull
  public final android.widget.TextView zipCodeError;

  @NonNull
  public final android.widget.LinearLayout termsLayout;

  @NonNull
  public final android.widget.LinearLayout topLayout;

  /**
   * The first three arguments go to ViewDataBinding and each view argument is stored in the field
   * of the same name. Many arguments share a type, such as the four error TextViews, so swapping
   * two of them still compiles but wires the wrong view.
   */
  public AddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, AppCompatButton saveButton, AppCompatButton cancelButton,
      AppCompatButton clearButton, CheckBox agreeCheckBox, TextView helperText,
      ConstraintLayout formContainer, TextInputEditText firstNameInput,
      TextInputEditText lastNameInput, TextInputEditText emailInput, TextInputEditText phoneInput,
      TextInputEditText addressInput, TextInputEditText zipInput, TextInputLayout zipLayout,
      ConstraintLayout cityContainer, TextView labelFirstName, TextView labelLastName,
      TextView labelEmail, TextView labelPhone, ConstraintLayout stateContainer,
      TextView labelState, TextInputLayout firstNameLayout, TextInputLayout lastNameLayout,
      TextInputLayout emailLayout, TextInputLayout phoneLayout, TextInputLayout addressLayout,
      TextView labelZip
      , android.widget.Button btnCountry
      , android.widget.Button btnState
      , android.widget.TextView cityError
      , android.widget.TextView stateError
      , android.widget.TextView streetAddressError
      , android.widget.TextView zipCodeError
      , android.widget.LinearLayout termsLayout
      , android.widget.LinearLayout topLayout
      ) {
    // Java requires this call before any field assignment. The base class receives the binding
    // component, the root view and the number of observable local fields.
    super(_bindingComponent, _root, _localFieldCount);
    // These assignments follow a different order from the parameters, which has no effect because
    // each line only stores a reference and none reads another field.
    this.btnCountry = btnCountry;
    this.btnState = btnState;
    this.cityError = cityError;
    this.stateError = stateError;
    this.streetAddressError = streetAddressError;
    this.zipCodeError = zipCodeError;
    this.termsLayout = termsLayout;
    this.topLayout = topLayout;
    this.titleText = titleText;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.agreeCheckBox = agreeCheckBox;
    this.helperText = helperText;
    this.formContainer = formContainer;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.zipInput = zipInput;
    this.zipLayout = zipLayout;
    this.cityContainer = cityContainer;
    this.labelFirstName = labelFirstName;
    this.labelLastName = labelLastName;
    this.labelEmail = labelEmail;
    this.labelPhone = labelPhone;
    this.stateContainer = stateContainer;
    this.labelState = labelState;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.addressLayout = addressLayout;
    this.labelZip = labelZip;
  }

  /**
   * Abstract here, so whether it writes the model into mViewModel or requests a rebind is decided
   * by the implementing subclass.
   */
  public abstract void setViewModel(@Nullable SignUpViewModel3 viewModel);
}
