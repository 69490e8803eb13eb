/*
 * Binds a layout with a card handle, a close image button and two text views under a
 * ConstraintLayout root. It declares no variables and no observable fields, so every bind only
 * clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

public class FindItemBinding extends FindItemBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Replaced by 0x1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        // These ids map to slots 1 to 4. Slot 0, the root, is found by its tag, which the
        // constructor then clears.
        sViewsWithIds.put(R.id.handle, 1);
        sViewsWithIds.put(R.id.imgBtnCross, 2);
        sViewsWithIds.put(R.id.txtFind, 3);
        sViewsWithIds.put(R.id.lblCheck, 4);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FindItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FindItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes slot 4 before slot 3, so the argument order follows its parameter
        // list, not slot numbers.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        // No variable is stored; the id and value are never read.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply, so binding only resets the flag, and hasPendingBindings
        // returns false after it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
