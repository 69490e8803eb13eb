/*
 * Binds the sort picker. No view ids are mapped, so mapBindings returns a one-slot array holding
 * just the root. The constructor then puts a click listener on each child of the root. The close
 * button goes to emitCrossClicked, and any other option's label text goes to emitAction on
 * whichever view model is set at the time of the click. The dirty-flag handling is the same as in
 * the other bindings and fills no view.
 */
package binding;

import android.view.ViewGroup;
import android.widget.TextView;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import checkout.ActionEvents;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_select_sort layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class SelectSortBindingImpl extends SelectSortBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left empty because only the root is captured, at index 0.
        sViewsWithIds = new SparseIntArray();
    }

    public SelectSortBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SelectSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        // The close button sends cross_clicked; each sort sends its word, which parseSort reads.
        ViewGroup sorts = (ViewGroup) root;
        // The root must be a ViewGroup and each direct child a TextView, or the casts throw.
        // Children nested deeper get no listener.
        for (int i = 0; i < sorts.getChildCount(); i++) {
            TextView sort = (TextView) sorts.getChildAt(i);
            // mViewModel is read when the click happens, so a model set after construction still
            // receives taps, and a tap before any model is set is dropped.
            sort.setOnClickListener(v -> {
                if (mViewModel == null) return;
                // The label is sent exactly as displayed, so relabelling an option in the layout
                // changes the value the model receives.
                if (v.getId() == R.id.sortClose) mViewModel.emitCrossClicked();
                else mViewModel.emitAction(((TextView) v).getText().toString());
            });
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 requests a full pass, overwriting any earlier bits.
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
        // Any id other than viewModel is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((ActionEvents) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ActionEvents viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks the model change before observers are notified.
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
            // Nothing is bound from the model, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll leaves 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
