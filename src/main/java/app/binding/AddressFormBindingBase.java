/*
 * Keeps final references to the views of the shipping address form, received once through the
 * protected constructor, plus a nullable CreateAddressViewModel slot. Only the subclass's
 * setViewModel can fill that slot, and getViewModel returns it. Many inputs appear under several
 * fields of different types; the first name, for example, has a TextInputEditText and two EditText
 * fields, each filled from its own argument. The constructor stores every parameter into the field
 * of the same name and reads none of them, so all wiring of behaviour stays with the subclass and
 * its callers.
 */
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

  /**
   * countryButton and btnCountry are separate fields of the same type; confirm which one the
   * subclass binds before attaching a listener.
   */
  @NonNull
  public final AppCompatButton countryButton;

  @NonNull
  public final AppCompatButton btnCountry;

  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * stateButton and btnState are likewise two separate fields of one type.
   */
  @NonNull
  public final AppCompatButton stateButton;

  @NonNull
  public final AppCompatButton btnState;

  /**
   * The three checkboxes share one type and differ only in name, so reading the checked state from
   * the wrong field compiles without complaint.
   */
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

  /**
   * zipCodeState and stateName are separate fields from zipCode and from the state layouts, so
   * text written to one of them does not appear in the others.
   */
  @NonNull
  public final TextInputEditText zipCodeState;

  @NonNull
  public final TextInputEditText stateName;

  /**
   * addressLine1 is one of three first-line fields, alongside edtAddress1 and editAddressLine1;
   * reading the wrong one returns text from a different input.
   */
  @NonNull
  public final TextInputEditText addressLine1;

  @NonNull
  public final TextInputEditText fullName;

  @NonNull
  public final TextInputEditText zipCode;

  @NonNull
  public final TextInputEditText country;

  /**
   * firstName, edtFrstName and editFirstName are three distinct fields, and the last name, phone
   * and zip code are split the same way.
   */
  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputEditText phone;

  /**
   * inputCountry and countryLayout are both TextInputLayout, and the same doubling exists for
   * first name, last name, phone, city, state, zip code and both street address lines; pair each
   * error with the layout that matches the input being checked.
   */
  @NonNull
  public final TextInputLayout inputCountry;

  @NonNull
  public final TextInputLayout inputFirstName;

  @NonNull
  public final TextInputLayout inputLastNm;

  @NonNull
  public final TextInputLayout inputPhone;

  /**
   * These error labels are plain TextViews, separate from the error slot of any TextInputLayout,
   * so an error shown through one is not shown through the other.
   */
  @NonNull
  public final TextView lblErrorPhone;

  @NonNull
  public final TextView lblFirstNameError;

  @NonNull
  public final TextView lblLastNmError;

  /**
   * recyclerViewCountry, recyclerViewPlaces and recyclerViewStates sit beside rvSuggestions,
   * rvAstates and recyclerview, all of one type, so an adapter set on one is not seen by the
   * others.
   */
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

  /**
   * From here on the fields use fully qualified types. TextInputEditText extends EditText, so the
   * EditText fields here and the TextInputEditText fields above can all be read through the
   * EditText API.
   */
  @NonNull
  public final android.widget.EditText searchInput;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSuggestions;

  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAstates;

  @NonNull
  public final android.widget.EditText edtFrstName;

  @NonNull
  public final android.widget.EditText edtLastName;

  @NonNull
  public final android.widget.EditText edtPhone;

  @NonNull
  public final android.widget.EditText edtAddress1;

  @NonNull
  public final android.widget.EditText edtZipCode;

  @NonNull
  public final android.widget.EditText edtCity;

  @NonNull
  public final android.widget.EditText edtAddress2;

  @NonNull
  public final android.widget.EditText edtEmail;

  /**
   * Typed as a plain View, so only View methods such as visibility and click listeners are
   * available without a cast; the same holds for save, cancel, countrySelector and stateSelector.
   */
  @NonNull
  public final android.view.View addressSearchField;

  @NonNull
  public final android.widget.LinearLayout addressContainer;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout firstNameLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout primaryPhoneLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout lastNameLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout zipCodeLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout stateLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout streetAddressLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout streetAddress2Layout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout cityLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout countryLayout;

  @NonNull
  public final android.widget.EditText editZipCode;

  @NonNull
  public final android.widget.EditText editPhone;

  @NonNull
  public final android.widget.EditText editCity;

  @NonNull
  public final android.widget.EditText editAddressLine2;

  @NonNull
  public final android.widget.EditText editAddressLine1;

  @NonNull
  public final android.widget.EditText editEmail;

  @NonNull
  public final android.widget.EditText editLastName;

  @NonNull
  public final android.widget.EditText editFirstName;

  /**
   * regionID is a TextView, so any region value it shows can only be read back as text.
   */
  @NonNull
  public final android.widget.TextView regionID;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  @NonNull
  public final android.widget.LinearLayout addressButtonsLayout;

  @NonNull
  public final android.view.View save;

  @NonNull
  public final android.view.View cancel;

  @NonNull
  public final android.view.View countrySelector;

  @NonNull
  public final android.view.View stateSelector;

  @NonNull
  public final android.widget.TextView tvFullName;

  @NonNull
  public final android.widget.TextView txtName;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns it as it is, so
   * callers must handle null.
   */
  @Nullable
  protected CreateAddressViewModel viewModel;

  /**
   * Arguments bind to fields by position only. With long runs of same-typed parameters, such as
   * the TextInputEditText and EditText groups, a reordering compiles and silently swaps views, so
   * the subclass's call must follow this exact order.
   */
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
      , android.widget.EditText searchInput, androidx.recyclerview.widget.RecyclerView rvSuggestions, android.widget.EditText etSearch, androidx.recyclerview.widget.RecyclerView rvAstates, android.widget.EditText edtFrstName, android.widget.EditText edtLastName, android.widget.EditText edtPhone, android.widget.EditText edtAddress1, android.widget.EditText edtZipCode, android.widget.EditText edtCity, android.widget.EditText edtAddress2, android.widget.EditText edtEmail, android.view.View addressSearchField, android.widget.LinearLayout addressContainer, com.google.android.material.textfield.TextInputLayout firstNameLayout, com.google.android.material.textfield.TextInputLayout primaryPhoneLayout, com.google.android.material.textfield.TextInputLayout lastNameLayout, com.google.android.material.textfield.TextInputLayout zipCodeLayout, com.google.android.material.textfield.TextInputLayout stateLayout, com.google.android.material.textfield.TextInputLayout streetAddressLayout, com.google.android.material.textfield.TextInputLayout streetAddress2Layout, com.google.android.material.textfield.TextInputLayout cityLayout, com.google.android.material.textfield.TextInputLayout countryLayout, android.widget.EditText editZipCode, android.widget.EditText editPhone, android.widget.EditText editCity, android.widget.EditText editAddressLine2, android.widget.EditText editAddressLine1, android.widget.EditText editEmail, android.widget.EditText editLastName, android.widget.EditText editFirstName, android.widget.TextView regionID, androidx.recyclerview.widget.RecyclerView recyclerview, android.widget.LinearLayout addressButtonsLayout, android.view.View save, android.view.View cancel, android.view.View countrySelector, android.view.View stateSelector, android.widget.TextView tvFullName, android.widget.TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment order differs from parameter order, starting with the trailing group. That is
    // harmless because nothing is read here, and Java rejects the class if any final field is left
    // unassigned.
    this.tvFullName = tvFullName;
    this.txtName = txtName;
    this.searchInput = searchInput;
    this.rvSuggestions = rvSuggestions;
    this.etSearch = etSearch;
    this.rvAstates = rvAstates;
    this.edtFrstName = edtFrstName;
    this.edtLastName = edtLastName;
    this.edtPhone = edtPhone;
    this.edtAddress1 = edtAddress1;
    this.edtZipCode = edtZipCode;
    this.edtCity = edtCity;
    this.edtAddress2 = edtAddress2;
    this.edtEmail = edtEmail;
    this.addressSearchField = addressSearchField;
    this.addressContainer = addressContainer;
    this.firstNameLayout = firstNameLayout;
    this.primaryPhoneLayout = primaryPhoneLayout;
    this.lastNameLayout = lastNameLayout;
    this.zipCodeLayout = zipCodeLayout;
    this.stateLayout = stateLayout;
    this.streetAddressLayout = streetAddressLayout;
    this.streetAddress2Layout = streetAddress2Layout;
    this.cityLayout = cityLayout;
    this.countryLayout = countryLayout;
    this.editZipCode = editZipCode;
    this.editPhone = editPhone;
    this.editCity = editCity;
    this.editAddressLine2 = editAddressLine2;
    this.editAddressLine1 = editAddressLine1;
    this.editEmail = editEmail;
    this.editLastName = editLastName;
    this.editFirstName = editFirstName;
    this.regionID = regionID;
    this.recyclerview = recyclerview;
    this.addressButtonsLayout = addressButtonsLayout;
    this.save = save;
    this.cancel = cancel;
    this.countrySelector = countrySelector;
    this.stateSelector = stateSelector;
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

  /**
   * The parameter is named ViewModel with a capital V. Whether the viewModel field is updated
   * depends entirely on the subclass's implementation.
   */
  public abstract void setViewModel(@Nullable CreateAddressViewModel ViewModel);

  @Nullable
  public CreateAddressViewModel getViewModel() {
    return viewModel;
  }
}
