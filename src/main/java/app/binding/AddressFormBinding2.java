/*
 * Holds typed references to every view of an address form: the name, country, street, city, state,
 * zip, phone and email inputs with their layouts and error texts, the default, billing and
 * shipping checkboxes, two lists, and the save, cancel and apply buttons. The constructor only
 * copies each argument into the field of the same name and passes the binding component, root and
 * local field count on to ViewDataBinding. View lookup and any binding logic are left to
 * subclasses, and this type declares no setter for its view model.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import checkout.CreateAddressViewModel;

/**
 * Abstract, so an instance comes only from a subclass that supplies the views.
 */
public abstract class AddressFormBinding2 extends ViewDataBinding {
  public final TextView txtHeader;

  public final LinearLayout layoutButtons;

  public final AppCompatButton btnSave;

  public final AppCompatButton btnCancel;

  public final AppCompatButton btnApply;

  /**
   * The three checkboxes are separate views, and nothing here links their checked states.
   */
  public final MaterialCheckBox checkDefault;

  public final MaterialCheckBox checkBilling;

  public final MaterialCheckBox checkShipping;

  public final TextView txtLabel;

  public final ConstraintLayout layoutTop;

  public final ConstraintLayout layoutBottom;

  public final TextInputEditText inputFirstName;

  public final TextInputEditText inputLastName;

  /**
   * The country field is the one autocomplete input; the other text inputs are TextInputEditText.
   */
  public final AppCompatAutoCompleteTextView inputCountry;

  public final TextInputEditText inputAddress;

  public final TextInputEditText inputCity;

  public final TextInputEditText inputState;

  public final TextInputEditText inputZip;

  public final TextInputEditText inputPhone;

  public final TextInputEditText inputEmail;

  /**
   * Each TextInputLayout matches an input by name, and most also match an error TextView. The
   * pairing exists only in the names; nothing in this class connects them.
   */
  public final TextInputLayout layoutFirstName;

  public final TextInputLayout layoutLastName;

  public final TextInputLayout layoutCountry;

  public final TextInputLayout layoutAddress;

  public final TextView txtFirstNameError;

  public final TextView txtLastNameError;

  public final TextView txtCountryError;

  /**
   * No adapter or layout manager is set on either list here.
   */
  public final RecyclerView listSuggestions;

  public final RecyclerView listRegions;

  public final TextView txtAddressError;

  public final TextView txtCityError;

  public final TextView txtZipError;

  public final ConstraintLayout layoutSuggestions;

  public final TextView txtPhoneError;

  public final TextInputLayout layoutPhone;

  public final TextView txtEmailError;

  public final TextInputLayout layoutEmail;

  public final TextInputLayout layoutState;

  public final TextInputLayout layoutZip;

  public final TextView txtStateError;

  /**
   * layoutNote and txtNoteError have no matching input field in this class.
   */
  public final TextInputLayout layoutNote;

  public final TextView txtNoteError;

  /**
   * Public and without a setter in this type, so any holder of the binding can replace it
   * directly. Nothing here requests a rebind when that happens.
   */
  public CreateAddressViewModel mViewModel;

  /**
   * Arguments are assigned by position. Swapping two views of the same type still compiles but
   * fills the wrong fields. Null arguments are stored as given.
   */
  public AddressFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtHeader, LinearLayout layoutButtons, AppCompatButton btnSave,
      AppCompatButton btnCancel, AppCompatButton btnApply, MaterialCheckBox checkDefault,
      MaterialCheckBox checkBilling, MaterialCheckBox checkShipping, TextView txtLabel,
      ConstraintLayout layoutTop, ConstraintLayout layoutBottom, TextInputEditText inputFirstName,
      TextInputEditText inputLastName, AppCompatAutoCompleteTextView inputCountry,
      TextInputEditText inputAddress, TextInputEditText inputCity, TextInputEditText inputState,
      TextInputEditText inputZip, TextInputEditText inputPhone, TextInputEditText inputEmail,
      TextInputLayout layoutFirstName, TextInputLayout layoutLastName,
      TextInputLayout layoutCountry, TextInputLayout layoutAddress, TextView txtFirstNameError,
      TextView txtLastNameError, TextView txtCountryError, RecyclerView listSuggestions,
      RecyclerView listRegions, TextView txtAddressError, TextView txtCityError,
      TextView txtZipError, ConstraintLayout layoutSuggestions, TextView txtPhoneError,
      TextInputLayout layoutPhone, TextView txtEmailError, TextInputLayout layoutEmail,
      TextInputLayout layoutState, TextInputLayout layoutZip, TextView txtStateError,
      TextInputLayout layoutNote, TextView txtNoteError) {
    // Must come first; the superclass takes the root view and local field count before any field
    // here is filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.txtHeader = txtHeader;
    this.layoutButtons = layoutButtons;
    this.btnSave = btnSave;
    this.btnCancel = btnCancel;
    this.btnApply = btnApply;
    this.checkDefault = checkDefault;
    this.checkBilling = checkBilling;
    this.checkShipping = checkShipping;
    this.txtLabel = txtLabel;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.inputCountry = inputCountry;
    this.inputAddress = inputAddress;
    this.inputCity = inputCity;
    this.inputState = inputState;
    this.inputZip = inputZip;
    this.inputPhone = inputPhone;
    this.inputEmail = inputEmail;
    this.layoutFirstName = layoutFirstName;
    this.layoutLastName = layoutLastName;
    this.layoutCountry = layoutCountry;
    this.layoutAddress = layoutAddress;
    this.txtFirstNameError = txtFirstNameError;
    this.txtLastNameError = txtLastNameError;
    this.txtCountryError = txtCountryError;
    this.listSuggestions = listSuggestions;
    this.listRegions = listRegions;
    this.txtAddressError = txtAddressError;
    this.txtCityError = txtCityError;
    this.txtZipError = txtZipError;
    this.layoutSuggestions = layoutSuggestions;
    this.txtPhoneError = txtPhoneError;
    this.layoutPhone = layoutPhone;
    this.txtEmailError = txtEmailError;
    this.layoutEmail = layoutEmail;
    this.layoutState = layoutState;
    this.layoutZip = layoutZip;
    this.txtStateError = txtStateError;
    this.layoutNote = layoutNote;
    this.txtNoteError = txtNoteError;
  }
}
