/*
 * Builds the order details binding by mapping twelve ids to indices 1 to 12 of a thirteen-slot
 * array in one walk of the tree, with index 0 holding the root. The private constructor casts each
 * slot to its field type and calls the included layouts' static bind on slots 2 to 4. Dirty flags
 * track setViewModel and invalidateAll, and executeBindings only clears them, so the fragment
 * fills the views itself.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import binding.LayoutCheckoutSummaryBinding;
import binding.LayoutOrderDetailsBinding;
import binding.LayoutPaymentLayoutBinding;
import checkout.OrderDetailViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_account_order_details layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class FragmentAccountOrderDetailsBindingImpl extends FragmentAccountOrderDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each index here must match the slot that the constructor reads for that field; a
        // mismatch either fails a cast or gives a field the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPickupTitle, 1);
        sViewsWithIds.put(R.id.orderDetails, 2);
        sViewsWithIds.put(R.id.checkoutSummary, 3);
        sViewsWithIds.put(R.id.paymentLayout, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.bopisContainer, 6);
        sViewsWithIds.put(R.id.cancelText, 7);
        sViewsWithIds.put(R.id.cancelRecycler, 8);
        sViewsWithIds.put(R.id.shipmentContainer, 9);
        sViewsWithIds.put(R.id.shippingText, 10);
        sViewsWithIds.put(R.id.orderNumberText, 11);
        sViewsWithIds.put(R.id.errorText, 12);
    }

    public FragmentAccountOrderDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the twelve mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentAccountOrderDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included layouts are bound here with no null check, so the inflated layout must
        // contain all three includes.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , LayoutOrderDetailsBinding.bind((View) bindings[2])
            , LayoutCheckoutSummaryBinding.bind((View) bindings[3])
            , LayoutPaymentLayoutBinding.bind((View) bindings[4])
            , (View) bindings[5]
            , (ViewGroup) bindings[6]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[8]
            , (ViewGroup) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (View) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so that a later lookup on the view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 requests a full pass and replaces any pending bits.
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
        // Only viewModel is accepted, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 records the new model before observers are notified and a rebind is
            // requested.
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
        // No view reads the model, so a pass only resets the flags, and hasPendingBindings then
        // reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
