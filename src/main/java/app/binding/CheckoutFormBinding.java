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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import checkout.CreateAddressViewModel;

/**
 * Abstract binding for the address form; the views are set once in the constructor and never
 * reassigned.
 */
public abstract class CheckoutFormBinding extends ViewDataBinding {

    /**
     * Held here for subclasses; setViewModel is expected to update it.
     */
    public CreateAddressViewModel viewModel;

    @NonNull
    public final TextView tvFormTitle;
    @NonNull
    public final LinearLayout layoutContainer;
    
    // Buttons
    @NonNull
    public final AppCompatButton btnSaveAddress;
    @NonNull
    public final AppCompatButton btnCancel;
    @NonNull
    public final AppCompatButton btnSelectState;
    @NonNull
    public final AppCompatButton btnSelectCountry;
    @NonNull
    public final AppCompatButton btnDone;
    
    // Checkboxes
    @NonNull
    public final MaterialCheckBox cbDefaultAddress;
    @NonNull
    public final MaterialCheckBox cbBillingSame;
    
    @NonNull
    public final TextView tvError;
    
    // Containers
    @NonNull
    public final ConstraintLayout clStateContainer;
    @NonNull
    public final ConstraintLayout clCountryContainer;
    
    // Text Input Fields
    @NonNull
    public final TextInputEditText etFirstName;
    @NonNull
    public final TextInputEditText etLastName;
    @NonNull
    public final TextInputEditText etPhone;
    @NonNull
    public final TextInputEditText etAddressLine1;
    @NonNull
    public final TextInputEditText etAddressLine2;
    @NonNull
    public final TextInputEditText etCity;
    @NonNull
    public final TextInputEditText etState;
    @NonNull
    public final TextInputEditText etZipCode;
    @NonNull
    public final TextInputEditText etCountry;
    
    // Other Views
    @NonNull
    public final View viewDivider;
    
    // Input Layouts
    @NonNull
    public final TextInputLayout tilFirstName;
    @NonNull
    public final TextInputLayout tilLastName;
    @NonNull
    public final TextInputLayout tilPhone;
    @NonNull
    public final TextInputLayout tilZipCode;
    
    @NonNull
    public final TextView tvStateLabel;
    @NonNull
    public final TextView tvCountryLabel;
    @NonNull
    public final TextView tvAddressLabel;
    
    // RecyclerViews
    @NonNull
    public final RecyclerView rvSuggestions;
    @NonNull
    public final RecyclerView rvSelectedItems;
    @NonNull
    public final RecyclerView rvStates;
    
    @NonNull
    public final TextView tvStateError;
    @NonNull
    public final TextView tvCountryError;
    @NonNull
    public final TextView tvZipError;
    
    @NonNull
    public final ConstraintLayout clBillingContainer;
    @NonNull
    public final TextView tvBillingTitle;
    @NonNull
    public final TextInputLayout tilCountry;
    @NonNull
    public final TextView tvStateTitle;
    @NonNull
    public final TextInputLayout tilState;
    @NonNull
    public final TextInputLayout tilAddressLine1;
    @NonNull
    public final TextInputLayout tilAddressLine2;
    @NonNull
    public final TextView tvAddressTitle;
    @NonNull
    public final TextInputLayout tilCity;
    @NonNull
    public final TextView tvCityTitle;

    public CheckoutFormBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                                  TextView tvFormTitle, LinearLayout layoutContainer,
                                  AppCompatButton btnSaveAddress, AppCompatButton btnCancel,
                                  AppCompatButton btnSelectState, AppCompatButton btnSelectCountry,
                                  AppCompatButton btnDone, MaterialCheckBox cbDefaultAddress,
                                  MaterialCheckBox cbBillingSame, TextView tvError,
                                  ConstraintLayout clStateContainer, ConstraintLayout clCountryContainer,
                                  TextInputEditText etFirstName, TextInputEditText etLastName,
                                  TextInputEditText etPhone, TextInputEditText etAddressLine1,
                                  TextInputEditText etAddressLine2, TextInputEditText etCity,
                                  TextInputEditText etState, TextInputEditText etZipCode,
                                  TextInputEditText etCountry, View viewDivider,
                                  TextInputLayout tilFirstName, TextInputLayout tilLastName,
                                  TextInputLayout tilPhone, TextInputLayout tilZipCode,
                                  TextView tvStateLabel, TextView tvCountryLabel, TextView tvAddressLabel,
                                  RecyclerView rvSuggestions, RecyclerView rvSelectedItems, RecyclerView rvStates,
                                  TextView tvStateError, TextView tvCountryError, TextView tvZipError,
                                  ConstraintLayout clBillingContainer, TextView tvBillingTitle,
                                  TextInputLayout tilCountry, TextView tvStateTitle, TextInputLayout tilState,
                                  TextInputLayout tilAddressLine1, TextInputLayout tilAddressLine2,
                                  TextView tvAddressTitle, TextInputLayout tilCity, TextView tvCityTitle) {
        // Forty-five views are passed positionally, so the argument order must match the parameter
        // list exactly; swapping two views of the same type compiles without error.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFormTitle = tvFormTitle;
        this.layoutContainer = layoutContainer;
        this.btnSaveAddress = btnSaveAddress;
        this.btnCancel = btnCancel;
        this.btnSelectState = btnSelectState;
        this.btnSelectCountry = btnSelectCountry;
        this.btnDone = btnDone;
        this.cbDefaultAddress = cbDefaultAddress;
        this.cbBillingSame = cbBillingSame;
        this.tvError = tvError;
        this.clStateContainer = clStateContainer;
        this.clCountryContainer = clCountryContainer;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etPhone = etPhone;
        this.etAddressLine1 = etAddressLine1;
        this.etAddressLine2 = etAddressLine2;
        this.etCity = etCity;
        this.etState = etState;
        this.etZipCode = etZipCode;
        this.etCountry = etCountry;
        this.viewDivider = viewDivider;
        this.tilFirstName = tilFirstName;
        this.tilLastName = tilLastName;
        this.tilPhone = tilPhone;
        this.tilZipCode = tilZipCode;
        this.tvStateLabel = tvStateLabel;
        this.tvCountryLabel = tvCountryLabel;
        this.tvAddressLabel = tvAddressLabel;
        this.rvSuggestions = rvSuggestions;
        this.rvSelectedItems = rvSelectedItems;
        this.rvStates = rvStates;
        this.tvStateError = tvStateError;
        this.tvCountryError = tvCountryError;
        this.tvZipError = tvZipError;
        this.clBillingContainer = clBillingContainer;
        this.tvBillingTitle = tvBillingTitle;
        this.tilCountry = tilCountry;
        this.tvStateTitle = tvStateTitle;
        this.tilState = tilState;
        this.tilAddressLine1 = tilAddressLine1;
        this.tilAddressLine2 = tilAddressLine2;
        this.tvAddressTitle = tvAddressTitle;
        this.tilCity = tilCity;
        this.tvCityTitle = tvCityTitle;
    }

    /**
     * Subclasses store the model and schedule a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable CreateAddressViewModel viewModel);
}
