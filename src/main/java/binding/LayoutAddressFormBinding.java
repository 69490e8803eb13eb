/*
 * Gives typed access to the views of the layout_address_form layout without data binding. inflate
 * creates the view tree, bind looks up each required view under the root by id, and the private
 * constructor stores what was found. bind checks the views in a fixed order and stops at the first
 * id it cannot find, reporting that id by resource name in a NullPointerException, so a returned
 * binding has every field set. The root view is kept private and handed out only through getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.torrid.android.R;

/**
 * View binding for the layout_address_form layout, which the checkout screens include.
 */
public final class LayoutAddressFormBinding implements ViewBinding {
  /**
   * The inflated root, the one view taken as given rather than looked up by id.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutAddressInput;

  @NonNull
  public final LinearLayout layoutAddressSummary;

  /**
   * Nothing here sets an adapter or layout manager on the two RecyclerViews; that is left to the
   * code using the binding.
   */
  @NonNull
  public final RecyclerView recyclerViewPlaces;

  @NonNull
  public final EditText edtState;

  @NonNull
  public final TextInputLayout txtState;

  @NonNull
  public final RecyclerView recyclerViewStates;

  @NonNull
  public final Button btnState;

  @NonNull
  public final EditText edtCountry;

  @NonNull
  public final LinearLayout stateListLayout;

  @NonNull
  public final TextInputLayout txtZipCode;

  @NonNull
  public final TextInputLayout txtStreetAddress;

  @NonNull
  public final TextInputLayout txtStreetAddress2;

  @NonNull
  public final TextInputLayout txtCity;

  @NonNull
  public final Button btnCountry;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final TextView lblFirstNameError;

  @NonNull
  public final TextInputLayout inputFirstName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final TextView lblLastNmError;

  @NonNull
  public final TextInputLayout inputLastNm;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final TextView lblErrorPhone;

  @NonNull
  public final TextInputLayout inputPhone;

  @NonNull
  public final EditText edtCity;

  @NonNull
  public final TextView cityError;

  @NonNull
  public final EditText edtZipCode;

  @NonNull
  public final EditText edtAddress1;

  @NonNull
  public final EditText edtAddress2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutAddressFormBinding(@NonNull View rootView, @NonNull LinearLayout layoutAddressInput, @NonNull LinearLayout layoutAddressSummary, @NonNull RecyclerView recyclerViewPlaces, @NonNull EditText edtState, @NonNull TextInputLayout txtState, @NonNull RecyclerView recyclerViewStates, @NonNull Button btnState, @NonNull EditText edtCountry, @NonNull LinearLayout stateListLayout, @NonNull TextInputLayout txtZipCode, @NonNull TextInputLayout txtStreetAddress, @NonNull TextInputLayout txtStreetAddress2, @NonNull TextInputLayout txtCity, @NonNull Button btnCountry, @NonNull EditText edtFirstName, @NonNull TextView lblFirstNameError, @NonNull TextInputLayout inputFirstName, @NonNull EditText edtLastName, @NonNull TextView lblLastNmError, @NonNull TextInputLayout inputLastNm, @NonNull EditText edtPhone, @NonNull TextView lblErrorPhone, @NonNull TextInputLayout inputPhone, @NonNull EditText edtCity, @NonNull TextView cityError, @NonNull EditText edtZipCode, @NonNull EditText edtAddress1, @NonNull EditText edtAddress2) {
    this.rootView = rootView;
    this.layoutAddressInput = layoutAddressInput;
    this.layoutAddressSummary = layoutAddressSummary;
    this.recyclerViewPlaces = recyclerViewPlaces;
    this.edtState = edtState;
    this.txtState = txtState;
    this.recyclerViewStates = recyclerViewStates;
    this.btnState = btnState;
    this.edtCountry = edtCountry;
    this.stateListLayout = stateListLayout;
    this.txtZipCode = txtZipCode;
    this.txtStreetAddress = txtStreetAddress;
    this.txtStreetAddress2 = txtStreetAddress2;
    this.txtCity = txtCity;
    this.btnCountry = btnCountry;
    this.edtFirstName = edtFirstName;
    this.lblFirstNameError = lblFirstNameError;
    this.inputFirstName = inputFirstName;
    this.edtLastName = edtLastName;
    this.lblLastNmError = lblLastNmError;
    this.inputLastNm = inputLastNm;
    this.edtPhone = edtPhone;
    this.lblErrorPhone = lblErrorPhone;
    this.inputPhone = inputPhone;
    this.edtCity = edtCity;
    this.cityError = cityError;
    this.edtZipCode = edtZipCode;
    this.edtAddress1 = edtAddress1;
    this.edtAddress2 = edtAddress2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a parent
    // until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attachToRoot is false
    // so the inflater returns the layout's own root and not the parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.layout_address_form, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressFormBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // A labelled block used as a single exit: a failed lookup breaks out to the error at the end,
    // and only a full run of successful lookups reaches the return.
    missingId: {
      id = R.id.layoutAddressInput;
      // The generic lookup is cast to the declared local type, so a view with this id but another
      // class throws ClassCastException instead of reaching the missing-id error.
      LinearLayout layoutAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressInput == null) {
        break missingId;
      }

      id = R.id.layoutAddressSummary;
      LinearLayout layoutAddressSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressSummary == null) {
        break missingId;
      }

