/*
 * Keeps the edit-profile form and a ProfileViewModel2 in step in both directions. Six
 * ObservableField<String> values from the view model are written into six text inputs, and each
 * input's edits are copied back into its field. setViewModel and onFieldChange only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views they select. Click and text callbacks carry small integer
 * ids into onClick and onTextChanged, which forward to view model methods when a view model is
 * set.
 */
package app.binding;

import com.torrid.android.BR;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import callback.ActionCallbackHandler;
import callback.ClickHandler;
import checkout.ProfileViewModel2;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Two-way data binding for the edit-profile form. Bits of mDirtyFlags mark what needs rebinding: 1
 * last name, 2 first name, 4 current passwordEditText, 8 passwordEditText, 16 confirm passwordEditText, 32 emailEditText, 64
 * viewModel, 128 full rebind including listener setup.
 */
public class ProfileEditBinding extends FragmentEditProfileBinding implements ActionCallbackHandler.ChangeListener, ClickHandler.ClickCallback {
    /**
     * No layouts are included, so mapBindings receives null for its includes argument.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id reached by id to its slot in the bindings array, slots 11 through 48.
     * Slots 0 through 10 are not in this table; those are the views the constructor clears tags on
     * and this binding wires listeners to.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * After-text-changed hooks, each an ActionCallbackHandler built with its own id from 3 to 8.
     * That id is what onTextChanged switches on. executeBindings attaches one to each of the six
     * inputs.
     */
    public final TextViewBindingAdapter.AfterTextChanged callback3;
    public final TextViewBindingAdapter.AfterTextChanged callback4;
    public final TextViewBindingAdapter.AfterTextChanged callback5;
    public final TextViewBindingAdapter.AfterTextChanged callback6;
    public final TextViewBindingAdapter.AfterTextChanged callback7;
    public final TextViewBindingAdapter.AfterTextChanged callback8;
    /**
     * Click hooks built from ClickHandler with ids 1, 2, 9 and 10. Each passes its id to this
     * binding's onClick.
     */
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener10;
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener9;
    /**
     * Pending rebind bits, read and written only inside synchronized(this) so a setter on another
     * thread and executeBindings cannot lose each other's bits. Zero means nothing is pending.
     */
    public long mDirtyFlags;
    /**
     * Inverse listeners that copy an input's text into the matching view model field.
     * executeBindings pairs each with one after-text callback on the same input.
     */
    public InverseBindingListener watcherField3;
    public InverseBindingListener watcherField4;
    public InverseBindingListener watcherField5;
    public InverseBindingListener watcherField6;
    public InverseBindingListener watcherField7;
    public InverseBindingListener watcherField8;
    /**
     * Slot 0 of the bindings array, the layout's top view; it is kept here because the superclass
     * constructor is not given it.
     */
    public final RelativeLayout rootLayout;

