/*
 * Binds the account-created confirmation layout to a SignUpViewModel3. The static table maps its
 * one id, shopNowButton, to slot 1. The constructor has mapBindings fill a two-slot array, hands
 * slot 1 to the superclass as the button and marks the binding dirty. Dirty bits live in
 * mDirtyFlags under this object's lock: invalidateAll sets 0x2 and setViewModel sets 0x1.
 * executeBindings takes and clears them, and attaches the click handler only when 0x2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkout.SignUpViewModel3;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_create_new_account_confirmation layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class CreateNewAccountConfirmationFragmentBindingImpl extends CreateNewAccountConfirmationFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is taken by the root, so the first id gets slot 1.
        sViewsWithIds.put(R.id.shopNowButton, 1);
    }

    public CreateNewAccountConfirmationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and shopNowButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CreateNewAccountConfirmationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Requests the first binding pass, which attaches the button handler.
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
        // Any other id leaves the binding untouched and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((SignUpViewModel3) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SignUpViewModel3 viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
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
        // Copying and clearing under the lock means a setViewModel call made during the pass sets
        // a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The first binding wires the "Shop now" button to the view model.
        if ((dirtyFlags & 0x2L) != 0) {
            // The lambda reads mViewModel on each click, so a view model set later is used without
            // re-attaching. setViewModel alone (bit 0x1) does not reach this line, and a click
            // before any view model is set does nothing.
            shopNowButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onShopNowClicked(); });
        }
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
