/*
 * Connects a sign-in form's views to a LoginViewModel. mapBindings fills a 17-slot array from the
 * id table, with slot 0 as the root, and the constructor casts each slot to the type the parent
 * expects. Pending work sits in mDirtyFlags: invalidateAll sets 0x2, setViewModel ORs in 0x1, and
 * executeBindings takes and clears the flags under the lock. It attaches the text watchers and
 * click listeners only when 0x2 was set. The listeners read viewModel when they fire, so swapping
 * the model needs no new listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;

import checkout.LoginViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_checkout_sign_in layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class FormScreenBindingImpl extends FormScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 16 are each used once, so together with root slot 0 the array of 17 has no
        // gaps.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.cancelButton, 2);
        sViewsWithIds.put(R.id.termsCheckBox, 3);
        sViewsWithIds.put(R.id.firstNameInput, 4);
        sViewsWithIds.put(R.id.lastNameInput, 5);
        sViewsWithIds.put(R.id.fragment_container, 6);
        sViewsWithIds.put(R.id.firstNameLayout, 7);
        sViewsWithIds.put(R.id.lastNameLayout, 8);
        sViewsWithIds.put(R.id.firstNameError, 9);
        sViewsWithIds.put(R.id.lastNameError, 10);
        sViewsWithIds.put(R.id.formLayout, 11);
        sViewsWithIds.put(R.id.titleText, 12);
        sViewsWithIds.put(R.id.subtitleText, 13);
        sViewsWithIds.put(R.id.noteText, 14);
        sViewsWithIds.put(R.id.footerText, 15);
        sViewsWithIds.put(R.id.divider, 16);
    }

    public FormScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FormScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is watched, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (AppCompatButton) bindings[2]
            , (MaterialCheckBox) bindings[3]
            , (TextInputEditText) bindings[4]
            , (TextInputEditText) bindings[5]
            , (FragmentContainerView) bindings[6]
            , (TextInputLayout) bindings[7]
            , (TextInputLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (View) bindings[16]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after every view is stored, so the first executeBindings finds the fields it
        // attaches listeners to.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit that makes executeBindings attach listeners. Assigning rather
            // than ORing drops a pending 0x1, which executeBindings does not test.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is handled. A non-null object of another type makes the cast throw
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Sets only 0x1, which executeBindings never tests. A new model alone does not
            // re-attach listeners; the existing ones pick it up because they read the field when
            // they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and reset happen in one locked step. Flags set by another thread while
            // the body runs are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The first binding wires the fields and buttons to the view model, as LoginBinding does.
        if ((dirtyFlags & 0x2L) != 0) {
            // The email is stored in the model before checkEmailValidity runs, so the check sees
            // the text just typed. The password watcher below uses the same order.
            TextViewBindingAdapter.setTextWatcher(edtEmail, null, null, e -> {
                if (viewModel != null) { viewModel.getEmail().set(e.toString()); viewModel.checkEmailValidity(); }
            }, null);
            TextViewBindingAdapter.setTextWatcher(edtPass, null, null, e -> {
                if (viewModel != null) { viewModel.getPassword().set(e.toString()); viewModel.checkPasswordValidity(); }
            }, null);
            // setOnClickListener replaces any earlier listener, so a repeated invalidateAll does
            // not stack click handlers.
            btnSignIn.setOnClickListener(v -> { if (viewModel != null) viewModel.validateInput(); });
            cancelButton.setOnClickListener(v -> { if (viewModel != null) viewModel.emitCrossClicked(); });
            footerText.setOnClickListener(v -> { if (viewModel != null) viewModel.emitCheckoutFragmentClicked(); });
        }
    }

    /**
     * Every bit starts set. The constructor's invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
