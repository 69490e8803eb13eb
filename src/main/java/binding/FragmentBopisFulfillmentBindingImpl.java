/*
 * Looks up the child views and included layouts of fragment_bopis_fulfillment by id into a
 * thirteen-slot array and hands them, cast or wrapped in nested bindings, to the base class. It
 * keeps a two-bit dirty mask: 0x2 marks a full invalidation and 0x1 a changed view model.
 * setViewModel stores the model, sets its bit, notifies BR.viewModel observers and asks for a
 * rebind. executeBindings then only clears the mask and writes nothing to the views.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import checkout.CheckInventoryViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_bopis_fulfillment layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class FragmentBopisFulfillmentBindingImpl extends FragmentBopisFulfillmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array slot the private constructor reads; for example,
        // R.id.stockText goes to slot 9 and is passed as the stockText argument.
        sViewsWithIds.put(R.id.options, 1);
        sViewsWithIds.put(R.id.shipMessageLayout, 2);
        sViewsWithIds.put(R.id.shipItStatusText, 3);
        sViewsWithIds.put(R.id.narvarEddText, 4);
        sViewsWithIds.put(R.id.sizeText, 5);
        sViewsWithIds.put(R.id.pickupMessageLayout, 6);
        sViewsWithIds.put(R.id.inventoryText, 7);
        sViewsWithIds.put(R.id.stockText, 9);
        sViewsWithIds.put(R.id.eddText, 10);
        sViewsWithIds.put(R.id.storeInfoLayout, 11);
        sViewsWithIds.put(R.id.detailText9, 12);
    }

    public FragmentBopisFulfillmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, covering slot 0 for the root and slots up to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentBopisFulfillmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , LayoutOptionsBinding.bind((View) bindings[1])
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , LayoutShipPickupLayoutBinding.bind((View) bindings[1])
            , (TextView) bindings[9]
            , (View) bindings[10]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the mask at 0x2 and schedules the first rebind.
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
        // Only BR.viewModel is accepted, and the object is cast to CheckInventoryViewModel, so an
        // object of another type throws ClassCastException. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((CheckInventoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CheckInventoryViewModel viewModel) {
        this.mViewModel = viewModel;
        // Bit 0x1 is ORed in, so a pending full invalidation survives: after construction the mask
        // goes from 0x2 to 0x3, and the next executeBindings resets it to 0.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered for BR.viewModel hear of the change before the rebind is requested.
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
