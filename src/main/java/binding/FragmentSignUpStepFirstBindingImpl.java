/*
 * Maps an inflated fragment_sign_up_step_first tree into fourteen binding slots, the root in 0 and
 * the thirteen listed views in 1 to 13, and passes those thirteen to the base class. Two dirty
 * bits track state: 0x2 comes from invalidateAll, which the constructor calls, and 0x1 from
 * setViewModel. executeBindings wires the three text fields and the submit button only when 0x2 is
 * set. The wired callbacks look up mViewModel each time they fire, so a model set later is used
 * without rewiring.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import checkout.SignUpViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_sign_up_step_first layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class FragmentSignUpStepFirstBindingImpl extends FragmentSignUpStepFirstBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.emailField, 2);
        sViewsWithIds.put(R.id.emailInputLayout, 3);
        sViewsWithIds.put(R.id.lblEmailError, 4);
        sViewsWithIds.put(R.id.lblErrorPhone, 5);
        sViewsWithIds.put(R.id.lblErrorZipCode, 6);
        sViewsWithIds.put(R.id.phoneField, 7);
        sViewsWithIds.put(R.id.phoneInputLayout, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.signUpParent, 10);
        sViewsWithIds.put(R.id.submitButton, 11);
        sViewsWithIds.put(R.id.zipField, 12);
        sViewsWithIds.put(R.id.zipInputLayout, 13);
    }

    public FragmentSignUpStepFirstBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 must exceed the highest slot number, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentSignUpStepFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (EditText) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (EditText) bindings[7]
            , (TextView) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            , (EditText) bindings[12]
            , (TextView) bindings[13]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the viewModel id is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SignUpViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Sets bit 0x1 only; this alone does not make executeBindings rewire anything.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copied and cleared under the lock, so a setViewModel that runs after this point
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The first binding wires the fields and the submit button to the view model.
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: construction leaves 0x2, so the first rebind installs these watchers. A
            // later setViewModel leaves only 0x1; 0x1 & 0x2 is 0, and the watchers already in
            // place start calling the new model. Each watcher stores the typed text and then
            // reports typing to the model.
            TextViewBindingAdapter.setTextWatcher(emailField, null, null, e -> {
                if (mViewModel != null) { mViewModel.getEmail().set(e.toString()); mViewModel.onEmailTyping(); }
            }, null);
            TextViewBindingAdapter.setTextWatcher(phoneField, null, null, e -> {
                if (mViewModel != null) { mViewModel.getPhone().set(e.toString()); mViewModel.onPhoneTyping(); }
            }, null);
            TextViewBindingAdapter.setTextWatcher(zipField, null, null, e -> {
                if (mViewModel != null) { mViewModel.getZipCode().set(e.toString()); mViewModel.onZipCodeTyping(); }
            }, null);
            // Checks mViewModel at click time, so submitting before a model is set does nothing.
            submitButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.createAccount(); });
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
