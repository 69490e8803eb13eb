/*
 * Connects the fragment_menu view tree to FragmentMenuBinding. mapBindings walks the root once and
 * fills a ten-slot array, with slot 0 holding the root and slots 1 to 9 the views listed in
 * sViewsWithIds; the private constructor hands those to the base class. A long of dirty bits
 * records pending work: setViewModel sets bit 0x1, invalidateAll sets 0x2, and each of them
 * schedules a rebind. executeBindings writes nothing to the views and only clears the bits, so
 * hasPendingBindings turns false after each pass.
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
import binding.LayoutStoreBannerBinding;
import checkout.MenuViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_menu layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class FragmentMenuBindingImpl extends FragmentMenuBinding {

    /**
     * Null because no included layout is registered for mapBindings; the store banner's binding is
     * instead made from its plain view in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The slot numbers must match the
        // indices the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.storeBanner, 1);
        sViewsWithIds.put(R.id.footerView, 2);
        sViewsWithIds.put(R.id.dividerView, 3);
        sViewsWithIds.put(R.id.rvMenu, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
        sViewsWithIds.put(R.id.tvStoreAddress, 6);
        sViewsWithIds.put(R.id.tvStoreName, 7);
        sViewsWithIds.put(R.id.changeStoreButton, 8);
        sViewsWithIds.put(R.id.tvMiles, 9);
    }

    public FragmentMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root at slot 0 plus the nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local field slots, since nothing in this layout is observed.
        super(bindingComponent, root, 0
            , LayoutStoreBannerBinding.bind((View) bindings[1])
            , (TextView) bindings[2]
            , (View) bindings[3]
            , (RecyclerView) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, so a later bind on the same view finds this instance.
        setRootTag(root);
        // Schedules the first pass, which replaces the initial all-ones flags and then clears
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 bit is dropped; either value still counts
            // as pending.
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
        // viewModel is the only variable here; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MenuViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding as an Observable hear of the new model before the deferred
        // rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit. No view reads the model, so a pass has no other effect.
            mDirtyFlags = 0;
        }
    }

    /**
     * All ones only between the return of super() and the constructor's invalidateAll, because
     * Java runs field initializers after super() returns.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
