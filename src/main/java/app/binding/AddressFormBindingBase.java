package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.CreateAddressViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base holder for the views of the layout that ShippingAddressBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class AddressFormBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView addressError;

  @NonNull
  public final LinearLayout bottomCard;

  @NonNull
  public final AppCompatButton countryButton;

  @NonNull
  public final AppCompatButton btnCountry;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatButton stateButton;

  @NonNull
  public final AppCompatButton btnState;

  @NonNull
  public final MaterialCheckBox defaultAddressCheckbox;

  @NonNull
  public final MaterialCheckBox billingDefaultCheckbox;

  @NonNull
  public final MaterialCheckBox billingSameCheckbox;

  @NonNull
  public final TextView cityError;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutState;

  @NonNull
  public final TextInputEditText zipCodeState;

  @NonNull
  public final TextInputEditText stateName;

  @NonNull
  public final TextInputEditText addressLine1;

  @NonNull
  public final TextInputEditText fullName;

  @NonNull
  public final TextInputEditText zipCode;

  @NonNull
  public final TextInputEditText country;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout inputCountry;

  @NonNull
  public final TextInputLayout inputFirstName;

  @NonNull
  public final TextInputLayout inputLastNm;

  @NonNull
  public final TextInputLayout inputPhone;

  @NonNull
  public final TextView lblErrorPhone;

  @NonNull
  public final TextView lblFirstNameError;

  @NonNull
  public final TextView lblLastNmError;

  @NonNull
  public final RecyclerView recyclerViewCountry;

  @NonNull
  public final RecyclerView recyclerViewPlaces;

  @NonNull
  public final RecyclerView recyclerViewStates;

  @NonNull
  public final TextView stateError;

  @NonNull
  public final TextView streetAddressError;

  @NonNull
  public final TextView streetAddressTxt;

  @NonNull
  public final ConstraintLayout mboundView0;

  @NonNull
  public final TextView tvCountryError;

  @NonNull
  public final TextInputLayout txtCity;

  @NonNull
  public final TextView txtShippingLabel;

  @NonNull
  public final TextInputLayout txtState;

  @NonNull
  public final TextInputLayout txtStreetAddress;

  @NonNull
  public final TextInputLayout txtStreetAddress2;

  @NonNull
  public final TextView txtWhy;

  @NonNull
  public final TextInputLayout txtZipCode;

  @NonNull
  public final TextView zipCodeError;

  @Nullable
  protected CreateAddressViewModel viewModel;

  protected AddressFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , TextView addressError
      , LinearLayout bottomCard
      , AppCompatButton countryButton
      , AppCompatButton btnCountry
      , AppCompatButton confirmButton
      , AppCompatButton stateButton
      , AppCompatButton btnState
      , MaterialCheckBox defaultAddressCheckbox
      , MaterialCheckBox billingDefaultCheckbox
      , MaterialCheckBox billingSameCheckbox
      , TextView cityError
      , ConstraintLayout constraintLayout
      , ConstraintLayout constraintLayoutState
      , TextInputEditText zipCodeState
      , TextInputEditText stateName
      , TextInputEditText addressLine1
      , TextInputEditText fullName
      , TextInputEditText zipCode
      , TextInputEditText country
      , TextInputEditText firstName
      , TextInputEditText lastName
      , TextInputEditText phone
      , TextInputLayout inputCountry
      , TextInputLayout inputFirstName
      , TextInputLayout inputLastNm
      , TextInputLayout inputPhone
      , TextView lblErrorPhone
      , TextView lblFirstNameError
      , TextView lblLastNmError
      , RecyclerView recyclerViewCountry
      , RecyclerView recyclerViewPlaces
      , RecyclerView recyclerViewStates
      , TextView stateError
      , TextView streetAddressError
      , TextView streetAddressTxt
      , ConstraintLayout mboundView0
      , TextView tvCountryError
      , TextInputLayout txtCity
      , TextView txtShippingLabel
      , TextInputLayout txtState
      , TextInputLayout txtStreetAddress
      , TextInputLayout txtStreetAddress2
      , TextView txtWhy
      , TextInputLayout txtZipCode
      , TextView zipCodeError
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressError = addressError;
    this.bottomCard = bottomCard;
    this.countryButton = countryButton;
    this.btnCountry = btnCountry;
    this.confirmButton = confirmButton;
    this.stateButton = stateButton;
    this.btnState = btnState;
    this.defaultAddressCheckbox = defaultAddressCheckbox;
    this.billingDefaultCheckbox = billingDefaultCheckbox;
    this.billingSameCheckbox = billingSameCheckbox;
    this.cityError = cityError;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutState = constraintLayoutState;
    this.zipCodeState = zipCodeState;
    this.stateName = stateName;
    this.addressLine1 = addressLine1;
    this.fullName = fullName;
    this.zipCode = zipCode;
    this.country = country;
    this.firstName = firstName;
    this.lastName = lastName;
    this.phone = phone;
    this.inputCountry = inputCountry;
    this.inputFirstName = inputFirstName;
    this.inputLastNm = inputLastNm;
    this.inputPhone = inputPhone;
    this.lblErrorPhone = lblErrorPhone;
    this.lblFirstNameError = lblFirstNameError;
    this.lblLastNmError = lblLastNmError;
    this.recyclerViewCountry = recyclerViewCountry;
    this.recyclerViewPlaces = recyclerViewPlaces;
    this.recyclerViewStates = recyclerViewStates;
    this.stateError = stateError;
    this.streetAddressError = streetAddressError;
    this.streetAddressTxt = streetAddressTxt;
    this.mboundView0 = mboundView0;
    this.tvCountryError = tvCountryError;
    this.txtCity = txtCity;
    this.txtShippingLabel = txtShippingLabel;
    this.txtState = txtState;
    this.txtStreetAddress = txtStreetAddress;
    this.txtStreetAddress2 = txtStreetAddress2;
    this.txtWhy = txtWhy;
    this.txtZipCode = txtZipCode;
    this.zipCodeError = zipCodeError;
  }

  public abstract void setViewModel(@Nullable CreateAddressViewModel ViewModel);

  @Nullable
  public CreateAddressViewModel getViewModel() {
    return viewModel;
  }
}
