/*
 * Binds a layout whose root RelativeLayout holds a single RecyclerView, taken from slot 1 of the
 * bindings array. Nothing observable is registered, executeBindings just clears the dirty bits,
 * and setViewModel only stores the reference, so this class never fills the list or reads the view
 * model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.ProductListViewModel2;

import com.torrid.android.BR;
import com.torrid.android.R;

public class ProductListBinding4 extends RecyclerListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recyclerViewProduct, 1);
    }
    @NonNull
    public final RelativeLayout rootLayout;

    public ProductListBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0, found by its tag, and the RecyclerView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ProductListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
    public void executeBindings() {
        // Clearing the bits is the whole update; no view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 6 is recognised. It must be a ProductListViewModel2 or null, or the cast
        // throws.
        if (BR.viewModel == variableId) {
            setViewModel((ProductListViewModel2) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only; no rebind is requested, so this call does not refresh any view.
     */
    public void setViewModel(@Nullable ProductListViewModel2 ViewModel) {
        this.viewModel = ViewModel;
    }

    /**
     * Replaced by 0x2 through invalidateAll at the end of construction.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
