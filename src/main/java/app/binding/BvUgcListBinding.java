/*
 * Binds a layout with a title text and a RecyclerView under a ConstraintLayout root. It accepts
 * one variable, BR.loading, which it stores through setVisibleState. executeBindings only clears
 * the dirty flags, so no view is updated from that value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.BR;
import com.torrid.android.R;

public class BvUgcListBinding extends BvUgcListBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Replaced by 0x2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slots 1 and 2 are found by view id. Slot 0, the root, is found through its layout tag,
        // which the constructor then clears.
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.recyclerviewBvUgcList, 2);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BvUgcListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BvUgcListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the list from slot 2 before the title from slot 1, so the argument
        // order follows its parameter list, not slot numbers.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The value is cast to Boolean. Null passes the cast; any other type throws
        // ClassCastException.
        if (BR.loading == variableId) {
            setVisibleState((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisibleState(Boolean VisibleState) {
        this.mVisibleState = VisibleState;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flags, so hasPendingBindings returns false afterwards; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
