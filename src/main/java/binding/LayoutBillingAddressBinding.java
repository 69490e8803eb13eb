/*
 * Wraps the inflated layout_billing_address tree and exposes 31 typed children: eight TextViews,
 * six EditTexts, eleven LinearLayouts, two Buttons, two RecyclerViews and two Material
 * TextInputLayouts. Both inflate overloads route through bind. bind finds each child by ID in a
 * fixed order, narrows it to the declared widget type and hands all of them to the private
 * constructor. An instance therefore exists only when all 31 views were found. The first absent ID
 * aborts binding with a NullPointerException that carries its resource name, and the same failure
 * surfaces from inflate.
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
 * View binding for the layout_billing_address layout, which the checkout screens include.
 */
public final class LayoutBillingAddressBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which is what the ViewBinding contract requires. The
   * child fields below are public instead.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field is final and assigned once in the constructor from a lookup that bind has
   * already null-checked. Callers can read these fields without null checks for as long as they
   * hold the binding.
   */
  @NonNull
  public final TextView tvStateError;

  @NonNull
  public final Button btnState;

  /**
   * The two RecyclerView fields are just references. This class sets no adapter or layout manager
   * on them, so anything they display has to be wired up by code that holds the binding.
   */
  @NonNull
  public final RecyclerView recyclerViewStates;

  /**
   * TextInputLayout comes from the Material Components library. The lookup in bind casts to it, so
   * a view of another type carrying this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final TextInputLayout layoutState;

  @NonNull
  public final LinearLayout layoutZipCode;

  @NonNull
  public final LinearLayout layoutStreetAddress;

  @NonNull
  public final LinearLayout layoutAddressLine2;

  @NonNull
  public final LinearLayout layoutCity;

  @NonNull
  public final RecyclerView recyclerViewCountry;

  @NonNull
  public final TextView tvStreetAddressError;

  @NonNull
  public final TextView tvCityError;

  @NonNull
  public final LinearLayout layoutFirstName;

  @NonNull
  public final TextView tvFirstNameError;

  @NonNull
  public final LinearLayout layoutLastName;

  @NonNull
  public final TextView tvLastNameError;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final TextView tvPhoneError;

  @NonNull
  public final TextView tvZipCodeError;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout layoutSavedAddress;

  @NonNull
  public final EditText editStreetAddress;

  @NonNull
  public final EditText editZipCode;

  @NonNull
  public final EditText editCity;

  @NonNull
  public final EditText editState;

  @NonNull
  public final TextView tvCountryError;

  @NonNull
  public final EditText editAddressLine2;

  @NonNull
  public final Button btnCountry;

  @NonNull
  public final TextInputLayout layoutCountry;

  @NonNull
  public final LinearLayout layoutAddressFields;

  @NonNull
  public final LinearLayout layoutAddressFooter;

  @NonNull
  public final EditText editCountry;

  /**
   * Private, so bind is the only way to obtain an instance. It takes the root and then all 31
   * children in the order bind resolves them. Adding a view to this binding means changing this
   * signature, the field list, the assignments and the matching lookup in bind together.
   */
  private LayoutBillingAddressBinding(@NonNull View rootView, @NonNull TextView tvStateError, @NonNull Button btnState, @NonNull RecyclerView recyclerViewStates, @NonNull TextInputLayout layoutState, @NonNull LinearLayout layoutZipCode, @NonNull LinearLayout layoutStreetAddress, @NonNull LinearLayout layoutAddressLine2, @NonNull LinearLayout layoutCity, @NonNull RecyclerView recyclerViewCountry, @NonNull TextView tvStreetAddressError, @NonNull TextView tvCityError, @NonNull LinearLayout layoutFirstName, @NonNull TextView tvFirstNameError, @NonNull LinearLayout layoutLastName, @NonNull TextView tvLastNameError, @NonNull LinearLayout layoutPhone, @NonNull TextView tvPhoneError, @NonNull TextView tvZipCodeError, @NonNull LinearLayout topLayout, @NonNull LinearLayout layoutSavedAddress, @NonNull EditText editStreetAddress, @NonNull EditText editZipCode, @NonNull EditText editCity, @NonNull EditText editState, @NonNull TextView tvCountryError, @NonNull EditText editAddressLine2, @NonNull Button btnCountry, @NonNull TextInputLayout layoutCountry, @NonNull LinearLayout layoutAddressFields, @NonNull LinearLayout layoutAddressFooter, @NonNull EditText editCountry) {
    this.rootView = rootView;
    this.tvStateError = tvStateError;
    this.btnState = btnState;
    this.recyclerViewStates = recyclerViewStates;
    this.layoutState = layoutState;
    this.layoutZipCode = layoutZipCode;
    this.layoutStreetAddress = layoutStreetAddress;
    this.layoutAddressLine2 = layoutAddressLine2;
    this.layoutCity = layoutCity;
    this.recyclerViewCountry = recyclerViewCountry;
    this.tvStreetAddressError = tvStreetAddressError;
    this.tvCityError = tvCityError;
    this.layoutFirstName = layoutFirstName;
    this.tvFirstNameError = tvFirstNameError;
    this.layoutLastName = layoutLastName;
    this.tvLastNameError = tvLastNameError;
    this.layoutPhone = layoutPhone;
    this.tvPhoneError = tvPhoneError;
    this.tvZipCodeError = tvZipCodeError;
    this.topLayout = topLayout;
    this.layoutSavedAddress = layoutSavedAddress;
    this.editStreetAddress = editStreetAddress;
    this.editZipCode = editZipCode;
    this.editCity = editCity;
    this.editState = editState;
    this.tvCountryError = tvCountryError;
    this.editAddressLine2 = editAddressLine2;
    this.btnCountry = btnCountry;
    this.layoutCountry = layoutCountry;
    this.layoutAddressFields = layoutAddressFields;
    this.layoutAddressFooter = layoutAddressFooter;
    this.editCountry = editCountry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to produce layout
   * params from and the view stays detached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBillingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params matching parent's type.
    // Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_billing_address, parent, false);
    // With attachToParent true, parent must be non-null, because it is dereferenced here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillingAddressBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. When a lookup returns null, the break leaves id holding
    // the ID that failed. The lookup order therefore decides which ID is reported when several are
    // missing.
    int id;
    missingId: {
      id = R.id.tvStateError;
      // findChildViewById is generic, so the cast to TextView happens at this assignment. A
      // TextView slot also accepts subclasses such as Button or EditText, while an unrelated type
      // throws ClassCastException here, before the null check.
      TextView tvStateError = ViewBindings.findChildViewById(rootView, id);
      if (tvStateError == null) {
        break missingId;
      }

      id = R.id.btnState;
      // The result is cast to Button, so a view of another type with this ID fails with
      // ClassCastException rather than reaching the null check.
      Button btnState = ViewBindings.findChildViewById(rootView, id);
      if (btnState == null) {
        break missingId;
      }

      id = R.id.recyclerViewStates;
      // The result is cast to RecyclerView, and a mismatched view type with this ID throws
      // ClassCastException here.
      RecyclerView recyclerViewStates = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStates == null) {
        break missingId;
      }

      id = R.id.layoutState;
      TextInputLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.layoutZipCode;
      // This is the first of eleven LinearLayout lookups. A non-LinearLayout container with one of
      // these IDs throws ClassCastException at its assignment.
      LinearLayout layoutZipCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutZipCode == null) {
        break missingId;
      }

      id = R.id.layoutStreetAddress;
      LinearLayout layoutStreetAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreetAddress == null) {
        break missingId;
      }

      id = R.id.layoutAddressLine2;
      LinearLayout layoutAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressLine2 == null) {
        break missingId;
      }

      id = R.id.layoutCity;
      LinearLayout layoutCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.recyclerViewCountry;
      RecyclerView recyclerViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCountry == null) {
        break missingId;
      }

      id = R.id.tvStreetAddressError;
      TextView tvStreetAddressError = ViewBindings.findChildViewById(rootView, id);
      if (tvStreetAddressError == null) {
        break missingId;
      }

      id = R.id.tvCityError;
      TextView tvCityError = ViewBindings.findChildViewById(rootView, id);
      if (tvCityError == null) {
        break missingId;
      }

      id = R.id.layoutFirstName;
      LinearLayout layoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstName == null) {
        break missingId;
      }

      id = R.id.tvFirstNameError;
      TextView tvFirstNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameError == null) {
        break missingId;
      }

      id = R.id.layoutLastName;
      LinearLayout layoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastName == null) {
        break missingId;
      }

      id = R.id.tvLastNameError;
      TextView tvLastNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameError == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneError;
      TextView tvPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneError == null) {
        break missingId;
      }

      id = R.id.tvZipCodeError;
      TextView tvZipCodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvZipCodeError == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // The lookups go through rootView, so any view in this tree, nested or not, can fill this
      // slot as long as it has the ID and type.
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.layoutSavedAddress;
      LinearLayout layoutSavedAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSavedAddress == null) {
        break missingId;
      }

      id = R.id.editStreetAddress;
      // EditText lookups share the generic cast rule: a view with this ID that is not an EditText
      // throws ClassCastException instead of binding.
      EditText editStreetAddress = ViewBindings.findChildViewById(rootView, id);
      if (editStreetAddress == null) {
        break missingId;
      }

      id = R.id.editZipCode;
      EditText editZipCode = ViewBindings.findChildViewById(rootView, id);
      if (editZipCode == null) {
        break missingId;
      }

      id = R.id.editCity;
      EditText editCity = ViewBindings.findChildViewById(rootView, id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.editState;
      EditText editState = ViewBindings.findChildViewById(rootView, id);
      if (editState == null) {
        break missingId;
      }

      id = R.id.tvCountryError;
      TextView tvCountryError = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryError == null) {
        break missingId;
      }

      id = R.id.editAddressLine2;
      EditText editAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (editAddressLine2 == null) {
        break missingId;
      }

      id = R.id.btnCountry;
      Button btnCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnCountry == null) {
        break missingId;
      }

      id = R.id.layoutCountry;
      // Second TextInputLayout lookup. Like layoutState, it needs the Material class or one of its
      // subclasses at this ID.
      TextInputLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.layoutAddressFields;
      LinearLayout layoutAddressFields = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressFields == null) {
        break missingId;
      }

      id = R.id.layoutAddressFooter;
      LinearLayout layoutAddressFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressFooter == null) {
        break missingId;
      }

      id = R.id.editCountry;
      EditText editCountry = ViewBindings.findChildViewById(rootView, id);
      if (editCountry == null) {
        break missingId;
      }

      // Reached only after all 31 lookups succeed. The arguments must keep the constructor's
      // order, because many share a type: swapping two LinearLayouts or two TextViews would still
      // compile but point fields at the wrong views.
      return new LayoutBillingAddressBinding(rootView, tvStateError, btnState, recyclerViewStates, layoutState, layoutZipCode, layoutStreetAddress, layoutAddressLine2, layoutCity, recyclerViewCountry, tvStreetAddressError, tvCityError, layoutFirstName, tvFirstNameError, layoutLastName, tvLastNameError, layoutPhone, tvPhoneError, tvZipCodeError, topLayout, layoutSavedAddress, editStreetAddress, editZipCode, editCity, editState, tvCountryError, editAddressLine2, btnCountry, layoutCountry, layoutAddressFields, layoutAddressFooter, editCountry);
    }
    // Reached only through a break. If editCity were absent, the first 22 lookups pass, id holds
    // R.id.editCity, and this line resolves that ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return honest. Both inflate overloads return bind(root)
    // directly, so a layout missing any of these IDs fails at inflation time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
