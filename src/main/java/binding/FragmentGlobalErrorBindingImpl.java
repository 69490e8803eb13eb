/*
 * Builds a three-slot array in which slot 0 is the root and slots 1 and 2 are the two buttons.
 * With an empty id map, the library fills those slots from the views the layout tags for binding,
 * not from ids. Each click handler checks the view model at tap time, so a tap before
 * setViewModel, or after it is set to null, does nothing. Dirty state uses 0x2 for a full
 * invalidation and 0x1 for a new view model.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import checkout.LoginViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_global_error layout. It holds the screen's view model and hands the
 * taps on the sheet's reset-password and join-now buttons to it.
 */
public class FragmentGlobalErrorBindingImpl extends FragmentGlobalErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    public FragmentGlobalErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentGlobalErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        // The sheet's two buttons hand their taps to the view model, whose events the screen reads.
        ((View) bindings[1]).setTag(null);
        ((View) bindings[1]).setOnClickListener(v -> { if (mViewModel != null) mViewModel.emitResetPasswordClicked(); });
        ((View) bindings[2]).setTag(null);
        ((View) bindings[2]).setOnClickListener(v -> { if (mViewModel != null) mViewModel.emitJoinNowClicked(); });
        // Each mapped view's tag has been cleared above; setRootTag then records this binding on
        // the root.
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
        // Any id other than BR.viewModel returns false; a non-LoginViewModel object throws
        // ClassCastException in the cast.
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
        // The click listeners read this field when tapped, so a new model takes effect without
        // re-registering them.
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORed into the 0x2 left by invalidateAll, giving 0x3 until executeBindings clears it.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
