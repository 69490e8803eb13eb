/*
 * Keeps the login screen views and LoginViewModel in step through a dirty-bit cycle. Setting the
 * view model, a change in either observable text field, or a full invalidation each sets a bit in
 * mDirtyFlags and asks for a rebind; executeBindings later takes and clears the bits and touches
 * only the views those bits cover. Listener wiring happens only on a full invalidation, while the
 * email and password texts are re-read whenever their own bit or the view-model bit is set. User
 * edits flow the other way, through the inverse listeners, into the same ObservableFields.
 */
package app.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;


import checkout.LoginViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torrid.android.BR;
import com.torrid.android.R;
import callback.ClickHandler;
import callback.ActionCallbackHandler;

/**
 * Binds the login screen. It does two-way text binding for email and password, and routes clicks
 * and text changes to LoginViewModel by numeric source id.
 */
public class LoginBinding extends LoginBindingBase implements ClickHandler.ClickCallback, ActionCallbackHandler.ChangeListener {
    /**
     * No included layout is registered through this table; the nav bar include at slot 9 is bound
     * by hand in the constructor instead.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array built by mapBindings; slots 0 to 8 have no entry here
     * and are filled from binding tags, which is why the constructor clears those tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layoutNavBar, 9);
        sViewsWithIds.put(R.id.handle, 10);
        sViewsWithIds.put(R.id.logo, 11);
        sViewsWithIds.put(R.id.inputEmail, 12);
        sViewsWithIds.put(R.id.lblEmailError, 13);
        sViewsWithIds.put(R.id.inputPass, 14);
        sViewsWithIds.put(R.id.lblPassError, 15);
        sViewsWithIds.put(R.id.txtAccount, 16);
        sViewsWithIds.put(R.id.fragment_container, 17);
        sViewsWithIds.put(R.id.view, 18);
        sViewsWithIds.put(R.id.handleBottom, 19);
        sViewsWithIds.put(R.id.btnStartBrowsing, 20);
        sViewsWithIds.put(R.id.cbRememberMe, 21);
        sViewsWithIds.put(R.id.txtDontFeel, 22);
        sViewsWithIds.put(R.id.txtLegal, 23);
        sViewsWithIds.put(R.id.tvRewards, 24);
        sViewsWithIds.put(R.id.btnCreateAccount, 26);
    }

    // Writes the email text back into the view model
    public InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(edtEmail);
            // Read once into a local so a concurrent setViewModel cannot swap the object between
            // the null check and the call.
            LoginViewModel viewModel = LoginBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelEmail2 = viewModel.getEmail();
                if (viewModelEmail2 != null) {
                    viewModelEmail2.set(callbackArg0);
                }
            }
        }
    };

    // Writes the password text back into the view model
    public InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(edtPass);
            LoginViewModel viewModel = LoginBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.set(callbackArg0);
                }
            }
        }
    };

    /**
     * Taken from slot 1 of the bindings array; its tag is cleared in the constructor.
     */
    @NonNull
    public final ConstraintLayout mainLayout;
    /**
     * Each callback wraps this binding with a source id, and that id, not the field, decides which
     * view-model method runs; here mCallbackN always carries id N minus one.
     */
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback6;
    public final TextViewBindingAdapter.AfterTextChanged mCallback4;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback5;
    public final TextViewBindingAdapter.AfterTextChanged mCallback3;

