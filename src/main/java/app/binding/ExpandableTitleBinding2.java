package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melrifen.ui.R;

/**
 * Data binding for an expandable title row: a title, an arrow and a nested RecyclerView. No
 * variables are bound.
 */
public class ExpandableTitleBinding2 extends ListBaseBinding {

    // Class Bind Members
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        // The title id comes from the com.melrifen.ui R class, while the other two come from the
        // app's R class. Both sets of ids must resolve in the inflated layout.
        viewIdIndices.put(R.id.title, 1);
        viewIdIndices.put(com.torrid.android.R.id.img_arrow, 2);
        viewIdIndices.put(com.torrid.android.R.id.expandRecycler, 3);
    }

    // Binding State Data Flags
    public long mDirtyFlags = -1L;

    // New Bind Field Members for Class
    public final ConstraintLayout rootLayout;

    /**
     * Four slots, root plus indices 1 to 3.
     */
    public ExpandableTitleBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdIndices));
    }

    public ExpandableTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in reverse index order: 3, 2, 1. Keep the casts paired
        // with the indices in the map.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );

        // Instantiation of Object Fields
        this.rootLayout = (ConstraintLayout) bindings[0];

        // Root Layout Set Tag
        this.rootLayout.setTag(null);

        // Root Set Tag
        setRootTag(root);

        // Invalidate Root
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Sets the single dirty bit, then asks for a rebind. requestRebind runs outside the
            // lock.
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

    // Update Root Variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {

        // Nothing is bound, so execute only clears the flags.
        synchronized (this) {
            // reset dirty flags
            mDirtyFlags = 0x0L;
        }
    }
}
