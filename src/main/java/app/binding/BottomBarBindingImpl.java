/*
 * Holds the views of a bottom navigation bar (the custom bar, its indicator and three tab
 * containers) and one view model variable. mapBindings collects the mapped views into a six-slot
 * array that the private constructor passes to the base class. State lives in a dirty-flag word:
 * bit 0x1 marks a new view model, bit 0x2 marks a full invalidation, and executeBindings clears
 * both without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkout.BottomBarViewModel;
import com.elvatix.torrid.custom.BottomNavigationViewIndicator;
import com.elvatix.torrid.custom.CustomBottomBar;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the activity_base layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class BottomBarBindingImpl extends BottomBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomBar, 1);
        sViewsWithIds.put(R.id.bottomIndicator, 2);
        sViewsWithIds.put(R.id.tabOne, 3);
        sViewsWithIds.put(R.id.tabTwo, 4);
        sViewsWithIds.put(R.id.tabThree, 5);
    }

    public BottomBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 for the root and slots 1 to 5 for the ids mapped above, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BottomBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomBottomBar) bindings[1]
            , (BottomNavigationViewIndicator) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
        // Only the viewModel id is accepted; the cast throws ClassCastException if the object is
        // neither null nor a BottomBarViewModel, and any other id returns false with nothing
        // stored.
        if (BR.viewModel == variableId) {
            setViewModel((BottomBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BottomBarViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORs in its own bit instead of overwriting, so a pending full invalidation survives:
            // after construction the word is 0x2, this makes it 0x3, and executeBindings drops it
            // to 0.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of BR.viewModel are told before the rebind is requested.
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

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
