/*
 * Connects a forgot-password screen to a ForgotPasswordViewModel: the email edit text shows the
 * model's email ObservableField, edits are written back into that field, each text change goes to
 * validateEmail, and a button click calls onSendPasswordClicked. Changes are kept as bits in
 * mDirtyFlags, 0x1 when the email field reports a change, 0x2 when a new view model is set and 0x4
 * for a full rebind, and executeBindings consumes them in one pass. Listeners are attached only on
 * a full rebind, which the constructor requests.
 */
package app.binding;

import com.torrid.android.BR;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrid.android.R;

import callback.ActionCallbackHandler;
import callback.ClickHandler;

public class ForgotPasswordBinding extends ForgotPasswordBindingBase implements ClickHandler.ClickCallback, ActionCallbackHandler.ChangeListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 9 of the bindings array come from these ids; slots 0, 1 and 2, used for the
        // root layout, edtEmail and btnForgot, are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tVForgotPassword, 4);
        sViewsWithIds.put(R.id.imgViewUnderline, 5);
        sViewsWithIds.put(R.id.tVEnterEmail, 6);
        sViewsWithIds.put(R.id.inputEmail, 7);
        sViewsWithIds.put(R.id.lblEmailError, 8);
        sViewsWithIds.put(R.id.loader, 9);
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener forgotClickListener;
    @Nullable
    public final TextViewBindingAdapter.AfterTextChanged emailWatcher;
    // Inverse Binding Event Handlers
    public InverseBindingListener emailChangedCallback = new InverseBindingListener() {
        // Runs when the edit text changes through the inverse binding; if the view model or its
        // email field is null the edit is dropped, otherwise the current text becomes the field's
        // value.
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getEmail()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(edtEmail);
            // localize variables for thread safety
            checkout.ForgotPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelEmail = viewModel.getEmail();

                if (viewModelEmail != null) {
                    viewModelEmail.set(callbackArg_0);
                }
            }
        }
    };

    public ForgotPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, one slot for each index from 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));

    }
    public ForgotPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1: only the email ObservableField is observed, under local id 0.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (com.airbnb.lottie.LottieAnimationView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                );
        // Clears the tags on the three bound views once the array is built; setRootTag then ties
        // the root view to this binding.
        this.btnForgot.setTag(null);
        this.edtEmail.setTag(null);
        this.topLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.forgotClickListener = new ClickHandler(this, 2);
        this.emailWatcher = new ActionCallbackHandler(this, 1);
        // Must come after the listeners exist, because the full rebind it schedules attaches them;
        // the -1 from the field initializer is replaced by 0x4 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 already covers the work of 0x1 and 0x2, since
                // executeBindings tests those with the mask 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and the value is ignored, and
        // a value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((checkout.ForgotPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable checkout.ForgotPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets 0x2 under the lock before asking for a rebind; the next executeBindings
            // re-reads the email and updates the text but, with 0x4 clear, does not re-attach
            // listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEmailFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onEmailFieldChanged(androidx.databinding.ObservableField<java.lang.String> ViewModel_email, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1 and returns true; any other field id
        // returns false.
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
        // Copies and clears the flags under the lock, so a change that arrives during binding sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        checkout.ForgotPasswordViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                // Called even when viewModelEmail is null, so switching to a view model with no
                // email field drops the old registration in slot 0.
                updateRegistration(0, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
        }
        // Example: right after the constructor the flags are 0x4, so this block and both blocks
        // testing 0x7 run; after only setViewModel they are 0x2, so this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnForgot.setOnClickListener(forgotClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, emailWatcher, emailChangedCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtEmail, viewModelEmailGet);
        }
    }
    // callback impl
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        checkout.ForgotPasswordViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no view model set does nothing.
        if (viewModelJavaLangObjectNull) {




                viewModel.onSendPasswordClicked();

        }
    }
    // callback impl
    @Override
    public final void onTextChanged(int localizedSourceId, Editable callbackArg0) {
        // localize variables for thread safety
        checkout.ForgotPasswordViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Each change hands the live Editable to validateEmail; with no view model the change
            // goes unvalidated.
            viewModel.validateEmail(callbackArg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1L;
}