    static {
        // Each slot number must match the index the constructor reads. For example, the toolbar id
        // put at 11 is passed up as (Toolbar) bindings[11], so changing one side alone casts the
        // wrong view.
        sViewsWithIds.put(com.torrid.android.R.id.toolBar, 11);
        sViewsWithIds.put(com.torrid.android.R.id.tVTitle, 12);
        sViewsWithIds.put(com.torrid.android.R.id.divTitle, 13);
        sViewsWithIds.put(com.melrifen.ui.R.id.parent, 14);
        sViewsWithIds.put(com.torrid.android.R.id.tVInformation, 15);
        sViewsWithIds.put(com.torrid.android.R.id.loader, 16);
        sViewsWithIds.put(com.torrid.android.R.id.inputEmail, 17);
        sViewsWithIds.put(com.torrid.android.R.id.lblEmailError, 18);
        sViewsWithIds.put(com.torrid.android.R.id.inputFirstName, 19);
        sViewsWithIds.put(com.torrid.android.R.id.lblFirstNameError, 20);
        sViewsWithIds.put(com.torrid.android.R.id.inputLastNm, 21);
        sViewsWithIds.put(com.torrid.android.R.id.lblLastNmError, 22);
        sViewsWithIds.put(com.torrid.android.R.id.inputPass, 23);
        sViewsWithIds.put(com.torrid.android.R.id.lblPassError, 24);
        sViewsWithIds.put(com.torrid.android.R.id.strng_pass_layout, 25);
        sViewsWithIds.put(com.torrid.android.R.id.lblStrongPassError, 26);
        sViewsWithIds.put(com.torrid.android.R.id.tick_icon1, 27);
        sViewsWithIds.put(com.torrid.android.R.id.text_guide_1, 28);
        sViewsWithIds.put(com.torrid.android.R.id.tick_icon5, 29);
        sViewsWithIds.put(com.torrid.android.R.id.text_guide_5, 30);
        sViewsWithIds.put(com.torrid.android.R.id.tick_icon3, 31);
        sViewsWithIds.put(com.torrid.android.R.id.text_guide_3, 32);
        sViewsWithIds.put(com.torrid.android.R.id.tick_icon2, 33);
        sViewsWithIds.put(com.torrid.android.R.id.text_guide_2, 34);
        sViewsWithIds.put(com.torrid.android.R.id.tick_icon4, 35);
        sViewsWithIds.put(com.torrid.android.R.id.text_guide_4, 36);
        sViewsWithIds.put(com.torrid.android.R.id.spceialCharacter, 37);
        sViewsWithIds.put(com.torrid.android.R.id.tick_icon6, 38);
        sViewsWithIds.put(com.torrid.android.R.id.text_guide_6, 39);
        sViewsWithIds.put(com.torrid.android.R.id.inputConfirmPass, 40);
        sViewsWithIds.put(com.torrid.android.R.id.lblConfirmPassError, 41);
        sViewsWithIds.put(com.torrid.android.R.id.rLayoutBday, 42);
        sViewsWithIds.put(com.torrid.android.R.id.inputBirthday, 43);
        sViewsWithIds.put(com.torrid.android.R.id.imgViewInfo, 44);
        sViewsWithIds.put(com.torrid.android.R.id.lblErrorBday, 45);
        sViewsWithIds.put(com.torrid.android.R.id.btnUpdate, 46);
        sViewsWithIds.put(com.torrid.android.R.id.tVDeleteMyAccount, 47);
        sViewsWithIds.put(com.torrid.android.R.id.tVSubscription, 48);
    }

