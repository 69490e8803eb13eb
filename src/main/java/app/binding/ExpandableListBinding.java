/*
 * Binds an expandable list row. Its four slots hold the root and a title text, both found by tag,
 * plus an arrow image and a RecyclerView found by id. The only binding work is a fade-in of the
 * title. It runs whenever flag 0x1 is set, which the constructor's invalidateAll ensures for the
 * first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrid.android.R;
import util.AnimationUtil;

public class ExpandableListBinding extends ExpandableListBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    
    static {
        includes = null;
    }
    
    public static final SparseIntArray viewsWithIds;
    
    static {
        viewsWithIds = new SparseIntArray();
        // Slot 1 is absent from this table because the title is located by its tag, which is why
        // that tag is cleared in the constructor.
        viewsWithIds.put(R.id.img_arrow, 2);
        viewsWithIds.put(R.id.expandRecycler, 3);
    }
    
    public final ConstraintLayout rootLayout;
    
    public ExpandableListBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    
    public ExpandableListBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        // Slot 0 is the root layout, also mapped from its tag.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so an invalidation arriving during
            // the fade-in call sets them again instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Any later invalidateAll sets 0x1 again and repeats this call with the argument 500.
            AnimationUtil.fadeIn(this.titleText, 500);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
