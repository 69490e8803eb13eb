/*
 * Finds the layout's views and keeps the sign-up view model. On the first binding pass it attaches
 * listeners that copy the first name, last name and password text into the view model and pass
 * continue clicks to it. A long of dirty bits, guarded by synchronizing on the binding, records
 * what changed: bit 0x1 marks a new view model and bit 0x2 marks a full invalidation. setViewModel
 * and invalidateAll set bits and request a rebind, and executeBindings later takes and clears the
 * bits but acts only on 0x2.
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
import checkout.SignUpViewModel2;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_sign_up_step_second layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class FragmentSignUpStepSecondBindingImpl extends FragmentSignUpStepSecondBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the eleven
        // views take slots 1 to 11 and mapBindings is asked for 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.birthMonthInput, 2);
        sViewsWithIds.put(R.id.birthDayInput, 3);
        sViewsWithIds.put(R.id.birthMonthButton, 4);
        sViewsWithIds.put(R.id.birthDayButton, 5);
        sViewsWithIds.put(R.id.birthdayList, 6);
        sViewsWithIds.put(R.id.continueButton, 7);
        sViewsWithIds.put(R.id.errorText, 8);
        sViewsWithIds.put(R.id.firstNameInput, 9);
        sViewsWithIds.put(R.id.lastNameInput, 10);
        sViewsWithIds.put(R.id.edtPassword, 11);
    }

    public FragmentSignUpStepSecondBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentSignUpStepSecondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[8]
            , (EditText) bindings[9]
            , (EditText) bindings[10]
            , (EditText) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        // By this point the field initializer has set the dirty bits to all ones; invalidateAll
        // replaces that with 0x2, so the first pass is the full pass that wires the listeners.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR drops a pending 0x1, which costs nothing because 0x2 alone
            // triggers the full pass.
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
        // Only the viewModel variable is known; any other id returns false and changes nothing,
        // and a value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((SignUpViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SignUpViewModel2 viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR keeps a pending 0x2: setting a model before the first pass gives 0x3, setting it
            // after gives just 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, since the local field count is 0, so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock keeps any bits set while this pass runs for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The first binding wires the name and password fields and the continue button to the
        // view model.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(firstNameInput, null, null, e -> {
                if (mViewModel != null) mViewModel.getFirstName().set(e.toString());
            }, null);
            TextViewBindingAdapter.setTextWatcher(lastNameInput, null, null, e -> {
                if (mViewModel != null) mViewModel.getLastName().set(e.toString());
            }, null);
            TextViewBindingAdapter.setTextWatcher(edtPassword, null, null, e -> {
                if (mViewModel != null) mViewModel.getPassword().set(e.toString());
            }, null);
            continueButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onContinueClicked(); });
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