      id = R.id.recyclerViewPlaces;
      RecyclerView recyclerViewPlaces = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlaces == null) {
        break missingId;
      }

      id = R.id.edtState;
      EditText edtState = ViewBindings.findChildViewById(rootView, id);
      if (edtState == null) {
        break missingId;
      }

      id = R.id.txtState;
      TextInputLayout txtState = ViewBindings.findChildViewById(rootView, id);
      if (txtState == null) {
        break missingId;
      }

      id = R.id.recyclerViewStates;
      RecyclerView recyclerViewStates = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStates == null) {
        break missingId;
      }

      id = R.id.btnState;
      // Every remaining view follows the same steps: set id, look up, break on null. If btnState
      // were absent, for example, id would still be R.id.btnState when the block exits, and the
      // message would name it.
      Button btnState = ViewBindings.findChildViewById(rootView, id);
      if (btnState == null) {
        break missingId;
      }

      id = R.id.edtCountry;
      EditText edtCountry = ViewBindings.findChildViewById(rootView, id);
      if (edtCountry == null) {
        break missingId;
      }

      id = R.id.stateListLayout;
      LinearLayout stateListLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateListLayout == null) {
        break missingId;
      }

      id = R.id.txtZipCode;
      TextInputLayout txtZipCode = ViewBindings.findChildViewById(rootView, id);
      if (txtZipCode == null) {
        break missingId;
      }

      id = R.id.txtStreetAddress;
      TextInputLayout txtStreetAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtStreetAddress == null) {
        break missingId;
      }

      id = R.id.txtStreetAddress2;
      TextInputLayout txtStreetAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (txtStreetAddress2 == null) {
        break missingId;
      }

      id = R.id.txtCity;
      TextInputLayout txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.btnCountry;
      Button btnCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnCountry == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      EditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.lblFirstNameError;
      TextView lblFirstNameError = ViewBindings.findChildViewById(rootView, id);
      if (lblFirstNameError == null) {
        break missingId;
      }

      id = R.id.inputFirstName;
      TextInputLayout inputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      EditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.lblLastNmError;
      TextView lblLastNmError = ViewBindings.findChildViewById(rootView, id);
      if (lblLastNmError == null) {
        break missingId;
      }

      id = R.id.inputLastNm;
      TextInputLayout inputLastNm = ViewBindings.findChildViewById(rootView, id);
      if (inputLastNm == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.lblErrorPhone;
      TextView lblErrorPhone = ViewBindings.findChildViewById(rootView, id);
      if (lblErrorPhone == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      TextInputLayout inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.edtCity;
      EditText edtCity = ViewBindings.findChildViewById(rootView, id);
      if (edtCity == null) {
        break missingId;
      }

      id = R.id.cityError;
      TextView cityError = ViewBindings.findChildViewById(rootView, id);
      if (cityError == null) {
        break missingId;
      }

      id = R.id.edtZipCode;
      EditText edtZipCode = ViewBindings.findChildViewById(rootView, id);
      if (edtZipCode == null) {
        break missingId;
      }

      id = R.id.edtAddress1;
      EditText edtAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress1 == null) {
        break missingId;
      }

      // This is the last lookup; when several views are missing only the first in this order is
      // reported, so fixing one may reveal the next.
      id = R.id.edtAddress2;
      EditText edtAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the arguments follow the constructor's order,
      // which matches the lookup order.
      return new LayoutAddressFormBinding(rootView, layoutAddressInput, layoutAddressSummary, recyclerViewPlaces, edtState, txtState, recyclerViewStates, btnState, edtCountry, stateListLayout, txtZipCode, txtStreetAddress, txtStreetAddress2, txtCity, btnCountry, edtFirstName, lblFirstNameError, inputFirstName, edtLastName, lblLastNmError, inputLastNm, edtPhone, lblErrorPhone, inputPhone, edtCity, cityError, edtZipCode, edtAddress1, edtAddress2);
    }
    // getResourceName turns the integer id back into its full name in the form package:id/entry,
    // so the message names the missing view; it throws Resources.NotFoundException for an id it
    // does not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view means the inflated layout and this class disagree, and this surfaces as an
    // unchecked exception at bind time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
