/*
 * Keeps the address form's views and a CreateAddressViewModel in step in both directions.
 * executeBindings pushes each observed field's value into its input or checkbox, while eight text
 * listeners and two check listeners copy user edits back into the same fields. Five ClickHandler
 * instances route button taps to onClick, which calls the matching viewModel method. Pending work
 * lives in the bitmask dirtyFlags, guarded by this object's lock: the onChange helpers and
 * setViewModel set bits, invalidateAll sets the full-rebind bit, and executeBindings takes and
 * clears the mask before applying only the affected parts. The constructor must end with
 * invalidateAll so the first pass also installs every listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;
import checkout.CreateAddressViewModel;

import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Each of the eleven observed fields owns one dirty bit equal to 1 shifted by its local field id,
 * from last name (id 0, 0x1) to state name (id 10, 0x400). Bit 0x800 marks a new viewModel and
 * 0x1000 a full rebind, so 0x1fff covers all thirteen bits.
 */
public class AddressFormBinding4 extends CheckoutFormBinding implements ClickHandler.ClickCallback {

    /**
     * No layouts are included, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives views that carry no binding expression fixed slots 17 to 44 in the bindings array.
     * Slots 0 to 16 hold the root and the views with bindings, which mapBindings finds without
     * this table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtShippingLabel, 17);
        sViewsWithIds.put(R.id.inputFirstName, 18);
        sViewsWithIds.put(R.id.lblFirstNameError, 19);
        sViewsWithIds.put(R.id.inputLastNm, 20);
        sViewsWithIds.put(R.id.lblLastNmError, 21);
        // This entry takes its id from a different R class than the others; slot 22 still reaches
        // the superclass as a ConstraintLayout.
        sViewsWithIds.put(com.melrifen.ui.R.id.constraintLayout, 22);
        sViewsWithIds.put(R.id.inputCountry, 23);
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
        sViewsWithIds.put(R.id.recyclerViewStates, 38);
        sViewsWithIds.put(R.id.stateError, 39);
        sViewsWithIds.put(R.id.txtWhy, 40);
        sViewsWithIds.put(R.id.inputPhone, 41);
        sViewsWithIds.put(R.id.lblErrorPhone, 42);
        sViewsWithIds.put(R.id.hiddenView, 43);
        sViewsWithIds.put(R.id.bottomCard, 44);
    }

    /**
     * Writes zipCodeStateInput's current text into viewModel.getZipCodeState() each time the text
     * changes. It is attached only during a full rebind, yet it reads this.viewModel on every
     * event, so it follows a view model swapped in later by setViewModel.
     */
    public InverseBindingListener firstTextListener
            = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.getZipCodeState()
            String callbackArg0 = TextViewBindingAdapter.getTextString(zipCodeStateInput);
            // localize variables for thread safety
            // viewModel
            CreateAddressViewModel viewModel = AddressFormBinding4.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getZipCodeState()
            ObservableField<String> viewModelGetZipCodeState = null;


            // With no viewModel, or with a null field, the edit is dropped and exists only in the
            // view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetZipCodeState = viewModel.getZipCodeState();