    public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the bindings array length: the highest slot used is 26, for btnCreateAccount.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 for the password field and slot 1 for the
        // email field, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (AppCompatButton) bindings[8]
            , (Button) bindings[7]
            , (Button) bindings[5]
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[4]
            , (FragmentContainerView) bindings[17]
            , (CardView) bindings[10]
            , (CardView) bindings[19]
            , (ImageButton) bindings[2]
            , (TextInputLayout) bindings[12]
            , (TextInputLayout) bindings[14]
            , bindings[9] != null ? binding.LayoutNavBarBinding.bind((View) bindings[9]) : null
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[11]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[16]
            , (android.widget.Button) bindings[6]
            , (View) bindings[18]
                , (android.widget.Button) bindings[20]
                , (android.widget.CheckBox) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                // The sign-in screen reads its one "remember me" box as cbGuest too.
                , (android.widget.CheckBox) bindings[21]
                , (android.widget.Button) bindings[26]
        );
        // mapBindings located these views by their binding tags; the tags are reset to null now
        // that the views are held in fields.
        this.helpButton.setTag(null);
        this.btnJoinNow.setTag(null);
        this.btnForgotPassword.setTag(null);
        this.edtEmail.setTag(null);
        this.edtPass.setTag(null);
        this.closeButton.setTag(null);
        this.mainLayout = (ConstraintLayout) bindings[1];
        this.mainLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.btnSignIn.setTag(null);
        // Marks the root with this binding so the binding can later be retrieved from the root
        // view.
        setRootTag(root);
        // Example: helpButton is given mCallback8, built with source id 7, so a tap reaches
        // onClick case 7 and calls resetState.
        mCallback8 = new ClickHandler(this, 7);
        mCallback6 = new ClickHandler(this, 5);
        mCallback4 = new ActionCallbackHandler(this, 3);
        mCallback2 = new ClickHandler(this, 1);
        mCallback7 = new ClickHandler(this, 6);
        mCallback5 = new ClickHandler(this, 4);
        mCallback3 = new ActionCallbackHandler(this, 2);
        // Must run last, because the first rebind reads the listeners and fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced by 0x8; this is still a
                // full refresh because the email mask 0xe and the password mask 0xd both include
                // 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any change
            // that sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reacts only to a whole-object change notification, the kind ObservableField.set sends; any
     * other field id is ignored and reported as unhandled.
     */
    private boolean onChangeEmailObservable(ObservableField<String> email, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the email handler, but it marks bit 0x1, the password bit.
     */
    private boolean onChangePasswordObservable(ObservableField<String> password, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;

    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a change arriving during the rest of this
        // method sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPassword = null;
        String viewModelEmail2 = null;
        LoginViewModel viewModel = this.viewModel;

        // Bits: 0x1 password changed, 0x2 email changed, 0x4 view model replaced, 0x8 full
        // invalidation; 0xf covers all four.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x8, 0x4 and 0x1. Example: after setViewModel only 0x4 is set, so this branch
            // and the 0xe email branch both run and re-read both fields, while the listener block
            // under 0x8 is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> viewModelPasswordField = null;
                if (viewModel != null) {
                    viewModelPasswordField = viewModel.getPassword();
                }
                // Moves slot 0's observer onto the current password field, or unregisters it when
                // the field is null, so a replaced view model's field stops triggering rebinds.
                updateRegistration(0, viewModelPasswordField);

                if (viewModelPasswordField != null) {
                    viewModelPassword = viewModelPasswordField.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> viewModelEmail2Field = null;
                if (viewModel != null) {
                    viewModelEmail2Field = viewModel.getEmail();
                }
                updateRegistration(1, viewModelEmail2Field);

                if (viewModelEmail2Field != null) {
                    viewModelEmail2 = viewModelEmail2Field.get();
                }
            }
        }
        // Listeners and text watchers are installed only on a full invalidation, since the
        // callback objects they carry never change after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.helpButton.setOnClickListener(mCallback8);
            this.btnJoinNow.setOnClickListener(mCallback7);
            this.btnForgotPassword.setOnClickListener(mCallback5);
            // One watcher carries both a validity-check callback and the inverse listener that
            // writes the text back.
            TextViewBindingAdapter.setTextWatcher(this.edtEmail, null, null, mCallback3, emailInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtPass, null, null, mCallback4, passwordInputandroidTextAttrChanged);
            this.closeButton.setOnClickListener(mCallback2);
            this.btnSignIn.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.edtEmail, viewModelEmail2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.edtPass, viewModelPassword);
        }
    }

    /**
     * Source ids 1, 4, 5, 6 and 7 come from the ClickHandler instances; an unknown id, or a null
     * view model, does nothing.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        LoginViewModel viewModel = this.viewModel;
        switch (sourceId) {
            case 1:
                if (viewModel != null) {
                    viewModel.emitCrossClicked();
                }
                break;
            case 4:
                if (viewModel != null) {
                    viewModel.emitResetPasswordClicked();
                }
                break;
            case 5:
                if (viewModel != null) {
                    viewModel.validateInput();
                }
                break;
            case 6:
                if (viewModel != null) {
                    viewModel.emitJoinNowClicked();
                }
                break;
            case 7:
                if (viewModel != null) {
                    viewModel.resetState();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ids 2 and 3 come from the two ActionCallbackHandler instances, for email and password
     * respectively; any other id is ignored.
     */
    @Override
    public final void onTextChanged(int sourceId , Editable editable) {
        // localize variables for thread safety
        LoginViewModel viewModel = this.viewModel;
        if (sourceId == 2) {
            if (viewModel != null) {
                viewModel.checkEmailValidity();
            }
        } else if (sourceId == 3) {
            if (viewModel != null) {
                viewModel.checkPasswordValidity();
            }
        }
    }

    /**
     * Sets bit 0x4 so the next executeBindings re-reads both fields from the new object; null is
     * accepted and results in null text being passed to both inputs.
     */
    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration, 0 for password and 1 for email; the
     * unchecked casts rely on that pairing.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePasswordObservable((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeEmailObservable((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true only for BR.viewModel; any other id is left unset and reported as false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Starts with every bit set, but each constructor path ends in invalidateAll, which replaces
     * it with 0x8.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
