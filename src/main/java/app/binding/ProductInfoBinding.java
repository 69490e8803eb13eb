/*
 * Data-binding class for a product info layout that binds no variables. It maps the root and
 * twenty-five child views with ids into an array, passes them to the superclass by index and keeps
 * only a dirty flag. executeBindings just clears that flag, so invalidation never changes any
 * view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

public class ProductInfoBinding extends ProductInfoBaseBinding {

    /**
     * Null tells mapBindings that there are no included layouts to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slots 1 to 25 are listed
     * here and slot 0 holds the root, which is why the array size passed below is 26.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imgProduct, 1);
        sViewsWithIds.put(R.id.tvOnlineExclusive, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.rLayout, 4);
        sViewsWithIds.put(R.id.tVStockNumber, 5);
        sViewsWithIds.put(R.id.tvStock, 6);
        sViewsWithIds.put(R.id.tvOutOfStock, 7);
        sViewsWithIds.put(R.id.tvColor, 8);
        sViewsWithIds.put(R.id.tvSize, 9);
        sViewsWithIds.put(R.id.tvInseam, 10);
        sViewsWithIds.put(R.id.rLayoutPriceQuantity, 11);
        sViewsWithIds.put(R.id.tvItemPrice, 12);
        sViewsWithIds.put(R.id.tVProductQuantity, 13);
        sViewsWithIds.put(R.id.tVProductPrice, 14);
        sViewsWithIds.put(R.id.tVOffer, 15);
        sViewsWithIds.put(R.id.tVClearance_p_note, 16);
        sViewsWithIds.put(R.id.tVRegularPrice, 17);
        sViewsWithIds.put(R.id.tvSalePrice, 18);
        sViewsWithIds.put(R.id.dividerView, 19);
        sViewsWithIds.put(R.id.tvStoreName, 20);
        sViewsWithIds.put(R.id.tvStoreAddress, 21);
        sViewsWithIds.put(R.id.tvStoreAddress2, 22);
        sViewsWithIds.put(R.id.tvStorePhone, 23);
        sViewsWithIds.put(R.id.tvStoreDirections, 24);
        sViewsWithIds.put(R.id.dividerView2, 25);
    }

    public final ConstraintLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings reports true from construction until the first
     * executeBindings; invalidateAll in the constructor sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public ProductInfoBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 26, sIncludes, sViewsWithIds));
    }

    public ProductInfoBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The bindings indices are deliberately out of numeric order. They follow the superclass
        // parameter order, for example index 19 and 25 (the two dividers) come first, then 1 (the
        // image). Each index must be read against its entry in sViewsWithIds.
        super(dataBindingComponent, view, 0, (View) bindings[19], (View) bindings[25], (ImageView) bindings[1], (RelativeLayout) bindings[4], (RelativeLayout) bindings[11], (TextView) bindings[16], (TextView) bindings[15], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[17], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[18], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[24], (TextView) bindings[20], (TextView) bindings[23], (TextView) bindings[3]);
        // Slot 0 is the root, cast to ConstraintLayout, so a root of another type throws
        // ClassCastException. setTag(null) clears the root's plain tag, and setRootTag then
        // attaches this binding to view so it can be found from the view later.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Sets the dirty flag and calls requestRebind, so a new binding runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