    /**
     * Sizes the bindings array at 49, one entry for each index 0 through 48; the highest is
     * tVSubscription at 48. mapBindings then fills it from the root view.
     */
    public ProfileEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    /**
     * Picks views out of bindings by slot and casts them to the types the superclass expects; a
     * slot holding another view type fails here with ClassCastException. The 6 passed up is the
     * number of observable slots, matching updateRegistration indices 0 to 5 in executeBindings.
     */
    public ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6, (AppCompatButton) bindings[46], (CheckBox) bindings[10], (View) bindings[13], (TextInputEditText) bindings[8], (TextInputEditText) bindings[7], (TextInputEditText) bindings[3], (TextInputEditText) bindings[4], (TextInputEditText) bindings[5], (TextInputEditText) bindings[6], (ImageButton) bindings[1], (ImageButton) bindings[2], (ImageView) bindings[44], (TextInputLayout) bindings[43], (TextInputLayout) bindings[40], (TextInputLayout) bindings[17], (TextInputLayout) bindings[19], (TextInputLayout) bindings[21], (TextInputLayout) bindings[23], (TextView) bindings[41], (TextView) bindings[18], (TextView) bindings[45], (TextView) bindings[20], (TextView) bindings[22], (TextView) bindings[24], (TextView) bindings[26], (LottieAnimationView) bindings[16], (RelativeLayout) bindings[14], (RelativeLayout) bindings[42], (TextView) bindings[37], (LinearLayout) bindings[25], (AppCompatTextView) bindings[47], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[48], (AppCompatTextView) bindings[12], (TextView) bindings[28], (TextView) bindings[34], (TextView) bindings[32], (TextView) bindings[36], (TextView) bindings[30], (TextView) bindings[39], (ImageView) bindings[27], (ImageView) bindings[33], (ImageView) bindings[31], (ImageView) bindings[35], (ImageView) bindings[29], (ImageView) bindings[38], (Toolbar) bindings[11], (TextView) bindings[9]);
        // Reads the current-password input and stores its text in the view model's current
        // password field; with no view model or no field, the edit is dropped. The set triggers
        // onFieldChange, bit 4 and a rebind. TextViewBindingAdapter.setText then finds the same
        // text already shown and leaves the view alone, so the round trip stops there.
        this.watcherField7 = new InverseBindingListener() {


            @Override 
            public void onChange() {
                String value = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.currentPassword);
                ProfileViewModel2 viewModel = ProfileEditBinding.this.viewModel;
                if (viewModel != null) {
                    ObservableField<String> obsValue = viewModel.getCurrentPasswordField();
                    if (obsValue != null) {
                        obsValue.set(value);
                    }
                }
            }
        };
        // Same pattern for the confirm-password input, feeding the confirm password field (local
        // slot 4, bit 16).
        this.watcherField8 = new InverseBindingListener() {


            @Override 
            public void onChange() {
                String value = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.confirmPasswordEditText);
                ProfileViewModel2 viewModel = ProfileEditBinding.this.viewModel;
                if (viewModel != null) {
                    ObservableField<String> obsValue = viewModel.getConfirmPasswordField();
                    if (obsValue != null) {
                        obsValue.set(value);
                    }
                }
            }
        };
        // Same pattern for the email input, feeding the email field (local slot 5, bit 32).
        this.watcherField3 = new InverseBindingListener() {


            @Override 
            public void onChange() {
                String value = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.emailEditText);
                ProfileViewModel2 viewModel = ProfileEditBinding.this.viewModel;
                if (viewModel != null) {
                    ObservableField<String> obsValue = viewModel.getEmailField();
                    if (obsValue != null) {
                        obsValue.set(value);
                    }
                }
            }
        };
        // Same pattern for the first-name input, feeding the first name field (local slot 1, bit
        // 2).
        this.watcherField4 = new InverseBindingListener() {


            @Override 
            public void onChange() {
                String value = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.firstNameEditText);
                ProfileViewModel2 viewModel = ProfileEditBinding.this.viewModel;
                if (viewModel != null) {
                    ObservableField<String> obsValue = viewModel.getFirstNameField();
                    if (obsValue != null) {
                        obsValue.set(value);
                    }
                }
            }
        };
        // Same pattern for the last-name input, feeding the last name field (local slot 0, bit 1).
        this.watcherField5 = new InverseBindingListener() {


            @Override 
            public void onChange() {
                String value = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.lastNameEditText);
                ProfileViewModel2 viewModel = ProfileEditBinding.this.viewModel;
                if (viewModel != null) {
                    ObservableField<String> obsValue = viewModel.getLastNameField();
                    if (obsValue != null) {
                        obsValue.set(value);
                    }
                }
            }
        };
        // Same pattern for the password input, feeding the password field (local slot 3, bit 8).
        this.watcherField6 = new InverseBindingListener() {


            @Override 
            public void onChange() {
                String value = TextViewBindingAdapter.getTextString(ProfileEditBinding.this.passwordEditText);
                ProfileViewModel2 viewModel = ProfileEditBinding.this.viewModel;
                if (viewModel != null) {
                    ObservableField<String> obsValue = viewModel.getPasswordField();
                    if (obsValue != null) {
                        obsValue.set(value);
                    }
                }
            }
        };
        // Nonzero, so hasPendingBindings reports work even before invalidateAll at the end of this
        // constructor replaces the value with 128.
        this.mDirtyFlags = -1;
        // Clears the tags on the views taken from slots 0 to 10, the ones not listed in
        // sViewsWithIds.
        this.emailSubscriptionCheckBox.setTag(null);
        this.currentPassword.setTag(null);
        this.confirmPasswordEditText.setTag(null);
        this.emailEditText.setTag(null);
        this.firstNameEditText.setTag(null);
        this.lastNameEditText.setTag(null);
        this.passwordEditText.setTag(null);
        this.backButton.setTag(null);
        this.crossButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.birthdayText.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // The id given to each handler is what onTextChanged and onClick switch on; the order in
        // which they are created does not matter.
        this.callback4 = new ActionCallbackHandler(this, 4);
        this.callback7 = new ActionCallbackHandler(this, 7);
        this.callback5 = new ActionCallbackHandler(this, 5);
        this.callback8 = new ActionCallbackHandler(this, 8);
        this.callback6 = new ActionCallbackHandler(this, 6);
        this.clickListener2 = new ClickHandler(this, 2);
        this.clickListener1 = new ClickHandler(this, 1);
        this.clickListener9 = new ClickHandler(this, 9);
        this.callback3 = new ActionCallbackHandler(this, 3);
        this.clickListener10 = new ClickHandler(this, 10);
        // Must stay last, because the rebind it requests reads the handler and watcher fields
        // assigned above.
        invalidateAll();
    }

    @Override 
    public void invalidateAll() {
        // Bit 0x80 requests a full rebind, including listener setup
        synchronized (this) {
            // Plain assignment rather than OR is enough: 128 alone still selects every field
            // block, since each mask from 193 to 224 includes 128.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override 
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one set while executeBindings is running.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override 
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, telling the caller this layout has no such variable.
        switch (variableId) {
            case BR.viewModel:
                setViewModel((ProfileViewModel2) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(ProfileViewModel2 Variable) {
        // The field is stored before the bit is set, so an executeBindings that takes the bits
        // also reads the new model. Bit 64 is part of every field mask (193, 194, 196, 200, 208,
        // 224), so a new model makes all six fields be re-read and re-registered.
        this.viewModel = Variable;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        // Notifies observers of this binding that its viewModel variable changed; this is separate
        // from the rebind request.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override 
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings: 0 last name, 1
        // first name, 2 current passwordEditText, 3 passwordEditText, 4 confirm passwordEditText, 5 emailEditText.
        switch (localFieldId) {
            case 0:
                return onChangeFieldZero((ObservableField) object, fieldId);
            case 1:
                return onChangeFieldOne((ObservableField) object, fieldId);
            case 2:
                return onChangeFieldTwo((ObservableField) object, fieldId);
            case 3:
                return onChangeFieldThree((ObservableField) object, fieldId);
            case 4:
                return onChangeFieldFour((ObservableField) object, fieldId);
            case 5:
                return onChangeFieldFive((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a whole-value change marks bit 1; that is BR._all, which ObservableField.set reports.
     * Any other fieldId returns false and leaves the flags as they are.
     */
    private boolean onChangeFieldZero(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for the first name field, bit 2.
     */
    private boolean onChangeFieldOne(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for the current password field, bit 4.
     */
    public final boolean onChangeFieldTwo(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for the password field, bit 8.
     */
    private boolean onChangeFieldThree(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for the confirm password field, bit 16.
     */
    public final boolean onChangeFieldFour(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for the email field, bit 32.
     */
    private boolean onChangeFieldFive(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override 
    public void executeBindings() {
        String viewModelFirstNameFieldGet;
        String viewModelLastNameFieldGet;
        String viewModelCurrentPasswordFieldGet;
        String viewModelPasswordFieldGet;
        String viewModelConfirmPasswordFieldGet;
        String viewModelEmailFieldGet;
        // Taking and clearing the bits under the lock means a change arriving mid-pass sets fresh
        // bits and gets a later pass of its own instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once so all six lookups use the same model. When it is null, every field and value
        // below becomes null.
        ProfileViewModel2 viewModel = this.viewModel;
        // 255 covers all eight bits. With none set, nothing in the rest of the method runs,
        // because each later block tests a subset of these bits.
        if ((255 & dirtyFlags) != 0) {
            // 193 is 128 + 64 + 1: a full rebind, a new view model, or a last-name change.
            // Example: with dirtyFlags 2 (first name only) this test fails and the last-name value
            // stays null. The setText near the end uses the same mask, so it is skipped too and
            // that null is never written.
            if ((dirtyFlags & 193) != 0) {
                ObservableField<String> viewModelLastNameField = viewModel != null ? viewModel.getLastNameField() : null;
                // Points local slot 0 at the current field, so later sets on it reach
                // onFieldChange with id 0; passing null leaves the slot watching nothing.
                updateRegistration(0, viewModelLastNameField);
                if (viewModelLastNameField != null) {
                    viewModelLastNameFieldGet = viewModelLastNameField.get();
                } else {
                    viewModelLastNameFieldGet = null;
                }
            } else {
                viewModelLastNameFieldGet = null;
            }
            // 194 is 128 + 64 + 2 for the first name; the remaining masks follow the same pattern
            // with 4, 8, 16 and 32.
            if ((dirtyFlags & 194) != 0) {
                ObservableField<String> viewModelFirstNameField = viewModel != null ? viewModel.getFirstNameField() : null;
                updateRegistration(1, viewModelFirstNameField);
                if (viewModelFirstNameField != null) {
                    viewModelFirstNameFieldGet = viewModelFirstNameField.get();
                } else {
                    viewModelFirstNameFieldGet = null;
                }
            } else {
                viewModelFirstNameFieldGet = null;
            }
            if ((dirtyFlags & 196) != 0) {
                ObservableField<String> viewModelCurrentPasswordField = viewModel != null ? viewModel.getCurrentPasswordField() : null;
                updateRegistration(2, viewModelCurrentPasswordField);
                if (viewModelCurrentPasswordField != null) {
                    viewModelCurrentPasswordFieldGet = viewModelCurrentPasswordField.get();
                } else {
                    viewModelCurrentPasswordFieldGet = null;
                }
            } else {
                viewModelCurrentPasswordFieldGet = null;
            }
            if ((dirtyFlags & 200) != 0) {
                ObservableField<String> viewModelPasswordField = viewModel != null ? viewModel.getPasswordField() : null;
                updateRegistration(3, viewModelPasswordField);
                if (viewModelPasswordField != null) {
                    viewModelPasswordFieldGet = viewModelPasswordField.get();
                } else {
                    viewModelPasswordFieldGet = null;
                }
            } else {
                viewModelPasswordFieldGet = null;
            }
            if ((dirtyFlags & 208) != 0) {
                ObservableField<String> viewModelConfirmPasswordField = viewModel != null ? viewModel.getConfirmPasswordField() : null;
                updateRegistration(4, viewModelConfirmPasswordField);
                if (viewModelConfirmPasswordField != null) {
                    viewModelConfirmPasswordFieldGet = viewModelConfirmPasswordField.get();
                } else {
                    viewModelConfirmPasswordFieldGet = null;
                }
            } else {
                viewModelConfirmPasswordFieldGet = null;
            }
            if ((dirtyFlags & 224) != 0) {
                ObservableField<String> viewModelEmailField = viewModel != null ? viewModel.getEmailField() : null;
                updateRegistration(5, viewModelEmailField);
                if (viewModelEmailField != null) {
                    viewModelEmailFieldGet = viewModelEmailField.get();
                } else {
                    viewModelEmailFieldGet = null;
                }
            } else {
                viewModelEmailFieldGet = null;
            }
        } else {
            viewModelLastNameFieldGet = null;
            viewModelFirstNameFieldGet = null;
            viewModelCurrentPasswordFieldGet = null;
            viewModelPasswordFieldGet = null;
            viewModelConfirmPasswordFieldGet = null;
            viewModelEmailFieldGet = null;
        }
        // Listeners are attached only on a full rebind (bit 128), so a view model swap or a field
        // change does not add them again. Each input gets an after-text callback and an inverse
        // watcher, with the before-text and on-text hooks left null.
        if ((dirtyFlags & 128) != 0) {
            // Checkbox clicks arrive in onClick as id 10.
            this.emailSubscriptionCheckBox.setOnClickListener(this.clickListener10);
            TextViewBindingAdapter.setTextWatcher(this.currentPassword, null, null, this.callback8, this.watcherField7);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEditText, null, null, this.callback7, this.watcherField8);
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, null, null, this.callback3, this.watcherField3);
            TextViewBindingAdapter.setTextWatcher(this.firstNameEditText, null, null, this.callback4, this.watcherField4);
            TextViewBindingAdapter.setTextWatcher(this.lastNameEditText, null, null, this.callback5, this.watcherField5);
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, null, this.callback6, this.watcherField6);
            // Back, cross and birthday clicks arrive in onClick as ids 1, 2 and 9.
            this.backButton.setOnClickListener(this.clickListener1);
            this.crossButton.setOnClickListener(this.clickListener2);
            this.birthdayText.setOnClickListener(this.clickListener9);
        }
        // Values are written only after the watchers exist. A null value here, from a missing view
        // model or field, clears the input.
        if ((dirtyFlags & 196) != 0) {
            TextViewBindingAdapter.setText(this.currentPassword, viewModelCurrentPasswordFieldGet);
        }
        if ((dirtyFlags & 208) != 0) {
            TextViewBindingAdapter.setText(this.confirmPasswordEditText, viewModelConfirmPasswordFieldGet);
        }
        if ((dirtyFlags & 224) != 0) {
            TextViewBindingAdapter.setText(this.emailEditText, viewModelEmailFieldGet);
        }
        if ((dirtyFlags & 194) != 0) {
            TextViewBindingAdapter.setText(this.firstNameEditText, viewModelFirstNameFieldGet);
        }
        if ((dirtyFlags & 193) != 0) {
            TextViewBindingAdapter.setText(this.lastNameEditText, viewModelLastNameFieldGet);
        }
        if ((dirtyFlags & 200) != 0) {
            TextViewBindingAdapter.setText(this.passwordEditText, viewModelPasswordFieldGet);
        }
    }

    @Override 
    public final void onClick(int onLastNameClicked, View onClickListenerView) {
        switch (onLastNameClicked) {
            case 1:
                ProfileViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBackClicked();
                    return;
                }
                return;
            case 2:
                ProfileViewModel2 viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.onCrossClicked();
                    return;
                }
                return;
            case 9:
                ProfileViewModel2 viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    viewModel3.onDatePickerClicked();
                    return;
                }
                return;
            case 10:
                ProfileViewModel2 viewModel4 = this.viewModel;
                if (viewModel4 != null) {
                    viewModel4.onCheckBoxClicked();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override 
    public final void onTextChanged(int onEmailTyping, Editable sequence) {
        switch (onEmailTyping) {
            case 3:
                ProfileViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onEmailTyping();
                    return;
                }
                return;
            case 4:
                ProfileViewModel2 viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.onFirstNameClicked();
                    return;
                }
                return;
            case 5:
                ProfileViewModel2 viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    viewModel3.onLastNameClicked();
                    return;
                }
                return;
            case BR.viewModel:
                ProfileViewModel2 viewModel4 = this.viewModel;
                if (viewModel4 != null) {
                    viewModel4.onPasswordSubmit();
                    return;
                }
                return;
            case 7:
                ProfileViewModel2 viewModel5 = this.viewModel;
                if (viewModel5 != null) {
                    viewModel5.onPasswordSubmit();
                    return;
                }
                return;
            case 8:
                ProfileViewModel2 viewModel6 = this.viewModel;
                if (viewModel6 != null) {
                    viewModel6.onBirthdayClicked();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
