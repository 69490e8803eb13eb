/*
 * Binds a product list layout that has no binding expressions. The constructor maps five view
 * slots, the root plus the four listed in sViewsWithIds, and hands four of them to TabBindingBase.
 * No observable field is ever registered, so the dirty flags only record that a pass is pending,
 * and executeBindings just clears them. setViewModel stores the model without scheduling anything.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.torrid.android.BR;
import com.torrid.android.R;

public class ProductListBinding2 extends TabBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();

    static {
        // Slots 1 to 4 must match the casts passed to the superclass constructor; slot 0 is left
        // for the root.
        sViewsWithIds.put(R.id.tabLayoutPLP, 1);
        sViewsWithIds.put(R.id.viewLine, 2);
        sViewsWithIds.put(R.id.recyclerViewProduct, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll resets it to 0x2.
     */
    public long dirtyFlags = -1L;

    public ProductListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ProductListBinding2(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // 0 observable local ids are declared, which matches onFieldChange below always returning
        // false.
        super(bindingComponent, root, 0
                , (LottieAnimationView) bindings[4]
                , (RecyclerView) bindings[3]
                , (TabLayout) bindings[1]
                , (android.view.View) bindings[2]
        );
        // Slot 0 is the root view, which sViewsWithIds does not list; its tag is cleared now that
        // mapping is done.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There are no values to apply; clearing the flags only makes hasPendingBindings report
        // false after the first pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Within this class only whether the mask is non-zero matters, so this single bit just
            // marks a pass as pending.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProductListViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the model: no dirty bit is set and no rebind is requested, since executeBindings
     * reads nothing from it.
     */
    public void setViewModel(@Nullable ProductListViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
