/*
 * Binds a review list screen rooted at a ConstraintLayout with a title, a submit button, a
 * RecyclerView and a product image. It accepts one variable, stored through setShowAction. Its
 * binding pass only clears the dirty flags, so the views are filled by other code.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.BR;
import com.torrid.android.R;

public class ReviewListBinding extends ReviewDataBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are found by id; slot 0, the root, comes from its layout tag.
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.submitButton, 2);
        sViewsWithIds.put(R.id.recyclerviewBvUgcList, 3);
        sViewsWithIds.put(R.id.imgViewBvProduct, 4);
    }

    public ReviewListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ReviewListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable local fields, onFieldChange has nothing to handle and always returns
        // false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.Button) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag set anywhere in this class.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable registered as BR.loading is stored through setShowAction, and any other id
        // returns false.
        if (BR.loading == variableId) {
            setShowAction((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowAction(@Nullable Boolean ShowAction) {
        // Only stores the value; no flag is set and no rebind is requested here.
        this.showAction = ShowAction;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags ends the pending state reported by hasPendingBindings; no view is
        // changed.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
