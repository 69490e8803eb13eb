/*
 * Binds a store details row to typed view references. mapBindings fills 18 slots: slot 0 is the
 * root from its tag, and slots 1 to 17 come from the id table. The second constructor passes them,
 * cast, to the base class. No variable is stored, so the flag methods only schedule and clear a
 * rebind that touches no views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.torrid.android.R;

public class StoreDetailsBinding2 extends StoreDetailsBaseBinding {

    /**
     * Declared null inline; with no include table, nothing in this layout is bound as an included
     * sub-layout.
     */
    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        // Every child view is listed here, so only the root relies on a tag; the highest slot, 17,
        // sets the array size of 18.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imgSelection, 1);
        viewsWithIds.put(R.id.tvSetStore, 2);
        viewsWithIds.put(R.id.tVStoreAvailability, 3);
        viewsWithIds.put(R.id.tVStoreName, 4);
        viewsWithIds.put(R.id.tvMiles, 5);
        viewsWithIds.put(R.id.tvStoreAddress, 6);
        viewsWithIds.put(R.id.relativeLayoutTiming, 7);
        viewsWithIds.put(R.id.tvStoreHours, 8);
        viewsWithIds.put(R.id.imgTimingArrow, 9);
        viewsWithIds.put(R.id.tvTimings, 10);
        viewsWithIds.put(R.id.relativeLayoutDescription, 11);
        viewsWithIds.put(R.id.tvAtLocation, 12);
        viewsWithIds.put(R.id.imgDescriptionArrow, 13);
        viewsWithIds.put(R.id.tvStoreDescription, 14);
        viewsWithIds.put(R.id.layoutButton, 15);
        viewsWithIds.put(R.id.btnCall, 16);
        viewsWithIds.put(R.id.btnGetDirections, 17);
    }

    public StoreDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }
    public StoreDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor's parameters, not slot number. For example,
        // btnCall and btnGetDirections in slots 16 and 17 come first, and bindings[0] is passed as
        // the root ConstraintLayout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // rootLayout comes from the base class; its tag is cleared once mapBindings has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1, so hasPendingBindings is true until the
        // first rebind.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The id and value are not stored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, under the lock that invalidateAll and hasPendingBindings also
        // take.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
