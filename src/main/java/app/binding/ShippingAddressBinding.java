/*
 * Binds a shipping-address form to a CreateAddressViewModel in both directions. executeBindings
 * reads the view model's twelve observable fields into text fields and checkboxes, and the inverse
 * listeners copy user edits back into those same fields. A bit mask, dirtyFlags, records what must
 * be rebound: onFieldChange sets one bit per observable slot, setViewModel sets 0x1000,
 * invalidateAll sets 0x2000, and executeBindings consumes and clears the mask. Text changes on
 * four fields and clicks on three buttons come back through numbered callbacks, which forward to
 * whatever view model is set when the event fires.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torrid.android.BR;
import com.torrid.android.R;

import callback.ClickHandler;
import callback.FocusCallbacks;
import checkout.CreateAddressViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Implements both callback interfaces because the constructor builds FocusCallbacks and
 * ClickHandler objects with this binding and an integer id; ids 1 to 4 match the cases of
 * onTextChanged and ids 5 to 7 those of onClick.
 */
public class ShippingAddressBinding extends AddressFormBindingBase implements FocusCallbacks.OnFocusChangeCallback, ClickHandler.ClickCallback {

    /**
     * Passed to mapBindings as null, so no included sub-layouts are mapped.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // views with ids
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 16 to 84 of the array that mapBindings fills; slots 0 to 15 hold
        // the root and the views with bound expressions. The second constructor casts each slot by
        // index, so an entry moved here without changing the matching cast hands the wrong view to
        // the base class, or fails with a ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtShippingLabel, 16);
        sViewsWithIds.put(R.id.inputFirstName, 17);
        sViewsWithIds.put(R.id.lblFirstNameError, 18);
        sViewsWithIds.put(R.id.inputLastNm, 19);
        sViewsWithIds.put(R.id.lblLastNmError, 20);
        // The only entry whose id comes from a different R class; it fills slot 21, which the
        // constructor casts to ConstraintLayout.
        sViewsWithIds.put(com.melrifen.ui.R.id.constraintLayout, 21);
        sViewsWithIds.put(R.id.inputCountry, 22);
        sViewsWithIds.put(R.id.btnCountry, 23);
        sViewsWithIds.put(R.id.recyclerViewCountry, 24);
        sViewsWithIds.put(R.id.tvCountryError, 25);
        sViewsWithIds.put(R.id.txtZipCode, 26);
        sViewsWithIds.put(R.id.zipCodeError, 27);
        sViewsWithIds.put(R.id.streetAddressTxt, 28);
        sViewsWithIds.put(R.id.txtStreetAddress, 29);
        sViewsWithIds.put(R.id.recyclerViewPlaces, 30);
        sViewsWithIds.put(R.id.streetAddressError, 31);
        sViewsWithIds.put(R.id.txtStreetAddress2, 32);
        sViewsWithIds.put(R.id.addressError, 33);
        sViewsWithIds.put(R.id.txtCity, 34);
        sViewsWithIds.put(R.id.cityError, 35);
        sViewsWithIds.put(R.id.constraintLayoutState, 36);
        sViewsWithIds.put(R.id.txtState, 37);
        sViewsWithIds.put(R.id.btnState, 38);
        sViewsWithIds.put(R.id.recyclerViewStates, 39);
        sViewsWithIds.put(R.id.stateError, 40);
        sViewsWithIds.put(R.id.txtWhy, 41);
        sViewsWithIds.put(R.id.inputPhone, 42);
        sViewsWithIds.put(R.id.lblErrorPhone, 43);
        sViewsWithIds.put(R.id.bottomCard, 44);
        sViewsWithIds.put(R.id.searchInput, 45);
        sViewsWithIds.put(R.id.rvSuggestions, 46);
        sViewsWithIds.put(R.id.etSearch, 47);
        sViewsWithIds.put(R.id.rvAstates, 48);
        sViewsWithIds.put(R.id.edtFrstName, 49);
        sViewsWithIds.put(R.id.edtLastName, 50);
        sViewsWithIds.put(R.id.edtPhone, 51);
        sViewsWithIds.put(R.id.edtAddress1, 52);
        sViewsWithIds.put(R.id.edtZipCode, 53);
        sViewsWithIds.put(R.id.edtCity, 54);
        sViewsWithIds.put(R.id.edtAddress2, 55);
        sViewsWithIds.put(R.id.edtEmail, 56);
        sViewsWithIds.put(R.id.addressSearchField, 57);
        sViewsWithIds.put(R.id.addressContainer, 58);
        sViewsWithIds.put(R.id.firstNameLayout, 59);
        sViewsWithIds.put(R.id.primaryPhoneLayout, 60);
        sViewsWithIds.put(R.id.lastNameLayout, 61);
        sViewsWithIds.put(R.id.zipCodeLayout, 62);
        sViewsWithIds.put(R.id.stateLayout, 63);
        sViewsWithIds.put(R.id.streetAddressLayout, 64);
        sViewsWithIds.put(R.id.streetAddress2Layout, 65);
        sViewsWithIds.put(R.id.cityLayout, 66);
        sViewsWithIds.put(R.id.countryLayout, 67);
        sViewsWithIds.put(R.id.editZipCode, 68);
        sViewsWithIds.put(R.id.editPhone, 69);
        sViewsWithIds.put(R.id.editCity, 70);
        sViewsWithIds.put(R.id.editAddressLine2, 71);
        sViewsWithIds.put(R.id.editAddressLine1, 72);
        sViewsWithIds.put(R.id.editEmail, 73);
        sViewsWithIds.put(R.id.editLastName, 74);
        sViewsWithIds.put(R.id.editFirstName, 75);
        sViewsWithIds.put(R.id.regionID, 76);
        sViewsWithIds.put(R.id.recyclerview, 77);
        sViewsWithIds.put(R.id.addressButtonsLayout, 78);
        sViewsWithIds.put(R.id.save, 79);
        sViewsWithIds.put(R.id.cancel, 80);
        sViewsWithIds.put(R.id.countrySelector, 81);
        sViewsWithIds.put(R.id.stateSelector, 82);
        sViewsWithIds.put(R.id.tvFullName, 83);
        // Slot 84 is the highest index, which is why the first constructor asks mapBindings for 85
        // slots.
        sViewsWithIds.put(R.id.txtName, 84);
    }
    // two-way binding listeners
    public androidx.databinding.InverseBindingListener firstCheckboxListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the checked state changes, once executeBindings has registered it through
            // CompoundButtonBindingAdapter.setListeners. It copies the new state into
            // getDefaultAddressFlag, the field bound in slot 2 under flag 0x4. The null checks
            // make a tap before setViewModel, or on a view model whose field is null, do nothing
            // instead of throwing.
            boolean isChecked = defaultAddressCheckbox.isChecked();
            CreateAddressViewModel viewModel = ShippingAddressBinding.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField defaultAddressObservable = viewModel.getDefaultAddressFlag();
                if (defaultAddressObservable != null) {
                    defaultAddressObservable.set(isChecked);
                }
            }
        }
    };
    /**
     * Same pattern for billingDefaultCheckbox, writing into getBillingDefaultFlag, which
     * executeBindings reads in slot 1 under flag 0x2.
     */
    public androidx.databinding.InverseBindingListener secondCheckboxListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = billingDefaultCheckbox.isChecked();
            CreateAddressViewModel viewModel = ShippingAddressBinding.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField billingDefaultObservable = viewModel.getBillingDefaultFlag();
                if (billingDefaultObservable != null) {
                    billingDefaultObservable.set(isChecked);
                }
            }
        }
    };
    /**
     * Same pattern for billingSameCheckbox, writing into getBillingSameFlag, which executeBindings
     * reads in slot 7 under flag 0x80.
     */
    public androidx.databinding.InverseBindingListener thirdCheckboxListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = billingSameCheckbox.isChecked();
            CreateAddressViewModel viewModel = ShippingAddressBinding.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField billingMailingSameAddressObservable = viewModel.getBillingSameFlag();
                if (billingMailingSameAddressObservable != null) {
                    billingMailingSameAddressObservable.set(isChecked);
                }
            }
        }
    };
    /**
     * Reads the zipCodeState view and writes to the view model's zipCodeState field, the same
     * field bound into zipCodeState under flag 0x10.
     */
    public androidx.databinding.InverseBindingListener zipCodeStateTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString turns the view's current text into a String before it is stored in the
            // observable.
            String textState = TextViewBindingAdapter.getTextString(zipCodeState);
            CreateAddressViewModel viewModel = ShippingAddressBinding.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField zipCodeStateObservable = viewModel.getZipCodeState();
                if (zipCodeStateObservable != null) {
                    // Setting the observable reaches onFieldChange, which marks 0x10 and schedules
                    // a pass that sets this same text back. TextViewBindingAdapter.setText skips
                    // the write when the content is unchanged, so the round trip stops there.
                    zipCodeStateObservable.set(textState);
                }
            }
        }
    };
    /**
     * Copies stateName's text into getStateName, the field read in slot 11 under flag 0x800.
     */
    public androidx.databinding.InverseBindingListener stateNameTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textState = TextViewBindingAdapter.getTextString(stateName);
            CreateAddressViewModel viewModel = ShippingAddressBinding.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField stateNameObservable = viewModel.getStateName();
                if (stateNameObservable != null) {
                    stateNameObservable.set(textState);
                }
            }
        }
    };
    /**
     * Copies fullName's text into getFullName, the field read in slot 10 under flag 0x400.
     */
    public androidx.databinding.InverseBindingListener fullNameTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textState = TextViewBindingAdapter.getTextString(fullName);
            CreateAddressViewModel viewModel = ShippingAddressBinding.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField fullNameObservable = viewModel.getFullName();

                if (fullNameObservable != null) {
                    fullNameObservable.set(textState);
                }
            }
        }
    };
    /**
     * Reads the zipCode view and writes to the view model's zipCode field, which executeBindings
     * also binds into zipCode under flag 0x40.
     */
    public androidx.databinding.InverseBindingListener zipCodeTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textState = TextViewBindingAdapter.getTextString(zipCode);
            CreateAddressViewModel viewModel = ShippingAddressBinding.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField zipCodeObservable = viewModel.getZipCode();

                if (zipCodeObservable != null) {
                    zipCodeObservable.set(textState);
                }
            }
        }
    };
    /**
     * Copies the country view's text into getCountry, the field read in slot 3 under flag 0x8.
     */
    public androidx.databinding.InverseBindingListener countryTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textState = TextViewBindingAdapter.getTextString(country);
            CreateAddressViewModel viewModel = ShippingAddressBinding.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField countryObservable = viewModel.getCountry();

                if (countryObservable != null) {
                    countryObservable.set(textState);
                }
            }
        }
    };
    /**
     * Copies firstName's text into getFirstName, the field read in slot 5 under flag 0x20.
     */
    public androidx.databinding.InverseBindingListener firstNameTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textState = TextViewBindingAdapter.getTextString(firstName);
            CreateAddressViewModel viewModel = ShippingAddressBinding.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField firstNameObservable = viewModel.getFirstName();

                if (firstNameObservable != null) {
                    firstNameObservable.set(textState);
                }
            }
        }
    };
    /**
     * Copies lastName's text into getLastName, the field read in slot 0 under flag 0x1.
     */
    public androidx.databinding.InverseBindingListener lastNameTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textState = TextViewBindingAdapter.getTextString(lastName);
            CreateAddressViewModel viewModel = ShippingAddressBinding.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField lastNameObservable = viewModel.getLastName();

                if (lastNameObservable != null) {
                    lastNameObservable.set(textState);
                }
            }
        }
    };
    /**
     * Copies phone's text into getPhone, the field read in slot 8 under flag 0x100.
     */
    public androidx.databinding.InverseBindingListener phoneTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textState = TextViewBindingAdapter.getTextString(phone);
            CreateAddressViewModel viewModel = ShippingAddressBinding.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField phoneObservable = viewModel.getPhone();
                if (phoneObservable != null) {
                    phoneObservable.set(textState);
                }
            }
        }
    };


    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x2000.
     * Bits 0x1 to 0x800 mark the twelve observable slots, 0x1000 a new view model and 0x2000 a
     * full rebind. After construction every read and write of this field happens inside
     * synchronized(this).
     */
    public long dirtyFlags = -1L;

    // listeners
    public final TextViewBindingAdapter.OnTextChanged cityFocusListener;
    /**
     * Built with id 4 and attached by executeBindings as the on-change callback of zipCodeState.
     */
    public final TextViewBindingAdapter.OnTextChanged streetAddressFocusListener;
    /**
     * Built with id 5 and set on confirmButton, so a click reaches onConfirmClicked through
     * onClick.
     */
    public final View.OnClickListener confirmClickListener;
    /**
     * Built with id 2 and attached as the on-change callback of lastName.
     */
    public final TextViewBindingAdapter.OnTextChanged stateFocusListener;
    /**
     * Built with id 3 and attached as the on-change callback of zipCode.
     */
    public final TextViewBindingAdapter.OnTextChanged lastNameFocusListener;
    /**
     * Built with id 6 and set on countryButton, so a click reaches onCountryClicked.
     */
    public final View.OnClickListener countryClickListener;
    /**
     * Built with id 7 and set on stateButton, so a click reaches onStateClicked.
     */
    public final View.OnClickListener stateClickListener;


    /**
     * Entry point at inflation: mapBindings walks root and returns an array of 85 views, indexed
     * by the layout's binding tags and by sViewsWithIds, which the second constructor then
     * unpacks.
     */
    public ShippingAddressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 85, sIncludes, sViewsWithIds
                )
        );
    }

    public ShippingAddressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots, matching the updateRegistration ids 0 to 11 used
        // in executeBindings. Each argument picks a view by index. For example, bindings[23] is
        // registered for R.id.btnCountry in sViewsWithIds and is passed as an AppCompatButton,
        // while the three MaterialCheckBox arguments come from the tagged slots 12, 10 and 11.
        super(bindingComponent, root, 12
                , (TextView) bindings[33]
                , (LinearLayout) bindings[44]
                , (AppCompatButton) bindings[14]
                , (AppCompatButton) bindings[23]
                , (AppCompatButton) bindings[13]
                , (AppCompatButton) bindings[15]
                , (AppCompatButton) bindings[38]
                , (MaterialCheckBox) bindings[12]
                , (MaterialCheckBox) bindings[10]
                , (MaterialCheckBox) bindings[11]
                , (TextView) bindings[35]
                , (ConstraintLayout) bindings[21]
                , (ConstraintLayout) bindings[36]
                , (TextInputEditText) bindings[7]
                , (TextInputEditText) bindings[8]
                , (TextInputEditText) bindings[5]
                , (TextInputEditText) bindings[6]
                , (TextInputEditText) bindings[4]
                , (TextInputEditText) bindings[3]
                , (TextInputEditText) bindings[1]
                , (TextInputEditText) bindings[2]
                , (TextInputEditText) bindings[9]
                , (TextInputLayout) bindings[22]
                , (TextInputLayout) bindings[17]
                , (TextInputLayout) bindings[19]
                , (TextInputLayout) bindings[42]
                , (TextView) bindings[43]
                , (TextView) bindings[18]
                , (TextView) bindings[20]
                , (RecyclerView) bindings[24]
                , (RecyclerView) bindings[30]
                , (RecyclerView) bindings[39]
                , (TextView) bindings[40]
                , (TextView) bindings[31]
                , (TextView) bindings[28]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[25]
                , (TextInputLayout) bindings[34]
                , (TextView) bindings[16]
                , (TextInputLayout) bindings[37]
                , (TextInputLayout) bindings[29]
                , (TextInputLayout) bindings[32]
                , (TextView) bindings[41]
                , (TextInputLayout) bindings[26]
                , (TextView) bindings[27]
        
            , (android.widget.EditText) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (android.widget.EditText) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (android.widget.EditText) bindings[49]
            , (android.widget.EditText) bindings[50]
            , (android.widget.EditText) bindings[51]
            , (android.widget.EditText) bindings[52]
            , (android.widget.EditText) bindings[53]
            , (android.widget.EditText) bindings[54]
            , (android.widget.EditText) bindings[55]
            , (android.widget.EditText) bindings[56]
            , (android.view.View) bindings[57]
            , (android.widget.LinearLayout) bindings[58]
            , (com.google.android.material.textfield.TextInputLayout) bindings[59]
            , (com.google.android.material.textfield.TextInputLayout) bindings[60]
            , (com.google.android.material.textfield.TextInputLayout) bindings[61]
            , (com.google.android.material.textfield.TextInputLayout) bindings[62]
            , (com.google.android.material.textfield.TextInputLayout) bindings[63]
            , (com.google.android.material.textfield.TextInputLayout) bindings[64]
            , (com.google.android.material.textfield.TextInputLayout) bindings[65]
            , (com.google.android.material.textfield.TextInputLayout) bindings[66]
            , (com.google.android.material.textfield.TextInputLayout) bindings[67]
            , (android.widget.EditText) bindings[68]
            , (android.widget.EditText) bindings[69]
            , (android.widget.EditText) bindings[70]
            , (android.widget.EditText) bindings[71]
            , (android.widget.EditText) bindings[72]
            , (android.widget.EditText) bindings[73]
            , (android.widget.EditText) bindings[74]
            , (android.widget.EditText) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (androidx.recyclerview.widget.RecyclerView) bindings[77]
            , (android.widget.LinearLayout) bindings[78]
            , (android.view.View) bindings[79]
            , (android.view.View) bindings[80]
            , (android.view.View) bindings[81]
            , (android.view.View) bindings[82]
            
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[84]
            );

        // Clears the tags on the views that carry bindings, since mapBindings has already used
        // those tags to place the views in the array.
        countryButton.setTag(null);
        confirmButton.setTag(null);
        stateButton.setTag(null);
        defaultAddressCheckbox.setTag(null);
        billingDefaultCheckbox.setTag(null);
        billingSameCheckbox.setTag(null);
        zipCodeState.setTag(null);
        stateName.setTag(null);
        addressLine1.setTag(null);
        fullName.setTag(null);
        zipCode.setTag(null);
        country.setTag(null);
        firstName.setTag(null);
        lastName.setTag(null);
        phone.setTag(null);
        constraintLayout.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);

        // The ids pair these objects with the switch cases in onTextChanged and onClick. All four
        // text cases call onAddressFieldChanged, so the text-change id a view receives does not
        // change what runs.
        cityFocusListener = new FocusCallbacks(this, 1);
        streetAddressFocusListener = new FocusCallbacks(this, 4);
        confirmClickListener = new ClickHandler(this, 5);
        stateFocusListener = new FocusCallbacks(this, 2);
        lastNameFocusListener = new FocusCallbacks(this, 3);
        countryClickListener = new ClickHandler(this, 6);
        stateClickListener = new ClickHandler(this, 7);

        // Sets only the 0x2000 bit, yet the first executeBindings still reads every field, because
        // each per-field mask such as 0x3001 includes 0x2000; that bit is also the only one that
        // attaches the listeners.
        invalidateAll();
    }

    /**
     * Applies the changes recorded in dirtyFlags to the views. Each block tests one slot bit plus
     * 0x1000 and 0x2000; for example, 0x3040 is true for a zipCode change (0x40), a new view model
     * (0x1000) or invalidateAll (0x2000). All values are read first and written to the views
     * afterwards. Each read also re-registers the observable in its slot, so that later changes
     * reach onFieldChange.
     */
    @Override
    public void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // while the views are being updated therefore leaves a fresh bit for the next pass instead
        // of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once so that every block uses the same view model. When it is null, every
        // observable below is null, updateRegistration drops the slot's listener, and the views
        // get null text and unchecked boxes from the defaults that follow.
        CreateAddressViewModel viewModel = this.viewModel;
        String stateNameValue = null;
        boolean defaultAddressValue = false;
        String zipCodeStateValue = null;
        String zipCodeValues = null;
        String addressLine1Value = null;
        String firstNameValue = null;
        boolean billingSameValue = false;
        String phoneValue = null;
        String countryValue = null;
        String fullNameValues = null;
        boolean billingDefaultValue = false;
        String lastNameValue = null;
        // 0x3fff covers all fourteen flag bits, so the reading phase runs whenever any slot, the
        // view model or a full rebind is pending.
        if ((0x3fffL & dirtyFlags) != 0) {

            // Slot 0 holds getLastName, and bit 0x1 is the same bit that onFieldChange sets for
            // local id 0.
            if ((dirtyFlags & 0x3001L) != 0) {
                // this.lastName values
                androidx.databinding.ObservableField observableLastName = viewModel != null ? viewModel.getLastName() : null;
                // updateRegistration moves slot 0's listener onto this observable, or removes it
                // for null. After a view model swap, changes on the old model's field no longer
                // mark this binding.
                updateRegistration(0, observableLastName);

                if (observableLastName != null) {
                    lastNameValue = (String) observableLastName.get();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                // this.billingDefault
                androidx.databinding.ObservableField billingDefaultObservable = viewModel != null ? viewModel.getBillingDefaultFlag() : null;
                updateRegistration(1, billingDefaultObservable);
                Boolean flag = null;
                if (billingDefaultObservable != null) {
                    flag = (Boolean) billingDefaultObservable.get();
                }
                // A null Boolean, or a missing observable, becomes false, so the checkbox is
                // cleared rather than keeping its previous state.
                billingDefaultValue = flag != null ? flag.booleanValue() : false;
            }

            if ((dirtyFlags & 0x3004L) != 0) {
                // this.defaultAddress
                //Getting the observable from the class and setting it to this.defaultAddress checkbox
                androidx.databinding.ObservableField defaultAddressObservable = viewModel != null ? viewModel.getDefaultAddressFlag() : null;
                updateRegistration(2, defaultAddressObservable);
                // Same unboxing as for the billing-default flag: null maps to false before
                // setChecked uses the value.
                Boolean defaultStateObject = null;
                if (defaultAddressObservable != null) {
                    defaultStateObject = (Boolean) defaultAddressObservable.get();
                }
                defaultAddressValue = defaultStateObject != null ? defaultStateObject.booleanValue() : false;
            }

            // Slot 3, flag 0x8; this value is later written to the country view, and
            // countryTextListener writes that view's edits back here.
            if ((dirtyFlags & 0x3008L) != 0) {
                // this.country title
                androidx.databinding.ObservableField countryObservable = viewModel != null ? viewModel.getCountry() : null;
                updateRegistration(3, countryObservable);

                if (countryObservable != null) {
                    countryValue = (String) countryObservable.get();
                }
            }

            // Slot 4, flag 0x10; the value goes to zipCodeState, whose inverse listener writes
            // back into the same observable.
            if ((dirtyFlags & 0x3010L) != 0) {
                // this.zipCodeState title
                androidx.databinding.ObservableField zipCodeStateObservable = viewModel != null ? viewModel.getZipCodeState() : null;
                updateRegistration(4, zipCodeStateObservable);

                if (zipCodeStateObservable != null) {
                    zipCodeStateValue = (String) zipCodeStateObservable.get();
                }
            }

            // Slot 5, flag 0x20, shown in firstName.
            if ((dirtyFlags & 0x3020L) != 0) {
                // this.firstName title
                androidx.databinding.ObservableField firstNameObservable = viewModel != null ? viewModel.getFirstName() : null;
                updateRegistration(5, firstNameObservable);

                if (firstNameObservable != null) {
                    firstNameValue = (String) firstNameObservable.get();
                }
            }

            if ((dirtyFlags & 0x3040L) != 0) {
                // this.zipCode title
                // Getting the zipcode from the view model and setting it to this.zipCode
                androidx.databinding.ObservableField zipCodeObservable = viewModel != null ? viewModel.getZipCode() : null;
                updateRegistration(6, zipCodeObservable);

                if (zipCodeObservable != null) {
                    zipCodeValues = (String) zipCodeObservable.get();
                }
            }

            // Slot 7, flag 0x80; the boolean drives billingSameCheckbox further down.
            if ((dirtyFlags & 0x3080L) != 0) {
                // this.billingSame
                // Getting the checkbox value and setting it to the billing checkbox
                androidx.databinding.ObservableField billingMailingSameAddressObservable = viewModel != null ? viewModel.getBillingSameFlag() : null;
                updateRegistration(7, billingMailingSameAddressObservable);

                // A null value maps to false here as well, so a missing flag shows as unchecked.
                Boolean value = null;
                if (billingMailingSameAddressObservable != null) {
                    value = (Boolean) billingMailingSameAddressObservable.get();
                }
                billingSameValue = value != null ? value.booleanValue() : false;
            }

            // Slot 8, flag 0x100, shown in phone and written back by phoneTextListener.
            if ((dirtyFlags & 0x3100L) != 0) {
                // this.phone title
                // Getting the phone from the observable and setting it into text box
                androidx.databinding.ObservableField phoneObservable = viewModel != null ? viewModel.getPhone() : null;
                updateRegistration(8, phoneObservable);

                if (phoneObservable != null) {
                    phoneValue = (String) phoneObservable.get();
                }
            }

            // Slot 9, flag 0x200. addressLine1 is shown from this field, but no text watcher or
            // inverse listener is attached to it here, so edits in that view are not copied back
            // into getAddressLine1.
            if ((dirtyFlags & 0x3200L) != 0) {
                // this.addressLine1 title
                androidx.databinding.ObservableField addressLine1Observable = viewModel != null ? viewModel.getAddressLine1() : null;
                updateRegistration(9, addressLine1Observable);

                if (addressLine1Observable != null) {
                    addressLine1Value = (String) addressLine1Observable.get();
                }
            }

            // Slot 10, flag 0x400, shown in fullName.
            if ((dirtyFlags & 0x3400L) != 0) {
                // this.fullName title
                androidx.databinding.ObservableField fullNameObservable = viewModel != null ? viewModel.getFullName() : null;
                updateRegistration(10, fullNameObservable);

                if (fullNameObservable != null) {
                    fullNameValues = (String) fullNameObservable.get();
                }
            }

            // Slot 11, flag 0x800, the highest slot bit; 0x1000 and 0x2000 sit just above it.
            if ((dirtyFlags & 0x3800L) != 0) {
                // this.stateName title
                androidx.databinding.ObservableField stateNameObservable = viewModel != null ? viewModel.getStateName() : null;
                updateRegistration(11, stateNameObservable);

                if (stateNameObservable != null) {
                    stateNameValue = (String) stateNameObservable.get();
                }
            }
        }

        // Runs only on a full rebind. The listeners do not depend on the view model, because each
        // one reads ShippingAddressBinding.this.viewModel when it fires, so setViewModel (0x1000)
        // does not re-attach them. For setTextWatcher, the arguments after the view are
        // before-change, on-change, after-change and the inverse listener. Only the on-change
        // argument gets one of the numbered FocusCallbacks objects, on zipCodeState, zipCode,
        // firstName and lastName.
        if ((dirtyFlags & 0x2000L) != 0) {
            // this.countryButton
            this.countryButton.setOnClickListener(this.countryClickListener);


            // this.confirmButton
            this.confirmButton.setOnClickListener(this.confirmClickListener);

            // this.stateButton
            this.stateButton.setOnClickListener(this.stateClickListener);

            // this.defaultAddressCheckbox
            CompoundButtonBindingAdapter.setListeners(this.defaultAddressCheckbox, null, firstCheckboxListener);

            // this.billingDefaultCheckbox
            CompoundButtonBindingAdapter.setListeners(this.billingDefaultCheckbox, null, secondCheckboxListener);

            // this.billingSameCheckbox
            CompoundButtonBindingAdapter.setListeners(this.billingSameCheckbox, null, thirdCheckboxListener);
            //this.zipCodeState
            TextViewBindingAdapter.setTextWatcher(this.zipCodeState, null,this.streetAddressFocusListener, null, this.zipCodeStateTextListener);

            //this.stateName
            TextViewBindingAdapter.setTextWatcher(this.stateName, null, null, null, this.stateNameTextListener);

            //this.fullName
            TextViewBindingAdapter.setTextWatcher(this.fullName, null, null, null, this.fullNameTextListener);

            //this.zipCode
            TextViewBindingAdapter.setTextWatcher(this.zipCode, null,this.lastNameFocusListener, null, this.zipCodeTextListener);

            // this.country
            TextViewBindingAdapter.setTextWatcher(this.country, null, null,null, this.countryTextListener);

            // this.firstName
            TextViewBindingAdapter.setTextWatcher(this.firstName, null, this.cityFocusListener,null, this.firstNameTextListener);

            // this.lastName
            TextViewBindingAdapter.setTextWatcher(this.lastName, null, this.stateFocusListener,null, this.lastNameTextListener);

            // this.phone
            TextViewBindingAdapter.setTextWatcher(this.phone, null, null,null, this.phoneTextListener);
        }

        // CompoundButtonBindingAdapter.setChecked does nothing when the box already has this
        // state, so the checkbox listener's write-back does not loop.
        if ((dirtyFlags & 0x3004L) != 0) {
            // this.defaultAddressCheckbox
            CompoundButtonBindingAdapter.setChecked(this.defaultAddressCheckbox, defaultAddressValue);
        }

        if ((dirtyFlags & 0x3002L) != 0) {
            // this.billingDefaultCheckbox
            CompoundButtonBindingAdapter.setChecked(this.billingDefaultCheckbox, billingDefaultValue);
        }

        if ((dirtyFlags & 0x3080L) != 0) {
            // this.billingSameCheckbox
            CompoundButtonBindingAdapter.setChecked(this.billingSameCheckbox, billingSameValue);
        }

        // On the first pass the watchers above are attached before this text is set. A text change
        // here therefore also runs the on-change callback, which reaches onAddressFieldChanged
        // when a view model is set.
        if ((dirtyFlags & 0x3010L) != 0) {
            // this.zipCodeState title
            TextViewBindingAdapter.setText(this.zipCodeState, zipCodeStateValue);
        }

        if ((dirtyFlags & 0x3800L) != 0) {
            // this.stateName title
            TextViewBindingAdapter.setText(this.stateName, stateNameValue);
        }

        // One-way only: this sets the view from slot 9 and nothing reads the view back.
        if ((dirtyFlags & 0x3200L) != 0) {
            // this.addressLine1 title
            TextViewBindingAdapter.setText(this.addressLine1, addressLine1Value);
        }

        if ((dirtyFlags & 0x3400L) != 0) {
            // this.fullName title
            TextViewBindingAdapter.setText(this.fullName, fullNameValues);
        }

        if ((dirtyFlags & 0x3040L) != 0) {
            // this.zipCode title
            TextViewBindingAdapter.setText(this.zipCode, zipCodeValues);
        }

        if ((dirtyFlags & 0x3008L) != 0) {
            // this.country title
            TextViewBindingAdapter.setText(this.country, countryValue);
        }

        if ((dirtyFlags & 0x3020L) != 0) {
            // this.firstName title
            TextViewBindingAdapter.setText(this.firstName, firstNameValue);
        }

        // The edit text named lastName shows the view model lastName field (slot 0), the same field that
        // lastNameTextListener writes back to.
        if ((dirtyFlags & 0x3001L) != 0) {
            // this.lastName title
            // Setting the text value of this.lastName using the this.observables
            TextViewBindingAdapter.setText(this.lastName, lastNameValue);
        }

        // Last write of the pass; the views are filled in this fixed order, after every value has
        // already been read from the view model.
        if ((dirtyFlags & 0x3100L) != 0) {
            // this.phone title
            TextViewBindingAdapter.setText(this.phone, phoneValue);
        }

    }

    /**
     * Replaces rather than ORs the flags, dropping any pending single-slot bits. Nothing is lost,
     * because 0x2000 makes every block in executeBindings run. requestRebind then schedules that
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x2000 left by the constructor before
            // the first pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // setter for this.viewModel
    @Override
    public void setViewModel(CreateAddressViewModel ViewModel) {
        // Assigned before the flag is set, so the scheduled pass reads the new model. 0x1000 is
        // part of every per-field mask, so all twelve slots are re-read and re-registered, while
        // the listeners, gated by 0x2000 alone, stay as they are.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        // 6 is the binding variable id of viewModel
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings to apply the 0x1000 bit just set.
        super.requestRebind();
    }

    /**
     * Called with the slot id that was given to updateRegistration. Case n marks bit 1 << n; for
     * example, slot 6 (getZipCode) sets 0x40, which makes the 0x3040 blocks rebind zipCode. What
     * each case marks is fixed by its slot, not by the helper's name: case 0 is the slot
     * registered with getLastName. An unknown slot returns false, meaning no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStreetAddress2Changed((androidx.databinding.ObservableField) observable, fieldId);
            case 1 :
                return onBillingSameChanged((androidx.databinding.ObservableField) observable, fieldId);
            case 2 :
                return onShippingSameChanged((androidx.databinding.ObservableField) observable, fieldId);
            case 3 :
                return onStreetAddressChanged((androidx.databinding.ObservableField) observable, fieldId);
            case 4 :
                return onLastNameChanged((androidx.databinding.ObservableField) observable, fieldId);
            case 5 :
                return onCityChanged((androidx.databinding.ObservableField) observable, fieldId);
            case 6 :
                return onStateChanged((androidx.databinding.ObservableField) observable, fieldId);
            case 7 :
                return onPhoneFieldChanged((androidx.databinding.ObservableField) observable, fieldId);
            case 8 :
                return onZipCodeChanged((androidx.databinding.ObservableField) observable, fieldId);
            case 9 :
                return onPhoneChanged((androidx.databinding.ObservableField) observable, fieldId);
            case 10 :
                return onCountryChanged((androidx.databinding.ObservableField) observable, fieldId);
            case 11 :
                return onPostalChanged((androidx.databinding.ObservableField) observable, fieldId);
            default:break;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The cast throws ClassCastException if a different type arrives under BR.viewModel; any
        // other id returns false so the caller knows it was not handled.
        if (BR.viewModel == variableId) {
            setViewModel((CreateAddressViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-value change that ObservableField.set reports; any other property id
     * is ignored and returns false. Sets 0x1, the bit of slot 0 (getLastName).
     */
    private boolean onStreetAddress2Changed(androidx.databinding.ObservableField ViewModelStreetAddress2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x2, the bit of slot 1 (getBillingDefaultFlag).
     */
    private boolean onBillingSameChanged(androidx.databinding.ObservableField ViewModelBillingSame, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x4, the bit of slot 2 (getDefaultAddressFlag).
     */
    private boolean onShippingSameChanged(androidx.databinding.ObservableField ViewModelShippingSame, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x8, the bit of slot 3 (getCountry).
     */
    private boolean onStreetAddressChanged(androidx.databinding.ObservableField ViewModelStreetAddress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x10, the bit of slot 4 (getZipCodeState).
     */
    private boolean onLastNameChanged(androidx.databinding.ObservableField ViewModelLastName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x20, the bit of slot 5 (getFirstName).
     */
    private boolean onCityChanged(androidx.databinding.ObservableField ViewModelCity, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x40, the bit of slot 6 (getZipCode).
     */
    private boolean onStateChanged(androidx.databinding.ObservableField ViewModelState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x80, the bit of slot 7 (getBillingSameFlag).
     */
    private boolean onPhoneFieldChanged(androidx.databinding.ObservableField ViewModelPhoneField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x100, the bit of slot 8 (getPhone).
     */
    private boolean onZipCodeChanged(androidx.databinding.ObservableField ViewModelZipCode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x200, the bit of slot 9 (getAddressLine1).
     */
    private boolean onPhoneChanged(androidx.databinding.ObservableField ViewModelPhone, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x400, the bit of slot 10 (getFullName).
     */
    private boolean onCountryChanged(androidx.databinding.ObservableField ViewModelCountry, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x800, the bit of slot 11 (getStateName).
     */
    private boolean onPostalChanged(androidx.databinding.ObservableField ViewModelPostal, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * The id matches one given to a FocusCallbacks object in the constructor: 1 is attached to
     * firstName, 2 to lastName, 3 to zipCode and 4 to zipCodeState. All four cases call
     * onAddressFieldChanged, and any other id falls through the switch without effect. The view
     * model is read at call time, so events before setViewModel are dropped.
     */
    @Override
    public final void onTextChanged(int id, CharSequence s, int start, int before, int count) {
        CreateAddressViewModel viewModel;
        switch (id) {
            case 1:
                //ViewModel != null
                viewModel = ShippingAddressBinding.this.viewModel;
                if (viewModel != null) {
                    viewModel.onAddressFieldChanged();
                }
                break;
            case 2:
                //ViewModel != null
                viewModel = ShippingAddressBinding.this.viewModel;
                if (viewModel != null) {
                    viewModel.onAddressFieldChanged();
                }
                break;
            case 3:
                //ViewModel != null
                viewModel = ShippingAddressBinding.this.viewModel;
                if (viewModel != null) {
                    viewModel.onAddressFieldChanged();
                }
                break;
            case 4:
                //ViewModel != null
                viewModel = ShippingAddressBinding.this.viewModel;
                if (viewModel != null) {
                    viewModel.onAddressFieldChanged();
                }
                break;
        }
    }
    /**
     * Ids 5, 6 and 7 come from the ClickHandler objects set on confirmButton, countryButton and
     * stateButton. Each forwards to one view model method, and a click with no view model set does
     * nothing.
     */
    @Override
    public final void onClick(int id, View view) {
        CreateAddressViewModel viewModel;
        switch (id) {
            case 5:
                //ViewModel != null
                viewModel = ShippingAddressBinding.this.viewModel;
                if (viewModel != null) {
                    viewModel.onConfirmClicked();
                }
                break;
            case 6:
                //ViewModel != null
                viewModel = ShippingAddressBinding.this.viewModel;
                if (viewModel != null) {
                    viewModel.onCountryClicked();
                }
                break;
            case 7:
                //ViewModel != null
                viewModel = ShippingAddressBinding.this.viewModel;
                if (viewModel != null) {
                    viewModel.onStateClicked();
                }
                break;
        }
    }
}
