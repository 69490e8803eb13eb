/*
 * Data-binding implementation for a product list row. mapBindings fills a ten-slot array with the
 * root and the nine id-tagged views. The private constructor casts those views, wraps the image
 * slot in a VideoProductBinding when present, clears the root tag and marks the binding dirty.
 * There are no variables or observed fields, so setVariable accepts nothing and executeBindings
 * only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrid.android.R;

/**
 * Data binding for the adapter_product_list layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class ProductListBindingImpl extends ProductListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is not cast to a widget; the constructor wraps that view with
        // VideoProductBinding.bind instead.
        sViewsWithIds.put(R.id.layoutProductImage, 1);
        sViewsWithIds.put(R.id.pbPriceProgress, 2);
        sViewsWithIds.put(R.id.recyclerViewColor, 3);
        sViewsWithIds.put(R.id.tVDiscountPrice, 4);
        sViewsWithIds.put(R.id.tVOffer, 5);
        sViewsWithIds.put(R.id.tVOnlineExclusive, 6);
        sViewsWithIds.put(R.id.tVPrice, 7);
        sViewsWithIds.put(R.id.tVProductTitle, 8);
        sViewsWithIds.put(R.id.tVPromotionalMessage, 9);
    }

    public ProductListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at slot 0 plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ProductListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image binding argument is null when layoutProductImage is absent from the inflated
        // layout, so the superclass receives null for it in that case.
        super(bindingComponent, root, 0
            , bindings[1] != null ? VideoProductBinding.bind((View) bindings[1]) : null
            , (ProgressBar) bindings[2]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with flag 1, so the first executeBindings clears it.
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
        // Returns false for any id, because this layout takes no variables.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
