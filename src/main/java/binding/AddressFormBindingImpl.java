package binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.CreateAddressViewModel;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torrid.android.BR;
import com.torrid.android.R;


import callback.ActionCallbackHandler;
import app.binding.AddressFormBinding2;
import callback.ClickHandler;
import callback.FocusCallbacks;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class AddressFormBindingImpl extends AddressFormBinding2 implements ClickHandler.ClickCallback, ActionCallbackHandler.ChangeListener, FocusCallbacks.OnFocusChangeCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtShippingLabel, 16);
        sViewsWithIds.put(R.id.inputFirstName, 17);
        sViewsWithIds.put(R.id.lblFirstNameError, 18);
        sViewsWithIds.put(R.id.inputLastNm, 19);
        sViewsWithIds.put(R.id.lblLastNmError, 20);
        sViewsWithIds.put(com.melrifen.ui.R.id.constraintLayout, 21);
        sViewsWithIds.put(R.id.inputCountry, 22);
        sViewsWithIds.put(R.id.recyclerViewCountry, 23);
        sViewsWithIds.put(R.id.tvCountryError, 24);
        sViewsWithIds.put(R.id.txtZipCode, 25);
        sViewsWithIds.put(R.id.zipCodeError, 26);
        sViewsWithIds.put(R.id.streetAddressTxt, 27);
        sViewsWithIds.put(R.id.txtStreetAddress, 28);
        sViewsWithIds.put(R.id.streetAddressError, 29);
        sViewsWithIds.put(R.id.txtStreetAddress2, 30);
        sViewsWithIds.put(R.id.addressError, 31);
        sViewsWithIds.put(R.id.txtCity, 32);
        sViewsWithIds.put(R.id.cityError, 33);
        sViewsWithIds.put(R.id.constraintLayoutState, 34);
        sViewsWithIds.put(R.id.txtState, 35);
        sViewsWithIds.put(R.id.recyclerViewStates, 36);
        sViewsWithIds.put(R.id.stateError, 37);
        sViewsWithIds.put(R.id.txtWhy, 38);
        sViewsWithIds.put(R.id.inputPhone, 39);
        sViewsWithIds.put(R.id.lblErrorPhone, 40);
        sViewsWithIds.put(R.id.bottomCard, 41);
    }

    @NonNull
    public final View.OnClickListener submitClickListener;
    @NonNull
    public final View.OnClickListener cancelClickListener;
    @NonNull
    public final TextViewBindingAdapter.AfterTextChanged stateSelectListener;
    @NonNull
    public final TextViewBindingAdapter.AfterTextChanged countrySelectListener;
    @NonNull
    public final TextViewBindingAdapter.AfterTextChanged clearCityListener;
    @NonNull
    public final View.OnClickListener backClickListener;
    @NonNull
    public final TextViewBindingAdapter.OnTextChanged streetFocusListener;
    @NonNull
    public final TextViewBindingAdapter.OnTextChanged zipFocusListener;
    @NonNull
    public final TextViewBindingAdapter.AfterTextChanged cityTextListenerHandler;
    @NonNull
    public final TextViewBindingAdapter.AfterTextChanged phoneTextListenerHandler;
    // Bit n marks observable field n as dirty, 0x1000 the view model and 0x2000 a full rebind.
    public long mDirtyFlags = -1L;

    public AddressFormBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 42 is the number of view slots. Bound views use indices 0 to 15 and the id-only views 16
        // to 41, which matches the highest index, 41, in sViewsWithIds.
        this(component, view, mapBindings(component, view, 42, sIncludes, sViewsWithIds));
    }

    public AddressFormBindingImpl(DataBindingComponent component, View view,
                                  Object[] objArr) {
        // 12 is the number of observable slots, 0 to 11, watched through updateRegistration. It
        // must agree with the cases in onFieldChange.
        super(component, view, 12, (TextView) objArr[31],
                (LinearLayout) objArr[41],
                (AppCompatButton) objArr[4],
                (AppCompatButton) objArr[15],
                (AppCompatButton) objArr[10], (MaterialCheckBox) objArr[14],
                (MaterialCheckBox) objArr[12],
                (MaterialCheckBox) objArr[13], (TextView) objArr[33],
                (ConstraintLayout) objArr[21],
                (ConstraintLayout) objArr[34],
                (TextInputEditText) objArr[8],
                (TextInputEditText) objArr[9], (AppCompatAutoCompleteTextView) objArr[6],
                (TextInputEditText) objArr[7],
                (TextInputEditText) objArr[5],
                (TextInputEditText) objArr[3],
                (TextInputEditText) objArr[1],
                (TextInputEditText) objArr[2],
                (TextInputEditText) objArr[11],
                (TextInputLayout) objArr[22],
                (TextInputLayout) objArr[17],
                (TextInputLayout) objArr[19], (TextInputLayout) objArr[39],
                (TextView) objArr[40], (TextView) objArr[18],
                (TextView) objArr[20],
                (RecyclerView) objArr[23],
                (RecyclerView) objArr[36],
                (TextView) objArr[37],
                (TextView) objArr[29],
                (TextView) objArr[27],
                (ConstraintLayout) objArr[0],
                (TextView) objArr[24],
                (TextInputLayout) objArr[32],
                (TextView) objArr[16],
                (TextInputLayout) objArr[35],
                (TextInputLayout) objArr[28],
                (TextInputLayout) objArr[30],
                (TextView) objArr[38],
                (TextInputLayout) objArr[25],
                (TextView) objArr[26]);
        // Clearing the tags removes the layout's binding tag strings from these views after
        // mapBindings has found them.
        this.btnSave.setTag(null);
        this.btnCancel.setTag(null);
        this.btnApply.setTag(null);
        this.checkDefault.setTag(null);
        this.checkBilling.setTag(null);
        this.checkShipping.setTag(null);
        this.inputFirstName.setTag(null);
        this.inputLastName.setTag(null);
        this.inputCountry.setTag(null);
        this.inputAddress.setTag(null);
        this.inputCity.setTag(null);
        this.inputState.setTag(null);
        this.inputZip.setTag(null);
        this.inputPhone.setTag(null);
        this.inputEmail.setTag(null);
        this.layoutSuggestions.setTag(null);
        // Tags the root view so that this binding can be looked up from it later.
        setRootTag(view);
        // The integer passed to each handler is the id that comes back as the first argument of
        // onClick, onTextChanged or afterTextChanged. Those methods branch on that id, so changing
        // a number here without changing the branch breaks the routing.
        this.submitClickListener = new ClickHandler(this, 9);
        this.cancelClickListener = new ClickHandler(this, 10);
        this.stateSelectListener = new ActionCallbackHandler(this, 7);
        this.countrySelectListener = new ActionCallbackHandler(this, 2);
        this.clearCityListener = new ActionCallbackHandler(this, 8);
        this.backClickListener = new ClickHandler(this, 3);
        this.streetFocusListener = new FocusCallbacks(this, 5);
        this.zipFocusListener = new FocusCallbacks(this, 6);
        this.cityTextListenerHandler = new ActionCallbackHandler(this, 1);
        this.phoneTextListenerHandler = new ActionCallbackHandler(this, 4);
        // Marks a full rebind so that the first executeBindings attaches every listener and fills
        // every view.
        invalidateAll();
    }

    @Override
    public final void onTextChanged(int i, CharSequence charSequence, int i2, int i3, int i4) {
        if (i == 5) {
            CreateAddressViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.onSearchInputChanged(charSequence);
            }
        } else if (i == 6) {
            CreateAddressViewModel viewModel2 = this.mViewModel;
            if (viewModel2 != null) {
                viewModel2.onFullNameChanged(charSequence);
            }
        }
    }

    @Override
    public final void onClick(int i, View view) {
        if (i == 3) {
            CreateAddressViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.triggerZipValidation();
            }
        } else if (i == 9) {
            CreateAddressViewModel viewModel2 = this.mViewModel;
            if (viewModel2 != null) {
                viewModel2.emitAddressEvent();
            }
        } else if (i == 10) {
            CreateAddressViewModel viewModel3 = this.mViewModel;
            if (viewModel3 != null) {
                viewModel3.emitSaveAndValidatedEvents();
            }
        }
    }

    @Override
    public final void onTextChanged(int i, Editable editable) {
        if (i != 1) {
            if (i != 2) {
                if (i != 4) {
                    if (i != 7) {
                        if (i == 8) {
                            CreateAddressViewModel viewModel = this.mViewModel;
                            if (viewModel != null) {
                                viewModel.resetAddressForm();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    CreateAddressViewModel viewModel2 = this.mViewModel;
                    if (viewModel2 != null) {
                        viewModel2.triggerValidation();
                        return;
                    }
                    return;
                }
                CreateAddressViewModel viewModel3 = this.mViewModel;
                if (viewModel3 != null) {
                    viewModel3.onZipCodeChanged(editable);
                    return;
                }
                return;
            }
            CreateAddressViewModel viewModel4 = this.mViewModel;
            if (viewModel4 != null) {
                viewModel4.onLastNameChanged(editable);
                return;
            }
            return;
        }
        CreateAddressViewModel viewModel5 = this.mViewModel;
        if (viewModel5 != null) {
            viewModel5.onFirstNameChanged(editable);
        }
    }

    /**
     * Inverse listeners copy the view state back into a view model field. They do nothing when the
     * view model or the field is null, so a user edit made before a view model is attached is not
     * stored.
     */
    public InverseBindingListener firstCheckedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = AddressFormBindingImpl.this.checkDefault.isChecked();
            CreateAddressViewModel viewModel = AddressFormBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<Boolean> defaultAddressFlag = viewModel.getDefaultAddressFlag();
                if (defaultAddressFlag != null) {
                    defaultAddressFlag.set(Boolean.valueOf(isChecked));
                }
            }
        }
    };
    public InverseBindingListener secondCheckedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = AddressFormBindingImpl.this.checkBilling.isChecked();
            CreateAddressViewModel viewModel = AddressFormBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<Boolean> billingDefaultFlag = viewModel.getBillingDefaultFlag();
                if (billingDefaultFlag != null) {
                    billingDefaultFlag.set(Boolean.valueOf(isChecked));
                }
            }
        }
    };
    public InverseBindingListener thirdCheckedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = AddressFormBindingImpl.this.checkShipping.isChecked();
            CreateAddressViewModel viewModel = AddressFormBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<Boolean> billingSameFlag = viewModel.getBillingSameFlag();
                if (billingSameFlag != null) {
                    billingSameFlag.set(Boolean.valueOf(isChecked));
                }
            }
        }
    };
    public InverseBindingListener firstTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString gives the view's current text as a String for storing in the field.
            String textString = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.inputFirstName);
            CreateAddressViewModel viewModel = AddressFormBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> zipCodeState = viewModel.getZipCodeState();
                if (zipCodeState != null) {
                    zipCodeState.set(textString);
                }
            }
        }
    };
    public InverseBindingListener secondTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.inputLastName);
            CreateAddressViewModel viewModel = AddressFormBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> stateName = viewModel.getStateName();
                if (stateName != null) {
                    stateName.set(textString);
                }
            }
        }
    };
    public InverseBindingListener thirdTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.inputAddress);
            CreateAddressViewModel viewModel = AddressFormBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> fullName = viewModel.getFullName();
                if (fullName != null) {
                    fullName.set(textString);
                }
            }
        }
    };
    public InverseBindingListener fourthTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.inputCity);
            CreateAddressViewModel viewModel = AddressFormBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> zipCode = viewModel.getZipCode();
                if (zipCode != null) {
                    zipCode.set(textString);
                }
            }
        }
    };
    public InverseBindingListener fifthTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.inputState);
            CreateAddressViewModel viewModel = AddressFormBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> country = viewModel.getCountry();
                if (country != null) {
                    country.set(textString);
                }
            }
        }
    };
    public InverseBindingListener sixthTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.inputZip);
            CreateAddressViewModel viewModel = AddressFormBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> firstName = viewModel.getFirstName();
                if (firstName != null) {
                    firstName.set(textString);
                }
            }
        }
    };
    public InverseBindingListener seventhTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.inputPhone);
            CreateAddressViewModel viewModel = AddressFormBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> lastName = viewModel.getLastName();
                if (lastName != null) {
                    lastName.set(textString);
                }
            }
        }
    };
    public InverseBindingListener eighthTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.inputEmail);
            CreateAddressViewModel viewModel = AddressFormBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> phone = viewModel.getPhone();
                if (phone != null) {
                    phone.set(textString);
                }
            }
        }
    };

    @Override
    public void executeBindings() {
        long j;
        // Take the dirty bits and clear them under the same lock the change callbacks use. A field
        // that changes while the views are being updated then sets its bit again and is picked up
        // by the next pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CreateAddressViewModel createAddressViewModel = this.mViewModel;
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        String str7;
        String str8;
        String str9;
        boolean z;
        boolean z2;
        boolean z3;
        // 16383 is 0x3FFF, every bit from 0 to 13, so reads of the view model's fields are skipped
        // only when nothing at all is dirty. Each inner test then masks one field bit together
        // with 0x1000 (view model) and 0x2000 (full rebind). For example, 12289 is 0x3001, so
        // field 0 is re-read when it changed, when a new view model was set, or on a full rebind.
        if ((j & 16383) != 0) {
            if ((j & 12289) != 0) {
                ObservableField<String> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getLastName();
                } else {
                    observableValue = null;
                }
                // Re-registering slot 0 moves the observer from any previous field to this one, or
                // drops it when the field is null. The slot index must match the case in
                // onFieldChange and the bit that onDirtyZeroChanged sets (1 << 0). The same rule
                // holds for slots 1 to 11 below.
                updateRegistration(0, observableValue);
                if (observableValue != null) {
                    str = observableValue.get();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            if ((j & 12290) != 0) {
                ObservableField<Boolean> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getBillingDefaultFlag();
                } else {
                    observableValue = null;
                }
                updateRegistration(1, observableValue);
                // safeUnbox turns a null Boolean into false, so a missing view model, a missing
                // field or an unset value all leave the checkbox unchecked rather than throwing.
                z = ViewDataBinding.safeUnbox(observableValue != null ? observableValue.get() : null);
            } else {
                z = false;
            }
            if ((j & 12292) != 0) {
                ObservableField<Boolean> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getDefaultAddressFlag();
                } else {
                    observableValue = null;
                }
                updateRegistration(2, observableValue);
                z2 = ViewDataBinding.safeUnbox(observableValue != null ? observableValue.get() : null);
            } else {
                z2 = false;
            }
            if ((j & 12296) != 0) {
                ObservableField<String> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getCountry();
                } else {
                    observableValue = null;
                }
                updateRegistration(3, observableValue);
                if (observableValue != null) {
                    str2 = observableValue.get();
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
            if ((j & 12304) != 0) {
                ObservableField<String> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getZipCodeState();
                } else {
                    observableValue = null;
                }
                updateRegistration(4, observableValue);
                if (observableValue != null) {
                    str3 = observableValue.get();
                } else {
                    str3 = null;
                }
            } else {
                str3 = null;
            }
            if ((j & 12320) != 0) {
                ObservableField<String> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getFirstName();
                } else {
                    observableValue = null;
                }
                updateRegistration(5, observableValue);
                if (observableValue != null) {
                    str4 = observableValue.get();
                } else {
                    str4 = null;
                }
            } else {
                str4 = null;
            }
            if ((j & 12352) != 0) {
                ObservableField<String> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getZipCode();
                } else {
                    observableValue = null;
                }
                updateRegistration(6, observableValue);
                if (observableValue != null) {
                    str5 = observableValue.get();
                } else {
                    str5 = null;
                }
            } else {
                str5 = null;
            }
            if ((j & 12416) != 0) {
                ObservableField<Boolean> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getBillingSameFlag();
                } else {
                    observableValue = null;
                }
                updateRegistration(7, observableValue);
                z3 = ViewDataBinding.safeUnbox(observableValue != null ? observableValue.get() : null);
            } else {
                z3 = false;
            }
            if ((j & 12544) != 0) {
                ObservableField<String> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getPhone();
                } else {
                    observableValue = null;
                }
                updateRegistration(8, observableValue);
                if (observableValue != null) {
                    str6 = observableValue.get();
                } else {
                    str6 = null;
                }
            } else {
                str6 = null;
            }
            if ((j & 12800) != 0) {
                ObservableField<String> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getAddressLine1();
                } else {
                    observableValue = null;
                }
                updateRegistration(9, observableValue);
                if (observableValue != null) {
                    str7 = observableValue.get();
                } else {
                    str7 = null;
                }
            } else {
                str7 = null;
            }
            if ((j & 13312) != 0) {
                ObservableField<String> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getFullName();
                } else {
                    observableValue = null;
                }
                updateRegistration(10, observableValue);
                if (observableValue != null) {
                    str8 = observableValue.get();
                } else {
                    str8 = null;
                }
            } else {
                str8 = null;
            }
            if ((j & 14336) != 0) {
                ObservableField<String> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getStateName();
                } else {
                    observableValue = null;
                }
                updateRegistration(11, observableValue);
                if (observableValue != null) {
                    str9 = observableValue.get();
                } else {
                    str9 = null;
                }
            } else {
                str9 = null;
            }
        } else {
            // Nothing is dirty, so these defaults are never written to any view. Every write below
            // is also gated by a set bit.
            str = null;
            z = false;
            z2 = false;
            z3 = false;
            str2 = null;
            str3 = null;
            str4 = null;
            str5 = null;
            str6 = null;
            str7 = null;
            str8 = null;
            str9 = null;
        }
        // 8192 (0x2000) is set only by invalidateAll, so listeners and inverse callbacks are
        // attached once per full rebind, not on every field change.
        if ((j & 8192) != 0) {
            this.btnSave.setOnClickListener(this.backClickListener);
            this.btnCancel.setOnClickListener(this.cancelClickListener);
            this.btnApply.setOnClickListener(this.submitClickListener);
            CompoundButtonBindingAdapter.setListeners(this.checkDefault, null, this.firstCheckedCallback);
            CompoundButtonBindingAdapter.setListeners(this.checkBilling, null, this.secondCheckedCallback);
            CompoundButtonBindingAdapter.setListeners(this.checkShipping, null, this.thirdCheckedCallback);
            // The third argument receives afterTextChanged callbacks and the fourth is the inverse
            // listener that writes edits back to the view model. Which callback id is attached to
            // which view decides which view model method afterTextChanged calls.
            TextViewBindingAdapter.setTextWatcher(this.inputFirstName, null, null, this.stateSelectListener, this.firstTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputLastName, null, null, this.clearCityListener, this.secondTextCallback);
            // This view gets only an onTextChanged callback (focus id 5) and no inverse listener,
            // so edits here never write back to the view model field it displays.
            TextViewBindingAdapter.setTextWatcher(this.inputCountry, null, this.streetFocusListener, null, null);
            TextViewBindingAdapter.setTextWatcher(this.inputAddress, null, this.zipFocusListener, null, this.thirdTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputCity, null, null, this.phoneTextListenerHandler, this.fourthTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputState, null, null, null, this.fifthTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputZip, null, null, this.cityTextListenerHandler, this.sixthTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputPhone, null, null, this.countrySelectListener, this.seventhTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputEmail, null, null, null, this.eighthTextCallback);
        }
        // Views are written only when their own field bit, the view model bit or the full-rebind
        // bit is set, so a change to one field does not reset the text or cursor in the others.
        if ((j & 12292) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkDefault, z2);
        }
        if ((j & 12290) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBilling, z);
        }
        if ((j & 12416) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkShipping, z3);
        }
        if ((j & 12304) != 0) {
            TextViewBindingAdapter.setText(this.inputFirstName, str3);
        }
        if ((j & 14336) != 0) {
            TextViewBindingAdapter.setText(this.inputLastName, str9);
        }
        if ((j & 12800) != 0) {
            TextViewBindingAdapter.setText(this.inputCountry, str7);
        }
        if ((j & 13312) != 0) {
            TextViewBindingAdapter.setText(this.inputAddress, str8);
        }
        if ((j & 12352) != 0) {
            TextViewBindingAdapter.setText(this.inputCity, str5);
        }
        if ((j & 12296) != 0) {
            TextViewBindingAdapter.setText(this.inputState, str2);
        }
        if ((j & 12320) != 0) {
            TextViewBindingAdapter.setText(this.inputZip, str4);
        }
        if ((j & 12289) != 0) {
            TextViewBindingAdapter.setText(this.inputPhone, str);
        }
        if ((j & 12544) != 0) {
            TextViewBindingAdapter.setText(this.inputEmail, str6);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8192;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Called for slot 0. Only property id 0, the whole-field change an ObservableField reports on
     * set, marks bit 1. Any other property id returns false and schedules no rebind. Slots 1 to 11
     * follow the same pattern with bits 1 << n.
     */
    public final boolean onDirtyZeroChanged(ObservableField<String> observableValue, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onDirtyOneChanged(ObservableField<Boolean> observableValue, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onDirtyTwoChanged(ObservableField<Boolean> observableValue, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onDirtyThreeChanged(ObservableField<String> observableValue, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onDirtyFourChanged(ObservableField<String> observableValue, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onDirtyFiveChanged(ObservableField<String> observableValue, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onDirtySixChanged(ObservableField<String> observableValue, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    public final boolean onDirtySevenChanged(ObservableField<Boolean> observableValue, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    public final boolean onDirtyEightChanged(ObservableField<String> observableValue, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onDirtyNineChanged(ObservableField<String> observableValue, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onDirtyTenChanged(ObservableField<String> observableValue, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onDirtyElevenChanged(ObservableField<String> observableValue, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onDirtyZeroChanged((ObservableField) obj, i2);
            case 1:
                return onDirtyOneChanged((ObservableField) obj, i2);
            case 2:
                return onDirtyTwoChanged((ObservableField) obj, i2);
            case 3:
                return onDirtyThreeChanged((ObservableField) obj, i2);
            case 4:
                return onDirtyFourChanged((ObservableField) obj, i2);
            case 5:
                return onDirtyFiveChanged((ObservableField) obj, i2);
            case 6:
                return onDirtySixChanged((ObservableField) obj, i2);
            case 7:
                return onDirtySevenChanged((ObservableField) obj, i2);
            case 8:
                return onDirtyEightChanged((ObservableField) obj, i2);
            case 9:
                return onDirtyNineChanged((ObservableField) obj, i2);
            case 10:
                return onDirtyTenChanged((ObservableField) obj, i2);
            case 11:
                return onDirtyElevenChanged((ObservableField) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (6 != i) {
            return false;
        }
        setViewModel((CreateAddressViewModel) obj);
        return true;
    }

    /**
     * A null view model is allowed. The next pass then unregisters all field slots, unchecks the
     * boxes and writes null text.
     */
    public void setViewModel(@Nullable CreateAddressViewModel createAddressViewModel) {
        this.mViewModel = createAddressViewModel;
        synchronized (this) {
            // 4096 (0x1000) is in every field mask, so all fields are re-read from the new view
            // model and re-registered.
            this.mDirtyFlags |= 4096;
        }
        // Notifies observers of this binding that variable 6 changed, before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
