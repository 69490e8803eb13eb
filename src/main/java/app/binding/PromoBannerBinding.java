/*
 * Binds the promo banner layout: mapBindings fills a two-slot array, slot 0 the root
 * RelativeLayout and slot 1 the RecyclerView registered in viewsWithIds. No variables or observed
 * fields are kept, so the only state is dirtyFlags, which invalidateAll sets to 1 and
 * executeBindings clears to 0.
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

import com.torrid.android.R;

public class PromoBannerBinding extends AbstractPromoBannerBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Maps R.id.recyclerViewPromoBanner to slot 1, the index the constructor reads as the
        // RecyclerView.
        viewsWithIds.put(R.id.recyclerViewPromoBanner, 1);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Any nonzero value counts as pending in hasPendingBindings; invalidateAll in the constructor
     * replaces the initial -1 with 1.
     */
    public long dirtyFlags = -1;

    public PromoBannerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    public PromoBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag and sets nothing on the views, so a rebind after invalidateAll
            // changes no UI.
            this.dirtyFlags = 0;
        }
    }
}
