/*
 * Maps the wishlist profile layout's six ids to view slots, builds the base binding from them and
 * keeps a dirty mask for the view model. mapBindings fills an array indexed by the numbers in
 * sViewsWithIds, with the root at index 0, and the private constructor casts each slot to its
 * field type. setViewModel sets a bit and asks for a rebind. executeBindings only clears the mask,
 * because no view in the layout is bound to an expression.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.WishlistViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_profile_wishlist layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class FragmentProfileWishlistBindingImpl extends FragmentProfileWishlistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 holds the root, so the numbers
        // start at 1, and each must match the index the private constructor reads for that field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.continueShoppingButton, 1);
        sViewsWithIds.put(R.id.emptyWishlistImage, 2);
        sViewsWithIds.put(R.id.emptyWishlistLayout, 3);
        sViewsWithIds.put(R.id.itemCountText, 4);
        sViewsWithIds.put(R.id.loadingOverlay, 5);
        sViewsWithIds.put(R.id.wishlistRecycler, 6);
    }

    public FragmentProfileWishlistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 covers the root plus the six ids, so the array has indexes 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentProfileWishlistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (View) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[5]
            , (RecyclerView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // At this point mDirtyFlags still holds its all-ones starting value. This call replaces it
        // with bit 0x2, so a first rebind is pending from construction on.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((WishlistViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WishlistViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks a view model change, separate from the 0x2 bit that invalidateAll
            // sets; executeBindings clears both the same way.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
