/*
 * Binds a view holder for a screen with an action button, a tab strip over a pager, a content
 * container and an overlay view. The public constructor lets mapBindings walk the inflated tree
 * into an array indexed by the numbers in sViewsWithIds, and the private constructor hands those
 * slots to the base class. One dirty-flag word tracks pending work: construction and invalidateAll
 * set it, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torrid.android.R;

/**
 * Data binding for the activity_store_locators layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class BaseTabsBindingImpl extends BaseTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the bindings array is the root view, so the five ids here take slots 1 to 5,
        // the order the private constructor casts them in.
        sViewsWithIds.put(R.id.actionButton, 1);
        sViewsWithIds.put(R.id.contentContainer, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.overlayView, 5);
    }

    public BaseTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the root slot plus the five mapped ids; adding an id to the map means
        // raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BaseTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (LinearLayout) bindings[2]
            , (ViewPager) bindings[3]
            , (TabLayout) bindings[4]
            , (View) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty and asks for a rebind, so a first executeBindings pass is queued
        // once the views are in place.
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

    /**
     * Returns false for every id, telling the caller this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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

    private long mDirtyFlags = 0xffffffffffffffffL;
}
