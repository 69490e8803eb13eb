/*
 * Holds direct references to every view of a checkout address form, set once through the
 * constructor and kept final, plus a mutable viewModel slot of type CreateAddressViewModel. A
 * concrete subclass must supply setViewModel; this class only stores views and passes the binding
 * component, root and local field count up to ViewDataBinding. Callers reach views through the
 * public fields, for example firstNameInput or tvZipError, instead of looking them up by id.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import checkout.CreateAddressViewModel;

/**
 * Abstract, so only a subclass that implements setViewModel can be instantiated.
 */
public abstract class CheckoutFormBinding extends ViewDataBinding {

    /**
     * Not final and not assigned by the constructor, so it stays null until something writes it;
     * code reading it must handle null.
     */
    public CreateAddressViewModel viewModel;

    @NonNull
    public final TextView tvFormTitle;
    @NonNull
    public final LinearLayout layoutContainer;
    
    // Buttons
    @NonNull
    public final AppCompatButton buttonFour;
    @NonNull
    public final AppCompatButton buttonOne;
    @NonNull
    public final AppCompatButton buttonThree;
    @NonNull
    public final AppCompatButton buttonFive;
    @NonNull
    public final AppCompatButton buttonTwo;
    
    // Checkboxes
    @NonNull
    public final MaterialCheckBox billingDefaultCheck;
    @NonNull
    public final MaterialCheckBox billingSameCheck;
    
    @NonNull
    public final TextView tvError;
    
    // Containers
    @NonNull
    public final ConstraintLayout clStateContainer;
    @NonNull
    public final ConstraintLayout clCountryContainer;
    
    // Text Input Fields
    @NonNull
    public final TextInputEditText zipCodeStateInput;
    @NonNull
    public final TextInputEditText stateInput;
    @NonNull
    public final TextInputEditText addressLine1Input;
    @NonNull
    public final TextInputEditText fullNameInput;
    @NonNull
    public final TextInputEditText zipCodeInput;
    @NonNull
    public final TextInputEditText countryInput;
    @NonNull
    public final TextInputEditText firstNameInput;
    @NonNull
    public final TextInputEditText lastNameInput;
    @NonNull
    public final TextInputEditText phoneInput;
    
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
    
    /**
     * The state, country and zip error texts are fields apart from tvError; nothing in this class
     * decides which one shows a message.
     */
    @NonNull
    public final TextView tvStateError;
    @NonNull
    public final TextView tvCountryError;
    @NonNull
    public final TextView tvZipError;
    
    /**
     * rootContainer is a plain field; the binding's root is the View passed as _root to super,
     * which this class does not tie to this layout.
     */
    @NonNull
    public final ConstraintLayout rootContainer;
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

    /**
     * Takes 45 view arguments after the three ViewDataBinding arguments; their order must match
     * the assignments below, since many of them share a type.
     */
    public CheckoutFormBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                                  TextView tvFormTitle, LinearLayout layoutContainer,
                                  AppCompatButton buttonFour, AppCompatButton buttonOne,
                                  AppCompatButton buttonThree, AppCompatButton buttonFive,
                                  AppCompatButton buttonTwo, MaterialCheckBox billingDefaultCheck,
                                  MaterialCheckBox billingSameCheck, TextView tvError,
                                  ConstraintLayout clStateContainer, ConstraintLayout clCountryContainer,
                                  TextInputEditText zipCodeStateInput, TextInputEditText stateInput,
                                  TextInputEditText addressLine1Input, TextInputEditText fullNameInput,
                                  TextInputEditText zipCodeInput, TextInputEditText countryInput,
                                  TextInputEditText firstNameInput, TextInputEditText lastNameInput,
                                  TextInputEditText phoneInput, View viewDivider,
                                  TextInputLayout tilFirstName, TextInputLayout tilLastName,
                                  TextInputLayout tilPhone, TextInputLayout tilZipCode,
                                  TextView tvStateLabel, TextView tvCountryLabel, TextView tvAddressLabel,
                                  RecyclerView rvSuggestions, RecyclerView rvSelectedItems, RecyclerView rvStates,
                                  TextView tvStateError, TextView tvCountryError, TextView tvZipError,
                                  ConstraintLayout rootContainer, TextView tvBillingTitle,
                                  TextInputLayout tilCountry, TextView tvStateTitle, TextInputLayout tilState,
                                  TextInputLayout tilAddressLine1, TextInputLayout tilAddressLine2,
                                  TextView tvAddressTitle, TextInputLayout tilCity, TextView tvCityTitle) {
        // Java requires the super call first; ViewDataBinding keeps _localFieldCount as the number
        // of observable fields a subclass may register, so it must match what the subclass
        // observes.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies one argument into its final field, and final fields must be set
        // exactly once here, so adding a view means adding a field, a parameter and an assignment
        // together.
        this.tvFormTitle = tvFormTitle;
        this.layoutContainer = layoutContainer;
        this.buttonFour = buttonFour;
        this.buttonOne = buttonOne;
        this.buttonThree = buttonThree;
        this.buttonFive = buttonFive;
        this.buttonTwo = buttonTwo;
        this.billingDefaultCheck = billingDefaultCheck;
        this.billingSameCheck = billingSameCheck;
        this.tvError = tvError;
        this.clStateContainer = clStateContainer;
        this.clCountryContainer = clCountryContainer;
        this.zipCodeStateInput = zipCodeStateInput;
        this.stateInput = stateInput;
        this.addressLine1Input = addressLine1Input;
        this.fullNameInput = fullNameInput;
        this.zipCodeInput = zipCodeInput;
        this.countryInput = countryInput;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.phoneInput = phoneInput;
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
        this.rootContainer = rootContainer;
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
     * Each concrete subclass must supply this; the argument may be null, and the viewModel field
     * above is the slot available to hold it.
     */
    public abstract void setViewModel(@Nullable CreateAddressViewModel viewModel);
}
