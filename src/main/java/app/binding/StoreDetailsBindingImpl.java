/*
 * Finds the store details views through a table of ids and slot indexes, and hands them to the
 * base class. It tracks pending work in mDirtyFlags, where bit 0x1 means the view model changed
 * and bit 0x2 means a full rebind was asked for. Both setViewModel and invalidateAll set a bit and
 * request a rebind. executeBindings then only clears the flags, so the screen's own code fills
 * every view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkout.StoreDetailViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the activity_store_details layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class StoreDetailsBindingImpl extends StoreDetailsBinding {

    /**
     * Null because this binding declares no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot it fills in the array that mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id ivAboutThisStore lands in slot 1, and the constructor
        // passes that slot first, after the count, as ivAboutThisStore.
        sViewsWithIds.put(R.id.ivAboutThisStore, 1);
        sViewsWithIds.put(R.id.ivAtThisLocation, 2);
        sViewsWithIds.put(R.id.ivStoreHours, 3);
        sViewsWithIds.put(R.id.ivStoreImage, 4);
        sViewsWithIds.put(R.id.rbSelection, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.storeHoursTitle, 7);
        sViewsWithIds.put(R.id.tvAboutThisStore, 8);
        sViewsWithIds.put(R.id.tvAtThisLocation, 9);
        sViewsWithIds.put(R.id.tvSelectStore, 10);
        sViewsWithIds.put(R.id.tvStoreAddress, 11);
        sViewsWithIds.put(R.id.tvStoreAvailability, 12);
        sViewsWithIds.put(R.id.tvStoreName, 13);
        sViewsWithIds.put(R.id.tvTimings, 14);
        sViewsWithIds.put(R.id.updatePickUpAvailabilityText, 15);
        sViewsWithIds.put(R.id.updateStoreAvailabilityText, 16);
        sViewsWithIds.put(R.id.btnCall, 17);
        sViewsWithIds.put(R.id.btnGetDirections, 18);
    }

    public StoreDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 19 slots: slot 0 for the root and slots 1 to 18 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private StoreDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (ImageView) bindings[4]
            , (CheckBox) bindings[5]
            , (NestedScrollView) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (View) bindings[15]
            , (View) bindings[16]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[18]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last, once every field is set, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing the all-ones starting value with just the
            // full-rebind bit.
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
        // Any other variable id leaves the binding unchanged and reports false to the caller.
        if (BR.viewModel == variableId) {
            setViewModel((StoreDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StoreDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORs the bit in so that an already pending full rebind is kept.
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
            // Only the flags are cleared; no view is written, so hasPendingBindings reports false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