                if (viewModelGetZipCodeState != null) {
                    // A new String is normally a different object, so ObservableField.set notifies
                    // this binding, sets bit 0x8 and schedules a rebind. That rebind hands the
                    // same text back to TextViewBindingAdapter.setText, which leaves an unchanged
                    // view alone, so typing does not loop.
                    viewModelGetZipCodeState.set(callbackArg0);
                }
            }
        }
    };
    /**
     * Same write-back for stateInput into getStateName; its change lands on bit 0x400.
     */
    public InverseBindingListener secondTextListener
            = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.getStateName()
            String callbackArg0 = TextViewBindingAdapter.getTextString(stateInput);
            // localize variables for thread safety
            // viewModel
            CreateAddressViewModel viewModel = AddressFormBinding4.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getStateName()
            ObservableField<String> viewModelGetStateName = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetStateName = viewModel.getStateName();

                if (viewModelGetStateName != null) {
                    viewModelGetStateName.set(callbackArg0);
                }
            }
        }
    };
    /**
     * Same write-back for fullNameInput into getFullName; its change lands on bit 0x200.
     */
    public InverseBindingListener thirdTextListener
            = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.getFullName()
            String callbackArg0 = TextViewBindingAdapter.getTextString(fullNameInput);
            // localize variables for thread safety
            // viewModel
            CreateAddressViewModel viewModel = AddressFormBinding4.this.viewModel;
            // viewModel.getFullName()
            ObservableField<String> viewModelGetFullName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetFullName = viewModel.getFullName();

                if (viewModelGetFullName != null) {
                    viewModelGetFullName.set(callbackArg0);
                }
            }
        }
    };
    /**
     * Same write-back for zipCodeInput into getZipCode; its change lands on bit 0x20.
     */
    public InverseBindingListener fourthTextListener
            = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.getZipCode()
            String callbackArg0 = TextViewBindingAdapter.getTextString(zipCodeInput);
            // localize variables for thread safety
            // viewModel
            CreateAddressViewModel viewModel = AddressFormBinding4.this.viewModel;
            // viewModel.getZipCode()
            ObservableField<String> viewModelGetZipCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetZipCode = viewModel.getZipCode();

                if (viewModelGetZipCode != null) {
                    viewModelGetZipCode.set(callbackArg0);
                }
            }
        }
    };
    /**
     * Same write-back for countryInput into getCountry; its change lands on bit 0x4.
     */
    public InverseBindingListener fifthTextListener
            = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.getCountry()
            String callbackArg0 = TextViewBindingAdapter.getTextString(countryInput);
            // localize variables for thread safety
            // viewModel
            CreateAddressViewModel viewModel = AddressFormBinding4.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCountry()
            ObservableField<String> viewModelGetCountry = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetCountry = viewModel.getCountry();

                if (viewModelGetCountry != null) {
                    viewModelGetCountry.set(callbackArg0);
                }
            }
        }
    };
    /**
     * Same write-back for firstNameInput into getFirstName; its change lands on bit 0x10.
     */
    public InverseBindingListener sixthTextListener
            = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.getFirstName()
            String callbackArg0 = TextViewBindingAdapter.getTextString(firstNameInput);
            // localize variables for thread safety
            // viewModel
            CreateAddressViewModel viewModel = AddressFormBinding4.this.viewModel;
            // viewModel.getFirstName()
            ObservableField<String> viewModelGetFirstName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetFirstName = viewModel.getFirstName();

                if (viewModelGetFirstName != null) {
                    viewModelGetFirstName.set(callbackArg0);
                }
            }
        }
    };
    /**
     * Same write-back for lastNameInput into getLastName; its change lands on bit 0x1.
     */
    public InverseBindingListener seventhTextListener
            = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.getLastName()
            String callbackArg0 = TextViewBindingAdapter.getTextString(lastNameInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CreateAddressViewModel viewModel = AddressFormBinding4.this.viewModel;
            // viewModel.getLastName()
            ObservableField<String> viewModelGetLastName = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetLastName = viewModel.getLastName();

                if (viewModelGetLastName != null) {
                    viewModelGetLastName.set(callbackArg0);
                }
            }
        }
    };
    /**
     * Same write-back for phoneInput into getPhone; its change lands on bit 0x80.
     */
    public InverseBindingListener eighthTextListener
            = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.getPhone()
            String callbackArg0 = TextViewBindingAdapter.getTextString(phoneInput);
            // localize variables for thread safety
            // viewModel
            CreateAddressViewModel viewModel = AddressFormBinding4.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPhone()
            ObservableField<String> viewModelGetPhone = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetPhone = viewModel.getPhone();

                if (viewModelGetPhone != null) {
                    viewModelGetPhone.set(callbackArg0);
                }
            }
        }
    };
    /**
     * Copies billingDefaultCheck's checked state into getBillingDefaultFlag. The rebind this
     * triggers calls CompoundButtonBindingAdapter.setChecked, which touches the box only when the
     * state differs, so the listener does not fire again.
     */
    public InverseBindingListener firstCheckListener
            = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.getBillingDefaultFlag()
            boolean callbackArg0 = billingDefaultCheck.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getBillingDefaultFlag()
            ObservableField<Boolean> viewModelGetBillingDefaultFlag = null;
            // viewModel
            CreateAddressViewModel viewModel = AddressFormBinding4.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetBillingDefaultFlag = viewModel.getBillingDefaultFlag();

                if (viewModelGetBillingDefaultFlag != null) {
                    // The cast autoboxes through Boolean.valueOf, which yields the cached TRUE or
                    // FALSE. Setting the state the field already holds therefore passes the same
                    // object, and ObservableField.set sends no notification.
                    viewModelGetBillingDefaultFlag.set(((java.lang.Boolean) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same write-back for billingSameCheck into getBillingSameFlag; its change lands on bit 0x40.
     */
    public InverseBindingListener secondCheckListener
            = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.getBillingSameFlag()
            boolean callbackArg0 = billingSameCheck.isChecked();
            // localize variables for thread safety
            // viewModel.getBillingSameFlag()
            ObservableField<Boolean> viewModelGetBillingSameFlag = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CreateAddressViewModel viewModel = AddressFormBinding4.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetBillingSameFlag = viewModel.getBillingSameFlag();

                if (viewModelGetBillingSameFlag != null) {
                    viewModelGetBillingSameFlag.set(((java.lang.Boolean) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Each click listener is a ClickHandler built with this binding and a fixed index from 1 to 5.
     * onClick switches on that index, so clickListenerOne, attached to buttonOne, reaches case 1.
     */
    public final android.view.View.OnClickListener clickListenerOne;
    public final android.view.View.OnClickListener clickListenerFive;
    public final android.view.View.OnClickListener clickListenerTwo;
    public final android.view.View.OnClickListener clickListenerThree;
    public final android.view.View.OnClickListener clickListenerFour;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1000
     * before any binding pass runs.
     */
    public long dirtyFlags = -1L;

    /**
     * Resolves 45 view slots, indices 0 to 44, from the root. The bindings array is then handed to
     * the second constructor.
     */
    public AddressFormBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    public AddressFormBinding4(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // 11 is the number of observable local ids (0 to 10) that updateRegistration and
        // onFieldChange use. Each cast fixes which slot becomes which superclass view, so slot
        // numbers and the superclass constructor's parameter order must change together.
        super(bindingComponent, root, 11
                , (android.widget.TextView) bindings[33]
                , (android.widget.LinearLayout) bindings[44]
                , (androidx.appcompat.widget.AppCompatButton) bindings[15]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[14]
                , (androidx.appcompat.widget.AppCompatButton) bindings[16]
                , (androidx.appcompat.widget.AppCompatButton) bindings[10]
                , (com.google.android.material.checkbox.MaterialCheckBox) bindings[12]
                , (com.google.android.material.checkbox.MaterialCheckBox) bindings[13]
                , (android.widget.TextView) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[9]
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[7]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[11]
                , (android.view.View) bindings[43]
                , (com.google.android.material.textfield.TextInputLayout) bindings[23]
                , (com.google.android.material.textfield.TextInputLayout) bindings[18]
                , (com.google.android.material.textfield.TextInputLayout) bindings[20]
                , (com.google.android.material.textfield.TextInputLayout) bindings[41]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[21]
                , (androidx.recyclerview.widget.RecyclerView) bindings[24]
                , (androidx.recyclerview.widget.RecyclerView) bindings[30]
                , (androidx.recyclerview.widget.RecyclerView) bindings[38]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[28]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[25]
                , (com.google.android.material.textfield.TextInputLayout) bindings[34]
                , (android.widget.TextView) bindings[17]
                , (com.google.android.material.textfield.TextInputLayout) bindings[37]
                , (com.google.android.material.textfield.TextInputLayout) bindings[29]
                , (com.google.android.material.textfield.TextInputLayout) bindings[32]
                , (android.widget.TextView) bindings[40]
                , (com.google.android.material.textfield.TextInputLayout) bindings[26]
                , (android.widget.TextView) bindings[27]
        );
        // Clears the tags that marked bound views, once mapBindings has already located them by
        // those tags.
        this.buttonFour.setTag(null);
        this.buttonOne.setTag(null);
        this.buttonThree.setTag(null);
        this.buttonFive.setTag(null);
        this.buttonTwo.setTag(null);
        this.billingDefaultCheck.setTag(null);
        this.billingSameCheck.setTag(null);
        this.zipCodeStateInput.setTag(null);
        this.stateInput.setTag(null);
        this.addressLine1Input.setTag(null);
        this.fullNameInput.setTag(null);
        this.zipCodeInput.setTag(null);
        this.countryInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.phoneInput.setTag(null);

        this.rootContainer.setTag(null);

        // Stores this binding on the root view so it can later be fetched back from that view.
        setRootTag(root);
        // The handlers are created here but attached to the buttons only in executeBindings, under
        // bit 0x1000.
        clickListenerOne = new ClickHandler(this, 1);
        clickListenerFive = new ClickHandler(this, 5);
        clickListenerTwo = new ClickHandler(this, 2);
        clickListenerThree = new ClickHandler(this, 3);
        clickListenerFour = new ClickHandler(this, 4);
        // Sets only the full-rebind bit and schedules the first executeBindings, which attaches
        // all listeners and loads every value.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for local id 3. ObservableField reports its changes with
     * BR._all, so only that id sets bit 0x8 and returns true to ask for a rebind. Any other id
     * returns false and schedules nothing; the same holds for the helpers below.
     */
    private boolean onChangeViewModelZipCodeState(ObservableField viewModelZipCodeState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 10: bit 0x400, which executeBindings tests with mask 0x1c00 to reload stateInput.
     */
    private boolean onChangeViewModelStateName(ObservableField viewModelStateName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 9: bit 0x200, tested with mask 0x1a00 to reload fullNameInput.
     */
    private boolean onChangeViewModelFullName(ObservableField viewModelFullName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1: bit 0x2, tested with mask 0x1802 to reset billingDefaultCheck.
     */
    private boolean onChangeViewModelBillingDefaultFlag(ObservableField viewModelBillingDefaultFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2: bit 0x4, tested with mask 0x1804 to reload countryInput.
     */
    private boolean onChangeViewModelCountry(ObservableField viewModelCountry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 4: bit 0x10, tested with mask 0x1810 to reload firstNameInput.
     */
    private boolean onChangeViewModelFirstName(ObservableField viewModelFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6: bit 0x40, tested with mask 0x1840 to reset billingSameCheck.
     */
    private boolean onChangeViewModelBillingSameFlag(ObservableField viewModelBillingSameFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 0: bit 0x1, tested with mask 0x1801 to reload lastNameInput.
     */
    private boolean onChangeViewModelLastName(ObservableField viewModelLastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 8: bit 0x100, tested with mask 0x1900 to reload addressLine1Input.
     */
    private boolean onChangeViewModelAddressLine1(ObservableField viewModelAddressLine1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7: bit 0x80, tested with mask 0x1880 to reload phoneInput.
     */
    private boolean onChangeViewModelPhone(ObservableField viewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5: bit 0x20, tested with mask 0x1820 to reload zipCodeInput.
     */
    private boolean onChangeViewModelZipCode(ObservableField viewModelZipCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * viewIndex is the number given to each ClickHandler in the constructor. Cases 1 to 5 call
     * onButtonOneClicked through onButtonFiveClicked, and any other index does nothing. A null
     * viewModel turns every tap into a no-op, and no dirty bit is touched here.
     */
    @Override
    public final void onClick(int viewIndex, View view) {
        switch (viewIndex) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                CreateAddressViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onButtonOneClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                CreateAddressViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onButtonTwoClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                CreateAddressViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onButtonThreeClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                CreateAddressViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onButtonFourClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                CreateAddressViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onButtonFiveClicked();
                }
                break;
            }
        }
    }

    /**
     * Reads only the fields whose own bit, the viewModel bit 0x800 or the full bit 0x1000 is set.
     * It re-registers each with updateRegistration so this binding hears that field's later
     * changes, then writes the values into the matching views. For example, flags 0x20 after a zip
     * edit read only getZipCode and set only zipCodeInput. Flags 0x800 after setViewModel re-read
     * and re-register all eleven fields but skip listener setup.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the mask and zeroing it under the lock means a change that arrives while views
        // are being written sets fresh bits for the next pass, instead of being wiped by this one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelZipCodeState = null;
        java.lang.String viewModelStateName = null;
        java.lang.String viewModelFullName = null;
        boolean viewModelBillingDefaultFlag = false;
        java.lang.String viewModelCountry = null;
        java.lang.String viewModelFirstName = null;
        java.lang.String viewModelZipCode = null;
        boolean viewModelBillingSameFlag = false;
        java.lang.String viewModelLastName = null;
        java.lang.String viewModelAddressLine1 = null;
        java.lang.String viewModelPhone = null;
        // viewModel
        CreateAddressViewModel viewModel = this.viewModel;
        // viewModel.getZipCodeState()
        ObservableField<String> viewModelZipCodeState1 = null;
        // viewModel.getBillingDefaultFlag()
        ObservableField<Boolean> viewModelBillingDefaultFlag1 = null;
        // viewModel.getCountry()
        ObservableField<String> viewModelCountry1 = null;
        // viewModel.getFirstName()
        ObservableField<String> viewModelFirstName1 = null;
        // viewModel.getZipCode()
        ObservableField<String> viewModelZipCode1 = null;
        // viewModel.getBillingSameFlag()
        ObservableField<Boolean> viewModelBillingSameFlag1 = null;
        // viewModel.getLastName()
        ObservableField<String> viewModelLastName1 = null;
        // viewModel.getPhone()
        ObservableField<String> viewModelPhone1 = null;
        // viewModel.getAddressLine1()
        ObservableField<String> viewModelAddressLine1_1 = null;
        // viewModel.getFullName()
        ObservableField<String> viewModelFullName2 = null;
        // viewModel.getStateName()
        ObservableField<String> viewModelStateName2 = null;

        // Each per-field mask below is that field's bit plus 0x800 and 0x1000; for example, 0x1801
        // is last name 0x1 plus new viewModel plus full rebind. A new viewModel or invalidateAll
        // therefore refreshes every field.
        if ((dirtyFlags & 0x1fffL) != 0) {


            if ((dirtyFlags & 0x1801L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getLastName()
                    viewModelLastName1 = viewModel.getLastName();
                }
                // Ties local id 0 to this field object, moving the listener off whatever object
                // held that id before. With a null viewModel this passes null, which only drops
                // the old listener, and lastNameInput then receives null text, shown as empty.
                updateRegistration(0, viewModelLastName1);


                if (viewModelLastName1 != null) {
                    // read viewModel.getLastName().get()
                    viewModelLastName = viewModelLastName1.get();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getBillingDefaultFlag()
                    viewModelBillingDefaultFlag1 = viewModel.getBillingDefaultFlag();
                }
                // safeUnbox turns a missing field or a null value into false, so the checkbox ends
                // up unchecked rather than failing.
                updateRegistration(1, viewModelBillingDefaultFlag1);


                // read viewModel.getBillingDefaultFlag().get()
                viewModelBillingDefaultFlag = safeUnbox(viewModelBillingDefaultFlag1 != null ? viewModelBillingDefaultFlag1.get() : null);
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCountry()
                    viewModelCountry1 = viewModel.getCountry();
                }
                updateRegistration(2, viewModelCountry1);


                if (viewModelCountry1 != null) {
                    // read viewModel.getCountry().get()
                    viewModelCountry = viewModelCountry1.get();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getZipCodeState()
                    viewModelZipCodeState1 = viewModel.getZipCodeState();
                }
                updateRegistration(3, viewModelZipCodeState1);


                if (viewModelZipCodeState1 != null) {
                    // read viewModel.getZipCodeState().get()
                    viewModelZipCodeState = viewModelZipCodeState1.get();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getFirstName()
                    viewModelFirstName1 = viewModel.getFirstName();
                }
                updateRegistration(4, viewModelFirstName1);


                if (viewModelFirstName1 != null) {
                    // read viewModel.getFirstName().get()
                    viewModelFirstName = viewModelFirstName1.get();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getZipCode()
                    viewModelZipCode1 = viewModel.getZipCode();
                }
                updateRegistration(5, viewModelZipCode1);


                if (viewModelZipCode1 != null) {
                    // read viewModel.getZipCode().get()
                    viewModelZipCode = viewModelZipCode1.get();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getBillingSameFlag()
                    viewModelBillingSameFlag1 = viewModel.getBillingSameFlag();
                }
                updateRegistration(6, viewModelBillingSameFlag1);


                // read viewModel.getBillingSameFlag().get()
                viewModelBillingSameFlag = safeUnbox(viewModelBillingSameFlag1 != null ? viewModelBillingSameFlag1.get() : null);
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPhone()
                    viewModelPhone1 = viewModel.getPhone();
                }
                updateRegistration(7, viewModelPhone1);


                if (viewModelPhone1 != null) {
                    // read viewModel.getPhone().get()
                    viewModelPhone = viewModelPhone1.get();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getAddressLine1()
                    viewModelAddressLine1_1 = viewModel.getAddressLine1();
                }
                updateRegistration(8, viewModelAddressLine1_1);


                if (viewModelAddressLine1_1 != null) {
                    // read viewModel.getAddressLine1().get()
                    viewModelAddressLine1 = viewModelAddressLine1_1.get();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getFullName()
                    viewModelFullName2 = viewModel.getFullName();
                }
                updateRegistration(9, viewModelFullName2);


                if (viewModelFullName2 != null) {
                    // read viewModel.getFullName().get()
                    viewModelFullName = viewModelFullName2.get();
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getStateName()
                    viewModelStateName2 = viewModel.getStateName();
                }
                updateRegistration(10, viewModelStateName2);


                if (viewModelStateName2 != null) {
                    // read viewModel.getStateName().get()
                    viewModelStateName = viewModelStateName2.get();
                }
            }
        }
        // Listeners are attached only on a full rebind, which the constructor triggers once. A
        // later setViewModel does not reattach them and needs not, because every listener reads
        // this.viewModel when its event fires.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.buttonFour.setOnClickListener(clickListenerFour);
            this.buttonOne.setOnClickListener(clickListenerOne);
            this.buttonThree.setOnClickListener(clickListenerThree);
            this.buttonFive.setOnClickListener(clickListenerFive);
            this.buttonTwo.setOnClickListener(clickListenerTwo);
            // The null leaves no extra OnCheckedChangeListener of the caller's own; only the
            // inverse listener runs on each toggle.
            CompoundButtonBindingAdapter.setListeners(this.billingDefaultCheck, null, firstCheckListener);
            CompoundButtonBindingAdapter.setListeners(this.billingSameCheck, null, secondCheckListener);
            // The three nulls supply no before, on or after callbacks of the caller's own, so the
            // watcher only drives the inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.zipCodeStateInput, null, null, null, firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.stateInput, null, null, null, secondTextListener);
            TextViewBindingAdapter.setTextWatcher(this.fullNameInput, null, null, null, thirdTextListener);
            TextViewBindingAdapter.setTextWatcher(this.zipCodeInput, null, null, null, fourthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.countryInput, null, null, null, fifthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, sixthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, seventhTextListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, eighthTextListener);
        }
        // Each view is written only when its field's bit or a global bit is set, using the value
        // read above. An edit to one input therefore does not reset the text or cursor of the
        // others.
        if ((dirtyFlags & 0x1802L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.billingDefaultCheck, viewModelBillingDefaultFlag);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.billingSameCheck, viewModelBillingSameFlag);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            TextViewBindingAdapter.setText(this.zipCodeStateInput, viewModelZipCodeState);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            TextViewBindingAdapter.setText(this.stateInput, viewModelStateName);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // addressLine1Input is written from the view model here, but no inverse listener is
            // installed for it, so its edits stay in the view.
            TextViewBindingAdapter.setText(this.addressLine1Input, viewModelAddressLine1);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            TextViewBindingAdapter.setText(this.fullNameInput, viewModelFullName);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            TextViewBindingAdapter.setText(this.zipCodeInput, viewModelZipCode);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            TextViewBindingAdapter.setText(this.countryInput, viewModelCountry);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            TextViewBindingAdapter.setText(this.firstNameInput, viewModelFirstName);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            TextViewBindingAdapter.setText(this.lastNameInput, viewModelLastName);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            TextViewBindingAdapter.setText(this.phoneInput, viewModelPhone);
        }
    }

    /**
     * True from any change notification or setViewModel until the next executeBindings takes the
     * mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the mask with 0x1000 instead of adding to it. Because every mask in executeBindings
     * includes 0x1000, that one bit alone refreshes all fields and reattaches all listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false so the caller knows the value was
     * ignored. The cast passes null through but throws ClassCastException for an object of another
     * type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CreateAddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before setting bit 0x800, so the rebind it requests reads the new model and
     * moves all eleven registrations onto its fields. notifyPropertyChanged then tells observers
     * of this binding that viewModel changed.
     */
    @Override
    public void setViewModel(@Nullable CreateAddressViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches on the local id that executeBindings gave each field through updateRegistration,
     * from 0 for last name to 10 for state name. Those ids and these cases must stay in step; an
     * unknown id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelLastName((ObservableField) object, fieldId);
            }
            case 1: {
                return onChangeViewModelBillingDefaultFlag((ObservableField) object, fieldId);
            }
            case 2: {
                return onChangeViewModelCountry((ObservableField) object, fieldId);
            }
            case 3: {
                return onChangeViewModelZipCodeState((ObservableField) object, fieldId);
            }
            case 4: {
                return onChangeViewModelFirstName((ObservableField) object, fieldId);
            }
            case 5: {
                return onChangeViewModelZipCode((ObservableField) object, fieldId);
            }
            case 6: {
                return onChangeViewModelBillingSameFlag((ObservableField) object, fieldId);
            }
            case 7: {
                return onChangeViewModelPhone((ObservableField) object, fieldId);
            }
            case 8: {
                return onChangeViewModelAddressLine1((ObservableField) object, fieldId);
            }
            case 9: {
                return onChangeViewModelFullName((ObservableField) object, fieldId);
            }
            case 10: {
                return onChangeViewModelStateName((ObservableField) object, fieldId);
            }
        }
        return false;
    }
}
