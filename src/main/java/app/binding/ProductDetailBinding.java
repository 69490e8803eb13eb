/*
 * Binds a product screen rooted at a CoordinatorLayout with an app bar, a collapsing toolbar, an
 * expanded image and an included content layout. It binds no expressions of its own. Invalidation,
 * pending-state checks, the lifecycle owner and the binding pass are all passed on to the included
 * binding, contentLayout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torrid.android.BR;
import com.torrid.android.R;

public class ProductDetailBinding extends ProductDataBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public long mDirtyFlags = -1L;

    static {
        // Six slots: the root at slot 0 includes layout_product_scrolling_content, whose binding
        // goes into slot 1, and slots 2 to 5 are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_product_scrolling_content"}, new int[]{1}, new int[]{R.layout.layout_product_scrolling_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.expandedImage, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    public ProductDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observable local field, the included binding, which onFieldChange handles
        // as case 0.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (TabBindingBase) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[5]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
        );
        // Makes this binding the container of contentLayout, so rebind requests from the included
        // binding are routed through this one.
        setContainedBinding(contentLayout);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all flag, and the included binding is invalidated too so that
            // both run a full pass.
            mDirtyFlags = 0x2L;
        }
        contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so callers see the pair as one unit.
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContent((TabBindingBase) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeContent(TabBindingBase Content, int fieldId) {
        // Only a BR._all notification from the included binding marks 0x1; other field ids return
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding uses the same lifecycle owner as this one.
        contentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions depend on the flags, so they are only cleared; executeBindingsOn then
            // runs any pending pass of contentLayout.
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentLayout);
    }

    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
    flag mapping end*/
}
