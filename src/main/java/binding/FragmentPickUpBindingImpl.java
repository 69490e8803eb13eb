/*
 * Maps an inflated fragment_pick_up tree into nine binding slots, the root in 0 and the eight
 * listed views in 1 to 8, and passes those eight to the base class. setViewModel sets dirty bit
 * 0x1 and invalidateAll sets 0x2, but executeBindings ignores which bits are set. Every rebind
 * clears the flags and installs fresh click listeners on tvMiles and textViewSearch. Those
 * listeners look up mViewModel when clicked, so a model set after the last rebind is still the one
 * they call.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import checkout.StoreLocatorViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_pick_up layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class FragmentPickUpBindingImpl extends FragmentPickUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.edSearch, 2);
        sViewsWithIds.put(R.id.textViewSearch, 3);
        sViewsWithIds.put(R.id.btnSettings, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvMiles, 6);
        sViewsWithIds.put(R.id.rvMiles, 7);
        sViewsWithIds.put(R.id.llLocationSettings, 8);
    }

    public FragmentPickUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 must exceed the highest slot number, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentPickUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (EditText) bindings[2]
            , (TextView) bindings[3]
            , (Button) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[7]
            , (LinearLayout) bindings[8]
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
        // Only the viewModel id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((StoreLocatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StoreLocatorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed; requestRebind then schedules executeBindings.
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
        // Flags are cleared without being read, so the listeners below are set again on each
        // rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The radius label opens the miles list; the button under the list saves the chosen store.
        tvMiles.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onViewMilesClicked(); });
        // Each new listener replaces the one set on the previous rebind, since a view holds a
        // single click listener.
        textViewSearch.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onSaveClicked(); });
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
