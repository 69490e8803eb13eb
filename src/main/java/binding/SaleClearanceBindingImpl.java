/*
 * Builds the sale screen's binding in one walk of the inflated tree. mapBindings places each view
 * whose id is in sViewsWithIds at its mapped index of a six-slot array, with the root at index 0.
 * The private constructor casts those slots into the base class fields and wraps the two included
 * layouts in their own bindings. A long of dirty flags tracks pending work: setViewModel and
 * invalidateAll set bits, executeBindings clears them, and no view is ever written from the model.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HeaderBinding;
import app.binding.StoreBannerBinding;
import checkout.HomeViewModel3;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_sale_clearnace layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class SaleClearanceBindingImpl extends SaleClearanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is kept for the root, so the ids take 1 to 5, and the 6 passed to mapBindings is
        // these five plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.composeView, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.loader, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.storeBanner, 5);
    }

    public SaleClearanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SaleClearanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A header or banner slot that stayed empty in the walk gives null instead of a binding.
        // The other casts must match the real view types, or construction throws.
        super(bindingComponent, root, 0
            , (ComposeView) bindings[1]
            , bindings[2] != null ? HeaderBinding.bind((View) bindings[2]) : null
            , (View) bindings[3]
            , (RecyclerView) bindings[4]
            , bindings[5] != null ? StoreBannerBinding.bind((View) bindings[5]) : null
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, so a later lookup on that view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 asks for a full pass and replaces any earlier bits rather than adding to
            // them.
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
        // Only the viewModel variable is known here, so any other id returns false and the caller
        // can tell the value was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel3) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel3 viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 records the model change; notifyPropertyChanged then tells anyone observing
            // this binding.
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
            // There are no expressions to evaluate, so a pass only clears the flags, which turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll runs after this initializer and
     * resets it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
