/*
 * Binds the order lookup layout to an order status view model by wiring listeners rather than by
 * setting text. setViewModel records the model, sets dirty bit 0x1 and requests a rebind. The next
 * executeBindings pass reads and clears the flags. When that bit is set and a model exists, it
 * attaches text watchers that push each edit into the model and a submit click listener that calls
 * onCheckStatusClicked.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import checkout.OrderStatusViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_order_lookup layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class OrderLookupBindingImpl extends OrderLookupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values 1 to 8 are the slots in the bindings array that the private constructor reads
        // back in this order; slot 0 is the root view and has no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emailEditText, 1);
        sViewsWithIds.put(R.id.emailError, 2);
        sViewsWithIds.put(R.id.emailLayout, 3);
        sViewsWithIds.put(R.id.orderNoEditText, 4);
        sViewsWithIds.put(R.id.orderNoError, 5);
        sViewsWithIds.put(R.id.orderNoLayout, 6);
        sViewsWithIds.put(R.id.parent, 7);
        sViewsWithIds.put(R.id.submitButton, 8);
    }

    public OrderLookupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 covers slots 0 through 8: one for the root plus one for each id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private OrderLookupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[7]
            , (View) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules a pass; with no view model yet that pass attaches nothing,
        // and setViewModel sets the bit again later.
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
        // True between a setViewModel or invalidateAll and the next pass, which zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is recognised; any other id leaves the state alone and returns false,
        // so the caller knows the variable was not taken.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((OrderStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OrderStatusViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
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
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step keeps a bit set by another thread
            // during this pass for the next pass, instead of wiping it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderStatusViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            // The typed order number and e-mail go to the view model, which checks them.
            TextViewBindingAdapter.setTextWatcher(orderNoEditText, null, null, s -> {
                // The text is stored before onOrderNumberTyping runs, so that callback sees the
                // value just typed; the e-mail watcher below keeps the same order.
                viewModel.getOrderNumber().set(s.toString());
                viewModel.onOrderNumberTyping();
            }, null);
            TextViewBindingAdapter.setTextWatcher(emailEditText, null, null, s -> {
                viewModel.getEmail().set(s.toString());
                viewModel.onEmailTyping();
            }, null);
            // Each lambda captures the local viewModel, so a later model reaches these views only
            // through the rebind that setViewModel triggers.
            submitButton.setOnClickListener(v -> viewModel.onCheckStatusClicked());
        }
    }

    /**
     * Overwritten with 0x1 by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
