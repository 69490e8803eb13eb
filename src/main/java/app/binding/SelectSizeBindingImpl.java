/*
 * Data binding implementation for a size selection cell with no variables. The constructor maps an
 * icon, a ConstraintLayout and a CheckedTextView into slots 1 to 3 of a four-slot array, passes
 * them to the superclass, tags the root and requests a first bind. The single dirty bit 0x1 is set
 * by invalidateAll and cleared by executeBindings, which writes to no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

/**
 * Data binding for the adapter_pdp_select_size layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class SelectSizeBindingImpl extends SelectSizeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order here must match the casts below: slot 2 is cast to ConstraintLayout and slot
        // 3 to CheckedTextView.
        sViewsWithIds.put(R.id.selectSizeIcon, 1);
        sViewsWithIds.put(R.id.selectSizeLayout, 2);
        sViewsWithIds.put(R.id.selectSizeText, 3);
    }

    public SelectSizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SelectSizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (CheckedTextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // No variable id is accepted, and returning false for every id tells the caller that
        // nothing was set.
        variableSet = false;
        return variableSet;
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
     * The constructor's invalidateAll overwrites this all-ones start value with 0x1, so
     * hasPendingBindings stays true until the first bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
