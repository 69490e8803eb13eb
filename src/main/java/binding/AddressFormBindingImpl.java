/*
 * Binds the views of an address form to the observable fields of a CreateAddressViewModel in both
 * directions, and passes clicks and text edits on to view-model methods. The constructor takes the
 * views from the inflated layout, builds listener objects that each carry an int id, and asks for
 * a full rebind. The first executeBindings pass attaches those listeners and copies field values
 * into the text inputs and check boxes. Later field changes come in through onFieldChange, which
 * sets a bit in mDirtyFlags, and the next pass re-reads only the flagged fields. User edits flow
 * back through the InverseBindingListener fields, while the numbered handlers route by id to
 * onClick or to one of the two onTextChanged methods.
 */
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

    /**
     * No included layouts, so mapBindings has only the tagged views and the id map below to
     * resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource id of each view that has an id but no expression to its slot in the
     * bindings array. Slots 16 to 41 come from this map, and slots 0 to 15 hold the tagged, bound
     * views. The 42 passed to mapBindings is the array size, one more than the highest slot, 41.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each put pairs a view id with a fixed array index that the constructor later casts by
        // position, so an index changed here must change the same way in the super call's argument
        // list.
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

    /**
     * Each listener field below is a handler that holds this binding and an int id, and that id
     * selects the branch taken in onClick or onTextChanged. The constructor builds them once, and
     * executeBindings attaches them only on a full rebind.
     */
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
    /**
     * The two OnTextChanged listeners, ids 5 and 6, report every keystroke with start, before and
     * count, and they land in the CharSequence overload of onTextChanged rather than the Editable
     * one.
     */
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

    /**
     * mapBindings walks the inflated view tree and fills a 42-slot array with views found by
     * binding tag or by the id map, then hands that array to the constructor below.
     */
    public AddressFormBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 42, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its view type and passes them to the base class in its fixed parameter
     * order; a slot holding a different view type fails with a ClassCastException here.
     */
    public AddressFormBindingImpl(DataBindingComponent component, View view,
                                  Object[] bindings) {
        // 12 is the number of observable slots this binding can register, matching local field ids
        // 0 to 11 used by updateRegistration and onFieldChange.
        super(component, view, 12, (TextView) bindings[31],
                (LinearLayout) bindings[41],
                (AppCompatButton) bindings[4],
                (AppCompatButton) bindings[15],
                (AppCompatButton) bindings[10], (MaterialCheckBox) bindings[14],
                (MaterialCheckBox) bindings[12],
                (MaterialCheckBox) bindings[13], (TextView) bindings[33],
                (ConstraintLayout) bindings[21],
                (ConstraintLayout) bindings[34],
                (TextInputEditText) bindings[8],
                (TextInputEditText) bindings[9], (AppCompatAutoCompleteTextView) bindings[6],
                (TextInputEditText) bindings[7],
                (TextInputEditText) bindings[5],
                (TextInputEditText) bindings[3],
                (TextInputEditText) bindings[1],
                (TextInputEditText) bindings[2],
                (TextInputEditText) bindings[11],
                (TextInputLayout) bindings[22],
                (TextInputLayout) bindings[17],
                (TextInputLayout) bindings[19], (TextInputLayout) bindings[39],
                (TextView) bindings[40], (TextView) bindings[18],
                (TextView) bindings[20],
                (RecyclerView) bindings[23],
                (RecyclerView) bindings[36],
                (TextView) bindings[37],
                (TextView) bindings[29],
                (TextView) bindings[27],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[24],
                (TextInputLayout) bindings[32],
                (TextView) bindings[16],
                (TextInputLayout) bindings[35],
                (TextInputLayout) bindings[28],
                (TextInputLayout) bindings[30],
                (TextView) bindings[38],
                (TextInputLayout) bindings[25],
                (TextView) bindings[26]);
        // Clears the binding tags that mapBindings used to find the bound views, once the lookup
        // is done.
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
        // Tags the root view with this binding so the binding can be found from the view later.
        setRootTag(view);
        // The ids passed here are the sourceId values the callbacks receive. Across all ten
        // handlers they are distinct, 1 to 10, so each one lands in exactly one branch of the
        // dispatch methods.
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
        // Replaces the initial all-ones flags with just the full-rebind bit and schedules a pass.
        // That pass attaches every listener assigned above.
        invalidateAll();
    }

    /**
     * Receives per-keystroke changes from the FocusCallbacks handlers: id 5 is attached to
     * inputCountry and id 6 to inputAddress in executeBindings. Any other id is ignored, and so is
     * every event that arrives while no view model is set.
     */
    @Override
    public final void onTextChanged(int sourceId, CharSequence charSequence, int start, int before, int count) {
        // The view model is copied to a local once, so the null check and the call use the same
        // instance.
        if (sourceId == 5) {
            CreateAddressViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.onSearchInputChanged(charSequence);
            }
        } else if (sourceId == 6) {
            CreateAddressViewModel viewModel2 = this.mViewModel;
            if (viewModel2 != null) {
                viewModel2.onFullNameChanged(charSequence);
            }
        }
    }

    /**
     * Routes button clicks by handler id: btnSave carries id 3, btnApply id 9 and btnCancel id 10,
     * and each calls one view-model method. Clicks before a view model is set do nothing.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        if (sourceId == 3) {
            CreateAddressViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.triggerZipValidation();
            }
        } else if (sourceId == 9) {
            CreateAddressViewModel viewModel2 = this.mViewModel;
            if (viewModel2 != null) {
                viewModel2.emitAddressEvent();
            }
        } else if (sourceId == 10) {
            CreateAddressViewModel viewModel3 = this.mViewModel;
            if (viewModel3 != null) {
                viewModel3.emitSaveAndValidatedEvents();
            }
        }
    }

    /**
     * Receives after-text-changed events with the final Editable. The nested tests for ids 1, 2, 4
     * and 7 fall through to id 8, and each branch returns right after its call, so one method runs
     * at most. Example: an edit to inputFirstName fires stateSelectListener, id 7, which passes
     * the first three tests, fails the fourth, and calls triggerValidation.
     */
    @Override
    public final void onTextChanged(int sourceId, Editable editable) {
        // Ids other than 1, 2, 4, 7 and 8 pass every test and return without effect.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 4) {
                    if (sourceId != 7) {
                        if (sourceId == 8) {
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
        // Only id 1 reaches this point, and it comes from cityTextListenerHandler on inputZip.
        CreateAddressViewModel viewModel5 = this.mViewModel;
        if (viewModel5 != null) {
            viewModel5.onFirstNameChanged(editable);
        }
    }

    /**
     * Write-back half of the two-way binding for checkDefault. When the box toggles, this reads
     * its state and stores it in the view-model flag. The flag then notifies through onFieldChange
     * and schedules a pass that sets the same value back; the adapter leaves the box alone when
     * its state already matches.
     */
    public InverseBindingListener firstCheckedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The view is read first, so the stored value is whatever the user just set.
            boolean isChecked = AddressFormBindingImpl.this.checkDefault.isChecked();
            CreateAddressViewModel viewModel = AddressFormBindingImpl.this.mViewModel;
            // With no view model, or a null field, the toggle is dropped and nothing in the view
            // model changes.
            if (viewModel != null) {
                ObservableField<Boolean> defaultAddressFlag = viewModel.getDefaultAddressFlag();
                if (defaultAddressFlag != null) {
                    defaultAddressFlag.set(Boolean.valueOf(isChecked));
                }
            }
        }
    };
    /**
     * Same write-back for checkBilling into a different Boolean field. The three check-box
     * listeners differ only in the view they read and the field they write.
     */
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
    /**
     * Text write-back, fired after each edit to inputFirstName, that copies the text as a String
     * into an ObservableField<String>. All eight text callbacks share this shape. Each one writes
     * the same field that executeBindings reads into that view, so a round trip stays on one
     * field.
     */
    public InverseBindingListener firstTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is read when the watcher fires after the edit, so the field always gets the
            // full current text rather than a change.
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
    /**
     * Same write-back for inputLastName; with a null view model or field the edit stays only in
     * the view.
     */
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
    /**
     * Last text write-back. inputCountry has no counterpart, so its text, set from addressLine1,
     * flows one way, and edits there reach the view model only through the id 5 on-change
     * callback.
     */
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

    /**
     * Applies pending changes in two phases. First, for each observable slot whose own bit, the
     * view-model bit or the full-rebind bit is set, it fetches the field from the view model,
     * re-registers on it and reads its value. Then it pushes those values into the views under the
     * same masks, and on a full rebind it also attaches all the listeners. Locals for clean slots
     * stay null or false but are never written out, because each write uses its read's mask.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags atomically: a field change that arrives while this pass runs
        // sets a fresh bit and gets its own later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The view model is read once for the whole pass, so every slot comes from the same
        // instance.
        CreateAddressViewModel createAddressViewModel = this.mViewModel;
        String lastName;
        String country;
        String zipCodeState;
        String firstName;
        String zipCode;
        String phone;
        String addressLine1;
        String fullName;
        String stateName;
        boolean billingDefault;
        boolean defaultAddress;
        boolean billingSame;
        // 16383 covers bits 0 to 13, every flag in use. When none are set, every local keeps its
        // default and no view is touched.
        if ((dirtyFlags & 16383) != 0) {
            // 12289 is 1 (slot 0) plus 4096 and 8192. Example: a change to the last-name field
            // sets only bit value 1, so this test passes, the other eleven fail, and the pass
            // re-reads just that field.
            if ((dirtyFlags & 12289) != 0) {
                ObservableField<String> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getLastName();
                } else {
                    observableValue = null;
                }
                // Registration ties slot 0 to the current field object. A different or null field
                // replaces or removes the old listener, so after a view-model swap, changes on the
                // old instance's fields no longer mark this binding dirty.
                updateRegistration(0, observableValue);
                if (observableValue != null) {
                    lastName = observableValue.get();
                } else {
                    lastName = null;
                }
            } else {
                lastName = null;
            }
            if ((dirtyFlags & 12290) != 0) {
                ObservableField<Boolean> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getBillingDefaultFlag();
                } else {
                    observableValue = null;
                }
                updateRegistration(1, observableValue);
                // safeUnbox turns a null Boolean, a missing field or a missing view model into
                // false, so the box is cleared rather than throwing.
                billingDefault = ViewDataBinding.safeUnbox(observableValue != null ? observableValue.get() : null);
            } else {
                billingDefault = false;
            }
            if ((dirtyFlags & 12292) != 0) {
                ObservableField<Boolean> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getDefaultAddressFlag();
                } else {
                    observableValue = null;
                }
                updateRegistration(2, observableValue);
                defaultAddress = ViewDataBinding.safeUnbox(observableValue != null ? observableValue.get() : null);
            } else {
                defaultAddress = false;
            }
            if ((dirtyFlags & 12296) != 0) {
                ObservableField<String> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getCountry();
                } else {
                    observableValue = null;
                }
                updateRegistration(3, observableValue);
                if (observableValue != null) {
                    country = observableValue.get();
                } else {
                    country = null;
                }
            } else {
                country = null;
            }
            if ((dirtyFlags & 12304) != 0) {
                ObservableField<String> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getZipCodeState();
                } else {
                    observableValue = null;
                }
                updateRegistration(4, observableValue);
                if (observableValue != null) {
                    zipCodeState = observableValue.get();
                } else {
                    zipCodeState = null;
                }
            } else {
                zipCodeState = null;
            }
            if ((dirtyFlags & 12320) != 0) {
                ObservableField<String> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getFirstName();
                } else {
                    observableValue = null;
                }
                updateRegistration(5, observableValue);
                if (observableValue != null) {
                    firstName = observableValue.get();
                } else {
                    firstName = null;
                }
            } else {
                firstName = null;
            }
            if ((dirtyFlags & 12352) != 0) {
                ObservableField<String> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getZipCode();
                } else {
                    observableValue = null;
                }
                updateRegistration(6, observableValue);
                if (observableValue != null) {
                    zipCode = observableValue.get();
                } else {
                    zipCode = null;
                }
            } else {
                zipCode = null;
            }
            if ((dirtyFlags & 12416) != 0) {
                ObservableField<Boolean> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getBillingSameFlag();
                } else {
                    observableValue = null;
                }
                updateRegistration(7, observableValue);
                billingSame = ViewDataBinding.safeUnbox(observableValue != null ? observableValue.get() : null);
            } else {
                billingSame = false;
            }
            if ((dirtyFlags & 12544) != 0) {
                ObservableField<String> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getPhone();
                } else {
                    observableValue = null;
                }
                updateRegistration(8, observableValue);
                if (observableValue != null) {
                    phone = observableValue.get();
                } else {
                    phone = null;
                }
            } else {
                phone = null;
            }
            // Slot 9 is fetched and registered like the others, but its value goes one way only,
            // into inputCountry.
            if ((dirtyFlags & 12800) != 0) {
                ObservableField<String> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getAddressLine1();
                } else {
                    observableValue = null;
                }
                updateRegistration(9, observableValue);
                if (observableValue != null) {
                    addressLine1 = observableValue.get();
                } else {
                    addressLine1 = null;
                }
            } else {
                addressLine1 = null;
            }
            if ((dirtyFlags & 13312) != 0) {
                ObservableField<String> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getFullName();
                } else {
                    observableValue = null;
                }
                updateRegistration(10, observableValue);
                if (observableValue != null) {
                    fullName = observableValue.get();
                } else {
                    fullName = null;
                }
            } else {
                fullName = null;
            }
            if ((dirtyFlags & 14336) != 0) {
                ObservableField<String> observableValue;
                if (createAddressViewModel != null) {
                    observableValue = createAddressViewModel.getStateName();
                } else {
                    observableValue = null;
                }
                updateRegistration(11, observableValue);
                if (observableValue != null) {
                    stateName = observableValue.get();
                } else {
                    stateName = null;
                }
            } else {
                stateName = null;
            }
        } else {
            // No relevant bit is set, and these defaults only satisfy definite assignment, since
            // every later write is guarded by a mask that also failed here.
            lastName = null;
            billingDefault = false;
            defaultAddress = false;
            billingSame = false;
            country = null;
            zipCodeState = null;
            firstName = null;
            zipCode = null;
            phone = null;
            addressLine1 = null;
            fullName = null;
            stateName = null;
        }
        // 8192 is the full-rebind bit from invalidateAll. Listeners are attached only then, so a
        // later view-model swap leaves them in place, and they read mViewModel when an event
        // fires.
        if ((dirtyFlags & 8192) != 0) {
            this.btnSave.setOnClickListener(this.backClickListener);
            this.btnCancel.setOnClickListener(this.cancelClickListener);
            this.btnApply.setOnClickListener(this.submitClickListener);
            // A null OnCheckedChangeListener together with an inverse listener makes the adapter
            // report every toggle through the inverse listener alone.
            CompoundButtonBindingAdapter.setListeners(this.checkDefault, null, this.firstCheckedCallback);
            CompoundButtonBindingAdapter.setListeners(this.checkBilling, null, this.secondCheckedCallback);
            CompoundButtonBindingAdapter.setListeners(this.checkShipping, null, this.thirdCheckedCallback);
            // The arguments are the before, on and after callbacks, then the inverse listener. The
            // adapter replaces any watcher it added to this view before, so another full rebind
            // does not stack watchers.
            TextViewBindingAdapter.setTextWatcher(this.inputFirstName, null, null, this.stateSelectListener, this.firstTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputLastName, null, null, this.clearCityListener, this.secondTextCallback);
            // inputCountry gets only the on-change handler, id 5, and no inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.inputCountry, null, this.streetFocusListener, null, null);
            TextViewBindingAdapter.setTextWatcher(this.inputAddress, null, this.zipFocusListener, null, this.thirdTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputCity, null, null, this.phoneTextListenerHandler, this.fourthTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputState, null, null, null, this.fifthTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputZip, null, null, this.cityTextListenerHandler, this.sixthTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputPhone, null, null, this.countrySelectListener, this.seventhTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputEmail, null, null, null, this.eighthTextCallback);
        }
        // View writes come after all reads and reuse each slot's mask, so a value is written only
        // when it was read fresh in this pass.
        if ((dirtyFlags & 12292) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkDefault, defaultAddress);
        }
        if ((dirtyFlags & 12290) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBilling, billingDefault);
        }
        if ((dirtyFlags & 12416) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkShipping, billingSame);
        }
        // setText leaves the view alone when the text is unchanged, which keeps the cursor in
        // place when the value came from the user's own edit through the write-back.
        if ((dirtyFlags & 12304) != 0) {
            TextViewBindingAdapter.setText(this.inputFirstName, zipCodeState);
        }
        if ((dirtyFlags & 14336) != 0) {
            TextViewBindingAdapter.setText(this.inputLastName, stateName);
        }
        if ((dirtyFlags & 12800) != 0) {
            TextViewBindingAdapter.setText(this.inputCountry, addressLine1);
        }
        if ((dirtyFlags & 13312) != 0) {
            TextViewBindingAdapter.setText(this.inputAddress, fullName);
        }
        if ((dirtyFlags & 12352) != 0) {
            TextViewBindingAdapter.setText(this.inputCity, zipCode);
        }
        if ((dirtyFlags & 12296) != 0) {
            TextViewBindingAdapter.setText(this.inputState, country);
        }
        if ((dirtyFlags & 12320) != 0) {
            TextViewBindingAdapter.setText(this.inputZip, firstName);
        }
        if ((dirtyFlags & 12289) != 0) {
            TextViewBindingAdapter.setText(this.inputPhone, lastName);
        }
        if ((dirtyFlags & 12544) != 0) {
            TextViewBindingAdapter.setText(this.inputEmail, phone);
        }
    }

    /**
     * Sets the flags to the full-rebind bit alone rather than OR-ing it in, which drops finer
     * bits; nothing is lost, because 8192 is in every read and write mask. Example: flags 5 become
     * 8192, and the next pass still refreshes slots 0 and 2 along with all the others.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8192;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; the initial -1 also counts, though the constructor replaces it
     * before it returns.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Handles a change notice for slot 0. Only a whole-object notice, BR._all, which
     * ObservableField.set sends, marks the slot; any other property id returns false, so no rebind
     * is requested.
     */
    public final boolean onDirtyZeroChanged(ObservableField<String> observableValue, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        // The bit is OR-ed in under the same lock executeBindings uses to take and clear the
        // flags, so a bit set during a pass is never wiped by that pass.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same as slot 0 but sets 2 for slot 1; the twelve handlers differ only in their bit, 1
     * shifted left by the slot number.
     */
    public final boolean onDirtyOneChanged(ObservableField<Boolean> observableValue, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onDirtyTwoChanged(ObservableField<Boolean> observableValue, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onDirtyThreeChanged(ObservableField<String> observableValue, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onDirtyFourChanged(ObservableField<String> observableValue, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onDirtyFiveChanged(ObservableField<String> observableValue, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onDirtySixChanged(ObservableField<String> observableValue, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Slot 7 sets 128, 1 shifted left by 7, the slot bit inside the 12416 mask that guards
     * checkShipping.
     */
    public final boolean onDirtySevenChanged(ObservableField<Boolean> observableValue, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    public final boolean onDirtyEightChanged(ObservableField<String> observableValue, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onDirtyNineChanged(ObservableField<String> observableValue, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onDirtyTenChanged(ObservableField<String> observableValue, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Slot 11 sets 2048, the highest slot bit; 4096 and 8192 above it belong to the view model and
     * the full rebind.
     */
    private boolean onDirtyElevenChanged(ObservableField<String> observableValue, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Called by the base class when an observable registered under localFieldId notifies, and a
     * true result tells it to schedule a rebind. Each case number equals the slot that
     * executeBindings passes to updateRegistration for that field, so a change marks that field's
     * bit.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDirtyZeroChanged((ObservableField) object, fieldId);
            case 1:
                return onDirtyOneChanged((ObservableField) object, fieldId);
            case 2:
                return onDirtyTwoChanged((ObservableField) object, fieldId);
            case 3:
                return onDirtyThreeChanged((ObservableField) object, fieldId);
            case 4:
                return onDirtyFourChanged((ObservableField) object, fieldId);
            case 5:
                return onDirtyFiveChanged((ObservableField) object, fieldId);
            case 6:
                return onDirtySixChanged((ObservableField) object, fieldId);
            case 7:
                return onDirtySevenChanged((ObservableField) object, fieldId);
            case 8:
                return onDirtyEightChanged((ObservableField) object, fieldId);
            case 9:
                return onDirtyNineChanged((ObservableField) object, fieldId);
            case 10:
                return onDirtyTenChanged((ObservableField) object, fieldId);
            case 11:
                return onDirtyElevenChanged((ObservableField) object, fieldId);
            // Ids above 11 are never registered, so they request nothing.
            default:
                return false;
        }
    }

    /**
     * Generic setter keyed by a BR id. Only the view-model id is accepted, and returning false
     * tells the caller that this variable does not belong to the binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        // A non-null object that is not a CreateAddressViewModel fails this cast with a
        // ClassCastException.
        setViewModel((CreateAddressViewModel) variable);
        return true;
    }

    /**
     * Stores the new view model, null included, before it sets the flag, so the next pass reads
     * it. Bit 4096 is in every slot's mask, so that pass re-fetches and re-registers all twelve
     * fields; with null it unregisters them, empties the text inputs and unchecks the boxes.
     */
    public void setViewModel(@Nullable CreateAddressViewModel createAddressViewModel) {
        this.mViewModel = createAddressViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        // Tells observers of this binding's own viewModel property about the swap.
        notifyPropertyChanged(BR.viewModel);
        // Schedules the pass instead of running it now, so several setter calls in a row collapse
        // into one pass.
        super.requestRebind();
    }
}
