/*
 * Data-binding implementation for a shipping-methods card that binds no expressions. It maps four
 * child views plus the CardView root and passes the children to the base class. invalidateAll sets
 * the dirty mask to 2 and requests a rebind, and executeBindings only clears the mask, so
 * hasPendingBindings turns false after the first pass. setViewModel stores the view model without
 * marking anything dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.BR;
import com.torrid.android.R;

public class ShippingMethodsBinding extends ShippingMethodsBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps resource IDs to bindings-array slots for the four children. Slot 0 is the root
        // card, which gives mapBindings its size of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtShippingMethods, 1);
        sViewsWithIds.put(R.id.ivShippingClose, 2);
        sViewsWithIds.put(R.id.rvShipping, 3);
        sViewsWithIds.put(R.id.btnSave, 4);
    }

    // views

    @NonNull

    public final CardView rootCard;

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
   @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    public ShippingMethodsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ShippingMethodsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, 4, 2, 3, 1, not in numeric
        // order. Each cast names the class that must be at that slot.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 2 and requests a rebind. The rebind only clears
        // the mask, since executeBindings has nothing to apply.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((checkout.CheckoutViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable checkout.CheckoutViewModel2 ViewModel) {
       this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
