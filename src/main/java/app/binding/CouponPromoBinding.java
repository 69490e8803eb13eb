/*
 * Binds the coupon promo layout. mapBindings fills six slots: slot 0 is the root from its tag, and
 * slots 1 to 5 come from the id table. The second constructor hands them, cast, to the base class.
 * No variable is stored, so invalidation only schedules a rebind that clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

public class CouponPromoBinding extends CouponPromoBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    
    static {
        includes = null;
    }
    
    public static final SparseIntArray viewsWithIds;
    
    static {
        viewsWithIds = new SparseIntArray();
        // The highest slot here is 5, hence the array size of 6 passed to mapBindings.
        viewsWithIds.put(R.id.cl_coupon, 1);
        viewsWithIds.put(R.id.tvPromoCode, 2);
        viewsWithIds.put(R.id.btnPromoClose, 3);
        viewsWithIds.put(R.id.tvPromoCharges, 4);
        viewsWithIds.put(R.id.tVError, 5);
    }
    
    public CouponPromoBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    
    public CouponPromoBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // bindings[0] is passed as the root ConstraintLayout. rootLayout, used just below, is
        // inherited from the base class rather than assigned here.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x1 and requests the first rebind.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public void executeBindings() {
        // Clears the flag under the lock shared with invalidateAll and hasPendingBindings; there
        // is nothing else to bind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
